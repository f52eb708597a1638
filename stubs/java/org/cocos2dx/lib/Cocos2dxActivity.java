package org.cocos2dx.lib;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity: a plain Activity whose runOnGLThread runs
 * each runnable in order on one queue, a single thread standing for the engine's GL thread.
 */
public class Cocos2dxActivity extends Activity {
    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "GLThread");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Runs each task on a lone daemon thread, not on the engine's GLSurfaceView render thread.
     */
    public void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
