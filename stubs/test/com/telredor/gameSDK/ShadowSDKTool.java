/*
 * Under Robolectric these static methods run in place of SDKTool's, so each callback is only
 * recorded in calls as name[args].
 */
package com.telredor.gameSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ side under Robolectric: takes SDKTool's native calls, records each
 * with its arguments in order, and prints it.
 */
@Implements(SDKTool.class)
public class ShadowSDKTool {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String name, Object... args) {
        String call = name + Arrays.toString(args);
        System.out.println("C++ <- " + call);
        calls.add(call);
    }

    @Implementation
    protected static void onLogin(int errCode, String username, String password, String token) {
        record("onLogin", errCode, username, password, token);
    }

    @Implementation
    protected static void onLogOut() {
        record("onLogOut");
    }

    @Implementation
    protected static void returnToLogin(int res) {
        record("returnToLogin", res);
    }

    @Implementation
    protected static void onPayBack(Boolean backCode) {
        record("onPayBack", backCode);
    }

    @Implementation
    protected static void onExitGame() {
        record("onExitGame");
    }

    @Implementation
    protected static void onMovieFinish() {
        record("onMovieFinish");
    }
}
