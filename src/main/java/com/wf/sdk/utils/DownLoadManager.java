/*
 * Drives one download of an update package through the FileDownloader library, shows its progress
 * in a dialog and hands a finished file to the installer. startDownLoad initialises the library
 * and registers the status listener on first use, then acts on the network type: it starts on
 * Wi-Fi, asks before using mobile data, or waits for a connectivity broadcast when offline. The
 * status listener updates the dialog and, on completion or on some failures, calls
 * dealDownLoadComplete. That method checks the file length on disk, restarts on a mismatch, and
 * otherwise checks free space before installing. The listener, the receiver and the dialogs all
 * work on the fields set by startDownLoad, so it must run before any callback uses mContext or
 * mUrl.
 */
package com.wf.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.widget.Toast;

import com.wf.sdk.WFSDK;
import com.wf.sdk.base.analytics.constants.EventType;
import com.wf.sdk.base.constants.PluginConstants;
import com.wf.sdk.base.factory.PluginFactory;

import java.io.File;
import java.text.NumberFormat;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;
import org.wlf.filedownloader.util.FileUtil;
import org.wlf.filedownloader.util.InstallUtils;
import org.wlf.filedownloader.util.NetworkUtil;
import org.wlf.filedownloader.util.UniR;
import org.wlf.filedownloader.widget.DownLoadDialog;

/**
 * Tracks a single download at a time: each startDownLoad call overwrites mContext and mUrl, so
 * later callbacks, restarts and dialogs act on the most recent URL and activity.
 */
public class DownLoadManager {
    public static final String TAG = DownLoadManager.class.getSimpleName();
    /**
     * Created only by getInstance when the user plugin is supported.
     */
    private static DownLoadManager instance;
    /**
     * Created once by showDialog and reused by later startDownLoad calls; it stays null when
     * dialogs are turned off.
     */
    private DownLoadDialog alertDialog;
    /**
     * Becomes true once the user agrees to use mobile data, and nothing here resets it. After
     * that, mobile connections start the download without asking.
     */
    boolean isOk = false;
    private Activity mContext;
    private String mUrl;
    /**
     * Non-null exactly while registered. It guards against registering twice and tells
     * unRegisterListener whether there is anything to unregister.
     */
    private NetworkConnectChangedReceiver receiver;
    /**
     * Set only by init. If the library was already initialised elsewhere, startDownLoad skips init
     * and this keeps its earlier value, false by default.
     */
    private boolean isShowDialog;

    /**
     * 是否正在下载
     */
    protected boolean isDownLoading;
    /**
     * 是否是主动暂停的
     */
    private boolean isFromPause = false;

    private DownLoadManager() {

    }

    /**
     * Returns null until a call is made while the user plugin is supported. Once the instance
     * exists, it is returned even when the plugin check fails.
     */
    public static DownLoadManager getInstance() {
        if (PluginFactory.getInstance().isSupportPlugin(PluginConstants.PLUGIN_TYPE_USER)) {
            if (instance == null) {
                instance = new DownLoadManager();
            }
            return instance;
        }
        return instance;
    }

    /**
     * Shows the progress dialog by default.
     */
    public void init(Activity context) {
        init(context, true);
    }

    /**
     * Must run before any other FileDownloader call. It allows one task at a time, five retries on
     * failure and a 25-second connect timeout.
     */
    public void init(Activity context, boolean showDialog) {
        this.isShowDialog = showDialog;
        // 1.创建Downloader的配置文件
        FileDownloadConfiguration.Builder builder = new
                FileDownloadConfiguration.Builder(
                context);
        // 配置同一时间下载任务数量
        builder.configDownloadTaskSize(1);
        // 配置失败时尝试重试的次数
        builder.configRetryDownloadTimes(5);
        // 开启调试模式
        builder.configDebugMode(true);
        // 配置连接网络超时时间
        builder.configConnectTimeout(25000);

        // 2.使用配置文件初始化FileDownloader
        FileDownloadConfiguration configuration = builder.build();
        FileDownloader.init(configuration);
    }

    /**
     * Pairs with unRegisterListener, which removes these same two listener fields.
     */
    public void registerListener() {

        // 从任务开始到最终下载完成的整个过程的状态回调监听器
        FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
        // 一些下载文件改变回调的监听
        FileDownloader.registerDownloadFileChangeListener(mOnDownloadFileChangeListener);

    }

