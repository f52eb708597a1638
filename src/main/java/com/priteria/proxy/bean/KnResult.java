/*
 * Holds a code and a message and renders them as a JSON object string, falling back to the bare
 * message if building the JSON throws.
 */
package com.priteria.proxy.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 失败的结果, toString 为与服务器相同格式的 JSON: {"code":..,"msg":..}
 */
public class KnResult {
    private int code;
    private String msg;

    public KnResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        try {
            // When msg is null, JSONObject.put drops the key, so code 2 gives {"code":2}.
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            return msg;
        }
    }
}
