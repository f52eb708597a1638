/*
 * Serves form posts on a free local port, since port 0 lets the system choose one. Each request's
 * fields are decoded and stored in last under their path. It answers with JSON for /login, /order,
 * /pushdata and /activation, and with 404 for any other path.
 */
package com.priteria.proxy.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Stand-in for the game's back end (the game's server, not in this project), on this machine: the
 * login check, orders, pushed data and activation. Starting it points HttpService's setting
 * kn.server.url at it. It keeps the last form each path got and prints what it receives.
 */
public class BackEndStub {
    public final Map<String, Map<String, String>> last = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final AtomicInteger orderCount = new AtomicInteger();
    private final HttpServer server;

    public BackEndStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("kn.server.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        System.out.println("back end <- " + path + " " + form);
        last.put(path, form);
        JSONObject answer = new JSONObject();
        String text;
        try {
            switch (path) {
                case "/login":
                    JSONObject data = new JSONObject(form.getOrDefault("data", "{}"));
                    String uid = data.optString("uid");
                    if (uid.isEmpty() || data.optString("sessionid").isEmpty()) {
                        answer.put("code", 1).put("msg", "invalid session");
                        break;
                    }
                    String openId = "bd_" + uid;
                    String sid = UUID.randomUUID().toString();
                    // The sign is the MD5 hex of open_id followed by sid, for example md5("bd_42"
                    // + sid) for uid 42.
                    answer.put("code", 0).put("open_id", openId).put("sid", sid)
                            .put("sign", md5(openId + sid)).put("iscompany", "0");
                    break;
                case "/order":
                    // The price must be a positive whole number without a leading zero, so "0" or
                    // "05" gives code 2.
                    if (form.getOrDefault("open_id", "").isEmpty() || !form.getOrDefault("price", "").matches("[1-9][0-9]*")) {
                        answer.put("code", 2).put("msg", "no user or price");
                        break;
                    }
                    String orderNo = "GHZ" + System.currentTimeMillis() + orderCount.incrementAndGet();
                    orders.put(orderNo, form);
                    answer.put("code", 0).put("order_no", orderNo);
                    break;
                case "/pushdata":
                case "/activation":
                    answer.put("code", 0).put("msg", "ok");
                    break;
                default:
                    answer = null;
            }
            text = answer == null ? "not found" : answer.toString();
        } catch (Exception e) {
            text = e.toString();
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
