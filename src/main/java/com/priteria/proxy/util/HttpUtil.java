/*
 * Sends one URL-encoded form POST and returns the response body as text. It returns null when the
 * body is empty or anything fails, and the connection is disconnected in every case.
 */
package com.priteria.proxy.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtil {

    /**
     * 以表单POST参数, 返回应答的内容; 没有应答时返回null
     */
    public static String doHttpPost(Map<String, String> params, String url) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                // Null values become empty and spaces encode as plus, so a="x y" and b=null give
                // a=x+y&b=.
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting waits at most 5 seconds and each read at most 10 seconds; a timeout ends
            // in the catch and returns null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // For a status of 400 or more the error stream is read instead, so an error body comes
            // back like a normal answer and the caller cannot see the status code.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                result.write(buffer, 0, n);
            }
            in.close();
            return result.size() == 0 ? null : result.toString("UTF-8");
        } catch (Exception e) {
            KnLog.e("doHttpPost " + url + " : " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
