/*
 * Backend stand-in routes of the map screens (LocationNetApi): battery, last position, track and safe areas
 * of a device bound to the signed-in user, read from and written to the server's device record (the same
 * record HomeRoutes uses: battery, max_level, curr_level, lastLocation, position, online, track, rails).
 * "Locate now" answers as the watch would: an online watch reports where it is now (its position becomes its
 * lastLocation, time: now, as in HomeRoutes' locate), which the server publishes as a deviceNowLocation
 * payload to the asking user's topic user/<openid> on the broker (mqtt_broker_url of res/values/settings.xml;
 * system property standin.broker overrides it).
 */
package server;

import static server.StandInServer.CODE_OK;
import static server.StandInServer.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BiFunction;

public class LocationRoutes {

    private final StandInServer server;

    private LocationRoutes(StandInServer server) {
        this.server = server;
    }

    public static void register(StandInServer server) {
        LocationRoutes r = new LocationRoutes(server);
        r.route("api/location/battery", (w, f) -> copy(w, answer(CODE_OK, "成功"), "battery", "max_level", "curr_level"));
        r.route("api/location/last", (w, f) -> last(answer(CODE_OK, "成功"), w, f.get("imei"), "location", false));
        r.route("api/location/last2", (w, f) -> last(copy(w, answer(CODE_OK, "成功"), "battery", "max_level", "curr_level"), w,
                f.get("imei"), "lastLocation", true));
        r.route("api/location/locate", r::locate);
        r.route("api/location/locus", (w, f) -> copy(w, answer(CODE_OK, "成功"), "track"));
        r.route("api/location/rails", (w, f) -> copy(w, answer(CODE_OK, "成功"), "rails"));
        r.route("api/location/rails/save", r::saveRails);
    }

    /** Copies the watch's values into the answer; a list (track, rails) goes under "data". */
    private static JsonObject copy(JsonObject watch, JsonObject out, String... keys) {
        for (String key : keys) {
            boolean list = key.equals("track") || key.equals("rails");
            if (watch.has(key) || list) {
                out.add(list ? "data" : key, watch.has(key) ? watch.get(key).deepCopy() : new JsonArray());
            }
        }
        return out;
    }

    /** Routes a call for the form's imei when the caller is signed in and bound to that device. */
    private void route(String path, BiFunction<JsonObject, Map<String, String>, JsonObject> handler) {
        server.route(path, form -> server.withDevice(form, form.get("imei"), (user, device) -> handler.apply(device, form)));
    }

    /** The watch's lastLocation under key (none when the watch never reported), with an id; numbers as strings or not. */
    private static JsonObject last(JsonObject out, JsonObject watch, String imei, String key, boolean asStrings) {
        JsonObject p = watch.getAsJsonObject("lastLocation");
        if (p != null) {
            JsonObject position = asStrings ? strings(p) : numbers(p);
            position.addProperty("id", imei + "-" + p.get("timestamp").getAsLong());
            out.add(key, position);
        }
        return out;
    }

    /** A copy of a position with lat, lon and radius as strings. */
    private static JsonObject strings(JsonObject p) {
        JsonObject out = p.deepCopy();
        for (String n : new String[]{"lat", "lon", "radius"}) {
            if (p.has(n)) {
                out.addProperty(n, p.get(n).getAsString());
            }
        }
        return out;
    }

    /** A copy of a position with lat, lon and radius as numbers. */
    private static JsonObject numbers(JsonObject p) {
        JsonObject out = p.deepCopy();
        for (String n : new String[]{"lat", "lon", "radius"}) {
            if (p.has(n)) {
                out.add(n, new JsonPrimitive(new BigDecimal(p.get(n).getAsString())));
            }
        }
        return out;
    }

    private JsonObject locate(JsonObject watch, Map<String, String> form) {
        if (!watch.has("online") || !watch.get("online").getAsBoolean()) {
            return answer(4001, "设备不在线");
        }
        if (watch.has("position")) {
            JsonObject push = numbers(HomeRoutes.reportPosition(watch));
            push.remove("timestamp");
            push.addProperty("type", "deviceNowLocation");
            push.addProperty("imei", form.get("imei"));
            publish("user/" + form.get("openid"), push.toString());
        }
        return answer(CODE_OK, "定位指令已发送");
    }

    /** Publishes after the answer has gone out, as the watch's report comes later. */
    private static void publish(String topic, String payload) {
        new Thread(() -> {
            try {
                Thread.sleep(300);
                MqttClient client = new MqttClient(System.getProperty("standin.broker", "tcp://127.0.0.1:1883"),
                        MqttClient.generateClientId(), new MemoryPersistence());
                client.connect();
                client.publish(topic, new MqttMessage(payload.getBytes(StandardCharsets.UTF_8)));
                client.disconnect();
                client.close();
            } catch (Exception e) {
                System.out.println("stand-in: publish to " + topic + " failed: " + e);
            }
        }).start();
    }

    /** A new area (empty id) gets the next free id; an existing one is replaced. */
    private JsonObject saveRails(JsonObject watch, Map<String, String> form) {
        if (!watch.has("rails")) {
            watch.add("rails", new JsonArray());
        }
        JsonArray rails = watch.getAsJsonArray("rails");
        String id = form.getOrDefault("id", "");
        int next = 1;
        for (int i = 0; i < rails.size(); i++) {
            String existing = rails.get(i).getAsJsonObject().get("id").getAsString();
            next = Math.max(next, Integer.parseInt(existing) + 1);
            if (existing.equals(id)) {
                rails.remove(i--);
            }
        }
        JsonObject area = new JsonObject();
        area.addProperty("id", id.isEmpty() ? String.valueOf(next) : id);
        area.addProperty("address", form.get("address"));
        area.addProperty("lat", Double.parseDouble(form.get("lat")));
        area.addProperty("lon", Double.parseDouble(form.get("lon")));
        area.addProperty("radius", Integer.parseInt(form.get("radius")));
        rails.add(area);
        return answer(CODE_OK, "保存成功");
    }
}
