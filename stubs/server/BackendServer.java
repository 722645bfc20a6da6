/*
 * Serves an in-memory backend over the JDK HttpServer on the loopback address, built in this
 * order: the server binds first, so that baseUrl() already knows the real port when seedPictures()
 * turns each "pic:name" token in the seeded records into a URL of a generated single-colour PNG;
 * then the route tables are filled and the server starts. Each request is handled in one of three
 * ways. A GET under /com/ returns a stored picture. A query asking for x-oss-process image/info
 * returns that picture's size and dimensions. Any other path is looked up among the registered
 * routes. A route runs inside a Req, which merges the query, form, JSON and multipart fields and
 * stores uploaded files. It runs while holding the Store's lock, and its result is wrapped in the
 * code/message/data envelope unless it returns a Raw body. A Fail becomes an envelope carrying its
 * own code. Any other exception becomes a plain-text 500.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own backend (the service behind net/Api's base URL): a small working
 * server on the JDK's HttpServer and Gson, all state in memory, reference content from
 * /server/seed.json. Answers at the host root with the app's envelope
 * {"code":"1","message":"ok","data":...}; business errors are code "0", a bad session code "2".
 * SMS codes are made here and printed to the log ("[backend] SMS code for ...").
 * Payment is never completed: orders stay unpaid.
 */
public class BackendServer {

    /** One endpoint: returns the envelope's data, a Raw body, or throws Fail. */
    interface Route {
        Object run(Req r) throws Exception;
    }

