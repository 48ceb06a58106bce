// Stand-in for the velvonex server and the BG SDK server, which this project can't have: one loopback
// HTTP server on the port the manifest and itxCfg name, answering from what it receives.
// Velvonex: POST /oauth, /user/info, /order/create, /log. BG: a POST to /v2/... with a right sign
// echoes its params (and an upload's file names and sizes); GET /download/<text> sends <text>.
package com.velvonex.server;

import com.bg.sdk.common.http.BGHttp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer {
    /** Orders above this money meet the minors' top-up limit. */
    public static final int MONEY_CAP = 50000;
    private static HttpServer server;
    private static final Map<String, String> uidByToken = new ConcurrentHashMap<>();
    private static final Set<String> knownUids = ConcurrentHashMap.newKeySet();

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18089), 0);
            server.createContext("/", StandInServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        try {
            if (path.startsWith("/download/")) {
                send(exchange, 200, path.substring(10));
            } else if (path.startsWith("/v2/")) {
                bg(exchange, body);
            } else {
                JSONObject answer = velvonex(path, new JSONObject(new String(body.getBytes(ISO_8859_1), UTF_8)));
                send(exchange, answer == null ? 404 : 200, answer == null ? "no such path: " + path : answer.toString());
            }
        } catch (Exception e) {
            send(exchange, 500, e.toString());
        }
    }

    private static JSONObject velvonex(String path, JSONObject in) throws Exception {
        JSONObject ok = new JSONObject().put("status", 1).put("message", "ok");
        String uid = uidByToken.get(in.optString("access_token"));
        if (path.equals("/oauth")) {
            JSONObject login = new JSONObject(new String(Base64.getDecoder().decode(in.getString("code")), UTF_8));
            if (login.optString("token").isEmpty()) {
                return fail("empty channel token");
            }
            String token = UUID.randomUUID().toString();
            uid = login.getString("uid");
            uidByToken.put(token, uid);
            return ok.put("data", new JSONObject().put("authorize_code", "ac-" + login.getString("token"))
                    .put("is_first", knownUids.add(uid) ? 1 : 0).put("extra", "package:" + login.optString("package_id"))
                    .put("user_id", uid).put("access_token", token));
        } else if (path.equals("/log")) {
            return ok;
        } else if (uid == null) {
            return fail("unknown access_token");
        } else if (path.equals("/user/info")) {
            return ok.put("data", new JSONObject().put("userId", uid).put("userName", "player" + uid)
                    .put("realName", "Real " + uid).put("age", 20).put("adult", true).put("authIdentity", "identity-" + uid));
        } else if (!path.equals("/order/create")) {
            return null;
        } else if (in.getInt("money") > MONEY_CAP) {
            return ok.put("url", "http://127.0.0.1:18089/minors-limit");
        }
        return ok.put("data", new JSONObject().put("go", new JSONObject()
                .put("number", "VX" + System.nanoTime()).put("notify", "http://127.0.0.1:18089/notify")));
    }

    private static JSONObject fail(String message) throws Exception {
        return new JSONObject().put("status", 0).put("message", message);
    }

    private static void bg(HttpExchange exchange, String body) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JSONObject params = new JSONObject();
        JSONArray files = new JSONArray();
        if (!type.startsWith("multipart/form-data")) {
            params = new JSONObject(new String(body.getBytes(ISO_8859_1), UTF_8));
        } else {
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                String[] headAndContent = part.split("\r\n\r\n", 2);
                if (headAndContent.length < 2) {
                    continue;
                }
                String name = headAndContent[0].replaceAll("(?s).*; name=\"([^\"]*)\".*", "$1");
                String content = headAndContent[1].substring(0, headAndContent[1].length() - 2);
                if (headAndContent[0].contains("filename=\"")) {
                    files.put(new JSONObject().put("key", name).put("name", headAndContent[0]
                            .replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")).put("size", content.length()));
                } else {
                    params.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
                }
            }
        }
        StringBuilder signed = new StringBuilder();
        for (String key : new TreeSet<>(params.keySet())) {
            signed.append(key.equals("sign") ? "" : key + "=" + params.getString(key) + "&");
        }
        if (!BGHttp.stringToMD5(signed.toString()).equals(params.optString("sign"))) {
            send(exchange, 403, "{\"code\":\"403\",\"msg\":\"sign error\"}");
        } else {
            send(exchange, 200, new JSONObject().put("code", "200").put("msg", "ok").put("data", params.put("files", files)).toString());
        }
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
