/*
 * Reads the QJavaSDK getters after a start with no login: device ids, sub channel, currency, empty
 * token and open id, and the feature flags. support() concatenates checkFeatureSupport for
 * features 1 to 10 into one string.
 */
package com.privolin.game.utils.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.wf.sdk.base.model.SdkConfig;
import com.wf.sdk.internal.CnSdkImpl;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QJavaSDKGettersTest {

    @Test
    public void gettersAnswerFromTheSdkAndTheDevice() {
        ProgramStart.start();
        GameSide.settle(Duration.ofSeconds(5));
        String deviceId = QJavaSDK.getDeviceId();
        assertFalse(deviceId.isEmpty());
        // getUdid answers the same device id, and a second getDeviceId call repeats it.
        assertEquals(deviceId, QJavaSDK.getUdid());
        assertEquals(deviceId, QJavaSDK.getDeviceId());
        assertEquals("0", QJavaSDK.getSubChannelId());
        assertEquals("CNY", QJavaSDK.getCurrency());
        assertEquals("", QJavaSDK.getAccessToken());
        assertEquals("", QJavaSDK.getOpenId());
        // logout only: the UC user plugin's; ads, share and QQ follow their config keys
        assertEquals("1000000000", support());
        SdkConfig config = CnSdkImpl.getInstance().getSdkParams();
        config.put("supportShare", "1");
        config.put("supportAcd", "1");
        config.put("supportQQ", "1");
        // Setting the share, ad and QQ keys turns features 3, 4 and 5 on; feature 1 stays on and
        // the rest stay off.
        assertEquals("1011100000", support());
    }

    private static String support() {
        StringBuilder support = new StringBuilder();
        for (int feature = 1; feature <= 10; feature++) {
            support.append(QJavaSDK.checkFeatureSupport(feature));
        }
        return support.toString();
    }
}
