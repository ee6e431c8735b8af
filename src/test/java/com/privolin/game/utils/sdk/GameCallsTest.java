/*
 * Covers the QJavaSDK calls beyond init, login and pay: role events, agreements, links, empty
 * calls and ads. Each test starts through start(), which lets the start's own work settle and
 * clears the crash reporter's user. Results come from GameSide notices and crashes, WfServer's
 * recorded paths, Robolectric shadows of dialogs and started activities, and the event store
 * DbEventDaoDbImpl. An upload the server refuses stays stored until the next round.
 */
package com.privolin.game.utils.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.privolin.game.GameSide;
import com.privolin.game.ProgramStart;
import com.privolin.game.main.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.wf.sdk.base.BaseLibManager;
import com.wf.sdk.base.analytics.database.DbEventDaoDbImpl;
import com.wf.sdk.base.analytics.model.EventDbInfo;
import com.wf.sdk.base.analytics.utils.EventUtil;
import com.wf.sdk.base.dialog.TermContentDialog;
import com.wf.sdk.stub.WfServer;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The game's other QJavaSDK calls, each made after the program's start (ProgramStart). */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    /**
     * A role event of type 312 with role id 9001 and server name S7, both checked after setEvent.
     */
    private static final String ROLE = "{\"type\":312,\"eventName\":\"enter\",\"roleId\":9001,\"roleName\":\"Ann\","
            + "\"roleCTime\":1700000000,\"zoneId\":2,\"zoneName\":\"Z2\",\"serverId\":7,\"serverName\":\"S7\","
            + "\"vipLv\":3,\"remainingSum\":50,\"roleLv\":\"12\",\"power\":900,\"partyId\":4,\"partyName\":\"P\","
            + "\"professionId\":\"1\",\"profession\":\"mage\",\"sex\":\"f\",\"friendCount\":6}";

    private MainActivity start() {
        MainActivity game = ProgramStart.start();
        // Three seconds let the start's own events and requests finish before the test makes its
        // own calls.
        GameSide.settle(Duration.ofSeconds(3));
        // CrashReport.userId is static, so it is cleared to show only what this test's setEvent
        // sets.
        CrashReport.userId = null;
        return game;
    }

    /**
     * The role is saved, type 312 names the crash reporter's user and the event is uploaded; an
     * event the server refuses is kept and goes with the next upload round, five minutes on.
     */
    @Test
    public void setEventSavesTheRoleAndUploadsItAndARefusedUploadGoesInTheNextRound() {
        MainActivity game = start();
        DbEventDaoDbImpl store = DbEventDaoDbImpl.getInstance(game);
        // Cleared after start so that the one reportEvent path is the only request recorded.
        WfServer.RECEIVED.clear();
        QJavaSDK.setEvent(ROLE);
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals("9001", CrashReport.userId);
        assertEquals("S7", BaseLibManager.getInstance().getGameRoleInfo().cpServerName);
        assertEquals("[/api/log/reportEvent]", WfServer.RECEIVED.toString());
        // findEventsByCounts(-1) reads the stored events throughout; an empty list here means the
        // upload left nothing behind.
        assertTrue(store.findEventsByCounts(-1).isEmpty());

        // A 503 on the upload makes setEvent keep the event, leaving one row in the store.
        WfServer.answer("/api/log/reportEvent", 503, "");
        QJavaSDK.setEvent(ROLE);
        GameSide.settle(Duration.ofSeconds(1));
        assertEquals(1, store.findEventsByCounts(-1).size());
        WfServer.answer("/api/log/reportEvent", 200, WfServer.success("{}"));
        // Advancing the main looper five minutes runs the next upload round, which now succeeds
        // and empties the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        GameSide.settle(Duration.ofSeconds(1));
        assertTrue(store.findEventsByCounts(-1).isEmpty());
    }

    @Test
    public void anEventMissingARequiredKeyIsDropped() {
        start();
        int crashes = GameSide.crashes().size();
        // Removing roleName drops the whole event: no crash user, no saved role and no new crash.
        QJavaSDK.setEvent(ROLE.replace("\"roleName\":\"Ann\",", ""));
        GameSide.settle(Duration.ofSeconds(1));
        assertNull(CrashReport.userId);
        assertNull(BaseLibManager.getInstance().getGameRoleInfo());
        assertEquals(crashes, GameSide.crashes().size());
    }

    /** A stored event takes the shared index as it stands; only a new event advances it. */
    @Test
    public void storingAnEventLeavesTheSharedIndexAlone() {
        Application app = RuntimeEnvironment.getApplication();
        // sidIndex is shared static state; saving an event must read it without advancing it.
        int index = BaseLibManager.sidIndex.get();
        EventUtil.getInstance().saveEvent(app, "{\"type\":1}");
        assertEquals(index, BaseLibManager.sidIndex.get());
        List<EventDbInfo> stored = DbEventDaoDbImpl.getInstance(app).findEventsByCounts(-1);
        // The newest stored row is last in the list and carries the index unchanged.
        assertEquals(index, stored.get(stored.size() - 1).sidIndex);
    }

    @Test
    public void showAgreementOpensTheTermPageOfThatKey() {
        MainActivity game = start();
        QJavaSDK.showAgreement("userAgreement");
        GameSide.settle(Duration.ofMillis(500));
        TermContentDialog dialog = (TermContentDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(id(game, "wv_common"));
        // The key userAgreement maps to the page path /agreement/user on WfServer.URL.
        assertEquals(WfServer.URL + "/agreement/user", shadowOf(page).getLastLoadedUrl());
        View reload = dialog.findViewById(id(game, "iv_reload_web"));
        // Reload starts an animation on its icon; the previous-page button then closes the dialog.
        reload.performClick();
        assertNotNull(reload.getAnimation());
        dialog.findViewById(id(game, "iv_game_previous")).performClick();
        assertFalse(dialog.isShowing());
    }

    private static int id(MainActivity game, String name) {
        // Looks up a view id by resource name at run time; getIdentifier gives 0 when no such id
        // exists.
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    @Test
    public void qqGroupAndLinksOpenTheirLinkAndBadJsonOpensNothing() {
        MainActivity game = start();
        QJavaSDK.joinQQGroup("{\"groupKey\":\"K42\"}");
        GameSide.settle(Duration.ofMillis(300));
        String qq = shadowOf(game).getNextStartedActivity().getDataString();
        // The group key ends the link percent-encoded, as &k=K42 inside the url parameter.
        assertTrue(qq, qq.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && qq.endsWith("%26k%3DK42"));
        QJavaSDK.joinQQGroup("{groupKey");
        GameSide.settle(Duration.ofMillis(300));
        assertNull(shadowOf(game).getNextStartedActivity());
        QJavaSDK.openUrl("https://example.org/news", "news");
        GameSide.settle(Duration.ofMillis(300));
        Intent link = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/news", link.getDataString());
    }

    /** Forum (the UC plugin has none), comment, invitation, role upload and bind user do nothing. */
    @Test
    public void theEmptyCallsDoNothing() {
        MainActivity game = start();
        int crashes = GameSide.crashes().size();
        // Kept to prove that none of the calls below opens a dialog: the latest dialog must be the
        // same object afterwards.
        Dialog shown = ShadowDialog.getLatestDialog();
        QJavaSDK.junmpToForum();
        QJavaSDK.openComment();
        QJavaSDK.showInvitation();
        QJavaSDK.uploadRoleInfo(1, "Ann");
        QJavaSDK.binduser(1);
        GameSide.settle(Duration.ofMillis(500));
        assertEquals(0, QJavaSDK.getUid());
        assertEquals(0, QJavaSDK.getTime());
        assertTrue(GameSide.notices().isEmpty());
        assertEquals(crashes, GameSide.crashes().size());
        assertNull(shadowOf(game).getNextStartedActivity());
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /** No ad plugin is configured: a load finds none and ends there; a show answers "closed" (5). */
    @Test
    public void withoutAnAdPluginLoadEndsAndShowAnswersClosed() {
        start();
        QJavaSDK.loadAcd(2, "[\"c1\"]", "[\"r1\"]");
        GameSide.settle(Duration.ofMillis(500));
        assertTrue(GameSide.notices().isEmpty());
        QJavaSDK.showVideo(2, "r1");
        // With no ad plugin, showVideo answers code 5, echoing type 2 and id r1 with an empty last
        // field.
        assertEquals("onAcdNotify(5, 2, r1, )", GameSide.waitFor("onAcdNotify"));
    }
}
