/*
 * Base class for a channel. setUp and onCreate store the Activity, game info, proxy and listeners
 * in protected fields, and subclasses override only the hooks they need. By default the hooks log
 * or do nothing, canEnterGame and hasThirdPartyExit return false, and onEnterGame passes its data
 * to pushData. Every subclass must implement pushData, logout, pushActivation and
 * getChannelVersion.
 */
package com.priteria.proxy.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.priteria.proxy.KNSDKProxy;
import com.priteria.proxy.bean.KnGameInfo;
import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.listener.LoginListener;
import com.priteria.proxy.listener.PayListener;
import com.priteria.proxy.util.KnLog;

import java.util.Map;

/**
 * 渠道的基类: KNSDKProxy先用setUp交给它游戏参数、Activity和监听器, 再调用onCreate,
 * 然后把各调用转给它. 渠道类只重写它需要的方法.
 */
public abstract class SdkProxy {
    protected Activity mActivity;
    protected KnGameInfo mGameInfo;
    protected KNSDKProxy kNListener;
    /**
     * A snapshot taken in setUp, so replacing the proxy's login listener afterwards does not
     * update it; it is null if no listener was set before init.
     */
    protected LoginListener mLoginListener;
    protected PayListener mPayListener;

    public void setUp(Activity activity, KnGameInfo gameInfo, KNSDKProxy listener) {
        mActivity = activity;
        mGameInfo = gameInfo;
        kNListener = listener;
        mLoginListener = listener.getLoginListener();
        mPayListener = listener.getPayListener();
    }

    public abstract String getChannelVersion();

    public void onCreate(Activity activity) {
        // Replaces the Activity stored by setUp with the one passed here; KNSDKProxy passes the
        // same Activity to both.
        mActivity = activity;
        KnLog.i("channel version " + getChannelVersion());
    }

    public boolean canEnterGame() {
        return false;
    }

    /**
     * 角色数据交给pushData发到服务器
     */
    public void onEnterGame(Map<String, Object> data) {
        pushData(mActivity, data);
    }

    public void onGameLevelChanged(int newlevel) {
        KnLog.i("level " + newlevel);
    }

    public void login(Activity activity, Map<String, Object> params) {
        KnLog.i("login");
    }

    public void pay(Activity activity, KnPayInfo knPayInfo) {
        // Dereferences knPayInfo, so a null argument throws NullPointerException.
        KnLog.i("pay " + knPayInfo.getProductId());
    }

    public abstract void logout();

    public abstract void pushData(Activity activity, Map<String, Object> data);

    public abstract void pushActivation(Activity activity, Map<String, Object> data);

    public boolean hasThirdPartyExit() {
        return false;
    }

    public void onThirdPartyExit() {
    }

    public void finish() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
