/*
 * Feeds DataEyeHelper.commmonFunc the string maps the game sends and checks the exact list of
 * DataEye calls they turn into. An unknown type code must produce no call at all.
 */
package com.priteria.proxy.sdk.module;

import static org.junit.Assert.assertEquals;

import com.dataeye.android.DCAgent;
import com.priteria.sdk.dataeye.DataEyEConst;
import com.telredor.gameSDK.DataEyeHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataEyeModuleTest {
    /**
     * Takes alternating keys and values and turns each value into a string with String.valueOf, so
     * 3 arrives as "3". An odd argument count throws ArrayIndexOutOfBoundsException on the last
     * key.
     */
    private static void call(Object... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], String.valueOf(kv[i + 1]));
        DataEyeHelper.commmonFunc(m);
    }

    @Test
    public void codesFromTheGameReachDataEye() {
        // The list is cleared before the activity starts, so the exact match below also asserts
        // that launching records no DataEye call.
        DCAgent.calls.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        call("type", DataEyEConst.LOGIN, "id", "acc-1");
        call("type", DataEyEConst.ONEVENTMUTILE, "id", "share", "channel", "wx", "times", 3);
        call("type", DataEyEConst.LEVELBEGIN, "id", "L1");
        // The amount goes in as "6" and is recorded as 6.0, because paymentSuccess takes a double.
        call("type", DataEyEConst.PAYMENTSUCCESS, "id", "order-9", "amount", 6, "currency", "CNY", "payType", "alipay");
        // Type 99 matches no known code and must add nothing to the list.
        call("type", 99, "id", "x");
        assertEquals(List.of("DCAccount.login[acc-1]", "DCEvent.onEvent[share, {channel=wx, times=3}]", "DCLevels.begin[L1]",
                "DCVirtualCurrency.paymentSuccess[order-9, 6.0, CNY, alipay]"), DCAgent.calls);
    }
}
