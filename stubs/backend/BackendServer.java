/*
 * Stand-in for the app's backend server (not served by any registry): the HTTP side of it, on
 * the JDK's HttpServer, answering every call of com.fenrotra.api.Constant at the path it
 * declares, the meet filter URL (GET /?live=..), the profile update URL (GET /mine_info?..) and
 * the avatar upload host (POST / multipart, fields "file" and "token"). State and rules are in
 * Store. Start: java backend.BackendServer [port] [--seed] [--area=path]; tests: start(0).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server: in process by start(port) (0 = a free port), or from main.
 */
public class BackendServer {

    /** The session cookie set at login. */
    private static final String SESSION_COOKIE = "SESSION";

    private static final Pattern FIELD_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

    private final HttpServer server;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile boolean log;

    private BackendServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    /** Starts on the port (0 = any free port) with an empty store and the area file. */
    public static BackendServer start(int port) {
        return start(port, new Store(Area.load(Area.DEFAULT_PATH)));
    }

    private static BackendServer start(int port, Store store) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer server = new BackendServer(http, store);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * java backend.BackendServer [port] [--seed] [--area=path]: port 8080 by default; --seed adds
     * the demo people of Store.seedDemo (login 13800000000 / 123456).
     */
    public static void main(String[] args) {
        int port = 8080;
        boolean seed = false;
        String areaPath = Area.DEFAULT_PATH;
        for (String arg : args) {
            if (arg.equals("--seed")) {
                seed = true;
            } else if (arg.startsWith("--area=")) {
                areaPath = arg.substring("--area=".length());
            } else {
                port = Integer.parseInt(arg);
            }
        }
        Store store = new Store(Area.load(areaPath));
        if (seed) {
            store.seedDemo();
            System.out.println("demo people added; log in with 13800000000 / 123456");
        }
        BackendServer server = start(port, store);
        server.log = true;
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.port()
                + " (run the app with -Dserver.url=http://127.0.0.1:" + server.port() + ")");
    }

    // ---------------------------------------------------------------- requests

    private void serve(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        String setCookie = null;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = parse(ex.getRequestURI().getRawQuery(), false);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> parts = null;
            if (type != null && type.startsWith("multipart/form-data")) {
                parts = multipart(body, type);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8), true));
            }
            String token = sessionToken(ex);
            Store.User me = store.sessionUser(token);

            switch (method + " " + path) {
                case "POST /login":
                    answer = store.login(params.get("phone"), params.get("password"),
                            ex.getRemoteAddress().getAddress().getHostAddress());
                    if ("success".equals(answer.get("status"))) {
                        String session = store.openSession(params.get("phone"));
                        setCookie = SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly";
                    }
                    break;
                case "POST /logout":
                    answer = store.logout(token);
                    setCookie = SESSION_COOKIE + "=; Path=/; Max-Age=0";
                    break;
                case "POST /register":
                    answer = store.register(params.get("phone"), params.get("code"), params.get("password"),
                            params.get("nickname"), params.get("gender"));
                    break;
                case "POST /sms/register":
                    answer = store.sendRegisterCode(params.get("phone"));
                    break;
                case "POST /sms/reset":
                    answer = store.sendResetCode(params.get("phone"));
                    break;
                case "POST /password/reset":
                    answer = store.resetPassword(params.get("phone"), params.get("code"), params.get("password"));
                    break;
                case "POST /password/change":
                    answer = store.changePassword(me, params.get("old_password"), params.get("new_password"));
                    break;
                case "GET /user/info":
                    answer = store.profileByUuid(me, params.get("uuid"));
                    break;
                case "GET /user/info_by_id":
                    answer = store.profileById(me, params.get("id"));
                    break;
                case "GET /user/login_info":
                    answer = store.loginProfile(me, params.get("uuid"));
                    break;
                case "GET /mine_info":
                    answer = store.updateProfile(me, params);
                    break;
                case "POST /location":
                    answer = store.location(me, params.get("latitude"), params.get("longitude"));
                    break;
                case "GET /meet":
                case "GET /":
                    answer = store.meetList(me, params, params.get("page"));
                    break;
                case "GET /cards":
                    answer = store.cards(me, params.get("count"));
                    break;
                case "POST /like":
                    answer = store.toggleLike(me, params.get("id"));
                    break;
                case "GET /likes/mine":
                    answer = store.likeList(me, true, params.get("page"));
                    break;
                case "GET /likes/me":
                    answer = store.likeList(me, false, params.get("page"));
                    break;
                case "GET /courtship":
                    answer = store.courtship(params.get("uuid"), params.get("page"));
                    break;
                case "GET /upload/token":
                    answer = store.uploadToken(me);
                    break;
                case "POST /":
                    answer = store.upload(text(parts.get("token")), parts.get("file"));
                    break;
                case "GET /certification":
                    answer = store.certStatus(me);
                    break;
                case "POST /certification":
                    answer = store.certify(me, params.get("name"), params.get("number"));
                    break;
                case "GET /price":
                    answer = store.price();
                    break;
                case "POST /order/wechat":
                    answer = store.wechatOrder(me, params.get("service"), params.get("user_id"), false);
                    break;
                case "POST /order/wechat/renew":
                    answer = store.wechatOrder(me, params.get("service"), params.get("user_id"), true);
                    break;
                case "POST /order/alipay":
                    answer = store.alipayOrder(me, params.get("service"), params.get("user_id"), false);
                    break;
                case "POST /order/alipay/renew":
                    answer = store.alipayOrder(me, params.get("service"), params.get("user_id"), true);
                    break;
                default:
                    send(ex, 404, Store.fail("接口不存在: " + method + " " + path), null);
                    return;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, Store.fail("服务器错误"), null);
            return;
        }
        send(ex, 200, answer, setCookie);
    }

    private void send(HttpExchange ex, int code, Map<String, Object> answer, String setCookie) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
        if (log) {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code + " "
                    + answer.get("status"));
        }
    }

    /** The SESSION value of the Cookie header, or null. */
    private static String sessionToken(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Cookie");
        if (header == null) return null;
        for (String pair : header.split(";")) {
            int eq = pair.indexOf('=');
            if (eq >= 0 && pair.substring(0, eq).trim().equals(SESSION_COOKIE)) return pair.substring(eq + 1).trim();
        }
        return null;
    }

    /** k=v&.. decoded as UTF-8; in a query '+' stays '+', in a form body it is a space. */
    static Map<String, String> parse(String raw, boolean form) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.length() == 0) return m;
        for (String pair : raw.split("&")) {
            if (pair.length() == 0) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k, form), decode(v, form));
        }
        return m;
    }

    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = contentType.substring(b + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int end = indexOf(body, next, headerEnd + 4);
            if (end < 0) break;
            String name = fieldName(headers);
            if (name != null) parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, end));
            pos = end + 2;
        }
        return parts;
    }

    private static String fieldName(String headers) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            Matcher m = FIELD_NAME.matcher(line);
            return m.find() ? m.group(1) : null;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8).trim();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
