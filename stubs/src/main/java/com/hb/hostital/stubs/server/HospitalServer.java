/*
 * Stand-in for the hospital's back-end servers (the default RPC endpoint
 * /hbadmin/services/restserver.aspx, the HIS gateway /api/*, the queue server
 * /publish/wapapi/* and the route page /map.aspx), which can't be had here. Built on the
 * JDK's com.sun.net.httpserver and fastjson. Each start loads fresh state from hospital.json; requests change it in memory.
 */
package com.hb.hostital.stubs.server;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class HospitalServer {
    public static final String RPC_PATH = "/hbadmin/services/restserver.aspx";

    private final HttpServer http;
    private final ExecutorService pool;
    private final HospitalData data;

    private HospitalServer(HttpServer http, ExecutorService pool, HospitalData data) {
        this.http = http;
        this.pool = pool;
        this.data = data;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with fresh seed state. */
    public static HospitalServer start(int port) {
        try {
            HospitalData data = HospitalData.load();
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "hospital-server");
                t.setDaemon(true);
                return t;
            });
            HospitalServer s = new HospitalServer(http, pool, data);
            http.createContext("/", s::handle);
            http.setExecutor(pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Base URL, e.g. http://127.0.0.1:8090 */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Every SMS content received by users.sendsms, oldest first (the app generates the code itself). */
    public List<String> sentMessages() {
        synchronized (data) {
            return List.copyOf(data.sms);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HospitalServer s = start(port);
        System.out.println("Hospital stand-in server: " + s.getBaseUrl() + RPC_PATH
                + " , " + s.getBaseUrl() + "/api/* , " + s.getBaseUrl() + "/publish/wapapi/*");
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.toLowerCase().startsWith("/images/")) {
                send(ex, 200, "image/png", png(path.substring(8)));
                return;
            }
            if (path.equalsIgnoreCase("/map.aspx")) {
                send(ex, 200, "text/html; charset=utf-8", mapPage().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = Req.parse(ex, getPort());
            JSONObject out;
            synchronized (data) {
                out = route(path.toLowerCase(), r);
            }
            int code = 200;
            if (out == null) {
                code = 404;
                out = HospitalData.nestedResult("0", "未知的接口：" + path);
            }
            byte[] body = JSONObject.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, code, "application/json; charset=utf-8", body);
        } catch (Exception e) {
            try {
                String msg = JSONObject.toJSONString(HospitalData.nestedResult("0", "服务器错误：" + e));
                send(ex, 500, "application/json; charset=utf-8", msg.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // client went away
            }
        } finally {
            ex.close();
        }
    }

    private JSONObject route(String path, Req r) {
        if (path.startsWith("/api/")) {
            return GatewayApi.handle(path.substring(5), r, data);
        }
        int w = path.indexOf("/wapapi/");
        if (w >= 0) {
            return QueueApi.handle(path.substring(w + 8), r, data);
        }
        String m = r.get("method").trim().toLowerCase();
        if (m.isEmpty()) {
            return path.equals(RPC_PATH) ? HospitalData.nestedResult("0", "缺少参数method") : null;
        }
        JSONObject o = UserApi.handle(m, r, data);
        if (o == null) o = ClinicApi.handle(m, r, data);
        if (o == null) o = ContentApi.handle(m, r, data);
        return o != null ? o : HospitalData.nestedResult("0", "未知的方法：" + r.get("method"));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** 来院路线: the hospital's name, address and route. */
    private String mapPage() {
        return "<html><head><meta charset=\"utf-8\"><title>来院路线</title></head><body><h3>" + data.hospitalName
                + "</h3><p>地址：" + data.hospitalAddress + "</p><p>" + data.hospitalRoute + "</p></body></html>";
    }

    /** A 32x32 PNG: a disc whose colour depends on the name, on white. */
    static byte[] png(String name) throws IOException {
        int n = 32, h = name.hashCode();
        int cr = 64 + (h & 0x7f), cg = 64 + ((h >> 8) & 0x7f), cb = 64 + ((h >> 16) & 0x7f);
        byte[] raw = new byte[n * (1 + n * 3)];
        int i = 0;
        for (int y = 0; y < n; y++) {
            raw[i++] = 0;
            for (int x = 0; x < n; x++) {
                boolean in = (x - 15.5) * (x - 15.5) + (y - 15.5) * (y - 15.5) < 196;
                raw[i++] = (byte) (in ? cr : 255);
                raw[i++] = (byte) (in ? cg : 255);
                raw[i++] = (byte) (in ? cb : 255);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) deflated.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(n).putInt(n).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
