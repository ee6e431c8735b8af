// Stand-in for the cocos2d-x engine's Cocos2dxHelper: the GL-thread hand-off and the packaging
// channel id (SDK_CHANNELID of assets/developer_config.properties).
package org.cocos2dx.lib;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(runnable);
    }

    public static String getChannelID() {
        Context context = Cocos2dxActivity.getContext();
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("developer_config.properties")) {
            properties.load(in);
        } catch (Exception e) {
            return null;
        }
        return properties.getProperty("SDK_CHANNELID");
    }
}
