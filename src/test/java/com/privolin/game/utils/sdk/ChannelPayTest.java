package com.privolin.game.utils.sdk;

import static com.privolin.game.utils.sdk.ChannelSignInTest.assertHeaderFailedUnder;
import static com.privolin.game.utils.sdk.ChannelSignInTest.onMain;
import static com.privolin.game.utils.sdk.ChannelSignInTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privolin.game.GameSide;
import com.wf.sdk.UcOlSdk;
import com.wf.sdk.internal.CnSdkImpl;
import com.wf.sdk.model.PayInfo;
import com.wf.sdk.model.PayResult;
import com.wf.sdk.plug.AppPay;
import com.wf.sdk.stub.WfServer;

import cn.uc.gamesdk.UCGameSdk;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pay through the UC channel from the start; like sign-in (ChannelSignInTest), each event and
 * request fails where it builds its header, and the tests take the step that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {
    private static final String ROLE = "{\"type\":101,\"roleId\":123,\"roleName\":\"hero\",\"roleCTime\":1700000000,"
            + "\"zoneId\":3,\"zoneName\":\"z3\",\"serverId\":12,\"serverName\":\"s12\",\"vipLv\":0,\"remainingSum\":0,"
            + "\"roleLv\":\"5\",\"power\":10,\"partyId\":0,\"partyName\":\"\",\"professionId\":\"1\",\"profession\":\"mage\","
            + "\"sex\":\"m\",\"friendCount\":0}";
    private static final String PAY_SERVER = "{\"callback_url\":\"http://127.0.0.1:18611/cp/notify\"}";
    /** An order as the WF server gives it. */
    private static final String ORDER = "{\"orderId\":\"wf-1\",\"callbackUrl\":\"" + WfServer.URL
            + "/sdk/business/callback/9game\",\"transparentParam\":\"wf-1\",\"extraParam\":{\"sign\":\"s1\"}}";

    @After
    public void unpaid() {
        UCGameSdk.paid = false;
    }

    /** A new role's pay, as far as its event (400); returns the order the channel pays. */
    private static PayInfo pay() {
        start();
        QJavaSDK.setEvent(ROLE);
        GameSide.settle(Duration.ofSeconds(1));
        QJavaSDK.pay(1, "cp-7", "gold6", "60 gold", 0.99f, "60 gold", PAY_SERVER);
        GameSide.settle(Duration.ofSeconds(2));
        assertHeaderFailedUnder("AppPay$1.run");
        return AppPay.getInstance().getPayParams();
    }

    @Test
    public void aNewRolesPayTakesTheGamesOrderAndEndsUnpaid() {
        PayInfo order = pay();
        assertEquals("cp-7 gold6 99 60 gold 123 3 12 http://127.0.0.1:18611/cp/notify", order.getCpExtension() + " "
                + order.getCpProductId() + " " + order.getCpPrice() + " " + order.getCpProductName() + " "
                + order.getCpRoleId() + " " + order.getCpZoneId() + " " + order.getCpServerId() + " " + order.getCpCallbackUrl());
        // the step after event 400: the order request fails at its header, its event 404 too
        onMain(() -> UcOlSdk.getInstance().pay(order));
        assertHeaderFailedUnder("BaseChannelOrderTask");
        assertTrue(WfServer.RECEIVED.isEmpty());
        // with the order the server gives, the channel's pay window closes unpaid (event 403)
        order.setSdkOrderId("wf-1");
        order.setSdkParam(ORDER);
        onMain(() -> UcOlSdk.getInstance().pay(order));
        assertHeaderFailedUnder("onPayUserExit");
        onMain(() -> AppPay.getInstance().onPayFailToCp(order, "11", "取消支付"));
        assertEquals("onPayNotify(0, 取消支付)", GameSide.waitFor("onPayNotify"));
    }

    @Test
    public void aPaidOrderIsQueriedAndItsSuccessReachesTheGame() {
        PayInfo order = pay();
        order.setSdkOrderId("wf-1");
        order.setSdkParam(ORDER);
        UCGameSdk.paid = true;
        int crashes = GameSide.crashes().size();
        onMain(() -> UcOlSdk.getInstance().pay(order));
        for (long end = System.currentTimeMillis() + 10_000; GameSide.crashes().size() == crashes
                && System.currentTimeMillis() < end; ) {
            GameSide.settle(Duration.ofMillis(100));
        }
        assertTrue(WfServer.RECEIVED.contains("/sdk/business/callback/9game"));
        // 1.5 s after the pay window closed, the order query fails at its header, its event 403 too
        assertHeaderFailedUnder("QueryOrderTask");
        // the step a delivered order's query takes, then the one after its event 402
        onMain(() -> CnSdkImpl.getInstance().onPaySuccess(order));
        assertHeaderFailedUnder("CnSdkImpl.onPaySuccess");
        onMain(() -> AppPay.getInstance().onPaySuccessToCp(PayResult.getPayResult(order)));
        assertEquals("onPayNotify(1, gold6)", GameSide.waitFor("onPayNotify"));
    }

    /** The code's own rules: no role saved, no callback URL, a second tap within 1 s. */
    @Test
    public void aPayWhosePayServerIsNotJsonEndsWithoutAnswerLikeOneWithoutRoleOrASecondTap() throws Exception {
        start();
        QJavaSDK.pay(1, "cp-7", "gold6", "60 gold", 6f, "60 gold", PAY_SERVER);
        GameSide.settle(Duration.ofSeconds(1));
        assertTrue(GameSide.crashes().isEmpty());
        QJavaSDK.setEvent(ROLE);
        Thread.sleep(1000);
        GameSide.settle(Duration.ofSeconds(1));
        GameSide.clear();
        QJavaSDK.pay(1, "cp-7", "gold6", "60 gold", 6f, "60 gold", "not json");
        GameSide.settle(Duration.ofSeconds(1));
        assertTrue(GameSide.crashes().isEmpty());
        QJavaSDK.pay(1, "cp-7", "gold6", "60 gold", 6f, "60 gold", PAY_SERVER);
        Thread.sleep(10);
        QJavaSDK.pay(1, "cp-8", "gold6", "60 gold", 6f, "60 gold", PAY_SERVER);
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(1, GameSide.crashes().size());
        assertEquals("cp-7", AppPay.getInstance().getPayParams().getCpExtension());
        assertTrue(GameSide.notices().isEmpty());
    }
}
