/*
 * Bridges share requests from native game code to the WF share plugin and reports the outcome back
 * to native code. shareLinkTo acts only for PLATFORM_WF: it fills a WFShareParams with title,
 * content and local image path, then opens the share flow on the UI thread through
 * MainActivity.instance. Every outcome goes through callback, which moves to the GL thread and
 * calls the native callbackShare on the lazily created singleton. The ret values are 1 for
 * success, 0 for cancel and -1 for an unsupported platform.
 */
package com.privolin.game.utils.shareSDK;

import android.graphics.Bitmap;
import android.util.Log;

import com.privolin.game.main.MainActivity;
import com.wf.sdk.obj.WFShareParams;
import com.wf.sdk.plug.WFShare;

import java.io.ByteArrayOutputStream;

public class QShareSDK {
    /**
     * Created on the first getInstance call and reused after that; callback needs this object
     * because callbackShare is an instance native method.
     */
    private static QShareSDK _instance;
    public static QShareSDK getInstance(){
        if (_instance == null){
            _instance = new QShareSDK();
        }
        return _instance;
    }

    public static final String TAG = "QSHARESDK";

    public static void shareImageTo(int platform, String pathName){

    }

    public static final int PLATFORM_WECHAT = 1;
    public static final int PLATFORM_FB = 2;
    public static final int PLATFORM_WF = 3;
    public static final int PLATFORM_CK_IUC = 4;

    public static void shareLinkTo(final int platform, String filePath, String link, String title, String content){
        Log.i(TAG, String.format("shareLinkTo %d,%s,%s,%s,%s", platform, filePath, link, title, content));
        // Any platform other than PLATFORM_WF, including PLATFORM_WECHAT, PLATFORM_FB and
        // PLATFORM_CK_IUC, reaches the default branch and is answered at once with -1.
        switch (platform) {
            case PLATFORM_WF:
                final WFShareParams sharePara = new WFShareParams();
                sharePara.setTitle(title);
                sharePara.setContent(content);
                sharePara.setImgLocalFullPath(filePath);
                // WFShare.share runs from a posted Runnable, so shareLinkTo returns before any
                // share result arrives.
                MainActivity.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WFShare.getInstance().share(MainActivity.instance, sharePara, new WFShare.ShareCallback() {
                            @Override
                            public void onCancel() {
                                Log.i(TAG, "分享失败");
                                callback(0, "");
                            }

                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "分享成功");
                                callback(1, "");
                            }
                        });
                    }
                });
                break;
            default:
                callback(-1, "platform not support");
                break;
        }
    }

    public static void shareStoryTo(int platform, String filePath, String story, String title, String content, String link){

    }

    public static byte[] bmpToByteArray(final Bitmap bmp,  final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the bytes. The bitmap is
        // recycled only after compressing, so when needRecycle is true the caller must not use it
        // again.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public native void callbackShare(int ret, String message);

    public static void callback(final int ret, final String message){
        MainActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                QShareSDK.getInstance().callbackShare(ret, message);
            }
        });
    }

    public static void shareTextTo(int platform, String msg){

    }
}
