/*
 * Stand-in routes of the device screens (part of the backend stand-in): the group invite address,
 * steps, pedometer targets and the group's step ranking, SOS numbers, the user's profile and the
 * watch's phone book. Per-device state is kept in the server's device settings: "steps" and
 * "targets" ({yyyy-MM-dd: n}), "stepSwitch" (1 on), "sos" (phones) and "contacts" (plain contacts
 * {id, name, phone, relationship_image_id}); family members are the users bound to the watch.
 */
package server;

import static server.StandInServer.binding;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class DeviceScreenRoutes {

    /**
     * The SOS list always has exactly this many slots, padded with empty phones, although a save
     * may store more or fewer.
     */
    private static final int SOS_SLOTS = 3;

    /** A call about one watch by a signed-in user bound to it. */
    private interface DeviceRoute {
        JsonObject answer(JsonObject user, String imei, Map<String, String> form);
    }

    private DeviceScreenRoutes() {
    }

    static void register(StandInServer s) {
        // Signed-in check only, with no device check: the invite concerns the user's own family
        // group.
        s.route("api/group/invite", form -> {
            JsonObject user = s.signedIn(form);
            if (user == null) {
                return StandInServer.tokenInvalid();
            }
            // An empty groupid means the user has no group. The form's groupid must also match it
            // exactly, or the reply is code 1.
            String group = user.getAsJsonObject("info").get("groupid").getAsString();
            if (group.isEmpty() || !group.equals(form.get("groupid"))) {
                return StandInServer.answer(1, "没有可邀请的家庭群组");
            }
            JsonObject out = ok("成功");
            out.addProperty("baseURL", "http://127.0.0.1:" + s.port + "/invite/" + group);
            return out;
        });
        // A date with no stored steps reads as 0, so num, distance and calorie are then all zero.
        device(s, "api/step/day", (user, imei, form) -> data(ok("成功"), stepData(steps(s, imei, form.get("date")))));
        device(s, "api/step/pacer", (user, imei, form) -> {
            JsonObject settings = s.deviceSettings(imei);
            JsonObject day = stepData(steps(s, imei, form.get("date")));
            JsonObject targets = settings.getAsJsonObject("targets");
            // A target stored for the requested date wins; otherwise the form's defaultTarget is
            // parsed and used.
            day.addProperty("target", targets != null && targets.has(form.get("date"))
                    ? targets.get(form.get("date")).getAsInt() : Integer.parseInt(form.get("defaultTarget")));
            JsonObject out = data(ok("成功"), day);
            // Reads 0 until a target call has stored stepSwitch.
            out.addProperty("switchNum", settings.has("stepSwitch") ? settings.get("stepSwitch").getAsInt() : 0);
            return out;
        });
        device(s, "api/step/target", (user, imei, form) -> {
            JsonObject settings = s.deviceSettings(imei);
            // setTarget stores under today's date on the server clock, not under any date in the
            // form. The targets object is created on first use.
            if ("setTarget".equals(form.get("action"))) {
                int target = Integer.parseInt(form.get("target"));
                if (target < 0) {
                    return StandInServer.answer(1, "目标步数不正确");
                }
                if (!settings.has("targets")) {
                    settings.add("targets", new JsonObject());
                }
                settings.getAsJsonObject("targets").addProperty(LocalDate.now().toString(), target);
            } else if (!"switch".equals(form.get("action"))) {
                return StandInServer.answer(1, "未知操作");
            }
            // Both accepted actions reach this line, so every call rewrites the switch. Any value
            // other than "1", including a missing one, stores 0.
            settings.addProperty("stepSwitch", "1".equals(form.get("switch")) ? 1 : 0);
            return ok("设置成功");
        });
        device(s, "api/step/ranking", (user, imei, form) -> {
            List<JsonObject> group = new ArrayList<>();
            // Every device whose groupid equals the requesting watch's, that watch included.
            // JsonElement equality compares values, and steps are read for the same date.
            for (JsonObject device : s.devices.values()) {
                if (device.get("groupid").equals(s.devices.get(imei).get("groupid"))) {
                    JsonObject bean = new JsonObject();
                    bean.add("name", device.get("name"));
                    bean.add("image", device.get("avator"));
                    bean.addProperty("num", steps(s, device.get("imei").getAsString(), form.get("date")));
                    group.add(bean);
                }
            }
            // The sort runs highest steps first. Ranks follow list position, so ties still get
            // distinct ranks: 500, 300, 300 rank 1, 2, 3.
            group.sort(Comparator.comparingInt((JsonObject b) -> b.get("num").getAsInt()).reversed());
            JsonArray ranking = new JsonArray();
            for (JsonObject bean : group) {
                bean.addProperty("ranking", ranking.size() + 1);
                ranking.add(bean);
            }
            return data(ok("成功"), ranking);
        });
        device(s, "api/sos/list", (user, imei, form) -> {
            JsonArray stored = s.deviceSettings(imei).getAsJsonArray("sos");
            JsonArray slots = new JsonArray();
            for (int i = 0; i < SOS_SLOTS; i++) {
                JsonObject slot = new JsonObject();
                // Stored entries past the third are not returned.
                slot.addProperty("phone", stored != null && i < stored.size() ? stored.get(i).getAsString() : "");
                slots.add(slot);
            }
            return data(ok("成功"), slots);
        });
        device(s, "api/sos/save", (user, imei, form) -> {
            // The limit -1 keeps trailing empty fields, so "123456,," yields three entries. Empty
            // entries are stored as blank slots, which keeps each phone in its position.
            String[] phones = form.get("phones").split(",", -1);
            JsonArray sos = new JsonArray();
            for (String phone : phones) {
                // Allows an optional leading + and then 3 to 20 digits. The first bad phone
                // returns before anything is stored, so the old list stays whole.
                if (!phone.isEmpty() && !phone.matches("\\+?[0-9]{3,20}")) {
                    return StandInServer.answer(1, "号码格式不正确：" + phone);
                }
                sos.add(phone);
            }
            s.deviceSettings(imei).add("sos", sos);
            return ok("保存成功");
        });
        user(s, "api/user/save", (user, form) -> {
            user.getAsJsonObject("info").addProperty("name", form.get("name"));
            user.getAsJsonObject("info").addProperty("phone", form.get("phone"));
            return ok("保存成功");
        });
        user(s, "api/user/head", (user, form) -> {
            if (form.getOrDefault("head", "").isEmpty()) {
                return StandInServer.answer(1, "图片无效");
            }
            user.addProperty("head", form.get("head"));
            String openid = user.getAsJsonObject("info").get("openid").getAsString();
            // The file name joins the openid with the hex hashCode of the head string. Equal head
            // strings always give the same URL; different ones usually give a different URL.
            user.getAsJsonObject("info").addProperty("avator", "http://127.0.0.1:" + s.port + "/head/" + openid
                    + "-" + Integer.toHexString(form.get("head").hashCode()) + ".jpg");
            return ok("头像已更新");
        });
        user(s, "api/user/bindwx", (user, form) -> {
            String wxOpenid = form.getOrDefault("wx_openid", "");
            if (wxOpenid.isEmpty()) {
                return StandInServer.answer(1, "微信授权失败");
            }
            user.addProperty("wxOpenid", wxOpenid);
            user.getAsJsonObject("info").addProperty("wxName", form.get("wx_name"));
            user.getAsJsonObject("info").addProperty("wxStatus", 1);
            return ok("绑定成功");
        });
        user(s, "api/user/cancel", (user, form) -> {
            // Removes the entry keyed by the form's openid.
            s.users.remove(form.get("openid"));
            return ok("账号已注销");
        });
        device(s, "api/contact/list", (user, imei, form) -> {
            List<JsonObject> family = new ArrayList<>();
            // The family is every user with a binding to this imei. An admin is inserted at index
            // 0 and others are appended, so a later admin goes ahead of an earlier one.
            for (JsonObject member : s.users.values()) {
                JsonObject binding = binding(member, imei);
                if (binding != null) {
                    JsonObject info = member.getAsJsonObject("info");
                    JsonObject contact = new JsonObject();
                    contact.add("id", info.get("openid"));
                    contact.add("openid", info.get("openid"));
                    contact.add("name", info.get("name"));
                    contact.add("phone", info.get("phone"));
                    contact.addProperty("identity", identity(binding));
                    contact.addProperty("type", 1);
                    // Family entries are type 1 and plain contacts type 2; id and openid both
                    // carry the member's openid.
                    family.add("admin".equals(identity(binding)) ? 0 : family.size(), contact);
                }
            }
            JsonArray book = new JsonArray();
            family.forEach(book::add);
            JsonArray contacts = s.deviceSettings(imei).getAsJsonArray("contacts");
            if (contacts != null) {
                for (JsonElement e : contacts) {
                    // Copied so that adding type does not write into the stored contacts.
                    JsonObject contact = e.getAsJsonObject().deepCopy();
                    contact.addProperty("type", 2);
                    book.add(contact);
                }
            }
            return data(ok("成功"), book);
        });
        device(s, "api/contact/transfer", (user, imei, form) -> {
            JsonObject target = s.users.get(form.get("target_openid"));
            // A binding without identity counts as member, so only an explicit admin may transfer.
            if (!"admin".equals(identity(binding(user, imei)))) {
                return StandInServer.answer(1, "只有管理员可以转让");
            }
            if (target == null || target == user || binding(target, imei) == null) {
                return StandInServer.answer(1, "该成员未绑定设备");
            }
            // The target is promoted and then the caller demoted, which leaves one admin where
            // there was one.
            binding(target, imei).addProperty("identity", "admin");
            binding(user, imei).addProperty("identity", "member");
            return ok("管理员已转让");
        });
        device(s, "api/contact/delete", (user, imei, form) -> {
            String id = form.get("id");
            JsonArray contacts = s.deviceSettings(imei).getAsJsonArray("contacts");
            // Plain contacts are checked first, and only the first with this id is removed. If
            // none matches, the id is taken as a family member's openid.
            for (int i = 0; contacts != null && i < contacts.size(); i++) {
                if (contacts.get(i).getAsJsonObject().get("id").getAsString().equals(id)) {
                    contacts.remove(i);
                    return ok("删除成功");
                }
            }
            JsonObject member = s.users.get(id);
            if (member == null || binding(member, imei) == null) {
                return StandInServer.answer(1, "联系人不存在");
            }
            // An admin cannot delete themself, and a member cannot delete anyone in the family.
            if (member == user || !"admin".equals(identity(binding(user, imei)))) {
                return StandInServer.answer(1, "只有管理员可以删除家庭成员");
            }
            // Unbinds the member by removing that binding object from their devices array.
            member.getAsJsonArray("devices").remove(binding(member, imei));
            return ok("删除成功");
        });
    }

    private static void user(StandInServer s, String path, java.util.function.BiFunction<JsonObject, Map<String, String>, JsonObject> route) {
        s.route(path, form -> {
            JsonObject user = s.signedIn(form);
            return user == null ? StandInServer.tokenInvalid() : route.apply(user, form);
        });
    }

    private static void device(StandInServer s, String path, DeviceRoute route) {
        // The handler gets the imei from the form and never uses the device withDevice passes.
        s.route(path, form -> s.withDevice(form, form.get("imei"), (user, device) -> route.answer(user, form.get("imei"), form)));
    }

    private static String identity(JsonObject binding) {
        // A missing binding or identity reads as member.
        return binding != null && binding.has("identity") ? binding.get("identity").getAsString() : "member";
    }

    private static int steps(StandInServer s, String imei, String date) {
        JsonObject steps = s.deviceSettings(imei).getAsJsonObject("steps");
        return steps != null && steps.has(date) ? steps.get(date).getAsInt() : 0;
    }

    /** The day's steps with the distance (0.6 m a step) and calories (0.04 kcal a step) they make. */
    private static JsonObject stepData(int num) {
        JsonObject day = new JsonObject();
        day.addProperty("num", num);
        // The multiply is in int, then a double divide: 1234 steps give 7404 / 10.0 = 740.4 m and
        // 4936 / 100.0 = 49.36 kcal.
        day.addProperty("distance", num * 6 / 10.0);
        day.addProperty("calorie", num * 4 / 100.0);
        return day;
    }

    private static JsonObject ok(String msg) {
        return StandInServer.answer(StandInServer.CODE_OK, msg);
    }

    private static JsonObject data(JsonObject out, JsonElement data) {
        // Adds data to the object passed in and returns that same object.
        out.add("data", data);
        return out;
    }
}