    /**
     * Uses mContext, so startDownLoad must have set it. It listens for Wi-Fi on/off, Wi-Fi
     * connection and general connectivity changes, and only the last one leads to any action.
     */
    private void registerReceive() {
        IntentFilter filter = new IntentFilter();
        // 监听wifi是开关变化的状态
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // 监听wifi连接状态
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // 监听网络连接状态
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkConnectChangedReceiver();
        mContext.registerReceiver(receiver, filter);
    }

    /**
     * Returns early if the library was never initialised. Otherwise it pauses every task before
     * removing the listeners, and clears receiver so a later download can register a new one.
     */
    public void unRegisterListener() {
        if (!FileDownloader.isInit()) {
            return;
        }
        FileDownloader.pauseAll();
        FileDownloader.unregisterDownloadStatusListener(mOnFileDownloadStatusListener);
        FileDownloader.unregisterDownloadFileChangeListener(mOnDownloadFileChangeListener);
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void startDownLoad(Activity context, String url) {
        this.mContext = context;
        this.mUrl = url;
        // Only the first call initialises. It uses init(context), which turns the dialog on.
        boolean isInit = FileDownloader.isInit();
        if (!isInit) {
            WFLogUtil.iT(TAG, "初始化下载，注册监听init:" + isInit);
            init(context);
            registerListener();
        }
        // A second call reuses the existing dialog and shows it again instead of creating another
        // one.
        if (isShowDialog) {
            if (alertDialog == null) {
                showDialog();
            } else {
                alertDialog.show();
            }
        }
        // The state is compared as a literal string, and any value not listed below matches no
        // case, so nothing is started.
        String networkState = NetworkUtil.getNetworkState(mContext);
        WFLogUtil.iT(TAG, "networkState：" + networkState);
        switch (networkState) {
            // When offline, the download starts later: the receiver's CONNECTIVITY_ACTION handling
            // calls start once Wi-Fi or mobile data connects.
            case "No_Network":
                if (alertDialog != null) {
                    alertDialog.setText("请检查网络");
                }
                if (receiver == null) {
                    registerReceive();
                }
                break;
            // url equals mUrl here because both were set at the top of this method.
            case "WIFI":
                FileDownloader.start(url);
                break;
            case "2G":
            case "3G":
            case "4G":
            case "Mobie":
                // Mobile data starts at once only after earlier consent. Otherwise NetChangeDialog
                // pauses everything and asks.
                if (isOk) {
                    FileDownloader.start(mUrl);
                } else {
                    NetChangeDialog();
                }
                break;
        }
        // Submitted on every call, whatever the network state and whether or not a download
        // actually began.
        CnEventUtil.submitEvent(EventType.TYPE_UPDATE);
    }

    // 从任务开始到最终下载完成的整个过程的状态回调监听器
    OnSimpleFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener() {

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
            WFLogUtil.iT(TAG, "正在重试下载");
        }

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
            WFLogUtil.iT(TAG, "等待下载");
        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
            WFLogUtil.iT(TAG, "准备中");
        }

        // Fires once the file size is known, before any bytes arrive.
        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
            WFLogUtil.iT(TAG, "已准备好");
            long fileSizeLong = downloadFileInfo.getFileSizeLong();
            WFLogUtil.iT(TAG, "fileSizeLong:" + fileSizeLong);
            if (isShowDialog) {
                isDownLoading = false;
                // The progress bar is scaled in bytes, matching setProgress in the downloading
                // callback.
                alertDialog.setMax((int) fileSizeLong);
            }

            // Registering here means network changes are watched for the rest of the download,
            // even when it started on Wi-Fi.
            if (receiver == null) {
                WFLogUtil.iT(TAG, "注册网络切换的广播");
                registerReceive();
            }
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            /**
             * downloadSpeed  当前下载的速度  remainingTime 预计完成下载的时间
             */
            isDownLoading = true;
            // For example, with 52,428,800 of 104,857,600 bytes the ratio is 0.5, and the percent
            // format prints "50.00%".
            long downLoadSizeLong = downloadFileInfo.getDownloadedSizeLong();
            long fileSizeLong = downloadFileInfo.getFileSizeLong();
            NumberFormat numberFormat = NumberFormat.getPercentInstance();
            // 最少两位小数
            numberFormat.setMinimumFractionDigits(2);
            //获取下载进度

