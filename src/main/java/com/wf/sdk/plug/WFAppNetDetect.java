/*
 * Single instance that starts network detection for a list of URLs through CnMixSdk and relays the
 * result string to the game's callback.
 */
package com.wf.sdk.plug;

import com.wf.sdk.CnMixSdk;
import com.wf.sdk.callback.NetDetectCallback;
import com.wf.sdk.itfaces.WFINetDetectCallback;

import java.net.URL;
import java.util.List;

public class WFAppNetDetect {

    private static WFAppNetDetect sInstance;

    private WFAppNetDetect() {
    }

    public static WFAppNetDetect getInstance() {
        if (sInstance == null) {
            sInstance = new WFAppNetDetect();
        }
        return sInstance;
    }

    public void startNetDetect(List<URL> urls, final WFINetDetectCallback callback) {
        CnMixSdk.getInstance().startNetDetect(urls, new NetDetectCallback() {
            @Override public void onResult(String result) {
                // A null callback is accepted; the result is then dropped.
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
