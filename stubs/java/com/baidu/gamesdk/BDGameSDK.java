package com.baidu.gamesdk;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

/**
 * Stand-in for the Baidu game SDK (channel sign-in, billing, float window; not served). Init
 * answers 0 when an app id and key are set, else -10. Sign-in issues a uid and an access token and
 * answers 0, unless a test sets loginResult. Pay answers unpaid (-31) unless a test sets
 * payResult. The float window's listeners are kept so that a test can fire them.
 */
public class BDGameSDK {
    public static int loginResult = 0;
    public static int payResult = -31;
    public static int loginOpened = 0;
    public static boolean floatViewShown = false;
    public static PayOrderInfo lastOrder;
    private static String uid;
    private static String accessToken;
    private static int accounts = 0;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        boolean ok = !TextUtils.isEmpty(setting.appId) && !TextUtils.isEmpty(setting.appKey);
        response.onResponse(ok ? 0 : -10, ok ? "init ok" : "no app id or key", null);
    }

    private static void signIn() {
        accounts++;
        uid = "10" + accounts;
        accessToken = UUID.randomUUID().toString();
    }

    /**
     * This stub answers before returning, with a counted uid and loginResult, while the real SDK
     * shows its sign-in page and answers after the user acts.
     */
    public static void login(IResponse<Void> response) {
        loginOpened++;
        if (loginResult == 0) {
            signIn();
        }
        response.onResponse(loginResult, "login " + loginResult, null);
    }

    public static void logout() {
        uid = null;
        accessToken = null;
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static void showFloatView(Activity activity) {
        floatViewShown = true;
    }

    public static void closeFloatView(Activity activity) {
        floatViewShown = false;
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void destroy() {
    }

    /**
     * This stub answers at once with the fixed payResult, while the real SDK opens its payment
     * page and answers only after the user acts.
     */
    public static void pay(PayOrderInfo order, PayOrderInfo product, IResponse<PayOrderInfo> response) {
        lastOrder = order;
        response.onResponse(payResult, "pay " + payResult, order);
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    /** A user switches account in the float window: 0 signs in another account, -20 cancels. */
    public static void changeAccountInFloatWindow(int resultCode) {
        if (resultCode == 0) {
            signIn();
        }
        changeAccountListener.onResponse(resultCode, "change account " + resultCode, null);
    }

    /** The session runs out. */
    public static void invalidateSession() {
        sessionInvalidListener.onResponse(0, "session invalid", null);
    }
}
