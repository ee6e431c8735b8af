/*
 * Downloads one APK URL through the FileDownloader library, reports progress and results to a
 * DownloadCallback, checks the finished file, and then installs it. A single shared instance keeps
 * the activity, URL and callback from the latest download call in fields, and both listeners read
 * those fields. download initializes the library once, registers the listeners and starts the
 * transfer. The status listener handles several events: a pause restarts the transfer, progress is
 * forwarded to the callback, and a completion or a size-matching failure goes to
 * dealDownLoadComplete. That method compares the file on disk with the expected size, then either
 * restarts the download or checks free space, reports success and installs.
 */
package com.wf.sdk.download;

import android.app.Activity;
import android.util.Log;

import com.wf.sdk.download.callback.DownloadCallback;

import java.io.File;
import java.text.NumberFormat;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDownloadFileChangeListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.simple.OnSimpleFileDownloadStatusListener;
import org.wlf.filedownloader.util.FileUtil;
import org.wlf.filedownloader.util.InstallUtils;

public class DownloadClient{

	/**
	 * Passed as the failure type to onDownLoadFail when the free-space check after download fails.
	 */
	public final String CODE_SPACE_IS_FULL = "-1";
	public final String MSG_SPACE_IS_FULL =  "空间不足，请清除内存后重新启动游戏";
	
	private DownloadCallback mCallback;
	private String mUrl;
	private Activity mContext;
	
	private static DownloadClient instance;

	/**
	 * Created lazily on first call; every later call returns the same object.
	 */
	public static DownloadClient getInstance() {
		if (instance == null) {
			instance = new DownloadClient();
		}
		return instance;
	}
	
	/**
	 * Configures one concurrent download task, five retries, a 25000 ms connect timeout and debug
	 * mode. download calls it only when the library is not yet initialized.
	 */
	private void init(Activity context) {
		FileDownloadConfiguration.Builder builder = new FileDownloadConfiguration.Builder(context);
		
		int size = 1;
		builder.configDownloadTaskSize(size);
		
		//设置失败重连的次数
		int time = 5;
		builder.configRetryDownloadTimes(time);
		
		builder.configDebugMode(true);
		
		//设置超时时间
		int outTime = 25000;
		builder.configConnectTimeout(outTime);
		FileDownloadConfiguration configuration = builder.build();
		
		//初始化
		FileDownloader.init(configuration);
	}
	
	/**
	 * Each call overwrites the URL, activity and callback, so events are reported only to the
	 * latest caller.
	 */
	public void download(Activity act, String url, DownloadCallback callback) {
		mContext = act;
		mUrl = url;
		mCallback = callback;
		boolean iInit = FileDownloader.isInit();
		Log.i("test","初始化下载，注册监听iInit:" + iInit);
		if (!iInit) {
			init(act);
		}
		// Listeners are registered before start so that this download's status events reach them.
		registerListener();
		
		FileDownloader.start(mUrl);
	}
	
	public void registerListener() {
		FileDownloader.registerDownloadStatusListener(mOnFileDownloadStatusListener);
		FileDownloader.registerDownloadFileChangeListener(mOnDownloadFileChangeListener);
	}
	
	/**
	 * Does nothing when the library was never initialized. Otherwise it pauses all tasks and then
	 * detaches both listeners.
	 */
	public void unRegisterListener() {
		boolean isInit = FileDownloader.isInit();
		if (!isInit) {
			return;
		}
		FileDownloader.pauseAll();  
	
		FileDownloader.unregisterDownloadStatusListener(mOnFileDownloadStatusListener);
		FileDownloader.unregisterDownloadFileChangeListener(mOnDownloadFileChangeListener);
	}
	
	OnSimpleFileDownloadStatusListener mOnFileDownloadStatusListener = new OnSimpleFileDownloadStatusListener(){

		@Override
		public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
			Log.i("test","正在重试下载");
			
		}
		
