/*
 * A SurfaceView that plays one asset video through a MediaPlayer created in setVideo. The surface
 * callbacks attach the player's display when the surface appears and detach it when the surface
 * goes away. The player is released and set to null when playback completes or when the view
 * leaves the window; after that, pause, resume and the surface callbacks do nothing.
 */
package com.telredor.gameSDK;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays a video with MediaPlayer. Playback starts right after prepare; the surface, when it
 * exists, is attached as the display.
 */
public class VideoPlayerView extends SurfaceView {
    public interface OnFinishListener {
        void onVideoFinish();
    }

    private MediaPlayer player;
    private OnFinishListener listener;

    public VideoPlayerView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) player.setDisplay(null);
            }
        });
    }

    public void setOnFinishListener(OnFinishListener l) {
        listener = l;
    }

    public void setVideo(AssetFileDescriptor afd) {
        player = new MediaPlayer();
        // On completion the player is released before the listener runs. onCompletion calls the
        // listener without a null check, so setOnFinishListener must have been called by the time
        // the video ends.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                listener.onVideoFinish();
            }
        });
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed right after setDataSource, because the player keeps its
            // own reference to the data.
            afd.close();
            // prepare is synchronous and blocks the calling thread until the player is ready.
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        if (player != null) player.pause();
    }

    public void onResume() {
        if (player != null) player.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
