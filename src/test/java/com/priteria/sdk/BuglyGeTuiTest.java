/*
 * Launches AppActivity and checks that startup set Bugly's crash reporting to channel baidu and
 * version 1.0.0 and started GeTui push. GeTuiPushSDK must report the same client id that
 * PushManager holds. Setting the user id and turning push off and on must reach those libraries
 * directly.
 */
package com.priteria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.igexin.sdk.PushManager;
import com.priteria.sdk.bugly.BuglySDK;
import com.priteria.sdk.getui.GeTuiPushSDK;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuglyGeTuiTest {

    @Test
    public void launchStartsCrashReportsAndPush() {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertEquals("baidu", CrashReport.getAppChannel());
        assertEquals("1.0.0", CrashReport.getAppVer());
        String id = GeTuiPushSDK.getInstance().getClientId();
        assertNotNull(id);
        assertEquals(PushManager.getInstance().getClientid(activity), id);

        BuglySDK.getInstance().setUserId("bd_101");
        assertEquals("bd_101", CrashReport.getUserId());

        // Push is turned off and then back on, so each state is shown to follow the argument and
        // not a default.
        GeTuiPushSDK.getInstance().turnOnorOffPush(false);
        assertFalse(PushManager.getInstance().isPushTurnedOn(activity));
        GeTuiPushSDK.getInstance().turnOnorOffPush(true);
        assertTrue(PushManager.getInstance().isPushTurnedOn(activity));
    }
}
