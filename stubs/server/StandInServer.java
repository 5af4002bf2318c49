/*
 * Stand-in for the watch backend: a small HTTP server that answers the app's Retrofit calls
 * (form-encoded POSTs, JSON answers with "code"/"msg"). It keeps users, devices and per-device settings in
 * memory, seeded from stubs/server/seed.json (path relative to the project root; system property
 * "standin.seed" overrides it), and computes every answer from that state and the request.
 * Start: java -cp <classes>:<classpath> server.StandInServer [port]   (default port 18080, or -Dstandin.port=N)
 * Adding a call: write a handler method and register it in the constructor with route("path", this::handler).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class StandInServer {

    /** Port of server_url in res/values/settings.xml. */
    public static final int DEFAULT_PORT = 18080;
    public static final String SEED_PROPERTY = "standin.seed";
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    public static final int CODE_OK = 0;
    public static final int CODE_NO_ACCOUNT = 1001;
    public static final int CODE_WRONG_PASSWORD = 1002;
    public static final int CODE_TOKEN_INVALID = 2003;
    public static final int CODE_NOT_BOUND = 3001;

    /** One server call: the decoded form fields in, the JSON answer out. */
    public interface Route {
        JsonObject answer(Map<String, String> form);
    }

    /** A call about one watch, by a signed-in user bound to it. */
    public interface DeviceRoute {
        JsonObject answer(JsonObject user, JsonObject device);
    }

    final int port;
    private final Map<String, Route> routes = new HashMap<>();
    /** User records by openid: account, password, info (UserInfo fields), devices (imei + identity), chatGroups, adRate, adConfig, video. */
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Devices by imei, keyed by DeviceInfo field names. */
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Per-device settings by imei. */
    private final Map<String, JsonObject> settings = new HashMap<>();
    private HttpServer http;

    public StandInServer(int port) throws IOException {
        this.port = port;
        load(System.getProperty(SEED_PROPERTY, DEFAULT_SEED));
        route("api/user/login", this::login);
        route("api/device/list", this::deviceList);
        route("api/ad/config", this::adConfig);
        route("api/video/config", this::videoConfig);
        DeviceScreenRoutes.register(this);
        VideoRoutes.register(this);
        LocationRoutes.register(this);
        HomeRoutes.register(this);
        MoreRoutes.register(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT);
        new StandInServer(port).start();
        System.out.println("stand-in server listening on http://127.0.0.1:" + port + "/");
    }

    // ---- state ----

    private void load(String seedPath) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            users.put(user.getAsJsonObject("info").get("openid").getAsString(), user);
        }
        for (JsonElement e : seed.getAsJsonArray("devices")) {
            JsonObject device = e.getAsJsonObject();
            devices.put(device.get("imei").getAsString(), device);
        }
        if (seed.has("settings")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
                settings.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    /** The settings of a device (created empty when it has none yet). */
    public synchronized JsonObject deviceSettings(String imei) {
        return settings.computeIfAbsent(imei, k -> new JsonObject());
    }

    /**
     * Sets the pending video call of a user: call holds VideoConfigResponse fields (video_type 4 for a
     * JuPhoon call, video_id, imei, username, deviceUserName, password, platform, appkey, sizes, limit_time,
     * wait_time). null clears it, so the user is idle again.
     */
    public synchronized void setVideoCall(String openid, JsonObject call) {
        JsonObject user = users.get(openid);
        if (call == null) {
            user.remove("video");
        } else {
            user.add("video", call.deepCopy());
        }
    }

    /** The user record of an openid, or null. */
    public synchronized JsonObject user(String openid) {
        return users.get(openid);
    }

    /** The device record of an imei, or null. */
    public synchronized JsonObject device(String imei) {
        return devices.get(imei);
    }

    /** All user records. */
    public synchronized Collection<JsonObject> users() {
        return users.values();
    }

    /** The user record whose openid and accesstoken match the request, or null. */
    public JsonObject signedIn(Map<String, String> form) {
        JsonObject user = users.get(form.get("openid"));
        if (user == null || !user.getAsJsonObject("info").get("accesstoken").getAsString().equals(form.get("accesstoken"))) {
            return null;
        }
        return user;
    }

    /** The user's binding of the watch ({imei, identity}), or null. */
    public static JsonObject binding(JsonObject user, String imei) {
        for (JsonElement e : user.getAsJsonArray("devices")) {
            if (e.getAsJsonObject().get("imei").getAsString().equals(imei)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Answers route when the form's user is signed in and bound to the watch of imei; token invalid or not bound otherwise. */
    public JsonObject withDevice(Map<String, String> form, String imei, DeviceRoute route) {
        JsonObject user = signedIn(form);
        if (user == null) {
            return tokenInvalid();
        }
        if (binding(user, imei) == null || devices.get(imei) == null) {
            return answer(CODE_NOT_BOUND, "未绑定该设备");
        }
        return route.answer(user, devices.get(imei));
    }

    /** The devices listed in one of a user's arrays, as DeviceInfo objects; bindings add their identity. */
    private JsonArray deviceInfos(JsonArray entries) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            String imei = e.isJsonObject() ? e.getAsJsonObject().get("imei").getAsString() : e.getAsString();
            JsonObject device = devices.get(imei);
            if (device == null) {
                continue;
            }
            JsonObject info = device.deepCopy();
            if (e.isJsonObject() && e.getAsJsonObject().has("identity")) {
                info.add("identity", e.getAsJsonObject().get("identity"));
            }
            out.add(info);
        }
        return out;
    }

    public static JsonObject answer(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    public static JsonObject tokenInvalid() {
        return answer(CODE_TOKEN_INVALID, "登录已失效，请重新登录");
    }

    // ---- routes ----

    /** account + password -> the user's UserInfo under "data". */
    private JsonObject login(Map<String, String> form) {
        for (JsonObject user : users.values()) {
            if (user.get("account").getAsString().equals(form.get("account"))) {
                if (!user.get("password").getAsString().equals(form.get("password"))) {
                    return answer(CODE_WRONG_PASSWORD, "密码错误");
                }
                JsonObject out = answer(CODE_OK, "登录成功");
                out.add("data", user.getAsJsonObject("info").deepCopy());
                return out;
            }
        }
        return answer(CODE_NO_ACCOUNT, "账号不存在");
    }

    /** openid + accesstoken, user_openid -> that user's bound devices and chat-group devices, and adRate. */
    private JsonObject deviceList(Map<String, String> form) {
        JsonObject caller = signedIn(form);
        if (caller == null) {
            return tokenInvalid();
        }
        JsonObject owner = users.get(form.get("user_openid"));
        JsonArray owned = owner == null ? new JsonArray() : deviceInfos(owner.getAsJsonArray("devices"));
        // Chat-group devices: devices in the owner's chat groups that are not bound to the owner.
        JsonArray group = new JsonArray();
        if (owner != null && owner.has("chatGroups")) {
            Set<String> ownedImeis = new HashSet<>();
            owned.forEach(d -> ownedImeis.add(d.getAsJsonObject().get("imei").getAsString()));
            for (JsonObject device : devices.values()) {
                if (owner.getAsJsonArray("chatGroups").contains(device.get("groupid"))
                        && !ownedImeis.contains(device.get("imei").getAsString())) {
                    group.add(device.deepCopy());
                }
            }
        }
        JsonObject out = answer(CODE_OK, "成功");
        out.add("ownedDevices", owned);
        out.add("chatGroupDevices", group);
        out.add("adRate", caller.get("adRate"));
        return out;
    }

    /** openid + accesstoken -> the user's ad settings (isOpen, adList). */
    private JsonObject adConfig(Map<String, String> form) {
        JsonObject user = signedIn(form);
        if (user == null) {
            return tokenInvalid();
        }
        JsonObject out = answer(CODE_OK, "成功");
        for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("adConfig").entrySet()) {
            out.add(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    /** openid + accesstoken -> the user's pending video call, or video_type 0 (idle). */
    private JsonObject videoConfig(Map<String, String> form) {
        JsonObject user = signedIn(form);
        if (user == null) {
            return tokenInvalid();
        }
        JsonObject out = answer(CODE_OK, "成功");
        if (user.has("video")) {
            for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("video").entrySet()) {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
        } else {
            out.addProperty("video_type", 0);
        }
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Route route = routes.get(path);
        JsonObject out;
        int status = 200;
        if (route == null) {
            status = 404;
            out = answer(404, "no such call: " + path);
        } else {
            Map<String, String> form = new HashMap<>();
            decode(exchange.getRequestURI().getRawQuery(), form);
            try (InputStream in = exchange.getRequestBody()) {
                decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), form);
            }
            synchronized (this) {
                out = route.answer(form);
            }
        }
        System.out.println("stand-in: /" + path + " -> " + out.get("code"));
        byte[] body = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /** Decodes an application/x-www-form-urlencoded string into form. */
    private static void decode(String encoded, Map<String, String> form) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
