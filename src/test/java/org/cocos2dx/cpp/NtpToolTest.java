/*
 * Checks NtpTool against local UDP sockets. The server is chosen by index from the comma-separated
 * host:port list in kn.ntp.servers, and the offset learned from it must outlive later queries to a
 * silent or absent server. It also checks the Wi-Fi test and the audio defaults on top of
 * Robolectric's system services.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.priteria.ghz.baidu.Await;

import java.net.DatagramSocket;
import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NtpToolTest {
    @Before
    public void start() {
        // wifiAndAudio reads NtpTool.context, which the test expects launching the activity to
        // have set.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void offsetComesFromTheServerAndSurvivesSilence() throws Exception {
        // server 0 takes the request and never answers; server 1 is 300 s ahead
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress());
                NtpServerStub stub = new NtpServerStub(300)) {
            System.setProperty("kn.ntp.servers",
                    "127.0.0.1:" + silent.getLocalPort() + ",127.0.0.1:" + stub.port());
            NtpTool.connectNtpServer(1);
            // A tolerance of one second absorbs rounding, since getNtpTime gives whole seconds as
            // an int.
            Await.until("offset 300", () -> Math.abs(NtpTool.getNtpTime() - 300) <= 1);
            int offset = NtpTool.getNtpTime();
            // The stub now answers 100 seconds ahead, so an offset of 100 would show that a reply
            // from it was taken.
            stub.aheadSeconds = 100;
            NtpTool.connectNtpServer(0);
            // Index 2 is beyond the two entries in the list.
            NtpTool.connectNtpServer(2);
            // Gives any late answer 1.5 s to land before the offset is compared.
            Thread.sleep(1500);
            assertEquals(offset, NtpTool.getNtpTime());
        } finally {
            System.clearProperty("kn.ntp.servers");
        }
    }

    @Test
    public void wifiAndAudio() {
        ConnectivityManager cm = (ConnectivityManager) NtpTool.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        assertTrue(NtpTool.isWifiConnected());
        shadowOf(cm).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        assertFalse(NtpTool.isWifiConnected());

        // Robolectric's AudioManager has no output properties (and no way to set them): the defaults
        AudioManager am = (AudioManager) NtpTool.context.getSystemService(Context.AUDIO_SERVICE);
        assertNull(am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
        assertNull(am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
        // With the properties null, NtpTool must fall back to 24000 Hz and 512 frames.
        assertEquals(24000, NtpTool.getAudioSampleRate());
        assertEquals(512, NtpTool.getAudioFramePerBuff());
    }

    private static NetworkInfo network(int type) {
        // Builds a connected and available NetworkInfo of the given type, with subtype 0.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }
}
