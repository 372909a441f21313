/*
 * Part of HospitalServer, a stand-in for the hospital's back-end servers (the default RPC
 * endpoint, the HIS gateway /api/* and the queue server /publish/wapapi/*), which can't be had here.
 * One request's parameters: GET query and POST form (or JSON) body, names case-insensitive,
 * missing = empty, values decoded twice when a caller pre-encoded them.
 */
package com.hb.hostital.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class Req {
    private static final Pattern ENCODED = Pattern.compile("%[0-9A-Fa-f]{2}");

    final Map<String, String> params = new LinkedHashMap<>();
    final String host;

    Req(String host) {
        this.host = host;
    }

    static Req parse(HttpExchange ex, int port) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(host == null || host.isEmpty() ? "127.0.0.1:" + port : host);
        r.addForm(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                JSONObject o = JSON.parseObject(body);
                for (Map.Entry<String, Object> e : o.entrySet()) {
                    r.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            } catch (RuntimeException ignored) {
                r.addForm(body);
            }
        } else {
            r.addForm(body);
        }
        return r;
    }

    void addForm(String q) {
        if (q == null || q.isEmpty()) return;
        for (String part : q.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = decode(i < 0 ? part : part.substring(0, i));
            String v = i < 0 ? "" : decode(part.substring(i + 1));
            if (ENCODED.matcher(v).find()) v = decode(v);
            put(k, v);
        }
    }

    void put(String k, String v) {
        k = k.trim().toLowerCase();
        if ("null".equals(v)) v = "";
        String old = params.get(k);
        if (old == null || old.isEmpty()) params.put(k, v);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** The value, trimmed, or "" when missing. */
    String get(String name) {
        String v = params.get(name.toLowerCase());
        return v == null ? "" : v.trim();
    }

    /** The first non-empty of several alternative names. */
    String any(String... names) {
        for (String n : names) {
            String v = get(n);
            if (!v.isEmpty()) return v;
        }
        return "";
    }

    boolean has(String name) {
        return !get(name).isEmpty();
    }

    int num(String name, int def) {
        try {
            return Integer.parseInt(get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** http://<Host>/images/<name>.jpg, or "" for no picture. */
    String image(String name) {
        return name == null || name.isEmpty() ? "" : "http://" + host + "/images/" + name + ".jpg";
    }
}
