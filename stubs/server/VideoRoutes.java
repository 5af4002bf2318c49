/*
 * Video calls on the backend stand-in: the call account of a device, the family members allowed to
 * video-call it, the renew message, and the hang-up and duration reports of a call. Per device its
 * settings keep "videoMembers" (openids allowed; the admins until first edited), "videoEndtime"
 * (yyyy-MM-dd, the end date the renew message shows) and "videoCalls" (room id -> handups, reports
 * and the last reported duration and wait). Renew always answers unpaid (video_permanent 0).
 */
package server;

import static server.StandInServer.CODE_OK;
import static server.StandInServer.answer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class VideoRoutes {

    /** Longest call and longest ring before the phone gives up, in seconds. */
    public static final int LIMIT_TIME = 300;
    public static final int WAIT_TIME = 60;
    /** The JuPhoon password of every account, as the app logs in for incoming calls. */
    static final String JUPHOON_PASSWORD = "11111111";

    private static final AtomicInteger rooms = new AtomicInteger();

    private VideoRoutes() {
    }

    public static void register(StandInServer server) {
        server.route("api/video/account", form -> server.withDevice(form, form.get("imei"), VideoRoutes::account));
        server.route("api/video/family", form -> server.withDevice(form, form.get("imei"), (user, device) -> family(server, device)));
        server.route("api/video/family/edit", form -> server.withDevice(form, form.get("imei"), (user, device) -> edit(server, device, form)));
        server.route("api/video/renew", form -> server.withDevice(form, form.get("imei"), (user, device) -> renew(server, device)));
        server.route("api/video/handup", form -> report(server, form, false));
        server.route("api/video/duration", form -> report(server, form, true));
    }

    private static String identity(JsonObject user, String imei) {
        JsonObject binding = StandInServer.binding(user, imei);
        return binding == null ? null : binding.get("identity").getAsString();
    }

    private static JsonObject account(JsonObject user, JsonObject device) {
        if (device.get("supportVideoCall").getAsInt() == 0) {
            return answer(2, "该设备不支持视频通话");
        }
        String openid = user.getAsJsonObject("info").get("openid").getAsString();
        JsonObject out = answer(CODE_OK, "成功");
        out.addProperty("video_id", "r" + rooms.incrementAndGet() + "_" + openid);
        out.add("imei", device.get("imei"));
        out.addProperty("username", openid);
        out.addProperty("password", JUPHOON_PASSWORD);
        out.add("deviceUserName", device.get("imei"));
        out.addProperty("platform", "juphoon");
        out.addProperty("appkey", "stand-in");
        out.addProperty("limit_time", LIMIT_TIME);
        out.addProperty("wait_time", WAIT_TIME);
        return out;
    }

    /** Openids allowed to video-call the device. */
    private static JsonArray members(StandInServer server, String imei) {
        JsonObject settings = server.deviceSettings(imei);
        if (!settings.has("videoMembers")) {
            JsonArray admins = new JsonArray();
            for (JsonObject user : server.users()) {
                if ("admin".equals(identity(user, imei))) {
                    admins.add(user.getAsJsonObject("info").get("openid"));
                }
            }
            settings.add("videoMembers", admins);
        }
        return settings.getAsJsonArray("videoMembers");
    }

    private static JsonObject family(StandInServer server, JsonObject device) {
        String imei = device.get("imei").getAsString();
        JsonArray allowed = members(server, imei);
        JsonArray checked = new JsonArray();
        JsonArray unchecked = new JsonArray();
        for (JsonObject user : server.users()) {
            if (identity(user, imei) != null) {
                JsonObject info = user.getAsJsonObject("info");
                JsonObject member = new JsonObject();
                member.add("uuid", info.get("openid"));
                member.add("name", info.get("name"));
                member.add("avator", info.get("avator"));
                (allowed.contains(info.get("openid")) ? checked : unchecked).add(member);
            }
        }
        JsonObject out = answer(CODE_OK, "成功");
        out.add("checked_uuid_list", checked);
        out.add("unchecked_uuid_list", unchecked);
        return out;
    }

    /** option "add" or "subtract", uuids: the openids (comma-separated) of members of the device. */
    private static JsonObject edit(StandInServer server, JsonObject device, Map<String, String> form) {
        String imei = device.get("imei").getAsString();
        JsonArray allowed = members(server, imei);
        for (String uuid : form.getOrDefault("uuids", "").split(",")) {
            JsonPrimitive openid = new JsonPrimitive(uuid);
            boolean member = server.users().stream().anyMatch(user ->
                    user.getAsJsonObject("info").get("openid").equals(openid) && identity(user, imei) != null);
            if (member && "add".equals(form.get("option")) && !allowed.contains(openid)) {
                allowed.add(openid);
            } else if (member && "subtract".equals(form.get("option"))) {
                allowed.remove(openid);
            }
        }
        return answer(CODE_OK, "成功");
    }

    private static JsonObject renew(StandInServer server, JsonObject device) {
        JsonObject settings = server.deviceSettings(device.get("imei").getAsString());
        String end = settings.has("videoEndtime") ? settings.get("videoEndtime").getAsString() : "";
        JsonObject out = answer(CODE_OK, "成功");
        out.addProperty("video_endtime", end);
        out.addProperty("video_permanent", 0);
        return out;
    }

    /**
     * A hang-up, or a duration report (duration, and the wait in "callType"), of the call in room
     * roomId; either ends the user's waiting call of that room.
     */
    private static JsonObject report(StandInServer server, Map<String, String> form, boolean duration) {
        return server.withDevice(form, form.get("callId"), (user, device) -> {
            String room = String.valueOf(form.get("roomId"));
            JsonObject settings = server.deviceSettings(device.get("imei").getAsString());
            if (!settings.has("videoCalls")) {
                settings.add("videoCalls", new JsonObject());
            }
            JsonObject calls = settings.getAsJsonObject("videoCalls");
            if (!calls.has(room)) {
                calls.add(room, new JsonObject());
            }
            JsonObject call = calls.getAsJsonObject(room);
            String count = duration ? "reports" : "handups";
            call.addProperty(count, call.has(count) ? call.get(count).getAsInt() + 1 : 1);
            if (duration) {
                call.addProperty("duration", Integer.parseInt(form.get("duration")));
                call.addProperty("wait", Integer.parseInt(form.get("callType")));
            }
            JsonObject waiting = user.getAsJsonObject("video");
            if (waiting != null && waiting.has("video_id")
                    && waiting.get("video_id").getAsString().split("_")[0].equals(room.split("_")[0])) {
                user.remove("video");
            }
            return answer(CODE_OK, "成功");
        });
    }
}
