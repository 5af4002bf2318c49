/*
 * Stand-in for the backend's calls of the device "more" screens (settings, commands to the watch,
 * unbinding, dissolving the watch's chat group, service-zone ads, timetable). State lives in the server's user records and per-device
 * settings: rejectStrangerCall, volume, dialSwitch, locationMode, timetable, and the commands the
 * watch was sent (commands: [{cmd, param}]).
 */
package server;

import static server.StandInServer.binding;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

final class MoreRoutes {

    static final int CODE_NOT_ADMIN = 3002;
    static final int CODE_BAD_REQUEST = 400;
    /** A watch's settings as it leaves the factory. */
    private static final Map<String, Integer> FACTORY = Map.of("rejectStrangerCall", 0, "volume", 3, "dialSwitch", 0, "locationMode", 0);

    private MoreRoutes() {
    }

    static void register(StandInServer server) {
        server.route("api/device/settings", form -> bound(server, form, s -> {
            JsonObject data = new JsonObject();
            data.addProperty("opRejectStrangeCall", value(s, "rejectStrangerCall"));
            data.addProperty("opSettingVolume", value(s, "volume"));
            data.addProperty("opDialSwitch", value(s, "dialSwitch"));
            JsonObject out = StandInServer.answer(StandInServer.CODE_OK, "成功");
            out.add("data", data);
            out.addProperty("locationMode", value(s, "locationMode"));
            return out;
        }));
        server.route("api/device/setting", form -> bound(server, form, s -> {
            if (!FACTORY.containsKey(form.get("key"))) {
                return StandInServer.answer(CODE_BAD_REQUEST, "未知设置");
            }
            s.addProperty(form.get("key"), Integer.parseInt(form.get("value")));
            return StandInServer.answer(StandInServer.CODE_OK, "设置成功");
        }));
        server.route("api/device/cmd", form -> bound(server, form, s -> {
            String cmd = form.get("cmd");
            if (!Arrays.asList("find", "restart", "shutdown", "monitor", "reset").contains(cmd)) {
                return StandInServer.answer(CODE_BAD_REQUEST, "未知指令");
            }
            if (cmd.equals("reset")) {
                factoryReset(s);
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("cmd", cmd);
            sent.addProperty("param", form.getOrDefault("param", ""));
            if (!s.has("commands")) {
                s.add("commands", new JsonArray());
            }
            s.getAsJsonArray("commands").add(sent);
            return StandInServer.answer(StandInServer.CODE_OK, "指令已下发");
        }));
        server.route("api/device/delete", form -> bound(server, form, s -> {
            boolean admin = "admin".equals(binding(server.signedIn(form), form.get("imei")).get("identity").getAsString());
            if (admin) {
                unbindAll(server, form.get("imei"));
            } else {
                unbind(server.signedIn(form), form.get("imei"));
            }
            if ("1".equals(form.get("reset"))) {
                factoryReset(s);
            }
            return StandInServer.answer(StandInServer.CODE_OK, "解绑成功");
        }));
        // The admin dissolves the watch's group: everyone is unbound and its chat group is gone.
        server.route("api/device/dissolve", form -> bound(server, form, s -> {
            if (!"admin".equals(binding(server.signedIn(form), form.get("imei")).get("identity").getAsString())) {
                return StandInServer.answer(CODE_NOT_ADMIN, "只有管理员可以解散");
            }
            unbindAll(server, form.get("imei"));
            JsonElement group = server.devices.get(form.get("imei")).get("groupid");
            for (JsonObject user : server.users()) {
                user.getAsJsonArray("chatGroups").remove(group);
            }
            return StandInServer.answer(StandInServer.CODE_OK, "已解散");
        }));
        server.route("api/device/timetable", form -> bound(server, form, s -> {
            JsonObject out = StandInServer.answer(StandInServer.CODE_OK, "成功");
            if (s.has("timetable")) {
                out.add("times", s.get("timetable").deepCopy());
            } else {
                JsonArray empty = new JsonArray();
                for (int i = 0; i < 10; i++) {
                    empty.add("");
                }
                out.add("times", empty);
            }
            return out;
        }));
        server.route("api/device/timetable/save", form -> bound(server, form, s -> {
            String[] times = form.getOrDefault("times", "").split(",", -1);
            if (times.length != 10) {
                return StandInServer.answer(CODE_BAD_REQUEST, "需要十个时间");
            }
            JsonArray stored = new JsonArray();
            Arrays.stream(times).forEach(stored::add);
            s.add("timetable", stored);
            return StandInServer.answer(StandInServer.CODE_OK, "保存成功");
        }));
        server.route("api/ad/configuration", form -> {
            JsonObject user = server.signedIn(form);
            if (user == null) {
                return StandInServer.tokenInvalid();
            }
            JsonObject out = StandInServer.answer(StandInServer.CODE_OK, "成功");
            if (user.has("adConfiguration")) {
                user.getAsJsonObject("adConfiguration").entrySet().forEach(e -> out.add(e.getKey(), e.getValue().deepCopy()));
            }
            return out;
        });
    }

    private interface DeviceRoute {
        JsonObject answer(JsonObject settings);
    }

    /** Runs route with the settings of the form's imei when the signed-in user is bound to it. */
    private static JsonObject bound(StandInServer server, Map<String, String> form, DeviceRoute route) {
        return server.withDevice(form, form.get("imei"), (user, device) -> route.answer(server.deviceSettings(form.get("imei"))));
    }

    private static void unbind(JsonObject user, String imei) {
        JsonObject binding = binding(user, imei);
        if (binding != null) {
            user.getAsJsonArray("devices").remove(binding);
        }
    }

    private static void unbindAll(StandInServer server, String imei) {
        for (JsonObject user : server.users()) {
            unbind(user, imei);
        }
    }

    private static int value(JsonObject settings, String key) {
        return settings.has(key) ? settings.get(key).getAsInt() : FACTORY.get(key);
    }

    private static void factoryReset(JsonObject settings) {
        FACTORY.keySet().forEach(settings::remove);
        settings.remove("timetable");
    }
}
