/*
 * Backend stand-in: the home screen's calls (HomeNetApi: device card and location, locate now, the
 * account's phone and profile, promotions and their clicks, measurements, unread counts). Each answer is
 * computed from the users and devices the server keeps; what a call changes is what later calls read.
 */
package server;

import com.amap.api.services.geocoder.Places;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class HomeRoutes {

    static final int CODE_BAD_PHONE = 1004;
    static final int CODE_NO_SUCH_ITEM = 1005;
    static final int CODE_NO_DATA = 1006;

    private HomeRoutes() {
    }

    static void register(StandInServer server) {
        server.route("api/device/msg", form -> server.withDevice(form, form.get("imei"), (user, device) -> {
            JsonObject out = StandInServer.answer(StandInServer.CODE_OK, "成功");
            for (String key : new String[]{"imei", "name", "phone", "sex", "avator", "battery", "max_level", "curr_level", "lastLocation"}) {
                if (device.has(key)) {
                    out.add(key, device.get(key).deepCopy());
                }
            }
            return out;
        }));
        // The watch reports where it is now: its position becomes its last location, stamped now.
        server.route("api/device/locate", form -> server.withDevice(form, form.get("imei"), (user, device) -> {
            reportPosition(device);
            return StandInServer.answer(StandInServer.CODE_OK, "定位指令已下发");
        }));
        server.route("api/user/bind_phone", form -> {
            JsonObject caller = server.signedIn(form);
            JsonObject owner = server.user(form.get("user_openid"));
            if (caller == null || owner == null) {
                return StandInServer.tokenInvalid();
            }
            String phone = form.getOrDefault("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return StandInServer.answer(CODE_BAD_PHONE, "手机号格式不正确");
            }
            owner.getAsJsonObject("info").addProperty("phone", phone);
            return StandInServer.answer(StandInServer.CODE_OK, "绑定成功");
        });
        server.route("api/user/info", form -> {
            JsonObject user = server.signedIn(form);
            if (user == null) {
                return StandInServer.tokenInvalid();
            }
            JsonObject info = user.getAsJsonObject("info");
            JsonObject out = StandInServer.answer(StandInServer.CODE_OK, "成功");
            for (String[] key : new String[][]{{"feedbackEmail", "feedbackEmail"}, {"name", "name"}, {"phone", "phone"},
                    {"avator", "avator"}, {"wxName", "wx_name"}, {"wxStatus", "wx_status"}, {"status", "status"},
                    {"accountStatus", "accountStatus"}}) {
                out.add(key[1], info.get(key[0]));
            }
            return out;
        });
        // Counts a tap on one of the user's promotions in its "clicks".
        server.route("api/ad/click", form -> {
            JsonObject user = server.signedIn(form);
            if (user == null) {
                return StandInServer.tokenInvalid();
            }
            JsonObject ads = user.has("adConfiguration") ? user.getAsJsonObject("adConfiguration") : new JsonObject();
            for (Map.Entry<String, JsonElement> group : ads.entrySet()) {
                JsonElement g = group.getValue();
                for (JsonElement item : g.isJsonArray() ? g.getAsJsonArray() : single(g)) {
                    JsonObject ad = item.getAsJsonObject();
                    if (ad.has("id") && ad.get("id").getAsString().equals(form.get("id"))) {
                        ad.addProperty("clicks", (ad.has("clicks") ? ad.get("clicks").getAsInt() : 0) + 1);
                        return StandInServer.answer(StandInServer.CODE_OK, "成功");
                    }
                }
            }
            return StandInServer.answer(CODE_NO_SUCH_ITEM, "没有这条推广");
        });
        server.route("api/device/last_measure", form -> server.withDevice(form, form.get("imei"), (user, device) -> {
            JsonObject measures = device.has("measures") ? device.getAsJsonObject("measures") : new JsonObject();
            if (!measures.has(form.get("type"))) {
                return StandInServer.answer(CODE_NO_DATA, "暂无数据");
            }
            JsonObject out = StandInServer.answer(StandInServer.CODE_OK, "成功");
            out.addProperty("type", form.get("type"));
            for (Map.Entry<String, JsonElement> e : measures.getAsJsonObject(form.get("type")).entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
            return out;
        }));
        // The watch measures with its sensor of that type; the reading becomes the last measurement.
        server.route("api/device/measure", form -> server.withDevice(form, form.get("imei"), (user, device) -> {
            JsonObject sensors = device.has("sensors") ? device.getAsJsonObject("sensors") : new JsonObject();
            if (!sensors.has(form.get("type"))) {
                return StandInServer.answer(CODE_NO_DATA, "设备不支持该测量");
            }
            JsonObject reading = new JsonObject();
            reading.add("value", sensors.get(form.get("type")));
            reading.addProperty("timestamp", System.currentTimeMillis() / 1000);
            if (!device.has("measures")) {
                device.add("measures", new JsonObject());
            }
            device.getAsJsonObject("measures").add(form.get("type"), reading);
            JsonObject out = StandInServer.answer(StandInServer.CODE_OK, "测量指令已下发");
            out.addProperty("type", form.get("type"));
            return out;
        }));
        // Unread counts of each watch bound to the user, from its "unread" record (imei -> remind, chat).
        server.route("api/msg/unread", form -> {
            JsonObject user = server.signedIn(form);
            if (user == null) {
                return StandInServer.tokenInvalid();
            }
            JsonObject unread = user.has("unread") ? user.getAsJsonObject("unread") : new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : user.getAsJsonArray("devices")) {
                String imei = e.getAsJsonObject().get("imei").getAsString();
                JsonObject counts = unread.has(imei) ? unread.getAsJsonObject(imei) : new JsonObject();
                JsonObject msg = new JsonObject();
                msg.addProperty("imei", imei);
                msg.addProperty("imeiUnreadRemindMsg", counts.has("remind") ? counts.get("remind").getAsInt() : 0);
                msg.addProperty("imeiUnreadChatMsg", counts.has("chat") ? counts.get("chat").getAsInt() : 0);
                list.add(msg);
            }
            JsonObject out = StandInServer.answer(StandInServer.CODE_OK, "成功");
            out.add("allDevUnreadList", list);
            return out;
        });
    }

    /** The watch reports its position: a copy stamped now, with the nearest place's address, becomes its lastLocation. */
    static JsonObject reportPosition(JsonObject device) {
        JsonObject at = device.getAsJsonObject("position").deepCopy();
        at.addProperty("timestamp", System.currentTimeMillis() / 1000);
        at.addProperty("address", Places.nearest(at.get("lat").getAsDouble(), at.get("lon").getAsDouble()).address);
        device.add("lastLocation", at);
        return at;
    }

    private static JsonArray single(JsonElement item) {
        JsonArray one = new JsonArray();
        one.add(item);
        return one;
    }
}
