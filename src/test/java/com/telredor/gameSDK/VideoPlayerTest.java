/*
 * Plays a movie through SDKTool.playMovie and checks the overlay added to the window's decor view:
 * a VideoPlayerView with a skip tip above it. The overlay must follow the activity's pause and
 * resume. Either reaching the end or tapping the tip must remove both views and send exactly one
 * onMovieFinish to the game.
 */
package com.telredor.gameSDK;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.priteria.ghz.baidu.Await;
import com.priteria.ghz.baidu.R;

import java.time.Duration;
import java.util.Collections;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private ActivityController<AppActivity> controller;
    private ShadowMediaPlayer player;
    private ViewGroup decor;
    private int base;

    @Before
    public void start() {
        ShadowSDKTool.calls.clear();
        // Every data source reports a length of 1000 ms, so idling the looper for 2 s runs
        // playback past its end.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new MediaInfo(1000, 0));
        // Keeps the shadow of the player the view creates, so tests can read its state.
        ShadowMediaPlayer.setCreateListener((p, s) -> player = s);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        decor = (ViewGroup) controller.get().getWindow().getDecorView();
        // Children already present after launch are counted, and the overlay is measured from that
        // base.
        base = decor.getChildCount();
    }

    @Test
    public void pausesAndPlaysToTheEnd() throws Exception {
        play("movie/placeholder.mp4");
        assertEquals(State.STARTED, player.getState());
        controller.pause();
        assertEquals(State.PAUSED, player.getState());
        controller.resume();
        assertEquals(State.STARTED, player.getState());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(State.END, player.getState());
        assertFinished(1);
    }

    @Test
    public void tapEndsEvenAMissingFile() throws Exception {
        // Tapping the tip before the end must stop the player (END) and finish at once.
        play("movie/placeholder.mp4").performClick();
        assertEquals(State.END, player.getState());
        assertFinished(1);
        play("movie/missing.mp4").performClick();
        assertFinished(2);
    }

    /**
     * Idles the main looper so the posted view additions run. Exactly two children must appear:
     * the player at base and the tip right after it.
     */
    private TextView play(String path) {
        SDKTool.playMovie(path);
        shadowOf(getMainLooper()).idle();
        assertEquals(base + 2, decor.getChildCount());
        assertTrue(decor.getChildAt(base) instanceof VideoPlayerView);
        TextView tip = (TextView) decor.getChildAt(base + 1);
        assertEquals(controller.get().getString(R.string.click_to_skip), tip.getText());
        return tip;
    }

    private void assertFinished(int times) throws InterruptedException {
        assertEquals(base, decor.getChildCount());
        Await.until("onMovieFinish", () -> ShadowSDKTool.calls.size() >= times);
        // The extra 50 ms lets a duplicate finish arrive, so the exact-list check catches it.
        Thread.sleep(50);
        assertEquals(Collections.nCopies(times, "onMovieFinish[]"), ShadowSDKTool.calls);
    }
}
