package com.telredor.gameSDK;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Game-side bridge to a channel SDK. In PriteRiaSDK, init stores the activity and proxy that every
 * other method uses, so init must come first.
 */
public interface GameSDKInterFace {
	void init(Cocos2dxActivity active);
	void logout();
	void login();
	void switchAccount(); 
	String getChannelName();
	String getChanneId();
	void postUserData(Map<String,Object> userData);
	void onResume();
	void onPause();
	void exit();
	void onStop();
	void onRestart();
	void onDestroy(); 
	void onActivityResult(int requestCode, int resultCode, Intent data); 
	void onNewIntent(Intent intent);
	void onConfigurationChanged(Configuration newConfig); 
	void finish();
	void onStart();
	void onWindowFocusChanged(boolean hasFocus);
}