            float progress = (float) downLoadSizeLong / fileSizeLong;
            //刷新ui
            if (isShowDialog && alertDialog != null) {
                boolean showing = alertDialog.isShowing();
                WFLogUtil.iT(TAG, "已经下载showing:" + showing);
                alertDialog.setProgress((int) downLoadSizeLong);
                WFLogUtil.iT(TAG, "已经下载:" + numberFormat.format(progress));
                // The text stops at 99.00% even when every byte is in. The completed callback
                // replaces it with the finished message after dealDownLoadComplete's checks.
                if (progress >= 1.0) {
                    alertDialog.setText("下载中..." + numberFormat.format(0.99));
                } else {
                    alertDialog.setText("下载中..." + numberFormat.format(progress));
                }
            }

        }

        // isFromPause tells a pause requested by NetChangeDialog apart from any other pause.
        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            WFLogUtil.iT(TAG, "下载已被暂停");

            isDownLoading = false;
            if (isShowDialog && alertDialog != null) {
                if (isFromPause) {
                    // Cleared so the next pause is not mistaken for a requested one.
                    isFromPause = false;
                    alertDialog.setText("暂停下载");
                } else {
                    // Any other pause, including one from PauseDownLoad or from pauseAll in
                    // unRegisterListener, is shown as terminated, and exitGame makes the back key
                    // quit the app.
                    alertDialog.setText("下载终止，请重启游戏");
                    exitGame();
                }
            }

        }

        // Completion still goes through dealDownLoadComplete, which may delete the file and
        // restart if its length on disk differs from the reported size.
        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            WFLogUtil.iT(TAG, "下载完成");
            if (alertDialog != null) {
                alertDialog.setText("下载完成");
            }
            CnEventUtil.submitEvent(EventType.TYPE_UPDATE_SUC);
            dealDownLoadComplete(downloadFileInfo);

        }

        // Builds a message from the failure type, reports it in an analytics event, shows it, and
        // then checks the partial file on disk for salvage.
        @Override
        public void onFileDownloadStatusFailed(String url,
                                               DownloadFileInfo downloadFileInfo,
                                               FileDownloadStatusFailReason failReason) {
            WFLogUtil.iT(TAG, "onFileDownloadStatusFailed 下载失败");
            isDownLoading = false;
            // 失败的原因
            String type = failReason.getType();
            // 失败的url
            String failUrl = failReason.getUrl();
            String failMessage = failReason.getMessage();

            String errorMessage = null;

            // Each known type gets its own message, and anything else gets the generic message.
            // The library's own message is appended afterwards in every case.
            if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(type)) {
                // 下载地址非法
                WFLogUtil.iT(TAG, "url错误");
                errorMessage = "下载链接错误:" + type;

            } else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(type)) {
                // 本地存储空间不足
                WFLogUtil.iT(TAG, "本地存储空间不足");
                errorMessage = "存储空间不足:" + type;

            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(type)) {
                //无法访问网络
                WFLogUtil.iT(TAG, "无法访问网络");
                errorMessage = "请检查网络，重启下载：" + type;

            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(type)) {
                //连接超时
                WFLogUtil.iT(TAG, "连接超时：" + type);
                errorMessage = "连接超时";

            } else if (FileDownloadStatusFailReason.TYPE_HTTP_FILE_NOT_EXIST.equals(type)) {
                //文件不存在
                WFLogUtil.iT(TAG, "TYPE_HTTP_FILE_NOT_EXIST");
                errorMessage = "TYPE_HTTP_FILE_NOT_EXIST：" + type;

            } else {
                // 更多错误....
                WFLogUtil.iT(TAG, "其他错误");
                errorMessage = "下载失败，请关闭游戏后再次下载：" + type;
            }
            //更新文字显示
            errorMessage += ";errorMessage:" + failMessage;
            // The event carries the combined text, for example the timeout message followed by
            // ";errorMessage:" and the library message.
            CnEventUtil.submitEvent(EventType.TYPE_UPDATE_FAIL, null, errorMessage);
            Throwable failCause = failReason.getCause();
            String msg = failReason.getMessage();
            // These values are read from the top frame of failReason's own stack trace and are
            // used only for logging.
            int lineNumber = failReason.getStackTrace()[0].getLineNumber();
            String methodName = failReason.getStackTrace()[0].getMethodName();
            String className = failReason.getStackTrace()[0].getClassName();
            String failReasonName = failReason.getClass().getName();
            WFLogUtil.iT(TAG, "failMsg:" + msg);
            WFLogUtil.iT(TAG, "failType:" + type);
            WFLogUtil.iT(TAG, "failUrl:" + failUrl);
            WFLogUtil.iT(TAG, "failCause:" + failCause);
            WFLogUtil.iT(TAG, "lineNumber:" + lineNumber);
            WFLogUtil.iT(TAG, "method:" + methodName);
            WFLogUtil.iT(TAG, "className:" + className);
            WFLogUtil.iT(TAG, "failReasonName:" + failReasonName);
            // Without a dialog, the same text goes to a short toast on mContext.
            if (isShowDialog && alertDialog != null) {
                alertDialog.setText(errorMessage);
            } else {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            // If the file on disk equals the full size (say 10,000 of 10,000 bytes), it is treated
            // as finished. If it is larger (say 10,500), it is deleted and the download restarts.
            // If it is smaller, nothing more happens and the download stays failed.
            if (downloadFileInfo != null) {
                long fileSizeLong = downloadFileInfo.getFileSizeLong();
                WFLogUtil.iT(TAG, "文件总大小，fileSizeLong:" + fileSizeLong);
                File file = new File(downloadFileInfo.getFilePath());
                long length = file.length();
                WFLogUtil.iT(TAG, "读取缓存中已下载的文件大小length:" + length);
                if (length == fileSizeLong) {
                    WFLogUtil.iT(TAG, "文件大小相同，启动安装");
                    /**
                     * 文件已完整下载，按下载完成处理
                     */
                    dealDownLoadComplete(downloadFileInfo);
                } else if (length > fileSizeLong) {
                    /**
                     * 缓存中的文件大小比文件总大小还大，需要删除重新下载
                     */
                    boolean deleted = file.delete();
                    WFLogUtil.iT(TAG, "下载文件比真实文件大，删除文件后重新下载:" + deleted);
                    FileDownloader.reStart(mUrl);
                }

            }

        }

    };

    /**
     * All three callbacks are empty, so this listener does not change behaviour in this class.
     */
    OnDownloadFileChangeListener mOnDownloadFileChangeListener = new OnDownloadFileChangeListener() {

        @Override
        public void onDownloadFileCreated(DownloadFileInfo downloadFileInfo) {
        }

        @Override
        public void onDownloadFileUpdated(DownloadFileInfo downloadFileInfo, Type type) {
        }

        @Override
        public void onDownloadFileDeleted(DownloadFileInfo downloadFileInfo) {
        }

    };

    /**
     * 创建下载进度条dialog
     */
    private void showDialog() {
        // The style and title are looked up by resource name through UniR, so the host app must
        // provide "MyDialog" and "app_name".
        alertDialog = new DownLoadDialog(mContext, UniR.getStyleId(mContext, "MyDialog"));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setTitle(mContext.getResources().getString(UniR.getStringId(mContext, "app_name")));
        //屏蔽返回键事件
        alertDialog.setOnKeyListener(new DialogInterface
                .OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Consuming the back key keeps the dialog from being dismissed mid-download, while
                // other keys pass through. exitGame later replaces this listener.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        alertDialog.show();
    }

    /**
     * This does not set isFromPause, so the paused callback reports the download as terminated and
     * turns on exit by back key.
     */
    public void PauseDownLoad(String url) {
        FileDownloader.pause(url);
    }

    /**
     * The listener only logs each stage and changes no state here.
     */
    public void delete(String url) {
        WFLogUtil.iT(TAG, "删除文件：" + url);
        FileDownloader.delete(url, true, new OnDeleteDownloadFileListener() {
            @Override
            public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfo) {
                WFLogUtil.iT(TAG, "删除文件成功：");
            }

            @Override
            public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfo) {
                WFLogUtil.iT(TAG, "删除文件准备中：");
            }

            @Override
            public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfo, DeleteDownloadFileFailReason failReason) {
                WFLogUtil.iT(TAG, "删除文件失败：");
            }
        });
    }

    /**
     * 数据流量下暂停下载，询问是否继续下载
     */
    private void NetChangeDialog() {
        // Set before pauseAll so the paused callback that follows shows the pause text instead of
        // treating it as a termination.
        isFromPause = true;
        FileDownloader.pauseAll();
        AlertDialog changeDialog = new AlertDialog.Builder(mContext)
                .setMessage(
                        "您的网络为数据流量，是否继续下载"
                )
                .setNegativeButton("稍后下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining ends the app: it removes the listeners and receiver, releases
                        // the SDK, finishes the activity and exits the process.
                        unRegisterListener();
                        WFSDK.getInstance().release();
                        mContext.finish();
                        System.exit(0);
                    }
                }).setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting clears the pause marker and records consent, so later mobile
                        // connections start without this dialog.
                        isFromPause = false;
                        isOk = true;
                        FileDownloader.start(mUrl);
                    }
                }).create();
        // Neither an outside touch nor the back key can close the dialog, so the user must pick
        // one of the two buttons.
        changeDialog.setCanceledOnTouchOutside(false);
        changeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        changeDialog.show();
    }

    /**
     * Static and independent of the instance fields. A URL with no task yet gets a new one saved
     * under the given directory and name, an existing task is simply started, and detection
     * failures are ignored.
     */
    public static void detect(String url, final String newFileDir, final String newFileName) {
        String detectUrl = url;

        FileDownloader.detect(detectUrl, new OnDetectBigUrlFileListener() {

            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
            }

            @Override
            public void onDetectNewDownloadFile(String url, String fileName,
                                                String saveDir, long fileSize) {
                // 该文件尚未下载（即不存在），这里传入新建的下载任务需要的下载地址，文件名和存储路径，来启动新建该下载任务
                FileDownloader.createAndStart(url, newFileDir, newFileName);
            }

            @Override
            public void onDetectUrlFileExist(String url) {
                // 已存在该文件下载任务，这里直接启动该任务
                FileDownloader.start(url);
            }

        });
    }

    /**
     * Registered through registerReceive and removed in unRegisterListener. The Wi-Fi state and
     * Wi-Fi connection actions are only logged.
     */
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // 这个监听wifi的打开与关闭，与wifi的连接无关
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                WFLogUtil.iT(TAG, "wifiState:" + wifiState);
            }
            // 这个监听wifi的连接状态即是否连上了一个有效无线路由
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    // 获取联网状态的NetworkInfo对象
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    // 获取的State对象则代表着连接成功与否等状态
                    NetworkInfo.State state = networkInfo.getState();
                    // 判断网络是否已经连接
                    boolean isConnected = state == NetworkInfo.State.CONNECTED;
                    WFLogUtil.iT(TAG, "isConnected:" + isConnected);
                }
            }
            // 这个监听网络连接的设置，包括wifi和移动数据的打开和关闭
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent
                        .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (networkInfo != null) {
                    // A connection counts only when it is both CONNECTED and available.
                    // Disconnections are only logged and leave the download to the library's own
                    // retry and failure handling.
                    if (NetworkInfo.State.CONNECTED == networkInfo.getState()
                            && networkInfo.isAvailable()) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            WFLogUtil.iT(TAG, "wifi连接上");
                            // Wi-Fi restarts the download only when no progress callback has
                            // arrived since the last pause, failure or prepare, so an active
                            // transfer is not started twice.
                            if (!isDownLoading) {
                                FileDownloader.start(mUrl);
                            }
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            WFLogUtil.iT(TAG, "移动网络连接上");
                            // Mobile data follows the same rule as startDownLoad. Without consent,
                            // each new mobile connection pauses everything and opens another
                            // question dialog.
                            if (isOk) {
                                FileDownloader.start(mUrl);
                            } else {
                                NetChangeDialog();
                            }
                        }
                    } else {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            WFLogUtil.iT(TAG, "wifi断开");
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            WFLogUtil.iT(TAG, "移动网络断开");
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached from the completed callback and from failure salvage. The file length on disk, not
     * the library's downloaded count, decides whether the file is complete.
     */
    private void dealDownLoadComplete(DownloadFileInfo downloadFileInfo) {
        WFLogUtil.iT(TAG, "dealDownLoadComplete下载完成回调");
        isDownLoading = false;
        long downLoadSizeLong = downloadFileInfo.getDownloadedSizeLong();
        long fileSizeLong = downloadFileInfo.getFileSizeLong();
        WFLogUtil.iT(TAG, "downLoadSizeLong:" + downLoadSizeLong);
        WFLogUtil.iT(TAG, "fileSizeLong:" + fileSizeLong);
        File file = new File(downloadFileInfo.getFilePath());
        long length = file.length();
        WFLogUtil.iT(TAG, "length:" + length);
        // A mismatch in either direction deletes the file and restarts, and the restart eventually
        // reaches this check again.
        if (length != fileSizeLong) {
            WFLogUtil.iT(TAG, "下载的文件没有全部下载完成");
            boolean deleted = file.delete();
            WFLogUtil.iT(TAG, "删除未下载完成的文件,重新下载:" + deleted);
            FileDownloader.reStart(mUrl);
            return;
        }
        WFLogUtil.iT(TAG, "下载完成，取消注册监听");
        // Stops the status listener and the network receiver, so later connectivity changes cannot
        // restart a finished download.
        unRegisterListener();
        InstallUtils.changeApkFileMode(file);//文件权限处理
        long freeSize = FileUtil.getAvailableSpace(downloadFileInfo.getFilePath());
        WFLogUtil.iT(TAG, "空闲空间freeSize:" + freeSize);

        // The free space required is three times the file size plus 500 MiB. For a 200 MiB package
        // that is 600 + 500 = 1100 MiB, or 1,153,433,600 bytes.
        long mixSize = 3 * fileSizeLong + 500 * 1024 * 1024;
        WFLogUtil.iT(TAG, "安装需要的最小空间mixSize:" + mixSize);
        if (freeSize < mixSize) {
            showSpaceTip(downloadFileInfo);
        } else {
            inStall(downloadFileInfo);
        }
    }

    /**
     * 空间不足的提示
     */
    private void showSpaceTip(final DownloadFileInfo downloadFileInfo) {
        // Either button is final: one exits the process, the other tries the install despite low
        // space. The dialog keeps default cancel behaviour, so dismissing it does neither.
        new AlertDialog.Builder(mContext)
                .setMessage("空间不足，请清除内存后重新启动游戏，点击\"直接下载\"再次尝试安装")
                .setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        WFSDK.getInstance().release();
                        mContext.finish();
                        System.exit(0);
                    }
                }).setPositiveButton("尝试安装", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                inStall(downloadFileInfo);
            }
        }).create().show();
    }

    /**
     * 安装包
     */
    private void inStall(DownloadFileInfo downloadFileInfo) {
        String filePath = downloadFileInfo.getFilePath();
        // The provider authority is the host package name with ".fileproviderFD" appended, and it
        // is passed to the installer along with the file path.
        String authorities = mContext.getPackageName() + ".fileproviderFD";
        WFLogUtil.iT(TAG, "filePath:" + filePath);
        WFLogUtil.iT(TAG, "authorities:" + authorities);

        InstallUtils.installAPK(mContext, filePath, authorities, new InstallUtils
                .InstallCallBack() {
            @Override
            public void onSuccess() {
                WFLogUtil.iT(TAG, "正在安装");
                CnEventUtil.submitEvent(EventType.TYPE_SHOW_INSTALL_SUC);
                // After the installer is shown, back quits the app and the text asks the user to
                // restart.
                if (isShowDialog && alertDialog != null) {
                    exitGame();
                    alertDialog.setText("请重启游戏，进行安装");
                }

            }

            @Override
            public void onFail(Exception e) {
                WFLogUtil.iT(TAG, "安装失败：" + e.getMessage());
                e.printStackTrace();
                CnEventUtil.submitEvent(EventType.TYPE_SHOW_INSTALL_FAIL);
                if (isShowDialog && alertDialog != null) {
                    // On failure, the text points the user to the app's external files folder to
                    // install the package by hand.
                    alertDialog.setText("请到Android/data/" + mContext.getPackageName()
                            + "/files/yxsdk 目录下，找到游戏包安装");
                }
            }
        });
    }

    /**
     * Callers check that alertDialog is not null first. This makes the dialog cancellable and
     * replaces the listener that blocks the back key.
     */
    private void exitGame() {
        alertDialog.setCancelable(true);
        alertDialog.setOnKeyListener(new DialogInterface
                .OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back now releases the SDK, finishes every activity with this task affinity
                    // and exits the process.
                    WFSDK.getInstance().release();
                    mContext.finishAffinity();
                    System.exit(0);
                    return true;
                }
                return false;
            }
        });
    }
}
