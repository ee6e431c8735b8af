/*
 * Opens an external game-center app for sub-channel "13" and reports the result to native code
 * through gCenterCallback. enterGCenter reports failure at once if nothing can handle the launch
 * intent. Otherwise it sets enterFlag and starts the app. When a later intent arrives, onNewIntent
 * reports success if that flag is set and the intent carries the expected fromPackage extra, then
 * clears the flag.
 */
package com.privolin.game.utils.gCenter;

import android.content.Intent;
import android.net.Uri;

import com.privolin.game.main.MainActivity;
import com.privolin.game.utils.sdk.QJavaSDK;

public class GCenterUtil {
    private static final String TAG = "GCenterUtil";

    /**
     * Set just before the launch intent starts, so a returning intent reports success only for a
     * launch made here.
     */
    private static boolean enterFlag = false;

    /**
     * Any channel id other than "13" does nothing and sends no callback, and a null channelId
     * throws.
     */
    public static void enterGCenter(String channelId) {
        if (channelId.equals("13")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String packageName = MainActivity.instance.getPackageName();
            String vivoUri = String.format("vivogame://game.vivo.com/openjump?j_type=1&pkgName=%s&t_from=Privilege_%s", packageName, packageName);
            intent.setData(Uri.parse(vivoUri));
            String beaverUri = String.format("beavergame://%s", packageName);
            intent.putExtra("privilege_start_uri", beaverUri);
            // resolveActivity returns null when no installed app handles the URI, so failure with
            // code 0 is reported instead of startActivity throwing ActivityNotFoundException.
            if (intent.resolveActivity(MainActivity.instance.getPackageManager()) != null) {
                enterFlag = true;
                MainActivity.instance.startActivity(intent);
            } else {
                gCenterCallback(channelId,0,"failed");
            }
        }
    }

    public static void onNewIntent(Intent intent) {
        String channelId = QJavaSDK.getSubChannelId();
        // The flag is cleared after success, so a second matching intent without a new launch
        // sends no callback.
        if (enterFlag && isFromVivo(channelId,intent)) {
            gCenterCallback(channelId,1,"success");
            enterFlag = false;
        }
    }

    /**
     * Looks only at the intent that launched MainActivity, not at intents delivered later to
     * onNewIntent.
     */
    public static boolean isFromGCenter(String channelId){
        return isFromVivo(channelId,MainActivity.instance.getIntent());
    }

    private static boolean isFromVivo(String channelId,Intent intent) {
        return channelId.equals("13")
                && intent != null
                && "com.vivo.game".equals(intent.getStringExtra("fromPackage"));
    }

    public static native void gCenterCallback(String channelId, int ecc, String result);
}
