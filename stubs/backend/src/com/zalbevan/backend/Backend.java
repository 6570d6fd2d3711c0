/*
 * Stand-in for the app's backend server, which can't be had: a small working replacement
 * (JDK HttpServer + Gson, state in memory). Every answer is the {code, msg, data} wrapper the
 * app's beans read: code "200" on success, another code with a message on a refusal.
 * Paths outside /api/anon/ need the userId/tokenId headers of a logged-in account.
 * Run alone: java -cp <test classes>:<gson> com.zalbevan.backend.Backend [port]
 */
package com.zalbevan.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Backend {

    /** One request as a route sees it. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        /** The logged-in account; null on /api/anon/ paths. */
        public Account user;
        /** scheme://host:port the request came to (for URLs the answer hands out). */
        public String host;

        Req(String path) { this.path = path; }

        public String get(String key) { return params.get(key); }

        public String need(String key) {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) throw new Refusal("400", "参数" + key + "不能为空");
            return v.trim();
        }

        public int getInt(String key, int def) {
            String v = params.get(key);
            try { return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim()); }
            catch (NumberFormatException e) { throw new Refusal("400", "参数" + key + "格式错误"); }
        }

        public double needDouble(String key) {
            try { return Double.parseDouble(need(key)); }
            catch (NumberFormatException e) { throw new Refusal("400", "参数" + key + "格式错误"); }
        }
    }

    /** A route's refusal: answered as {code, msg} with no data. */
    public static class Refusal extends RuntimeException {
        public final String code;
        public Refusal(String code, String msg) { super(msg); this.code = code; }
        public Refusal(String msg) { this("500", msg); }
    }

    public interface Route { Object handle(Req req); }

    /** An account: the fields every area reads; areas keep their own state keyed by userId. */
    public static class Account {
        public String userId, account, password, payPwd, tokenId, nickName = "", avatar = "", inviteCode, parentUserId;
        public double walletAmt, sweet;
        public int points, level = 1;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Each area's routes and state. */
    public AppApi app;
    public AdvApi adv;
    public AccountApi account;
    public HomeApi home;
    public TaskApi task;
    /** Uploaded files by path, served back as they were stored. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** One blank picture served for every seeded /img/ path, and for the app package. */
    static final byte[] PLACEHOLDER = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mP4//8/AAX+Av4zEpUUAAAAAElFTkSuQmCC");
    public MineApi mine;
    private final AtomicLong ids = new AtomicLong(10000);
    private HttpServer server;
    private java.util.concurrent.ExecutorService pool;

    public Backend() {
        new AppApi(this);
        new AdvApi(this);
        new AccountApi(this);
        new MineApi(this);
        new HomeApi(this);
        // after MineApi: tasks use its boss, props and wallet records, and its Alipay orders for other pay types
        new TaskApi(this);
    }

    public String nextId() { return String.valueOf(ids.incrementAndGet()); }

    /** Keeps an uploaded file and answers its full URL on the host the upload came to. */
    public String store(Req req, String key, byte[] bytes) {
        String name = req.fileNames.get(key);
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String path = "/upload/" + nextId() + ext;
        files.put(path, bytes);
        return req.host + path;
    }

    public void route(String path, Route r) { routes.put(path, r); }

    public Account accountByPhone(String phone) {
        for (Account a : accounts.values()) if (a.account.equals(phone)) return a;
        return null;
    }

    /** Creates an account and returns it (no login yet). */
    public Account addAccount(String phone, String password) {
        Account a = new Account();
        a.userId = nextId();
        a.account = phone;
        a.password = password;
        a.inviteCode = "Z" + a.userId;
        accounts.put(a.userId, a);
        return a;
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        pool = java.util.concurrent.Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.start();
        return this;
    }

    public String base() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static Map<String, Object> wrap(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** Answers one request outside HTTP too (the server's own entry). */
    public Map<String, Object> answer(Req req, String userId, String tokenId) {
        Route r = routes.get(req.path);
        if (r == null) return wrap("404", "接口不存在", null);
        try {
            if (!req.path.startsWith("/api/anon/")) {
                Account a = userId == null ? null : accounts.get(userId);
                if (a == null || a.tokenId == null || !a.tokenId.equals(tokenId)) return wrap("401", "登录已失效，请重新登录", null);
                req.user = a;
            }
            synchronized (this) {
                return wrap("200", "成功", r.handle(req));
            }
        } catch (Refusal e) {
            return wrap(e.code, e.getMessage(), null);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] stored = path.startsWith("/img/") || path.equals(app.pkgUrl) ? PLACEHOLDER : files.get(path);
        if (stored != null) {
            ex.sendResponseHeaders(200, stored.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(stored); }
            return;
        }
        Req req = new Req(ex.getRequestURI().getPath());
        req.host = "http://" + ex.getRequestHeaders().getFirst("Host");
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, req);
        else if (body.length > 0 && type != null && type.contains("form-urlencoded"))
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        Map<String, Object> out;
        try {
            out = answer(req, ex.getRequestHeaders().getFirst("userId"), ex.getRequestHeaders().getFirst("tokenId"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = wrap("500", "服务器错误", null);
        }
        // seeded pictures are kept as /img/ paths and handed out on the request's host
        byte[] bytes = GSON.toJson(out).replace("\"/img/", "\"" + req.host + "/img/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Req req) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                String key = name.group(1);
                while (req.files.containsKey(key)) key = key + "+";
                req.files.put(key, bytes);
                req.fileNames.put(key, file.group(1));
            } else {
                req.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend b = new Backend().start(port);
        System.out.println("backend stand-in on " + b.base());
    }
}
