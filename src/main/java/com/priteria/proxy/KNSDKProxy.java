/*
 * Single entry point the game calls. init reads the channel and ad channel from manifest meta-data
 * into KnGameInfo, hands the game info and this object to the channel through setUp, and then runs
 * the channel's onCreate. Every later call, including the Activity lifecycle callbacks, is
 * forwarded unchanged to that one channel object. The channel reads its listeners back from this
 * object, so set the login and pay listeners before calling init.
 */
package com.priteria.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.priteria.proxy.bean.KnGameInfo;
import com.priteria.proxy.bean.KnPayInfo;
import com.priteria.proxy.listener.ExitListener;
import com.priteria.proxy.listener.InitListener;
import com.priteria.proxy.listener.LoginListener;
import com.priteria.proxy.listener.LogoutListener;
import com.priteria.proxy.listener.PayListener;
import com.priteria.proxy.sdk.SdkProxy;
import com.priteria.proxy.sdk.channel.SdkChannel;
import com.priteria.proxy.util.DeviceUtil;
import com.priteria.proxy.util.KnLog;
import com.priteria.proxy.util.KnUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏调用渠道SDK的入口: 保存监听器, 并把每个调用转给当前渠道(SdkChannel)
 */
public class KNSDKProxy {
    /**
     * Created lazily by getInstance and kept for the life of the process, so all callers share the
     * same listeners and the same channel.
     */
    private static KNSDKProxy instance = null;
    /**
     * Fixed when the proxy is constructed; every forwarding method below calls this same object.
     */
    private SdkProxy mChannel = SdkChannel.getInstance();
    /**
     * Set only in init; switchAccount passes it to login, so calling switchAccount before init
     * passes null.
     */
    private Activity mActivity;
    /**
     * Set only in init; getChannelName and getAdChannel dereference it, so they throw
     * NullPointerException if called before init.
     */
    private KnGameInfo mGameInfo;
    private InitListener mInitListener;
    private LogoutListener mLogoutListener;
    private LoginListener mLoginListener;
    private PayListener mPayListener;
    private ExitListener mExitListener;

    public static KNSDKProxy getInstance() {
        if (instance == null) {
            instance = new KNSDKProxy();
        }
        return instance;
    }

    public void setLogoutListener(LogoutListener listener) {
        mLogoutListener = listener;
    }

    /**
     * Call this before init: SdkProxy.setUp reads the login listener only once, so a listener set
     * later never reaches the channel's mLoginListener.
     */
    public void setLogoinListener(LoginListener listener) {
        mLoginListener = listener;
    }

    /**
     * The same order rule as the login listener applies: set it before init so that setUp copies
     * it into the channel's mPayListener.
     */
    public void setPayListener(PayListener listener) {
        mPayListener = listener;
    }

    public void setExitListener(ExitListener listener) {
        mExitListener = listener;
    }

    public InitListener getInitListener() {
        return mInitListener;
    }

    public LogoutListener getLogoutListener() {
        return mLogoutListener;
    }

    public LoginListener getLoginListener() {
        return mLoginListener;
    }

    public PayListener getPayListener() {
        return mPayListener;
    }

    /**
     * 渠道和广告渠道从manifest的meta-data读出, 再初始化渠道
     */
    public void init(Activity activity, KnGameInfo gameInfo, InitListener listener) {
        mActivity = activity;
        mGameInfo = gameInfo;
        mInitListener = listener;
        DeviceUtil.init(activity);
        // Missing meta-data gives an empty string, not null, so after init the channel and ad
        // channel are never null.
        gameInfo.setChannel(KnUtil.getChannle(activity));
        gameInfo.setAdChannel(KnUtil.getMetaData(activity, "KN_AD_CHANNEL"));
        KnLog.i("init channel " + gameInfo.getChannel() + " ad channel " + gameInfo.getAdChannel());
        // setUp has to run before onCreate, because it stores the game info and listeners the
        // channel works with; onCreate then logs the channel version.
        mChannel.setUp(activity, gameInfo, this);
        mChannel.onCreate(activity);
    }

    public void login(Activity activity) {
        // Each channel login gets a new, empty parameter map.
        mChannel.login(activity, new HashMap<String, Object>());
    }

    public void pay(Activity activity, KnPayInfo payInfo) {
        mChannel.pay(activity, payInfo);
    }

    /**
     * 不回调注销监听器: 游戏的注销监听器自己会调用logout
     */
    public void logout() {
        mChannel.logout();
    }

    /**
     * 切换账号走渠道的登录: 已登录时渠道先注销再打开登录
     */
    public void switchAccount() {
        login(mActivity);
    }

    public String getChannelName() {
        return mGameInfo.getChannel();
    }

    public String getAdChannel() {
        return mGameInfo.getAdChannel();
    }

    public void onEnterGame(Map<String, Object> data) {
        mChannel.onEnterGame(data);
    }

    public boolean hasThirdPartyExit() {
        return mChannel.hasThirdPartyExit();
    }

    public void onThirdPartyExit() {
        mChannel.onThirdPartyExit();
    }

    public void finish() {
        mChannel.finish();
    }

    public void onStart() {
        mChannel.onStart();
    }

    public void onResume() {
        mChannel.onResume();
    }

    public void onPause() {
        mChannel.onPause();
    }

    public void onStop() {
        mChannel.onStop();
    }

    public void onRestart() {
        mChannel.onRestart();
    }

    public void onDestroy() {
        mChannel.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        mChannel.onNewIntent(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mChannel.onConfigurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        mChannel.onWindowFocusChanged(hasFocus);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mChannel.onActivityResult(requestCode, resultCode, data);
    }
}
