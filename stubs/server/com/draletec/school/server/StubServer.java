// Stand-in for the app's backend service (the server behind RetrofitClient's base URL) and for the
// Qiniu upload host: a loopback HTTP server on the JDK's com.sun.net.httpserver, written from the
// app's own callers and beans. Routes: /apis/<path> (also without the prefix), POST /upload
// (multipart token/key/file, the Qiniu form upload), GET /files/<key> (stored and seeded files).
package com.draletec.school.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Binds an HttpServer on the loopback address, then builds the Backend store from the seed file
 * with each {base} replaced by the live origin, so reset can only run once the server exists and
 * its port is known. Requests are routed by path: /files/ and /upload read or write store.files
 * under a lock on the store, and every other path goes to store.call with the query parameters,
 * any urlencoded body and the TOKEN header, its JSON reply wrapped by encode.
 */
public class StubServer {

    private final String seedPath;
    private HttpServer http;
    /** The in-memory store; tests read its outbox and tables through it. */
    public Backend store;

    public StubServer() { this("stubs/server/seed.json"); }

    public StubServer(String seedPath) { this.seedPath = seedPath; }

    /** Starts on 127.0.0.1:port (0 picks a free port) and loads the seed. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        reset();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public void stop() { if (http != null) http.stop(0); }

    /** A fresh store from the seed, as at start. */
    public void reset() throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        store = new Backend(JsonParser.parseString(seed.replace("{base}", origin())).getAsJsonObject());
    }

    public int port() { return http.getAddress().getPort(); }

    public String origin() { return "http://127.0.0.1:" + port(); }

    /** The base URL for the app (system property school.api.url). */
    public String url() { return origin() + "/apis/"; }

    /** The Qiniu upload stand-in (system property school.upload.url). */
    public String uploadUrl() { return origin() + "/upload"; }

    /** Where stored files are served: fileUrl() + key. */
    public String fileUrl() { return origin() + "/files/"; }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (store) { f = store.files.get(path.substring(7)); }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes());
                else send(ex, 200, contentType(path), f);
                return;
            }
            if (path.equals("/upload") || path.equals("/upload/")) {
                upload(ex, body);
                return;
            }
            if (path.startsWith("/apis/")) path = path.substring(6);
            else if (path.startsWith("/")) path = path.substring(1);
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p, false);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0 && (ct == null || ct.contains("form-urlencoded")))
                parse(new String(body, StandardCharsets.UTF_8), p, true);
            String token = ex.getRequestHeaders().getFirst("TOKEN");
            String json = store.call(path.trim(), p, token);
            if (json == null) { send(ex, 404, "text/plain", "no such path".getBytes()); return; }
            send(ex, 200, "text/plain; charset=utf-8", encode(json).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The body encoding the app's UserPrefs.decodeData reads: Base64, then letter substitution. */
    public static String encode(String json) {
        String s = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        String from = "Ractdhbmn", to = "(!#@.%,&^";
        for (int i = 0; i < from.length(); i++) s = s.replace(from.charAt(i), to.charAt(i));
        return s;
    }

    private static void parse(String s, Map<String, String> p, boolean form) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            // query strings keep '+' literal, form bodies read it as a space
            if (!form) { k = k.replace("+", "%2B"); v = v.replace("+", "%2B"); }
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Qiniu form upload: multipart fields token, key, file; answers {key, hash}. */
    private void upload(HttpExchange ex, byte[] body) throws Exception {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int bi = ct == null ? -1 : ct.indexOf("boundary=");
        if (!"POST".equals(ex.getRequestMethod()) || bi < 0) { qiniuError(ex, 400, "multipart form required"); return; }
        String boundary = "--" + ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he), data = part.substring(he + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (m.find()) fields.put(m.group(1), data);
        }
        String file = fields.get("file");
        if (file == null) { qiniuError(ex, 400, "file is empty"); return; }
        byte[] bytes = file.getBytes(StandardCharsets.ISO_8859_1);
        // The hash here is the URL-safe Base64 of a plain SHA-1 of the bytes, unlike Qiniu's own
        // etag, which puts a marker byte before the SHA-1 and, for large files, hashes per-block
        // digests, so these hashes do not match the ones Qiniu returns for the same file.
        String hash = Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(bytes));
        String key = fields.containsKey("key") ? new String(fields.get("key").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : hash;
        synchronized (store) {
            String err = store.checkUploadToken(fields.get("token"));
            if (err != null) { qiniuError(ex, 401, err); return; }
            store.files.put(key, bytes);
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash);
        send(ex, 200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void qiniuError(HttpExchange ex, int status, String msg) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        send(ex, status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    /** Runs alone: java ... com.draletec.school.server.StubServer [port] [seed.json] */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 1 ? args[1] : "stubs/server/seed.json")
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend at " + s.url() + " , uploads at " + s.uploadUrl());
    }
}
