package com.pribedex.blqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.mqtt.MqttEventbus;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.service.CountDownTempService;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.pribedex.blqapp.activities.splash.SplashActivity;
import com.pribedex.blqapp.wxapi.WXEntryActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Extends AppTestBase for the server object and the start and wait helpers used below.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestBase {

    static final String XM = "860000000000011"; // 小明, admin, group g1001
    static final String LL = "860000000000029"; // 乐乐, member, group g1002
    /**
     * Screens are checked by the class names of started components, so these are plain strings.
     */
    static final String MSG = "com.dorrelix.mine.function.msg.MsgActivity";
    static final String PHOTO = "com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity";
    static final String TRAFFIC = "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity";
    static final String CHAT = "com.lk.chatlibrary.activities.chat.ChatActivity";
    static final String VIDEO = "com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity";

    /**
     * Events received from EventBus in arrival order. Tests remove from the front so that each
     * push must post exactly what is expected.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * EventBus dispatches on the parameter type, so each overload records one event kind. register
     * needs at least one such method.
     */
    @Subscribe
    public void on(MqttEvent e) {
        posted.add(e);
    }

    @Subscribe
    public void on(ChatMessage e) {
        posted.add(e);
    }

    @Subscribe
    public void on(TemperatureRefreshEvent e) {
        posted.add(e);
    }

    @Before
    public void listen() {
        // Registered before every test, so the posts of any push sent during the test are
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
        // Clearing sticky events keeps a JRemoteRejectEvent left by one test from being seen in
        // the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static DataCache cache() {
        return MyApplication.getAppComponent().getDataCache();
    }

    private static DaoSession db() {
        // A new greenDAO session per call, so loads read the database instead of entities cached
        // by an earlier session.
        return MyApplication.getAppComponent().getGreenDaoManager().getNewSession();
    }

    /** The returning user on the main screen, which has fetched the two watches. */
    private ActivityController<MainActivity> signedIn() {
        AppStartTest.returningUser(AppStartTest.TOKEN);
        // Starts the main screen directly, not through the splash screen.
        ActivityController<MainActivity> main = start(new Intent(app(), MainActivity.class), MainActivity.class);
        waitFor("the devices", () -> AppStartTest.storedDevices() == 2);
        awaitRequests();
        return main;
    }

    /** The backend removes the binding before it pushes the unbind, so a later device refresh agrees. */
    private void unboundOnServer(String imei) {
        com.google.gson.JsonArray bindings = server.user(AppStartTest.OPENID).getAsJsonArray("devices");
        // Walks backward so that removing index i does not shift entries not yet visited. Every
        // binding with that IMEI is removed.
        for (int i = bindings.size() - 1; i >= 0; i--) {
            if (bindings.get(i).getAsJsonObject().get("imei").getAsString().equals(imei)) {
                bindings.remove(i);
            }
        }
    }

    private static void send(String json) {
        // A new MqttEventbus over the current data cache handles the JSON. Idling the main looper
        // then runs the dialogs, starts and posts queued there before the caller asserts.
        new MqttEventbus(cache()).send(json);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An accountMessage push whose message has these JSON fields. */
    private static String msg(String fields) {
        // Single quotes become double quotes so cases need no escaping. For example,
        // msg("'type':'sms'") yields {"type":"accountMessage","message":{"type":"sms"}}. Any
        // apostrophe in a value is turned into a quote as well.
        return "{\"type\":\"accountMessage\",\"message\":{" + fields.replace('\'', '"') + "}}";
    }

    private static AlertDialog dialog() {
        // Throws ClassCastException if the latest dialog is not an AlertDialog, and returns null
        // if no dialog has shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void ok() {
        // Idling after the click lets the activity the button starts be recorded for waitForStart.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inTheForegroundEachAccountMessageShowsOneDialogWithItsText() {
        signedIn();
        // The two applicationOvertime cases differ only in the watch. For XM, where the user is
        // admin, the text names the applicant's phone. For LL, where the user is a member, it asks
        // the user to apply again.
        String[][] cases = {
                {"'type':'lowBattery','imei':'" + XM + "','name':'小明','battery':'15'", "【小明】电量过低，当前电量15%"},
                {"'type':'abnormalBodyTemperature','imei':'" + XM + "','name':'小明','data':'38.5'", "【小明】体温异常，当前体温38.5℃"},
                {"'type':'rail','imei':'" + XM + "','action':'enter','railName':'学校'", "【小明】已进入安全区域【学校】"},
                {"'type':'rail','imei':'" + XM + "','action':'leave','railName':'学校'", "【小明】已离开安全区域【学校】"},
                {"'type':'sos','imei':'" + XM + "'", "【小明】触发SOS"},
                {"'type':'systemUpdate','content':'今晚22点系统升级'", "今晚22点系统升级"},
                {"'type':'Recall','imei':'" + XM + "','content':'手表已撤回一条消息'", "手表已撤回一条消息"},
                {"'type':'sms','imei':'" + XM + "'", "【小明】收到短信"},
                {"'type':'photograph','imei':'" + XM + "'", "【小明】上传照片，是否前往查看"},
                {"'type':'applicationOvertime','imei':'" + XM + "','name':'小明','phone':'13000000003'", "13000000003关注【小明】的申请已超时未处理"},
                {"'type':'applicationOvertime','imei':'" + LL + "','name':'乐乐','phone':'13000000003'", "您关注【乐乐】的申请已超时，请重新申请"},
                {"'type':'applicationRrecord','imei':'" + XM + "','name':'王芳','phone':'13000000002'", "王芳申请关注手表（" + XM + "），是否前往处理？"},
                {"'type':'checkedResults','imei':'" + XM + "','action':'agree'", "管理员已同意您关注手表（" + XM + "）的申请"},
                {"'type':'checkedResults','imei':'" + XM + "','action':'refuse'", "管理员已拒绝您关注手表（" + XM + "）的申请"},
                {"'type':'CostFlow','imei':'" + XM + "'", "【小明】有新的话费流量查询消息，是否前往查看"},
                {"'type':'identityTransfered','imei':'" + LL + "','name':'乐乐'", "您已成为【乐乐】的管理员"},
                {"'type':'unbind','imei':'" + LL + "','name':'乐乐'", "您已被移出【乐乐】（" + LL + "）的家庭成员"},
                {"'type':'LoginOffLine'", "您的账号已在其他设备登录"},
        };
        for (String[] c : cases) {
            // Comparing the shown-dialog count before and after proves that each push opens
            // exactly one dialog.
            int before = ShadowDialog.getShownDialogs().size();
            send(msg(c[0]));
            assertEquals(c[0], before + 1, ShadowDialog.getShownDialogs().size());
            assertEquals(c[1], text(dialog()));
            // Dismissed so no dialog stays on screen for the next case.
            dialog().dismiss();
        }
    }

    @Test
    public void dialogButtonsOpenTheScreensTheyOffer() {
        signedIn();
        send(msg("'type':'photograph','imei':'" + XM + "'"));
        ok();
        assertEquals(XM, waitForStart(PHOTO).getStringExtra("currentImei"));

        send(msg("'type':'CostFlow','imei':'" + XM + "'"));
        ok();
        assertEquals(XM, waitForStart(TRAFFIC).getStringExtra("currentImei"));

        send(msg("'type':'applicationRrecord','imei':'" + XM + "','name':'王芳'"));
        ok();
        // The applicationRrecord dialog opens the message screen with pending_intent 1.
        assertEquals(1, waitForStart(MSG).getIntExtra("pending_intent", 0));
    }

    @Test
    public void unbindDeletesTheWatchAndItsDialogLeadsToMainThenToSignIn() {
        signedIn();
        // With LOGIN_TYPE 3 and a stored account, losing the last watch ends on sign-in with the
        // account removed.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("LOGIN_TYPE", 3).apply();
        SpHelper.init(app()).putString("account", "13000000001");
        cache().updateDevice(db().getDeviceInfoDao().load(XM));
        // A second open screen, used to check that the main screen is started with the earlier
        // screens finished.
        WXEntryActivity other = start(new Intent(app(), WXEntryActivity.class), WXEntryActivity.class).get();

        unboundOnServer(XM);
        send(msg("'type':'unbind','imei':'" + XM + "','name':'小明'"));
        // The row is deleted and the current device moves to LL as soon as the push is handled,
        // before OK is pressed.
        assertNull(db().getDeviceInfoDao().load(XM));
        assertEquals(LL, cache().getDevice().getImei());
        ok();
        waitForStart(AppStartTest.MAIN);
        assertTrue(other.isFinishing());

        unboundOnServer(LL);
        send(msg("'type':'unbind','imei':'" + LL + "','name':'乐乐'"));
        // With no watch left, the data cache holds no device.
        assertNull(cache().getDevice());
        ok();
        waitForStart(AppStartTest.LOGIN);
        assertNull(SpHelper.init(app()).getString("account", null));
    }

    @Test
    public void pushesChangeTheStateTheyTellOf() {
        signedIn();
        cache().updateDevice(db().getDeviceInfoDao().load(XM));
        unboundOnServer(XM);
        // chatGroupDisband arrives as a top-level type, not inside an accountMessage.
        String disband = "{\"type\":\"chatGroupDisband\",\"imei\":\"" + XM + "\",\"operator\":\"o-grandma\",\"name\":\"小明\"}";
        send(disband);
        assertNull(db().getDeviceInfoDao().load(XM));
        assertEquals(LL, cache().getDevice().getImei());
        // The handled disband posts an MqttEvent that names the removed watch.
        assertEquals(XM, ((MqttEvent) posted.remove(0)).getImei());
        send(disband); // repeated, for the watch already removed
        assertEquals(XM, ((MqttEvent) posted.remove(0)).getImei());

        for (com.google.gson.JsonElement binding : server.user(AppStartTest.OPENID).getAsJsonArray("devices")) {
            if (binding.getAsJsonObject().get("imei").getAsString().equals(LL)) {
                binding.getAsJsonObject().addProperty("identity", "admin"); // the backend moved the admin role first
            }
        }
        send(msg("'type':'identityTransfered','imei':'" + LL + "','name':'乐乐'"));
        // The local row takes the admin identity that the server now lists for LL.
        assertEquals("admin", db().getDeviceInfoDao().load(LL).getIdentity());
        send(msg("'type':'identityTransfered','imei':'860000000000037','name':'小红'"));
        assertEquals("a watch not stored here is named from the push", "您已成为【小红】的管理员", text(dialog()));

        // A record for LL timed one minute ahead. The upBodyTemperature push deletes it, posts a
        // refresh event for LL and stops CountDownTempService.
        db().getDeviceTemperatureRecordDao().insertOrReplace(new DeviceTemperatureRecord(LL, System.currentTimeMillis() + 60000));
        send(msg("'type':'upBodyTemperature','imei':'" + LL + "'"));
        TemperatureRefreshEvent refresh = (TemperatureRefreshEvent) posted.remove(0);
        assertEquals(LL, refresh.getImei());
        assertTrue(refresh.isRefresh());
        assertNull(db().getDeviceTemperatureRecordDao().load(LL));
        assertEquals(CountDownTempService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());

        // In the foreground, a reject push is posted as a sticky JRemoteRejectEvent carrying the
        // IMEI and openid.
        send(msg("'type':'reject','imei':'" + LL + "','openid':'" + AppStartTest.OPENID + "'"));
        JRemoteRejectEvent reject = EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class);
        assertEquals(LL, reject.getImei());
        assertEquals(AppStartTest.OPENID, reject.getOpenId());

        JsonObject call = new JsonObject();
        call.addProperty("video_type", 4);
        call.addProperty("imei", LL);
        call.addProperty("platform", "juphoon");
        call.addProperty("limit_time", 300);
        // The server holds this call for the user. The video push that follows removes the sticky
        // reject and starts the video screen with the call's IMEI and its 300 limit.
        server.setVideoCall(AppStartTest.OPENID, call);
        send(msg("'type':'video','imei':'" + LL + "','openid':'" + AppStartTest.OPENID + "','video_id':'v-9'"));
        assertNull(EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));
        Intent video = waitForStart(VIDEO);
        assertEquals(LL, video.getStringExtra("video_imei"));
        assertEquals(300, video.getIntExtra("limit_time", 0));
    }

    /** The one notification shown, after the earlier ones were cleared. */
    private static Notification shown(String json) {
        // Cancelling every notification first lets the size check prove that this push shows
        // exactly one, titled with the app name.
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        send(json);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        assertEquals(json, 1, all.size());
        Notification n = all.get(0);
        assertEquals(app().getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        return n;
    }

    private static Intent target(Notification n) {
        // The Intent saved inside the notification's content PendingIntent, read through the
        // Robolectric shadow.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void inTheBackgroundPushesBecomeNotificationsThatOpenTheirScreen() {
        // Pausing and stopping the main screen puts the app in the background, so pushes become
        // notifications.
        signedIn().pause().stop();
        String main = AppStartTest.MAIN;
        // message fields, text, target screen, pending_intent extra
        Object[][] cases = {
                {"'type':'sos','imei':'" + XM + "'", "【小明】触发SOS", MSG, 0},
                {"'type':'lowBattery','imei':'" + XM + "','battery':'15'", "【小明】电量过低，当前电量15%", MSG, 0},
                {"'type':'rail','imei':'" + XM + "','action':'leave','railName':'学校'", "【小明】已离开安全区域【学校】", MSG, 0},
                {"'type':'abnormalBodyTemperature','imei':'" + XM + "','data':'38.5'", "【小明】体温异常，当前体温38.5℃", MSG, 0},
                {"'type':'abnormalHeartRate','imei':'" + XM + "','data':'130'", "【小明】心率异常，当前心率130次/分", MSG, 0},
                {"'type':'checkedResults','imei':'" + XM + "','action':'agree'", "您关注手表（" + XM + "）的申请已通过", MSG, 1},
                {"'type':'applicationOvertime','imei':'" + XM + "','phone':'13000000003'", "13000000003关注【小明】的申请已超时未处理，请重新审核", MSG, 1},
                {"'type':'applicationRrecord','imei':'" + XM + "','phone':'13000000003'", "13000000003申请关注【小明】，请及时处理", MSG, 1},
                {"'type':'identityTransfered','imei':'" + LL + "','name':'乐乐'", "您已成为【乐乐】的管理员", MSG, 2},
                {"'type':'systemUpdate','content':'今晚22点系统升级'", "【今晚22点系统升级】", MSG, 2},
                {"'type':'unbind','imei':'" + XM + "','name':'小明'", "您已被移出【小明】（" + XM + "）的家庭成员", main, 1},
                {"'type':'LoginOffLine'", "账号已在其他设备登录", AppStartTest.LOGIN, 1},
        };
        for (Object[] c : cases) {
            Notification n = shown(msg((String) c[0]));
            assertEquals(c[1], n.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(c[2], target(n).getComponent().getClassName());
            // The default of -1 makes a case that expects 0 fail if the extra is absent.
            assertEquals(c[3], target(n).getIntExtra("pending_intent", -1));
        }
        // chatGroupRemove is also top-level and names the device and account directly. Its
        // notification opens the main screen.
        Notification removed = shown("{\"type\":\"chatGroupRemove\",\"device_name\":\"乐乐\",\"account_name\":\"王芳\"}");
        assertEquals("您已被王芳移出【乐乐】的家庭群聊", removed.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(main, target(removed).getComponent().getClassName());

        // simpleNotify: photograph and CostFlow open their screen for the watch, sms, Recall and reject the app
        Notification photo = shown(msg("'type':'photograph','imei':'" + LL + "'"));
        assertEquals("【乐乐】上传照片", photo.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(PHOTO, target(photo).getComponent().getClassName());
        assertEquals(LL, target(photo).getStringExtra("currentImei"));
        Notification cost = shown(msg("'type':'CostFlow','imei':'" + LL + "'"));
        assertEquals("收到 乐乐 的话费流量查询短信", cost.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(TRAFFIC, target(cost).getComponent().getClassName());
        assertEquals(LL, target(cost).getStringExtra("currentImei"));
        String[][] plain = {
                {"'type':'sms','imei':'" + LL + "'", "【乐乐】收到短信"},
                {"'type':'Recall','imei':'" + LL + "','content':'手表已撤回一条消息'", "手表已撤回一条消息"},
                {"'type':'reject','imei':'" + LL + "','openid':'" + AppStartTest.OPENID + "'", "【乐乐】拒绝视频通话"},
        };
        for (String[] c : plain) {
            Notification n = shown(msg(c[0]));
            assertEquals(c[1], n.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(SplashActivity.class.getName(), target(n).getComponent().getClassName());
        }
        assertNull("a background reject is not sticky", EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));

        PreferenceManager.getDefaultSharedPreferences(app()).edit().putInt("LOGIN_TYPE", 3).apply();
        SpHelper.init(app()).putString("account", "13000000001");
        // With LOGIN_TYPE 3 and a stored account, the disband notification targets sign-in and the
        // account is removed while the push is handled.
        Notification disband = shown("{\"type\":\"chatGroupDisband\",\"imei\":\"" + LL + "\",\"operator\":\"o-grandma\",\"name\":\"乐乐\"}");
        assertEquals("【乐乐】已恢复出厂设置，家庭群聊已解散", disband.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(AppStartTest.LOGIN, target(disband).getComponent().getClassName());
        assertNull(SpHelper.init(app()).getString("account", null));
    }

    @Test
    public void chatMessagesArePostedForTheCurrentGroupNotifiedAndCountedOnTheBadge() {
        signedIn();
        cache().updateDevice(db().getDeviceInfoDao().load(XM));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Format arguments, in order: group id, badge count, sender openid and message type.
        String chat = "{\"type\":\"chatGroupMessage\",\"groupid\":\"%s\",\"badge\":%d,"
                + "\"message\":{\"senderID\":\"%s\",\"type\":%d,\"content\":\"吃饭了吗\"}}";

        // The sender is the user's own openid, so nothing is posted and no notification with id
        // 1001 appears.
        send(String.format(chat, "g1001", 1, AppStartTest.OPENID, 1));
        assertTrue("the user's own message is dropped", posted.isEmpty());
        assertNull(shadowOf(manager).getNotification(1001));

        // Another sender in g1001, the group this test expects the current watch to use. The
        // message is posted, notified under id 1001 with a chat target for that group, and the
        // badge field 3 is broadcast as badge_count.
        send(String.format(chat, "g1001", 3, "o-grandma", 1));
        ChatMessage message = (ChatMessage) posted.remove(0);
        assertEquals("g1001", message.getGroupid());
        Notification n = shadowOf(manager).getNotification(1001);
        assertEquals("吃饭了吗", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(CHAT, target(n).getComponent().getClassName());
        assertEquals("g1001", target(n).getStringExtra("groupId"));
        List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
        Intent badge = broadcasts.get(broadcasts.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(3, badge.getIntExtra("badge_count", 0));

        // A message for another group is notified but not posted. It replaces notification 1001,
        // and type 2 is shown as the image placeholder text.
        send(String.format(chat, "g1002", 4, "o-grandma", 2));
        assertTrue("another group's message is not posted", posted.isEmpty());
        n = shadowOf(manager).getNotification(1001);
        assertEquals("[图片]", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("g1002", target(n).getStringExtra("groupId"));

        manager.cancelAll();
        // With the chat for g1001 open, its message is still posted but raises no notification.
        start(new Intent(app(), ChatActivity.class).putExtra("groupId", "g1001"), ChatActivity.class);
        send(String.format(chat, "g1001", 5, "o-grandma", 3));
        assertEquals(1, posted.size());
        assertNull("the open chat of the group is not notified", shadowOf(manager).getNotification(1001));
    }

    private static String splashPush(Intent intent, String expected) {
        // Builds the splash screen with the given intent, waits for the expected screen to start,
        // and returns that start's push_imei extra.
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Intent started = waitForStart(expected);
        return started.getStringExtra("push_imei");
    }

    private static Intent scheme(String payload) {
        JsonObject data = new JsonObject();
        // The payload goes in as a string value, so its quotes are escaped inside the schemeData
        // JSON.
        data.addProperty("data", payload);
        return new Intent(app(), SplashActivity.class).putExtra("schemeData", data.toString());
    }

    @Test
    public void openingTheAppFromAPushTakesTheRouteThePresenterPicks() {
        AppStartTest.returningUser(AppStartTest.TOKEN);
        assertEquals(XM, splashPush(scheme(msg("'type':'sos','imei':'" + XM + "'")), MSG));
        assertEquals(XM, splashPush(scheme(msg("'type':'photograph','imei':'" + XM + "'")), PHOTO));
        JsonObject link = new JsonObject();
        // The second entry route: a JSON array of one object whose mobpush_link_v value is "data="
        // followed by the payload.
        link.addProperty("mobpush_link_v", "data=" + msg("'type':'CostFlow','imei':'" + LL + "'"));
        Intent mob = new Intent(app(), SplashActivity.class).putExtra("mobpush_scheme", "[" + link + "]");
        assertEquals(LL, splashPush(mob, TRAFFIC));

        Robolectric.buildActivity(SplashActivity.class, scheme("{\"type\":\"chatGroupMessage\",\"groupid\":\"g1002\"}")).setup();
        assertEquals("g1002", waitForStart(CHAT).getStringExtra("groupId"));

        MsgEvent update = new MsgEvent();
        // A systemUpdate start carrying a MsgEvent notification extra opens the message screen at
        // page_index 1. The same type without that extra, further down, opens the main screen.
        Intent sys = new Intent(app(), SplashActivity.class).putExtra("type", "systemUpdate").putExtra("notification", update);
        Robolectric.buildActivity(SplashActivity.class, sys).setup();
        assertEquals(1, waitForStart(MSG).getIntExtra("page_index", 0));

        // A type without its own route, an unknown type and unparseable text each fall back to the
        // main screen.
        splashPush(scheme("{\"type\":\"deviceNowLocation\",\"imei\":\"" + XM + "\"}"), AppStartTest.MAIN);
        splashPush(scheme("{\"type\":\"somethingNew\"}"), AppStartTest.MAIN);
        splashPush(scheme("not json"), AppStartTest.MAIN);
        splashPush(new Intent(app(), SplashActivity.class).putExtra("type", "systemUpdate"), AppStartTest.MAIN);
    }

    @Test
    public void anOwnUnbindOpensWXEntryForTheWatchTheServerNoLongerLists() {
        SpHelper.init(app()).putBoolean("agree_protocol_sh", true);
        PreferencesUtils.putBoolean("firstUse", false);
        UserInfo user = new UserInfo();
        user.setOpenid("o9x2demo3e88f1a07c52b94m");
        user.setAccesstoken("c447bb6f4b96d6006d34dfa30d62dd1d");
        // Here the user is placed directly in the data cache. The first push names this user's
        // openid and the second names another one.
        cache().setUser(user);
        SpHelper.init(app()).putString("password", "watch5678");
        String unbind = "'type':'unbind','imei':'" + XM + "','openid':'%s'";
        assertEquals(XM, splashPush(scheme(msg(String.format(unbind, user.getOpenid()))), WXEntryActivity.class.getName()));
        // An unbind naming the user's own openid opens WXEntryActivity for that watch and removes
        // the stored password.
        assertNull(SpHelper.init(app()).getString("password", null));
        splashPush(scheme(msg(String.format(unbind, "someone-else"))), AppStartTest.MAIN);
    }

    @Test
    public void throughTheBrokerLoginOffLineShowsItsDialogForgetsThePasswordAndDisconnects() throws Exception {
        brokerUp();
        AppStartTest.returningUser(AppStartTest.TOKEN);
        SpHelper.init(app()).putString("password", "watch1234");
        Robolectric.buildActivity(SplashActivity.class).setup();
        start(waitForStart(AppStartTest.MAIN), MainActivity.class);
        // The test's own client, with a unique id and in-memory persistence, publishes as the
        // server side.
        MqttClient watch = new MqttClient("tcp://127.0.0.1:1883", "server-" + System.nanoTime(), new MemoryPersistence());
        watch.connect();
        String topic = "user/" + AppStartTest.OPENID;
        String location = "{\"type\":\"deviceNowLocation\",\"imei\":\"" + XM + "\"}";
        try {
            // Publishing repeats until an event arrives, because the app's subscription to the
            // user topic may not be in place yet. A message published before that is not
            // delivered.
            waitFor("the subscription", () -> {
                try {
                    watch.publish(topic, new MqttMessage(location.getBytes()));
                } catch (Exception e) {
                    // Checked Paho exceptions are rethrown unchecked so they can leave the lambda.
                    throw new RuntimeException(e);
                }
                return !posted.isEmpty();
            });
            watch.publish(topic, new MqttMessage(msg("'type':'LoginOffLine'").getBytes("UTF-8")));
            waitFor("the dialog", () -> dialog() != null && text(dialog()).equals("您的账号已在其他设备登录"));
            // The password is already removed while the dialog shows, before OK is pressed.
            assertNull(SpHelper.init(app()).getString("password", null));
            ok();
            assertTrue(waitForStart(AppStartTest.LOGIN).getBooleanExtra("loginOffLine", false));

            posted.clear();
            watch.publish(topic, new MqttMessage(location.getBytes()));
            // The real one-second sleep covers broker delivery on network threads. The looper idle
            // then runs anything that delivery posted to the main thread, so an empty list means
            // the app no longer receives from the broker.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue("disconnected from the broker", posted.isEmpty());
        } finally {
            // Disconnected in finally, so a failed assertion does not leave the test client
            // connected.
            watch.disconnect();
        }
    }
}
