/*
 * Static helpers that native code calls for network time, Wi-Fi state, audio output parameters,
 * and exiting or restarting the process. init must run first, because the audio, exit and restart
 * methods read context or rootActivity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.priteria.proxy.util.DeviceUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.telredor.gameSDK.SDKTool;

public class NtpTool {

	public static Activity rootActivity;
	public static CrashReport.UserStrategy strategy = null;
    public static Context  context = null;
    
	public static void init(Activity activity) {
		rootActivity = activity;
		context = activity.getApplicationContext();
	}

	public static void connectNtpServer(int ntpServerIndex) {
		// Starts a time request through the client singleton; getNtpTime reads the offset the same
		// singleton holds.
		JavaNtpClient.getInstance().requestTime(ntpServerIndex, 1000);
	}

	public static int getNtpTime() {
		return JavaNtpClient.getInstance().getOffsetTime();
	}

	public static boolean isWifiConnected() {
		return "wifi".equals(DeviceUtil.getNetWorkType());
	}
	
    public static int getAudioSampleRate()
    {
        // Returns 24000 when the property is null or an Error is thrown.
        int smr = 24000;

        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            String value = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            if(value != null)
                smr = Integer.parseInt(value);
        } catch(Error e) {
            // keep the default value
        }
        return smr;
    }
    public static int getAudioFramePerBuff()
    {
        // Returns 512 unless the property is present; the property is read a second time for
        // parsing.
        int framePerBuff = 512;

        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            String s = am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            if(s != null && am != null)
                framePerBuff = Integer.parseInt(am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
        } catch(Error e) {
            // keep the default value
        }

        return framePerBuff;
    }
	public static void exitGame() {
            
			// Native code is told first, then the activity finishes and the process ends at once.
			SDKTool.onExitGame();
	        rootActivity.finish();
            System.exit(0);
        
	}

    public static void restartGame(){
    	Intent i = new Intent(context, AppActivity.class);
    	PendingIntent  restartIntent = PendingIntent.getActivity(context, 0, i, Intent.FLAG_ACTIVITY_NEW_TASK);
    	System.err.println("restartGame");
    	AlarmManager  mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
    	// The alarm fires about 1000 ms later and starts AppActivity again after System.exit has
    	// ended this process; RTC alarms don't wake a sleeping device.
    	mgr.set(AlarmManager.RTC, System.currentTimeMillis()+1000, restartIntent);
    	System.exit(0);
    }
}