    /** A business error: the envelope's code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is, without the envelope. */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store db = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        db.seed();
        seedPictures();
        Accounts.register(this);
        Content.register(this);
        Market.register(this);
        http.start();
        log("listening on " + baseUrl());
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The URL to give the app (system property api.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in running; start the app with -Dapi.url=" + s.baseUrl());
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            if (path.startsWith("/com/") && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path.substring(5));
                return;
            }
            if (query != null && query.contains("x-oss-process=image%2Finfo") || query != null && query.contains("x-oss-process=image/info")) {
                imageInfo(ex, decode(path.substring(1)));
                return;
            }
            Route route = routes.get(path);
            Object out;
            if (route == null) {
                log("unknown endpoint " + path);
                out = envelope("0", "unknown endpoint " + path, "");
            } else {
                Req req = new Req(this, ex, query);
                try {
                    Object data;
                    synchronized (db) {
                        data = route.run(req);
                    }
                    out = data instanceof Raw ? ((Raw) data).body : envelope("1", "ok", data == null ? "" : data);
                } catch (Fail f) {
                    log(path + " -> " + f.code + " " + f.getMessage());
                    out = envelope(f.code, f.getMessage(), null);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> envelope(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // pictures: stored on upload, served under /com/ (the app cuts image URLs after "com/")

    String storeFile(String filename, byte[] bytes) {
        String ext = filename.lastIndexOf('.') >= 0 ? filename.substring(filename.lastIndexOf('.')) : ".jpg";
        String name = db.add("file").ids() + ext.toLowerCase();
        files.put(name, bytes);
        return baseUrl() + "/com/" + name;
    }

    /** Seed text "pic:name" becomes a URL of a plain picture made here (the seed ships no images). */
    private void seedPictures() throws IOException {
        Pattern token = Pattern.compile("pic:([A-Za-z0-9_-]+)");
        for (Store.Rec r : db.records()) {
            for (Map.Entry<String, Object> e : r.entrySet()) {
                if (!(e.getValue() instanceof String) || !((String) e.getValue()).contains("pic:")) continue;
                Matcher m = token.matcher((String) e.getValue());
                StringBuffer out = new StringBuffer();
                while (m.find()) {
                    String name = "seed-" + m.group(1) + ".png";
                    if (!files.containsKey(name)) {
                        BufferedImage img = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
                        Graphics2D g = img.createGraphics();
                        g.setColor(new Color(0x808080 | (m.group(1).hashCode() & 0x7f7f7f)));
                        g.fillRect(0, 0, img.getWidth(), img.getHeight());
                        g.dispose();
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        ImageIO.write(img, "png", png);
                        files.put(name, png.toByteArray());
                    }
                    m.appendReplacement(out, Matcher.quoteReplacement(baseUrl() + "/com/" + name));
                }
                m.appendTail(out);
                e.setValue(out.toString());
            }
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b = files.get(name);
        if (b == null) {
            send(ex, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", b);
        }
    }

    /** Aliyun-OSS style image info, read from the stored picture. */
    private void imageInfo(HttpExchange ex, String name) throws IOException {
        if (name.startsWith("/")) name = name.substring(1);
        if (name.startsWith("com/")) name = name.substring(4);
        byte[] b = files.get(name);
        BufferedImage img = b == null ? null : ImageIO.read(new ByteArrayInputStream(b));
        if (img == null) {
            send(ex, 404, "application/json", "{\"Code\":\"NoSuchKey\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ImageUrl", baseUrl() + "/com/" + name);
        info.put("FileSize", value(String.valueOf(b.length)));
        info.put("Format", value(name.endsWith(".png") ? "png" : "jpg"));
        info.put("ImageHeight", value(String.valueOf(img.getHeight())));
        info.put("ImageWidth", value(String.valueOf(img.getWidth())));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(info).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> value(String v) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("value", v);
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** One request: query, form fields, JSON body and multipart files merged. */
    static final class Req {
        final BackendServer server;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<String> uploads = new ArrayList<>();
        JsonElement body;

        Req(BackendServer server, HttpExchange ex, String query) throws IOException {
            this.server = server;
            parseForm(query);
            byte[] raw = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && type != null) {
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(raw, StandardCharsets.UTF_8));
                } else if (type.startsWith("application/json")) {
                    body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                } else if (type.startsWith("multipart/")) {
                    parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                }
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private void parseMultipart(byte[] raw, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length + 2;
                int next = indexOf(raw, sep, start);
                if (next < 0 || start >= raw.length) break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                String partType = head.toLowerCase().contains("content-type: image/") || head.toLowerCase().contains("octet-stream") ? "file" : null;
                if (filename != null || partType != null) {
                    uploads.add(server.storeFile(filename != null ? filename : name + ".jpg", content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String attr(String head, String name) {
            int i = head.indexOf(" " + name + "=\"");
            if (i < 0) i = head.indexOf(";" + name + "=\"");
            if (i < 0) return null;
            int from = i + name.length() + 3;
            return head.substring(from, head.indexOf('"', from));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }

        /** A parameter, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The first parameter present among the names. */
        String p(String... names) {
            for (String n : names) if (params.containsKey(n)) return p(n);
            return "";
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(p("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** An id list sent as 7, 7,8 or ["7","8"]. */
        List<String> ids(String name) {
            List<String> out = new ArrayList<>();
            String v = p(name);
            if (v.startsWith("[")) {
                for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) out.add(e.getAsString());
            } else {
                for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            }
            return out;
        }

        /** The user a token stands for; null when empty or unknown (anonymous viewer). */
        Store.Rec viewer() {
            Long id = server.db.tokens.get(p("token"));
            return id == null ? null : server.db.get(String.valueOf(id));
        }

        String viewerId() {
            Store.Rec v = viewer();
            return v == null ? "" : v.ids();
        }

        /** The user a token stands for, or code 2 (log in again). */
        Store.Rec user() {
            Store.Rec v = viewer();
            if (v == null) throw new Fail("2", "请重新登录");
            return v;
        }

        /** An existing user named by a parameter, or an error. */
        Store.Rec userBy(String... names) {
            String id = p(names);
            // a chat push names its sender by the IM id "lpn<userId>" (IMChatInitActivity passes it on)
            if (id.startsWith("lpn")) id = id.substring(3);
            Store.Rec u = server.db.get("user", id);
            if (u == null) throw new Fail("0", "用户不存在");
            return u;
        }

        <T> T json(String name, Class<T> type) {
            String v = p(name);
            if (v.isEmpty()) throw new Fail("0", "缺少参数 " + name);
            return GSON.fromJson(v, type);
        }
    }
}