		@Override
		public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
			Log.i("test","等待下载");
			
		}
		
		@Override
		public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
			Log.i("test","准备中");
			
		}
		
		@Override
		public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
			Log.i("test","已准备好");
			long fileSizeLong = downloadFileInfo.getFileSizeLong();
			Log.i("test","fileSizeLong:" + fileSizeLong);
			
			if (mCallback != null) {
				mCallback.onPrepare(fileSizeLong);
			}
		
		}
		
		@Override
		public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
			Log.i("test","正在下载");
			Log.i("test","downloadSpeed:" + downloadSpeed);
			Log.i("test","remainingTime:" + remainingTime);
	
			long sizeLong = downloadFileInfo.getDownloadedSizeLong();
			long fileSize = downloadFileInfo.getFileSizeLong();
			NumberFormat numberFormat = NumberFormat.getPercentInstance();
			numberFormat.setMinimumFractionDigits(0);
			Log.i("test","sizeLong:" + sizeLong);
			Log.i("test","fileSize:" + fileSize);
			// The ratio is formatted as a whole percent, so 512 of 1024 bytes gives 0.5, shown as
			// "50%". Values of 1 or more are capped at "99%", so 100% is never reported here.
			// Float division does not throw when fileSize is 0.
			float result = (float)sizeLong / fileSize;
			String temp = numberFormat.format(result);
			if (result >= 1) {
				String percent = numberFormat.format(0.99);
				temp = percent;
			}
			
			if (mCallback != null) {
				mCallback.onProgress(sizeLong,temp);
			}
			
	
		}
		
		@Override
		public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
			Log.i("test","下载已被暂停");
			// Any pause that arrives while registered immediately restarts the same URL.
			FileDownloader.start(mUrl);
			
		}
		
		@Override
		public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
			Log.i("test","下载完成");
			dealDownLoadComplete(downloadFileInfo);
		
		}
		
		@Override
		public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, 
				FileDownloadStatusFailReason failReason) {
			Log.i("test","下载失败");
			final String failType = failReason.getType();
			final String failUrl = failReason.getUrl();
			
			String tipsWhenFail = "" ;
			
			// Maps the library's failure type to a user-facing tip. The tip later prefixes the
			// message sent to onDownLoadFail.
			if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
				Log.i("test","url错误");
				tipsWhenFail = "下载链接错误:" + failType ;
			} else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {  
				Log.i("test","本地存储空间不足");
				tipsWhenFail = "存储空间不足:" + failType ;
			} else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {  
				Log.i("test","无法访问网络");
				tipsWhenFail = "请检查网络，重启下载：" + failType ;
			} else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {  
				Log.i("test","连接超时：" + failType);
				tipsWhenFail = "连接超时"  ;
			} else if (FileDownloadStatusFailReason.TYPE_HTTP_FILE_NOT_EXIST.equals(failType)) {  
				Log.i("test","TYPE_HTTP_FILE_NOT_EXIST");
				tipsWhenFail = "TYPE_HTTP_FILE_NOT_EXIST：" + failType  ;
			} else {
				Log.i("test","更多错误");
				tipsWhenFail = "下载失败，请关闭游戏后再次下载：" + failType ;
			}
			
			Throwable cause = failReason.getCause();
			String failMsg = failReason.getMessage();
			// Reads only the top stack frame, and only to log where the failure was raised.
			int LineNumber = failReason.getStackTrace()[0].getLineNumber();
			String method = failReason.getStackTrace()[0].getMethodName();
			String className = failReason.getStackTrace()[0].getClassName();
			String failReasonName = failReason.getClass().getName();
			Log.i("test","failMsg:" + failMsg);
			Log.i("test","failType:" + failType);
			Log.i("test","failUrl:" + failUrl);
			Log.i("test","failCause:" + cause);
			Log.i("test","lineNumber:" + LineNumber);
			Log.i("test","method:" + method);
			Log.i("test","className:" + className);
			Log.i("test","failReasonName:" + failReasonName);
		
			// Checks the partial file on disk before reporting a failure. With an expected size of
			// 1000 bytes, a file of 1000 bytes goes to the install path. A file of 1200 bytes is
			// deleted and downloaded again. A smaller file, or a null info, falls through to the
			// failure callback.
			if (downloadFileInfo != null) {
				long fileSizeLong = downloadFileInfo.getFileSizeLong();
				Log.i("test","文件总大小，fileSizeLong:" + fileSizeLong);
				String filePath = downloadFileInfo.getFilePath();
				File file = new File(filePath);
				long length = file.length();
				Log.i("test","读取缓存中已下载的文件大小length:" + length);
				
				if (length == fileSizeLong) {//下载完成，安装
					Log.i("test","文件大小相同，启动安装");
					dealDownLoadComplete(downloadFileInfo);
					return;
				} else if (length > fileSizeLong) {//删除并重新下载
					boolean delete = file.delete();
					Log.i("test","下载文件比真实文件大，删除文件后重新下载:" + delete);
					 
					FileDownloader.reStart(mUrl);
					return;
				}
				
			}
			
			// The result has the form "<tip>;errorMessage:<library message>".
			String errorMessage = tipsWhenFail + ";errorMessage:" + failMsg;
			if (mCallback != null) {
				mCallback.onDownLoadFail(failType,errorMessage);
			}
			
			
		}
		
	};
	
	/**
	 * Every method is empty. The listener is still registered and unregistered together with the
	 * status listener.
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
	 * 处理下载文件是否相同
	 */
	private void dealDownLoadComplete(DownloadFileInfo downloadFileInfo) {
		
		//已下载成功的数据大小
		long downLoadSizeLong = downloadFileInfo.getDownloadedSizeLong();
		//文件总大小
		long fileSizeLong = downloadFileInfo.getFileSizeLong();
		Log.i("test","downLoadSizeLong:" + downLoadSizeLong);
		Log.i("test","fileSizeLong:" + fileSizeLong);
		
		//读取缓存中已下载的文件大小
		String filePath = downloadFileInfo.getFilePath();
		File file = new File(filePath);
		long length = file.length();
		Log.i("test","length:" + length);
		
		// Trusts the real file length rather than the downloaded-bytes counter. On a mismatch the
		// file is deleted and the download restarted, so control can come back here on the next
		// completion.
		if (length != fileSizeLong) {
			//删除未下载完成的文件，重新下载
			Log.i("test","下载的文件没有全部下载完成");
			boolean delete = file.delete();
			Log.i("test","删除未下载完成的文件,重新下载:" + delete); 
			FileDownloader.reStart(mUrl);
		} else {
			Log.i("test","下载完成，取消注册监听");
			
			// Unregistering first stops the pause-restart handler and other status events once the
			// file is accepted.
			unRegisterListener();
			
			InstallUtils.changeApkFileMode(file);
			
			//判断空间是否足够
			long freeSize = FileUtil.getAvailableSpace(downloadFileInfo.getFilePath());
			Log.i("test","空闲空间freeSize:" + freeSize);
			// Requires free space of three times the file size plus 500 MiB (524288000 bytes). A
			// 100 MiB file therefore needs 800 MiB free. On failure, neither success nor install
			// happens.
			if (freeSize < fileSizeLong * 3 + 500 * 1024 * 1024) {
				if (mCallback != null) {
					mCallback.onDownLoadFail(CODE_SPACE_IS_FULL, MSG_SPACE_IS_FULL);
				}
				return;
			} 
			
			// Success is reported before installation starts. The install outcome arrives
			// separately through onInstall or onInstallFail.
			if (mCallback != null) {
				mCallback.onDownLoadSuccess(file);
			}
			
			installApk(downloadFileInfo);
		} 
	}
	
	private void installApk(DownloadFileInfo downloadFileInfo) {
		String filePath = downloadFileInfo.getFilePath();
		// The provider authority is the host app's package name with ".fileproviderFD" appended.
		String authority = mContext.getPackageName() + ".fileproviderFD";
		Log.i("test","filePath:" + filePath);
		Log.i("test","authorities:" + authority);
		// Uses the activity stored by the most recent download call.
		InstallUtils.installAPK(mContext, filePath, authority,
		new InstallUtils.InstallCallBack() {
			@Override
			public void onSuccess() {
				Log.i("test","正在安装"); 
				if (mCallback != null) {
					mCallback.onInstall();
				}
			}
	
			@Override
			public void onFail(Exception e) {
				Log.i("test","安装失败：" + e.getMessage()); 
				e.printStackTrace();
				if (mCallback != null) {
					mCallback.onInstallFail(e);
				}
			}
		});
	}
}
