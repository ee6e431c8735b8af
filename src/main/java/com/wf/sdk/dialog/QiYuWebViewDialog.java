/*
 * Shows a full-screen dialog that hosts a web page and answers the page's file-upload requests
 * with a photo, a gallery image, a recorded video or a picked file. The WebChromeClient keeps the
 * WebView's pending callback in mUploadMessage or mUploadMessageArray. It asks for permissions
 * through QiYuWebUtil, then starts a camera, gallery, video or document Intent from the host
 * Activity. The Activity has to pass its result to onActivityResult, which resolves the stored
 * callback with the chosen Uri. Permission refusals, menu cancels and non-OK results go to
 * onReceiveValue, which answers null instead, and imageName carries the photo name from openCamera
 * to the result.
 */
package com.wf.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.wf.sdk.base.utils.LogUtil;
import com.wf.sdk.base.utils.ResUtil;
import com.wf.sdk.base.views.BaseWebView;
import com.wf.sdk.itfaces.IPermissionCallBack;
import com.wf.sdk.utils.QiYuWebUtil;

import java.io.File;

public class QiYuWebViewDialog extends Dialog {
    private static final String TAG = QiYuWebViewDialog.class.getSimpleName();
    /**
     * Computed once when the class loads. openCamera writes the photo under this path and
     * onActivityResult reads it back from here, so both sides always agree.
     */
    private static final String PATH = Environment.getExternalStorageDirectory() + "/DCIM";
    /**
     * onActivityResult switches on these codes, so they must stay distinct. REQ_CHOOSE is shared
     * by the gallery and the file picker because handleMedia handles both results.
     */
    private static final int REQ_CAMERA = 1;
    private static final int REQ_CHOOSE = 2;
    //视频录制请求码
    private static final int VIDEO_REQUEST = 120;

    private String url;
    /**
     * Pending single-Uri callback. It is held until answered once and then set to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-Uri callback from onShowFileChooser. It follows the same rule: it is answered
     * once, then cleared.
     */
    private ValueCallback<Uri[]> mUploadMessageArray;
    private BaseWebView webView;
    private ImageView close;
    //拍照文件名
    private String imageName;
    public QiYuWebViewDialog(Activity context, String url) {
        super(context, ResUtil.getStyleId(context, "base_sdk_dialog_style"));
        this.url = url;
        mContext = context;
    }

    /**
     * Every picker Intent starts from this Activity, so its results arrive at the Activity and not
     * at this dialog.
     */
    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ResUtil.getLayoutId(mContext, "dialog_qiyu_web_service");
        // Returning here leaves webView null, so addJs becomes a no-op.
        if (layoutId == 0){
            Log.e("test","dialog_qiyu_web_service 为空，请检查资源");
            return;
        }
        setContentView(layoutId);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sizing the window to the whole display makes the dialog fill the screen whatever the
        // style gives by default.
        params.width = display.getWidth();
        params.height = display.getHeight();
        LogUtil.iT("width ",params.width);
        LogUtil.iT("height ",params.height);
        getWindow().setAttributes(params);

        close = findViewById(ResUtil.getViewId(mContext, "iv_back"));
        webView = findViewById(ResUtil.getViewId(mContext, "web_qiyu"));
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        webView.loadUrl(url);
        webView.setWebChromeClient(chromeClient);
        // Returning true after loading the URL here keeps every link inside this WebView instead
        // of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
//        设置属性值
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

    }

    /**
     * Created with the dialog, before onCreate, so it is ready when onCreate attaches it.
     */
    WebChromeClient chromeClient = new WebChromeClient() {


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
//            单文件并且是图片格式
            if (acceptType.equals("image/*")) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    return;
                }
                mUploadMessage = uploadMsg;
                selectImage();
            } else {
                onReceiveValue();
            }

        }

        // Without a type, the request is treated as an image request.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "image/*");
        }


        // The capture hint is ignored and only the type is used.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

