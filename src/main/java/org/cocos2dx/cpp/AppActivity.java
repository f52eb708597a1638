/*
 * Launch Activity of the cocos2d-x game. onCreate initializes NtpTool, SDKTool, BuglySDK and
 * GeTuiPushSDK in that order, and every lifecycle callback is forwarded to SDKTool after the
 * superclass has handled it. Pause and resume also reach VideoPlayer.videoPlayer while it is set.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.priteria.proxy.util.KnUtil;
import com.priteria.sdk.bugly.BuglySDK;
import com.priteria.sdk.getui.GeTuiPushSDK;
import com.telredor.gameSDK.SDKTool;
import com.telredor.gameSDK.VideoPlayer;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏启动的Activity: 初始化各SDK, 并把生命周期转给SDKTool
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first here and in every callback below, so SDKTool always receives
        // each event after Cocos2dxActivity has handled it.
        super.onCreate(savedInstanceState);
        NtpTool.init(this);
        SDKTool.initSDK(this);
        String version = "";
        try {
            // versionName comes from the package info; if the package lookup fails, Bugly receives
            // an empty version.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The channel passed to Bugly is the KN_CHANNEL meta-data, the same value KNSDKProxy.init
        // stores; it is empty when the key is missing.
        BuglySDK.getInstance().onCreate(this, KnUtil.getChannle(this), version, "YOUR_BUGLY_APP_ID");
        GeTuiPushSDK.getInstance().onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKTool.onResume();
        // VideoPlayer.videoPlayer may be unset, hence the null check; when it is set, it is
        // resumed together with the Activity.
        if (VideoPlayer.videoPlayer != null) {
            VideoPlayer.videoPlayer.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKTool.onPause();
        if (VideoPlayer.videoPlayer != null) {
            VideoPlayer.videoPlayer.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKTool.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKTool.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKTool.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKTool.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKTool.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKTool.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKTool.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKTool.onActivityResult(requestCode, resultCode, data);
    }
}
