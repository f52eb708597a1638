/*
 * Drives SDKTool's entry points against a new BackEndStub and a launched AppActivity for every
 * test. Results are read from three places: the strings ShadowSDKTool.calls records for the C++
 * side, the back end's last request per path, and BDGameSDK's static fields. Tests share the
 * static calls list, so each test clears it right before the step it checks. The names test1 to
 * test6 give NAME_ASCENDING its order, and later tests build on the uid counter of earlier
 * sign-ins.
 */
package com.priteria.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.priteria.ghz.baidu.Await;
import com.priteria.proxy.bean.KnUser;
import com.priteria.proxy.service.BackEndStub;
import com.telredor.gameSDK.SDKTool;
import com.telredor.gameSDK.ShadowSDKTool;

import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Init, login and account switches through SDKTool, in order: the channel keeps its login state. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KNSDKProxyTest {
    private BackEndStub backEnd;
    private ActivityController<AppActivity> controller;
    /**
     * One static list shared by every test, which is why launch and login clear it before
     * recording what they check.
     */
    private final List<String> calls = ShadowSDKTool.calls;

    @Before
    public void launch() throws Exception {
        backEnd = new BackEndStub();
        calls.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void stop() {
        backEnd.stop();
    }

    /**
     * Clears the list, asks for a login and waits for any entry starting with onLogin. It returns
     * the first entry, so callers assume the login answer is the first thing recorded.
     */
    private String login() throws InterruptedException {
        calls.clear();
        SDKTool.loginSDK();
        Await.until("onLogin", () -> calls.stream().anyMatch(c -> c.startsWith("onLogin")));
        return calls.get(0);
    }

    /** What the C++ side must get for the channel's current account, checked with the back end. */
    private String expectedLogin() {
        // The uid comes from BDGameSDK.signIn, which counts sign-ins: the third gives "103". In
        // that case the expected string is "onLogin[1, bd_103, <sid>, baidu_ad]", where the sid
        // comes from the logged-in KnUser.
        String uid = BDGameSDK.getLoginUid();
        // Proves that the uid was forwarded: the back end's last /login request must carry it
        // inside its data field.
        assertTrue(backEnd.last.get("/login").get("data").contains(uid));
        KnUser user = KnData.getInstance().getKnUser();
        assertEquals("bd_" + uid, user.getOpenId());
        return "onLogin[1, bd_" + uid + ", " + user.getSid() + ", baidu_ad]";
    }

    /**
     * Waits for at least count entries, so later arrivals can still make the list longer than
     * count.
     */
    private void awaitCalls(int count) throws InterruptedException {
        Await.until(count + " calls", () -> calls.size() >= count);
    }

    @Test
    public void test1InitPushesActivation() throws Exception {
        assertTrue(SDKTool.isSDkInit());
        // The activation push may land after setup returns, so the test polls for it instead of
        // reading it at once.
        Await.until("activation", () -> backEnd.last.containsKey("/pushdata"));
        Map<String, String> data = backEnd.last.get("/pushdata");
        assertEquals("YOUR_GAME_ID", data.get("game_id"));
        assertEquals("YOUR_APP_KEY", data.get("app_key"));
        assertEquals("ghz", data.get("platform"));
        assertEquals("baidu", data.get("channel"));
        assertEquals("baidu_ad", data.get("ad_channel"));
        assertTrue(data.keySet().containsAll(List.of("imei", "ip", "phone_type")));
    }

    @Test
    public void test2LoginAfterFailedAndCancelledSignIn() throws Exception {
        // The -21 result must still reach the game, as a failure (0) with an empty uid and sid.
        BDGameSDK.loginResult = -21;
        assertEquals("onLogin[0, , , baidu_ad]", login());
        // The back end is new for this test and the -21 attempt sent nothing, so any /login entry
        // here would have to come from this -20 attempt.
        BDGameSDK.loginResult = -20;
        SDKTool.loginSDK();
        assertFalse(backEnd.last.containsKey("/login"));
        BDGameSDK.loginResult = 0;
        String call = login();
        assertEquals(expectedLogin(), call);
        // Only a successful login is expected to open the float window.
        assertTrue(BDGameSDK.floatViewShown);
    }

    @Test
    public void test3FloatWindowSwitchAndSessionLost() throws Exception {
        login();
        int opened = BDGameSDK.loginOpened;
        calls.clear();
        // The -20 cancel must add nothing to the list. Only the 0 switch, which signs in another
        // account inside the stub, yields a logout followed by a return to login.
        BDGameSDK.changeAccountInFloatWindow(-20);
        BDGameSDK.changeAccountInFloatWindow(0);
        awaitCalls(2);
        assertEquals(List.of("onLogOut[]", "returnToLogin[1]"), calls);
        assertFalse(BDGameSDK.floatViewShown);
        String call = login();
        assertEquals(expectedLogin(), call);
        // BDGameSDK.login increments loginOpened, so an unchanged count means this login used the
        // account the float window signed in. The channel's sign-in was not reopened.
        assertEquals(opened, BDGameSDK.loginOpened);

        calls.clear();
        // A lost session must lead to the same two calls as a switch in the float window.
        BDGameSDK.invalidateSession();
        awaitCalls(2);
        assertEquals(List.of("onLogOut[]", "returnToLogin[1]"), calls);
    }

    @Test
    public void test4SwitchAccountFromGame() throws Exception {
        login();
        int opened = BDGameSDK.loginOpened;
        String uid = BDGameSDK.getLoginUid();
        calls.clear();
        // A switch started by the game must open the channel's sign-in exactly once more (opened +
        // 1). The new signIn moves the uid on, for example from "103" to "104".
        SDKTool.switchAccount();
        Await.until("onLogin", () -> !calls.isEmpty());
        assertEquals(expectedLogin(), calls.get(0));
        assertEquals(opened + 1, BDGameSDK.loginOpened);
        assertNotEquals(uid, BDGameSDK.getLoginUid());
    }

    @Test
    public void test5ReturnToLogin() throws Exception {
        SDKTool.gameCallReturnToLogin();
        awaitCalls(1);
        assertEquals(List.of("returnToLogin[1]"), calls);
    }

    @Test
    public void test6ChannelAndLifecycle() throws Exception {
        assertEquals("baidu", SDKTool.getChannelName());
        // getChanneId is spelled as the SDKTool method is.
        assertEquals("baidu_ad", SDKTool.getChanneId());
        login();
        // finish is expected to close the float window that the login opened.
        SDKTool.finish();
        assertFalse(BDGameSDK.floatViewShown);
        calls.clear();
        SDKTool.exit();
        controller.pause();
        // The ad page and analytics states are static, so they show the last instance the activity
        // forwarded its lifecycle to.
        assertEquals("paused", ActivityAdPage.state);
        assertEquals("paused", ActivityAnalytics.state);
        controller.resume();
        assertEquals("resumed", ActivityAdPage.state);
        assertEquals("resumed", ActivityAnalytics.state);
        // Only the ad page is checked for stop and destroy, since ActivityAnalytics has no such
        // methods.
        controller.pause().stop();
        assertEquals("stopped", ActivityAdPage.state);
        controller.destroy();
        assertEquals("destroyed", ActivityAdPage.state);
        // Neither exit nor the lifecycle steps may send anything to the C++ side.
        assertTrue(calls.isEmpty());
    }
}
