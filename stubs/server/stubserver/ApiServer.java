// Stand-in for the app's API server (not available): a small HTTP server on loopback that keeps its state in
// memory, seeded from the stubs/server/seed*.json files, and answers each endpoint from the request and that state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class ApiServer {

    public interface Handler {
        Object handle(Call call);
    }

    /** One request: its path, its parameters (JSON body, form, query or multipart text parts) and files. */
    public static final class Call {
        public final String path;
        public final JsonObject params;
        public final Map<String, byte[]> files;
        public final ApiServer server;

        Call(String path, JsonObject params, Map<String, byte[]> files, ApiServer server) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.server = server;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double dbl(String key, double def) {
            try {
                return Double.parseDouble(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user for the "userToken" (or "token") parameter, or null. */
        public User user() {
            String token = str("userToken");
            if (token.isEmpty()) token = str("token");
            return server.byToken.get(token);
        }
    }

    /** A user's state, all in memory. */
    public static final class User {
        public final String phone;
        public String token;
        public final JsonObject data = new JsonObject();

        User(String phone) {
            this.phone = phone;
        }
    }

    private static ApiServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final JsonObject seed;
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public final Map<String, User> byPhone = new ConcurrentHashMap<>();
    public final Map<String, User> byToken = new ConcurrentHashMap<>();
    /** Every request, in order: its path and parameters. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final HttpServer http;
    private int next = 1000;

    /**
     * Starts the one server of this JVM on a free loopback port and points the app at it through the
     * system properties api.base.url (read by ReaderHelper.BaseURL) and wechat.api.url (WeChat's OAuth API,
     * read by WXEntryActivity). Later calls return the same server.
     */
    public static synchronized ApiServer start() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.base.url", "http://127.0.0.1:" + instance.http.getAddress().getPort() + "/");
            System.setProperty("wechat.api.url", instance.url(""));
        }
        return instance;
    }

    private ApiServer() throws IOException {
        seed = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server"), "seed*.json")) {
            for (Path f : files) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(Files.readAllBytes(f),
                        StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                    seed.add(e.getKey(), e.getValue());
                }
            }
        }
        Endpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        http.start();
    }

    /** The absolute URL of a path on this server, e.g. url("files/banner1.png"). */
    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }

    /** Keeps an uploaded file and returns the URL it is served from. */
    public String store(byte[] content) {
        String name = "up" + nextId() + ".jpg";
        stored.put("/files/" + name, content);
        return url("files/" + name);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public synchronized String nextId() {
        return String.valueOf(next++);
    }

    /** The last code issued to a phone by /main/get-code. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** Signs a phone in (as /main/login does) and returns its user; tests use it to begin behind login. */
    public synchronized User login(String phone) {
        User u = byPhone.computeIfAbsent(phone, User::new);
        if (u.token == null) {
            u.token = "t" + nextId() + phone.hashCode();
            byToken.put(u.token, u);
        }
        return u;
    }

    public List<Call> callsTo(String path) {
        List<Call> out = new CopyOnWriteArrayList<>();
        for (Call c : calls) if (c.path.equals(path)) out.add(c);
        return out;
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new HashMap<>();
        m.put("status", 0);
        m.put("message", "success");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int status, String message) {
        Map<String, Object> m = new HashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/");
        if (path.startsWith("/files/")) {
            byte[] file = stored.containsKey(path) ? stored.get(path) : png(path.hashCode());
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonObject params = new JsonObject();
        Map<String, byte[]> files = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else if (type != null && type.contains("json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        Call call = new Call(path, params, files, this);
        calls.add(call);
        Handler h = routes.get(path);
        Object answer;
        int code = 200;
        try {
            answer = h == null ? fail(404, "no such endpoint: " + path) : h.handle(call);
        } catch (RuntimeException e) {
            answer = fail(500, String.valueOf(e));
        }
        if (h == null) code = 404;
        byte[] out = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String s, JsonObject into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                into.addProperty(k, v);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Splits a multipart body: text parts become parameters, parts with a filename become files. */
    private static void multipart(byte[] body, String boundary, JsonObject params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name");
            if (name == null) continue;
            if (attr(headers, "filename") != null) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    /** A small solid-colour PNG picture, its colour taken from the seed. */
    static byte[] png(int seed) {
        int w = 64, h = 40;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (seed >> 16);
                raw[i++] = (byte) (seed >> 8);
                raw[i++] = (byte) seed;
            }
        }
        java.util.zip.Deflater d = new java.util.zip.Deflater();
        d.setInput(raw);
        d.finish();
        byte[] z = new byte[raw.length + 64];
        int zlen = d.deflate(z);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(z, zlen));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        crc.update(t);
        crc.update(data);
        int[] ints = {data.length};
        out.write(new byte[]{(byte) (ints[0] >> 24), (byte) (ints[0] >> 16), (byte) (ints[0] >> 8), (byte) ints[0]}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c}, 0, 4);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
