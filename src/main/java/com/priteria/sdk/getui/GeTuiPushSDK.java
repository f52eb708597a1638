/*
 * Lazily created singleton that wraps the Getui PushManager. onCreate stores the activity and
 * starts push with it. getClientId and turnOnorOffPush pass that stored activity on, so they rely
 * on onCreate having run first. getClientId also prints the id to standard error; the lifecycle
 * hooks are empty.
 */
package com.priteria.sdk.getui;

import android.app.Activity;

import com.igexin.sdk.PushManager;

public class GeTuiPushSDK {
	private static GeTuiPushSDK instance=null;
	private Activity activity=null;
	public static GeTuiPushSDK getInstance(){
		if(instance==null){
			instance=new GeTuiPushSDK();
		}
		return instance;
	}
	public void onCreate(Activity ac) {
		activity = ac;
		System.err.println("========initialize=========");
		PushManager.getInstance().initialize(activity);
		 
	}
	public void onResume() {

	}

	public void onDestroy() {

	}

	public void onPause() {

	}
	
	public String getClientId(){
		String id= PushManager.getInstance().getClientid(activity);
		System.err.println("xxxxxxxxxxx id = "+id);
		return id;
	}
	public void turnOnorOffPush(boolean on){
		if(on){
			PushManager.getInstance().turnOnPush(activity);
		}else{
			PushManager.getInstance().turnOffPush(activity);
		}
	}
}
