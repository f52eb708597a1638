/*
 * Plays an asset video over the Cocos2d-x activity's decor view, with a tappable skip label at the
 * bottom right. When the video is done, it removes both views and tells native code on the GL
 * thread. onVideoFinish runs both when the label is tapped and when the video view reports its
 * end. play adds views, so it must run on the UI thread, as SDKTool.playMovie does.
 */
package com.telredor.gameSDK;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priteria.ghz.baidu.R;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class VideoPlayer implements VideoPlayerView.OnFinishListener {
    private Cocos2dxActivity mActivity;
    private VideoPlayerView videoView;
    private ViewGroup group;
    TextView tipView = null;
    /**
     * Points to the player currently showing a video; set in play and cleared in onVideoFinish.
     */
    public static VideoPlayer videoPlayer=null;
    
    public VideoPlayer(Cocos2dxActivity context) {
        mActivity = context;
        group = (ViewGroup) mActivity.getWindow().getDecorView();
        tipView = new TextView(mActivity);
        tipView.setText(context.getResources().getString(R.string.click_to_skip));
        tipView.setTextColor(Color.parseColor("#FFFFFF"));
        tipView.setTextSize(24);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onVideoFinish();
            }

        });
    }

    @Override
    public void onVideoFinish() {
        // Views are removed before the fields are nulled, since removeView needs the references.
        group.removeView(videoView);
        group.removeView(tipView);
        videoView = null;
        tipView = null;
        videoPlayer=null;
        // The native finish notice is posted to the GL thread, not called from the UI thread.
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
            	 SDKTool.onMovieFinish();
            }
        });
    }

    public void play(String vedioPath) {
        videoPlayer = this;
        videoView = new VideoPlayerView(mActivity);
        videoView.setOnFinishListener(this);
        System.out.print("cocos playMovie" + vedioPath);
        try {
            // The path is relative to the assets folder. If opening fails, the stack trace is
            // printed and the view is still added, with no video set.
            AssetFileDescriptor afd = mActivity.getAssets().openFd(vedioPath);
            videoView.setVideo(afd);
        } catch (IOException e) {
            e.printStackTrace();
        }
        group.addView(videoView);
        videoView.setZOrderMediaOverlay(true);
        // Wrap-content label placed bottom-right with 20-pixel margins; it is added after the
        // video view, so it sits on top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = 20;
        params.rightMargin = 20;
        group.addView(tipView, params);

    }

    /**
     * Does nothing when no video is showing, and the same holds for onResume.
     */
    public void onPause() {
        if (videoView != null) {
            videoView.onPause();
        }
    }

    public void onResume() {
        if (videoView != null) {
            videoView.onResume();
        }
    }
}
