package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.gamesdk.BDGameSDK;
import com.priteria.ghz.baidu.Await;
import com.priteria.proxy.service.BackEndStub;
import com.telredor.gameSDK.DataEyeHelper;
import com.telredor.gameSDK.SDKTool;
import com.telredor.gameSDK.ShadowSDKTool;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start, standing in for Android and the game's C++ side: launches AppActivity under
 * Robolectric with the back end's and an NTP server's stand-ins on this machine, then does the
 * game's part once. Its input: -Dprice (cents, 600) and -DntpAhead (seconds, 300). Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidStart {
    private static final List<String> calls = ShadowSDKTool.calls;

    private static void await(String call) throws InterruptedException {
        Await.until(call, () -> calls.stream().anyMatch(c -> c.startsWith(call)));
    }

    @Test
    public void start() throws Exception {
        BackEndStub backEnd = new BackEndStub();
        NtpServerStub ntp = new NtpServerStub(Long.getLong("ntpAhead", 300));
        System.setProperty("kn.ntp.servers", "127.0.0.1:" + ntp.port());
        // Every data source here reports a 1000 ms duration with no preparation delay, unlike a
        // real MediaPlayer, which reads the file, so idling the main looper for two seconds below
        // lets playback complete.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildActivity(AppActivity.class).setup();
        Await.until("init", SDKTool::isSDkInit);
        System.out.println("isSDkInit = true, channel " + SDKTool.getChannelName() + ", id " + SDKTool.getChanneId());

        SDKTool.loginSDK();
        await("onLogin");
        SDKTool.updateGameData(10001L, "hero", 3, 17, 2, 5, "s5", "", "guild", 99);
        Await.until("role data", () -> backEnd.last.get("/pushdata").containsKey("roleName"));
        SDKTool.payProduct("钻石", "p60", "60 diamonds", "g-1001", 10, Integer.getInteger("price", 600));
        Await.until("channel pay", () -> BDGameSDK.lastOrder != null);
        System.out.println("channel pay: order " + BDGameSDK.lastOrder.cooperatorOrderSerial + ", "
                + BDGameSDK.lastOrder.totalPriceCent + " cents, answered " + BDGameSDK.payResult);

        SDKTool.playMovie("movie/placeholder.mp4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await("onMovieFinish");

        NtpTool.connectNtpServer(0);
        Await.until("NTP", () -> NtpTool.getNtpTime() != 0);
        System.out.println("getNtpTime = " + NtpTool.getNtpTime());

        DataEyeHelper.commmonFunc(Map.of("type", "0", "id", "bd_" + BDGameSDK.getLoginUid()));
        SDKTool.gameCallReturnToLogin();
        await("returnToLogin");
        ntp.close();
        backEnd.stop();
    }
}
