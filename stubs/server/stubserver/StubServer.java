// Stand-in replacement for the campus app's backend (the real one can't be had), written from the
// app's callers. This file: the HTTP side (routing by path, the JSON envelope, form and multipart
// parsing, identity from the userId/userKey form fields) and serving uploads.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int PORT = Integer.getInteger("stubserver.port", 8024);

    private static HttpServer server;
    private static boolean started;
    private static final Map<String, Route> ROUTES = new HashMap<>();
    // Booleans go out as 1/0, the form the app's BooleanSerializer reads.
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Boolean.class, (JsonSerializer<Boolean>) (b, t, c) -> new JsonPrimitive(b ? 1 : 0))
            .disableHtmlEscaping()
            .create();

    public static void main(String[] args) throws InterruptedException {
        start();
        if (server == null) {
            System.err.println("stubserver: port " + PORT + " is in use");
            System.exit(1);
        }
        new CountDownLatch(1).await();
    }

    /** Starts the server once in this JVM; returns quietly when the port is already taken. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            System.out.println("stubserver: port " + PORT + " already bound, assuming a server runs there");
            return;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Store.loadAreas();
        PassportApi.register();
        UserApi.register();
        ActivityApi.register();
        FeedApi.register();
        s.createContext("/", StubServer::handle);
        // Daemon threads: started inside a test JVM, the server never keeps that JVM alive.
        s.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        Thread starter = new Thread(s::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = s;
        System.out.println("stubserver: listening on 127.0.0.1:" + PORT);
    }

    // ---- routing ----

    interface Api {
        Object run(Req r) throws Exception;
    }

    private static class Route {
        final boolean login;
        final Api api;

        Route(boolean login, Api api) {
            this.login = login;
            this.api = api;
        }
    }

    /** A path anyone may call. */
    static void open(String path, Api api) {
        ROUTES.put(path.toLowerCase(Locale.ROOT), new Route(false, api));
    }

    /** A path that needs a valid userId + userKey. */
    static void user(String path, Api api) {
        ROUTES.put(path.toLowerCase(Locale.ROOT), new Route(true, api));
    }

    /** A refusal: answered as {"success":code,"message":message,"details":{}}. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail("0", message);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/upload/")) {
                serveUpload(ex, path.substring("/upload/".length()));
                return;
            }
            Route route = ROUTES.get(path.toLowerCase(Locale.ROOT));
            if (route == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex, body);
            Map<String, Object> answer = new LinkedHashMap<>();
            synchronized (Store.class) {
                try {
                    Store.identify(r);
                    if (route.login && r.me == null) {
                        throw new Fail("501", r.badIdentity ? "登录已失效，请重新登录" : "请先登录");
                    }
                    Object details = route.api.run(r);
                    answer.put("success", "1");
                    answer.put("message", "");
                    answer.put("details", details == null ? new LinkedHashMap<>() : details);
                } catch (Fail f) {
                    answer.put("success", f.code);
                    answer.put("message", f.getMessage());
                    answer.put("details", new LinkedHashMap<>());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            String json = "{\"success\":\"0\",\"message\":\"服务器错误\",\"details\":{}}";
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void serveUpload(HttpExchange ex, String name) throws IOException {
        Store.Image img;
        synchronized (Store.class) {
            img = Store.images.get(name.replaceFirst("\\.[A-Za-z]+$", ""));
        }
        if (img == null) {
            send(ex, 404, "text/plain", "no such upload".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, img.type, img.data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- building answers ----

    /** A JSON object from key, value pairs; a null value becomes "". */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        }
        return m;
    }

    static final int PAGE_SIZE = 10;

    /** One page of rows after the cursor r.lastKey (an offset), as details {list, lastKey, haveData}. */
    static Map<String, Object> page(Req r, List<?> rows) {
        String key = r.p("lastKey");
        int from = 0;
        if (key != null && !key.isEmpty()) {
            try {
                from = Integer.parseInt(key);
            } catch (NumberFormatException e) {
                throw fail("参数错误");
            }
            if (from < 0 || from >= rows.size()) {
                throw fail("没有更多了");
            }
        }
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        boolean more = to < rows.size();
        return obj("list", new ArrayList<>(rows.subList(from, to)), "lastKey", more ? String.valueOf(to) : "", "haveData", more ? "1" : "0");
    }

    /** A list without paging. */
    static Map<String, Object> all(List<?> rows) {
        return obj("list", rows, "lastKey", "", "haveData", "0");
    }

    // ---- requests ----

    /** An uploaded file part. */
    static class Upload {
        String name;
        String fileName;
        String type;
        byte[] data;
    }

    static class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        Store.User me;
        String key;          // the userKey the caller presented, when valid
        boolean badIdentity; // identity fields present but not valid

        Req(HttpExchange ex, byte[] body) {
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query);
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                parseMultipart(body, boundary(type));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        /** A field as sent (the first one when repeated), or null. */
        String p(String name) {
            return params.get(name);
        }

        String p(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        /** A field that must be present and non-empty. */
        String need(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw fail("缺少参数" + name);
            }
            return v.trim();
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** A field looked up without regard to case (userId, userid, userKey, userkey...). */
        String anyCase(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        List<Upload> files(String name) {
            List<Upload> l = new ArrayList<>();
            for (Upload u : files) {
                if (u.name.equals(name) && u.data.length > 0) {
                    l.add(u);
                }
            }
            return l;
        }

        Upload file(String name) {
            List<Upload> l = files(name);
            return l.isEmpty() ? null : l.get(0);
        }

        private void parseForm(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.putIfAbsent(k, v);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private static String boundary(String type) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                    return part.substring(9).replace("\"", "");
                }
            }
            throw fail("multipart 缺少 boundary");
        }

        /** Splits a multipart/form-data body on its boundary; parts with a filename are files. */
        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break; // closing delimiter
                }
                start += 2; // CRLF after the delimiter
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // CRLF before the next delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = null;
                String fileName = null;
                String type = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = headerParam(line, "name");
                        fileName = headerParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        type = line.substring(13).trim();
                    }
                }
                if (name != null) {
                    if (fileName == null) {
                        params.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
                    } else {
                        Upload u = new Upload();
                        u.name = name;
                        u.fileName = fileName;
                        u.type = type;
                        u.data = data;
                        files.add(u);
                    }
                }
                pos = next;
            }
        }

        private static String headerParam(String line, String key) {
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(key + "=")) {
                    return part.substring(key.length() + 1).replace("\"", "");
                }
            }
            return null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
