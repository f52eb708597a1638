/*
 * Lazily created singleton that sets up Bugly crash reporting. onCreate builds a user strategy
 * from the activity's application context with the channel, the version and a 5000 ms report
 * delay. It then starts reporting with the app id and the isDebug flag. setUserId tags later
 * reports with a user id; the lifecycle methods do nothing.
 */
package com.priteria.sdk.bugly;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;

public class BuglySDK {
	private static BuglySDK instance=null;
	private Activity activity=null;
	boolean isDebug=false;
	public static BuglySDK getInstance(){
		if(instance==null){
			instance=new BuglySDK();
		}
		return instance;
	}
	/**
	 * appId goes to initCrashReport. Debug mode follows isDebug, false by default.
	 */
	public void onCreate(Activity ac,String adChannel,String version,String appId ) {
		activity = ac;
		System.err.println("===============bugly sdk appid is "+appId+"  ===============");
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(activity.getApplicationContext());
        strategy.setAppChannel(adChannel);	//渠道
        strategy.setAppVersion(version);
        strategy.setAppReportDelay(5000);
		CrashReport.initCrashReport(activity.getApplicationContext(), appId, isDebug,strategy);
	} 
	public void onResume() {

	}

	public void onDestroy() {

	}

	public void onPause() {

	}
	public void setUserId(String user_id){
		CrashReport.setUserId(user_id);
	}
	 
}
