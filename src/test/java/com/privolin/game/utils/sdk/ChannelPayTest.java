/*
 * Pays through the UC channel after a full start, login and role save, then checks what the game
 * is told and what the server received. pay() drives that sequence and returns the onPayNotify
 * line. UCGameSdk.paid is a static flag that decides whether the channel reports the order paid,
 * so it is reset after every test. WfServer.RECEIVED lists the request paths the server got, and
 * AppPay keeps the order's parameters.
 */
package com.privolin.game.utils.sdk;

import static com.privolin.game.utils.sdk.ChannelSignInTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privolin.game.GameSide;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.plug.AppPay;
import com.wf.sdk.stub.WfServer;

import cn.uc.gamesdk.UCGameSdk;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pay through the UC channel from the start, with the WF server stand-in's orders. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {
    /**
     * The role has id 123, zone 3 and server 12; those three numbers reappear in the order's
     * parameters.
     */
    private static final String ROLE = "{\"type\":101,\"roleId\":123,\"roleName\":\"hero\",\"roleCTime\":1700000000,"
            + "\"zoneId\":3,\"zoneName\":\"z3\",\"serverId\":12,\"serverName\":\"s12\",\"vipLv\":0,\"remainingSum\":0,"
            + "\"roleLv\":\"5\",\"power\":10,\"partyId\":0,\"partyName\":\"\",\"professionId\":\"1\",\"profession\":\"mage\","
            + "\"sex\":\"m\",\"friendCount\":0}";
    /**
     * Its callback_url becomes the order's cpCallbackUrl.
     */
    private static final String PAY_SERVER = "{\"callback_url\":\"http://127.0.0.1:18611/cp/notify\"}";

    @After
    public void unpaid() {
        UCGameSdk.paid = false;
    }

    /** A signed-in player with a new role taps pay; returns what the game is told. */
    private static String pay() {
        start();
        QJavaSDK.login(1);
        // This is a prefix match, so any successful login notice passes, whatever follows the
        // code.
        GameSide.waitFor("onLoginNotify(1");
        QJavaSDK.setEvent(ROLE);
        // Gives the role save time to finish, since a pay without a saved role gets no answer.
        GameSide.settle(Duration.ofSeconds(1));
        QJavaSDK.pay(1, "cp-7", "gold6", "60 gold", 0.99f, "60 gold", PAY_SERVER);
        return GameSide.waitFor("onPayNotify");
    }

    @Test
    public void aNewRolesPayTakesTheGamesOrderAndEndsUnpaid() {
        assertEquals("onPayNotify(0, 取消支付)", pay());
        PayInfo order = AppPay.getInstance().getPayParams();
        // The 0.99 price reaches the order as 99, a hundredfold. The other fields come from the
        // pay call, the role and PAY_SERVER.
        assertEquals("cp-7 gold6 99 60 gold 123 3 12 http://127.0.0.1:18611/cp/notify", order.getCpExtension() + " "
                + order.getCpProductId() + " " + order.getCpPrice() + " " + order.getCpProductName() + " "
                + order.getCpRoleId() + " " + order.getCpZoneId() + " " + order.getCpServerId() + " " + order.getCpCallbackUrl());
        assertTrue(WfServer.RECEIVED.contains("/sdk/business/generateOrder/9game"));
        // An unpaid order never reaches the callback path.
        assertTrue(!WfServer.RECEIVED.contains("/sdk/business/callback/9game"));
    }

    @Test
    public void aPaidOrderIsQueriedAndItsSuccessReachesTheGame() {
        UCGameSdk.paid = true;
        assertEquals("onPayNotify(1, gold6)", pay());
        assertTrue(WfServer.RECEIVED.toString(), WfServer.RECEIVED.containsAll(Arrays.asList(
                "/sdk/business/callback/9game", "/sdk/business/queryOrderById")));
    }

    /** The code's own rules: no role saved, a pay server that is not JSON, a second tap within 1 s. */
    @Test
    public void aPayWhosePayServerIsNotJsonEndsWithoutAnswerLikeOneWithoutRoleOrASecondTap() throws Exception {
        start();
        QJavaSDK.pay(1, "cp-7", "gold6", "60 gold", 6f, "60 gold", PAY_SERVER);
        GameSide.settle(Duration.ofSeconds(1));
        QJavaSDK.setEvent(ROLE);
        // Keeps the next tap more than a second after the first, so the not-JSON pay server alone
        // is what stops it.
        Thread.sleep(1000);
        GameSide.settle(Duration.ofSeconds(1));
        QJavaSDK.pay(1, "cp-7", "gold6", "60 gold", 6f, "60 gold", "not json");
        GameSide.settle(Duration.ofSeconds(1));
        assertTrue(!WfServer.RECEIVED.contains("/sdk/business/generateOrder/9game"));
        QJavaSDK.pay(1, "cp-7", "gold6", "60 gold", 6f, "60 gold", PAY_SERVER);
        Thread.sleep(10);
        // This tap comes 10 ms after the cp-7 tap, so it is dropped: only one order is generated,
        // and it carries cp-7.
        QJavaSDK.pay(1, "cp-8", "gold6", "60 gold", 6f, "60 gold", PAY_SERVER);
        GameSide.waitFor("onPayNotify");
        GameSide.settle(Duration.ofSeconds(2));
        assertEquals(1, GameSide.count("onPayNotify"));
        assertEquals(1, WfServer.RECEIVED.stream().filter("/sdk/business/generateOrder/9game"::equals).count());
        assertEquals("cp-7", AppPay.getInstance().getPayParams().getCpExtension());
    }
}
