/*
 * Posts a string map to a fixed URL on a background thread, making up to three attempts, and turns
 * the outcome into a type code for call. A parsed response whose "code" is 0 yields type 0
 * (success); any other code yields type 1 (failure plus a tip). Three null responses yield type 1
 * with a 401 result, and an exception on the third attempt yields type 2. excuteCallback runs call
 * on the activity's UI thread when an activity was given, otherwise on the calling thread.
 */
package com.priteria.proxy.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.priteria.proxy.bean.KnResult;
import com.priteria.proxy.listener.BaseListener;
import com.priteria.proxy.util.HttpUtil;
import com.priteria.proxy.util.KnLog;
import com.priteria.proxy.util.KnUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 提交数据的异步任务
 *
 */
public class CommonAsyncTask extends AsyncTask<Map<String, String>, Void, Void> {
    private BaseListener listener;
    private Activity activity;
    private String postUrl;//POST请求地址

    public CommonAsyncTask(Activity activity, String postUrl) {
        this.activity = activity;
        this.postUrl = postUrl;
    }

    public CommonAsyncTask(Activity activity, String postUrl, BaseListener l) {
        this.activity = activity;
        this.postUrl = postUrl;
        this.listener = l;
    }

    @Override
    protected Void doInBackground(Map<String, String>[] params) {
        KnLog.e("postUrl : " + postUrl + "CommonAsyncTask params = " + params[0]);
        // A response that is not JSON or lacks "code" throws, so it also leads to another POST; it
        // is reported as a failure only on the last attempt.
        for (int i = 0; i < 3; i++) {
            try {
                String result = HttpUtil.doHttpPost(params[0], postUrl);
                KnLog.e("CommonAsyncTask result = " + result);
                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        case 0:
                            excuteCallback(0, result);
                            break;
                        default:
                            excuteCallback(1, result);
                            break;
                    }
                    // Any parsed response ends the loop, so a non-zero server code is reported
                    // once and never retried.
                    break;
                }
                // A null response waits 500 ms; on the third null, i is 2 and the network failure
                // is reported.
                Thread.sleep(500);
                if (i == 2) {
                    KnLog.e("请检查网络是否连接");
                    excuteCallback(1, new KnResult(401, "请检查网络是否连接").toString());
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 最后一次尝试后就进入异常处理
                if (i == 2) {
                    // Type 2 reaches only the listener; unlike type 1, no tip is shown.
                    excuteCallback(2, new KnResult(2, "unknow").toString());
                }
            }
        }
        return null;
    }

    /**
     * Type 1 notifies the listener and shows non-empty result text as a tip, type 2 notifies only
     * the listener, type 0 calls onSuccess, and other types do nothing.
     */
    public void call(int type, String result) {
        switch (type) {
            case 1:
                if (listener != null) {
                    listener.onFail(result);
                }
                if (!TextUtils.isEmpty(result)) {
                    KnUtil.ShowTips(activity, result);
                }
                break;
            case 2:
                if (listener != null) {
                    listener.onFail(result);
                }
                break;
            case 0:
                if (listener != null) {
                    listener.onSuccess(result);
                }
                break;
        }
    }

    public void excuteCallback(final int type, final String result) {
        if (activity == null) {
            call(type, result);
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    call(type, result);
                }
            });
        }
    }
}