//            多文件图片
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                // An earlier callback that is still pending gets null before it is replaced, so it
                // does not stay unanswered.
                if (mUploadMessageArray != null) {
                    mUploadMessageArray.onReceiveValue(null);
                }
                mUploadMessageArray = filePathCallback;
                    selectImage();
            } else if(fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("video/*")){
                if (mUploadMessageArray != null) {
                    mUploadMessageArray.onReceiveValue(null);
                }
                mUploadMessageArray = filePathCallback;
                // Recording starts only after this permission callback reports it granted. On
                // denial the new callback is answered null.
                QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.CAMERA, new IPermissionCallBack() {
                    @Override
                    public void onGranted() {
                        LogUtil.iT(TAG,"录像 同意CAMERA 权限");
                        recordVideo();
                    }

                    @Override
                    public void onDenied() {
                        LogUtil.iT(TAG,"录像 拒绝CAMERA 权限");
                        showToast("没有权限，无法拍视频");
                        onReceiveValue();
                    }
                });
            }else if(fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0 && fileChooserParams.getAcceptTypes()[0].equals("*/*")){

                if (mUploadMessageArray != null) {
                    mUploadMessageArray.onReceiveValue(null);
                }
                mUploadMessageArray = filePathCallback;

                // The file picker needs the storage permission. A denial shows a toast and cancels
                // the request.
                QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.WRITE_EXTERNAL_STORAGE, new IPermissionCallBack() {
                    @Override
                    public void onGranted() {
                        LogUtil.iT(TAG, " “文件”  WRITE_EXTERNAL_STORAGE 同意");
                        openFileInput();
                    }

                    @Override
                    public void onDenied() {
                        LogUtil.iT(TAG," “文件”  WRITE_EXTERNAL_STORAGE 拒绝");
                        showToast("没有权限，无法选择文件");
                        onReceiveValue();
                    }
                });

            }
            else {

                // This also covers null params or an empty accept list, because each earlier
                // branch checks these first.
                onReceiveValue();
            }
            // Returning true tells the WebView this client owns the request and will call
            // filePathCallback itself.
            return true;
        }
    };

    //选择图片
    private void selectImage() {
        LogUtil.iT(TAG,"selectImage");
        String [] items = {"拍摄","从相册中选择"};
        // Dismissing the menu without picking cancels the pending callback. Item 0 takes a photo
        // and item 1 opens the gallery.
        new AlertDialog.Builder(mContext).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onReceiveValue();
            }
        }).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        LogUtil.iT(TAG,"点击了 拍摄");
                        QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.CAMERA, new IPermissionCallBack() {
                            @Override
                            public void onGranted() {
                                LogUtil.iT(TAG,"CAMERA 同意");
                                // The camera and storage permissions are requested one after the
                                // other. Only when both are granted does openCamera run, and
                                // either denial cancels.
                                QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.WRITE_EXTERNAL_STORAGE, new IPermissionCallBack() {
                                    @Override
                                    public void onGranted() {
                                        LogUtil.iT(TAG,"拍照 WRITE_EXTERNAL_STORAGE 同意");
                                        openCamera();
                                    }

                                    @Override
                                    public void onDenied() {
                                        LogUtil.iT(TAG,"拍照 WRITE_EXTERNAL_STORAGE 拒绝");
                                        showToast("没有权限，无法拍照");
                                        onReceiveValue();
                                    }
                                });

                            }

                            @Override
                            public void onDenied() {
                                LogUtil.iT(TAG,"没有相机权限");
                                showToast("没有权限，无法拍照");
                                onReceiveValue();
                            }
                        });
                        break;
                    case 1:
                        LogUtil.iT(TAG,"点击了 从相册中选择");
                        QiYuWebUtil.getInstance().reQuestAndCheck(mContext, QiYuWebUtil.WRITE_EXTERNAL_STORAGE, new IPermissionCallBack() {
                            @Override
                            public void onGranted() {
                                LogUtil.iT(TAG, "从相册中选择 WRITE_EXTERNAL_STORAGE 同意");
                                openAlbum();
                            }

                            @Override
                            public void onDenied() {
                                LogUtil.iT(TAG,"从相册中选择 WRITE_EXTERNAL_STORAGE 拒绝");
                                showToast("没有权限，无法从相册中选择");
                                onReceiveValue();
                            }
                        });
                        break;

                }
            }
        }).show();
    }


    /**
     * Dialog has no activity-result hook, so the host Activity must call this with its own result
     * arguments.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtil.iT(TAG, "onActivityResult requestCode:" + requestCode + "; resultCode:" + resultCode);
        // A non-OK result, such as backing out of the camera, is treated as a cancel.
        if (resultCode != Activity.RESULT_OK) {
            onReceiveValue();
            return;
        }

        switch (requestCode) {
            case REQ_CAMERA: {
                // The path is rebuilt from imageName, so it depends on openCamera having run in
                // this same instance.
                File file = new File(PATH, imageName);
                handleFile(file);
            }
            break;
            case REQ_CHOOSE: {
                LogUtil.iT(TAG ,"REQ_CHOOSE");
                LogUtil.iT(TAG, "intent："+intent);
                handleMedia(intent);
            }
                break;
            case VIDEO_REQUEST:{

                handleMedia(intent);

            }
            break;
        }
    }
    //    处理视频和图片
    private void handleMedia(Intent intent) {
        // The array callback wins when both callbacks are set. Only intent.getData() is read, so
        // at most one Uri is passed on.
        LogUtil.iT(TAG ,"REQ_CHOOSE");
        // Nothing is pending, for example after an earlier cancel, so the result is dropped.
        if (mUploadMessage == null && mUploadMessageArray == null) {
            return;
        }
        Uri result = intent == null ? null : intent.getData();
        if (mUploadMessageArray != null) {
            // A null intent or missing data gives a null array, which the page receives as a
            // cancel; otherwise it gets a one-element array.
            Uri[] uris = null;
            if (intent != null) {
                if (intent.getData() != null) {

                    uris = new Uri[]{result};
                }
            }
            mUploadMessageArray.onReceiveValue(uris);
            mUploadMessageArray = null;
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * Hands the captured photo file to whichever callback matches the API level, the same split
     * that onReceiveValue uses.
     */
    private void handleFile(File file) {
        LogUtil.iT(TAG, "handleFile file.isFile()："+file.isFile());
        LogUtil.iT(TAG, "handleFile file.getAbsolutePath()："+file.getAbsolutePath());
        LogUtil.iT(TAG,"handleFile file.length()："+ file.length() );

        // If the camera wrote no file at this path, the result counts as a cancel.
        if (!file.isFile()) {
            onReceiveValue();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMessageArray == null) {
                return;
            }
            Uri[] Uris = {Uri.fromFile(file)};
            mUploadMessageArray.onReceiveValue(Uris);
            mUploadMessageArray = null;


        } else {
            if (mUploadMessage == null) {
                return;
            }
            Uri uri = Uri.fromFile(file);

            mUploadMessage.onReceiveValue(uri);
            mUploadMessage = null;
        }
    }

    //    打开文件
    private void openFileInput() {
        LogUtil.iT(TAG ,"openFileInput");
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        String[] types = {
                "video/*",
                "image/*",
                "audio/*",
        };
        i.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // REQ_CHOOSE sends the result through handleMedia, just like a gallery pick.
        mContext.startActivityForResult(i, REQ_CHOOSE);
    }

    //录制视频
    private void recordVideo() {
        LogUtil.iT(TAG ,"recordVideo");
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // A quality of 1 asks for high quality, and the limit of 10 caps the recording at 10
        // seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        mContext.startActivityForResult(intent, VIDEO_REQUEST);
    }

    private void showToast(String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    //   打开相册 选择图片
    private void openAlbum() {
        LogUtil.iT(TAG ,"openAlbum");
        // hasSdCard has already shown a toast and cancelled the callback, so this method only has
        // to return.
        if (!hasSdCard()) {
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        // ACTION_PICK on the images collection returns the chosen item's content Uri as the result
        // intent's data.
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mContext.startActivityForResult(intent, REQ_CHOOSE);
    }

    //   打开相机 拍照
    private void openCamera() {
        LogUtil.iT(TAG,"openCamera");
        if (!hasSdCard()) {
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A clock value of 123456 ms, for example, gives the name "123456.png". onActivityResult
        // reuses this name later.
        imageName = System.currentTimeMillis() + ".png";
        File pathDir = new File(PATH);
        if (!pathDir.exists()) {
            pathDir.mkdirs();
        }
        File imgFile = new File(PATH, imageName);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
              intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PATH, imageName)));
            mContext.startActivityForResult(intent, REQ_CAMERA);
        }else {
            ContentValues contentValues = new ContentValues(1);
            // 通过 MediaStore 为拍照文件生成 uri
            contentValues.put(MediaStore.Images.Media.DATA, imgFile.getAbsolutePath());
            // Inserting a row whose DATA is imgFile's path makes the camera write to
            // PATH/imageName, which is where handleFile looks for the file.
            Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            //授予临时权限
            mContext.grantUriPermission(mContext.getPackageName(), uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            mContext.startActivityForResult(intent, REQ_CAMERA);
        }
    }

    //判断sd卡是否存在
    private boolean hasSdCard() {
        LogUtil.iT(TAG ,"hasSDcard");
        // Storage counts as available only in the MEDIA_MOUNTED state. Any other state shows a
        // toast and cancels the pending request.
        boolean suc = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!suc) {
            Toast.makeText(mContext, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
            onReceiveValue();
        }
        return suc;
    }
    /**
     * The back key therefore never closes the dialog; only the iv_back view dismisses it.
     */
    @Override
    public void onBackPressed() {
//        重写此方法以空实现
    }

    /**
     * Sends null to mean "no file" and clears the callback, so the page can open a new chooser. On
     * API 21+ only the array callback is answered; below that, only the single one.
     */
    private void onReceiveValue() {
        LogUtil.iT(TAG ,"onReceiveValue");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }

    /**
     * webView is assigned in onCreate, so this call takes effect only once the dialog has been
     * shown.
     */
    public void addJs(Object object, String name) {
        LogUtil.iT(TAG,"addJs: "+name);
       if (webView != null){
           webView.addJavascriptInterface(object,name);
       }
    }
}
