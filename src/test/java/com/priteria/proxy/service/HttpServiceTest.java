/*
 * Checks the paths from SDKTool and SdkChannel through the HTTP back end: payment orders,
 * role-data and activation pushes, and the failure answers of CommonAsyncTask. Each test starts a
 * new BackEndStub and AppActivity, and the @After method stops the stub. Results are read from
 * ShadowSDKTool.calls, the stub's recorded requests and orders, and BDGameSDK's static fields.
 */
package com.priteria.proxy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.priteria.ghz.baidu.Await;
import com.priteria.proxy.KnData;
import com.priteria.proxy.listener.BaseListener;
import com.priteria.proxy.sdk.channel.SdkChannel;
import com.priteria.proxy.task.CommonAsyncTask;
import com.telredor.gameSDK.SDKTool;
import com.telredor.gameSDK.ShadowSDKTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {
    private BackEndStub backEnd;
    private Activity activity;
    private final List<String> calls = ShadowSDKTool.calls;

    @Before
    public void launch() throws Exception {
        backEnd = new BackEndStub();
        calls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void stop() {
        backEnd.stop();
    }

    @Test
    public void payMakesAnOrderForTheUserOrTellsTheGameItFailed() throws Exception {
        // Before any login there is no KnUser, so the game must get onPayBack[false] alone.
        SDKTool.payProduct("钻石", "p60", "60 diamonds", "g-1001", 10, 600);
        Await.until("refused order", () -> !calls.isEmpty());
        assertEquals(List.of("onPayBack[false]"), calls);

        SDKTool.loginSDK();
        Await.until("login", () -> KnData.getInstance().getKnUser() != null);
        SDKTool.payProduct("钻石", "p60", "60 diamonds", "g-1001", 10, 600);
        // lastOrder is set only when BDGameSDK.pay runs, so a non-null value marks the point where
        // the channel was reached.
        Await.until("channel pay", () -> BDGameSDK.lastOrder != null);
        PayOrderInfo order = BDGameSDK.lastOrder;
        // The back end files orders under their serial, so the serial handed to the channel must
        // be the key of the order the back end made.
        Map<String, String> applied = backEnd.orders.get(order.cooperatorOrderSerial);
        assertEquals(KnData.getInstance().getKnUser().getOpenId(), applied.get("open_id"));
        assertEquals("p60", applied.get("product_id"));
        assertEquals("600", applied.get("price"));
        assertEquals(order.cooperatorOrderSerial, order.extInfo);
        // The price 600 goes to the channel unchanged as cents, with the ratio of 10.
        assertEquals(600, order.totalPriceCent);
        assertEquals(10, order.ratio);
        assertEquals("钻石", order.productName);
        // The third entry must be the unpaid answer, because payResult still holds the stub's -31.
        Await.until("unpaid", () -> calls.size() == 3);
        assertEquals("onPayBack[false]", calls.get(2));
        // Setting payResult to 0 makes the next pay answer success, which must reach the game as
        // onPayBack[true].
        BDGameSDK.payResult = 0;
        SDKTool.payProduct("钻石", "p60", "60 diamonds", "g-1002", 10, 600);
        Await.until("paid", () -> calls.size() == 4);
        assertEquals("onPayBack[true]", calls.get(3));
    }

    @Test
    public void roleDataAndActivationReachTheBackEnd() throws Exception {
        // As the assertions pin, 42 fills both userId and roleId, 3 vipLevel, 17 userLv, 5
        // serverId, "s5" serverName and 99 balance.
        SDKTool.updateGameData(42L, "hero", 3, 17, 2, 5, "s5", "x", "guild", 99);
        // /pushdata also receives the activation at launch, so the test waits for a roleName key
        // to tell the role-data push apart.
        Await.until("role data", () -> backEnd.last.get("/pushdata") != null && backEnd.last.get("/pushdata").containsKey("roleName"));
        Map<String, String> data = backEnd.last.get("/pushdata");
        assertEquals("42", data.get("userId"));
        assertEquals("42", data.get("roleId"));
        assertEquals("5", data.get("serverId"));
        assertEquals("s5", data.get("serverName"));
        assertEquals("hero", data.get("roleName"));
        assertEquals("3", data.get("vipLevel"));
        assertEquals("17", data.get("userLv"));
        assertEquals("99", data.get("balance"));
        assertEquals("true", data.get("isNewRole"));
        assertEquals("guild", data.get("factionName"));

        Map<String, Object> activation = new HashMap<>();
        activation.put("imei", "860000000000001");
        SdkChannel.getInstance().pushActivation(activity, activation);
        // The test expects the activity to be finishing once the activation push is done.
        Await.until("activation", activity::isFinishing);
        assertEquals("860000000000001", backEnd.last.get("/activation").get("imei"));
    }

    /**
     * Runs a CommonAsyncTask with empty parameters and returns the string onFail receives. The
     * one-element array lets the anonymous listener hand its result to the polling lambda.
     */
    private String failureOf(String url) throws InterruptedException {
        String[] fail = new String[1];
        new CommonAsyncTask(activity, url, new BaseListener() {
            public void onSuccess(Object result) {
            }

            public void onFail(Object result) {
                fail[0] = result.toString();
            }
        }).execute(new HashMap<String, String>());
        Await.until("onFail from " + url, () -> fail[0] != null);
        return fail[0];
    }

    @Test
    public void commonAsyncTaskFailures() throws Exception {
        // The base URL comes from the kn.server.url system property.
        String url = System.getProperty("kn.server.url");
        String refused = failureOf(url + "/login");
        // A /login with no parameters must fail with code 1, and the same text must be shown as a
        // toast.
        assertTrue(refused.startsWith("{\"code\":1,"));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals("{\"code\":2,\"msg\":\"unknow\"}", failureOf(url + "/nothing"));
        // With the server stopped, the request must fail with code 401.
        backEnd.stop();
        assertTrue(failureOf(url + "/login").startsWith("{\"code\":401,"));
    }
}
