/*
 * Drives the app's start-up routes end to end under Robolectric against the test server that
 * AppTestBase starts for each test. Each test launches SplashActivity, WelcomeActivity or
 * ChooseLoginActivity and then drains the app's started intents with waitForStart until the
 * expected screen appears, so which screen comes next is the main thing checked. returningUser
 * seeds the three pieces of state a returning user has (protocol agreement, firstUse false, a
 * cached user), and storedDevices counts the DeviceInfo rows kept in greenDAO. The last test also
 * needs an MQTT broker on port 1883 and receives the app's MqttEvent posts on EventBus.
 */
package com.pribedex.blqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.PermissionDeticalDialog;
import com.lk.baselibrary.utils.dialog.UserProtocolDialog;
import com.pribedex.blqapp.activities.guide.GuideActivity;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.pribedex.blqapp.activities.splash.SplashActivity;
import com.pribedex.blqapp.activities.welcome.WelcomeActivity;
import com.pribedex.blqapp.wxapi.ChooseLoginActivity;

import com.lk.baselibrary.mqtt.event.MqttEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    /**
     * The identity of the test server's user: signing in as 13000000001 yields this openid, and a
     * request carrying TOKEN is accepted; DeviceScreensTest reuses both.
     */
    static final String OPENID = "o9x2demo7a41c0b58e3f6d21k";
    static final String TOKEN = "5f0c2a9e7b1d4c38a6e2f9b04d71c8e3";
    /**
     * Compared with the component class names of started intents by waitForStart, so they must
     * match the classes exactly.
     */
    static final String MAIN = "com.pribedex.blqapp.activities.main.MainActivity";
    static final String LOGIN = "com.pribedex.blqapp.wxapi.ChooseLoginActivity";

    /** A user who agreed to the protocol, saw the guide and signed in before. */
    static void returningUser(String token) {
        // With the agreement stored, no protocol dialog is shown (compare the first test); with
        // firstUse false, the guide is skipped.
        SpHelper.init(RuntimeEnvironment.getApplication()).putBoolean("agree_protocol_sh", true);
        PreferencesUtils.putBoolean("firstUse", false);
        UserInfo user = new UserInfo();
        user.setOpenid(OPENID);
        // Tests pass "expired" to get a token the test server rejects as invalid, which makes
        // start-up wipe the user.
        user.setAccesstoken(token);
        MyApplication.getAppComponent().getDataCache().setUser(user);
    }

    static long storedDevices() {
        // Counts every DeviceInfo row, not only this user's; a successful device list from the
        // test server leaves 2.
        return MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().count();
    }

    @Test
    public void firstStartShowsProtocolThenPermissionsThenGuideThenSignIn() {
        // setup runs create, start and resume, so the protocol dialog is already showing when it
        // returns.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof UserProtocolDialog);
        // Agreeing to the protocol replaces it with the permission explanation dialog, the latest
        // dialog read next.
        protocol.findViewById(R.id.tv_sure).performClick();
        Dialog permissions = ShadowDialog.getLatestDialog();
        assertTrue(permissions instanceof PermissionDeticalDialog);
        permissions.findViewById(R.id.tv_sure).performClick();
        // waitForStart consumes started intents until the guide's appears; the returned intent is
        // then used to build the guide.
        Intent guide = waitForStart(GuideActivity.class.getName());

        // The guide's start button leads to sign-in and also stores firstUse as false.
        start(guide, GuideActivity.class).get().findViewById(R.id.btn_start).performClick();
        waitForStart(LOGIN);
        assertFalse(PreferencesUtils.getBoolean("firstUse", true));
    }

    @Test
    public void decliningTheProtocolEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Declining does not end the process at once: it is killed only after the main looper's
        // clock moves on by a second.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The refusal is not stored, so the next launch asks again, and no screen is opened.
        assertFalse(SpHelper.init(splash).getBoolean("agree_protocol_sh", false));
        assertNull(nextStarted());
    }

    @Test
    public void signInOpensTheMainScreenAndAWrongPasswordStays() {
        // Started from a plain Intent without the loginOffLine extra, so no notice toast is shown
        // on opening.
        ChooseLoginActivity login = start(new Intent(RuntimeEnvironment.getApplication(), ChooseLoginActivity.class),
                ChooseLoginActivity.class).get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13000000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        // btn_login is the phone-number button, so a success here stores login type 4.
        login.findViewById(R.id.btn_login).performClick();
        // The toast carries the server's message for the refused password.
        waitFor("the server's message", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in stores no user and leaves the screen open for a retry with the same
        // fields.
        assertNull(MyApplication.getAppComponent().getDataCache().getUser());
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.et_password)).setText("watch1234");
        login.findViewById(R.id.btn_login).performClick();
        // The correct password leads to the main screen, and the cached user is the one the server
        // returned.
        Intent main = waitForStart(MAIN);
        assertEquals(OPENID, MyApplication.getAppComponent().getDataCache().getUser().getOpenid());
        assertEquals("watch1234", SpHelper.init(login).getString("password", null));
        // Only once the main screen runs does its device refresh fill the table with the server's
        // 2 devices.
        start(main, MainActivity.class);
        waitFor("the main screen's device refresh", () -> storedDevices() == 2);
    }

    @Test
    public void returningUserGetsDevicesThenTheMainScreen() {
        returningUser(TOKEN);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A returning user with a valid token goes straight to the main screen after the device
        // list has been stored.
        waitForStart(MAIN);
        assertEquals(2, storedDevices());
    }

    @Test
    public void returningUserWithAWaitingVideoCallOpensTheCallScreen() {
        returningUser(TOKEN);
        JsonObject call = new JsonObject();
        // video_type 4 together with platform juphoon selects the JuPhoon call screen instead of
        // the main screen.
        call.addProperty("video_type", 4);
        call.addProperty("imei", "860000000000011");
        call.addProperty("video_id", "v-1");
        call.addProperty("platform", "juphoon");
        call.addProperty("limit_time", 300);
        call.addProperty("wait_time", 30);
        server.setVideoCall(OPENID, call);
        // Leaves JCManager uninitialized before the first launch, so this round runs without a
        // set-up call client.
        JCManager.getInstance().uninitialize();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart("com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity"); // no app key: no client yet

        // With an app key added, the call screen's intent carries the call's imei as video_imei
        // and its limit_time and wait_time unchanged (300 and 30).
        call.addProperty("appkey", "key-1");
        server.setVideoCall(OPENID, call);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent video = waitForStart("com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity");
        assertEquals("860000000000011", video.getStringExtra("video_imei"));
        assertEquals(300, video.getIntExtra("limit_time", 0));
        assertEquals(30, video.getIntExtra("wait_time", 0));
    }

    @Test
    public void aWaitingCallOfAnotherVideoPlatformGoesOnToTheMainScreen() {
        returningUser(TOKEN);
        JsonObject call = new JsonObject();
        // A waiting call of video_type 5 is not routed to the JuPhoon screen; start-up goes on to
        // the main screen.
        call.addProperty("video_type", 5);
        call.addProperty("imei", "860000000000011");
        server.setVideoCall(OPENID, call);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(MAIN);
    }

    @Test
    public void anInvalidTokenWipesTheUserAndOpensSignIn() {
        returningUser("expired");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(LOGIN);
        // An invalid token both opens sign-in and removes the cached user.
        assertNull(MyApplication.getAppComponent().getDataCache().getUser());
    }

    @Test
    public void anotherServerFailureOpensSignIn() {
        returningUser(TOKEN);
        // Replaces the device list answer with code 500, a failure other than an invalid token.
        server.route("api/device/list", form -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 500);
            answer.addProperty("msg", "busy");
            return answer;
        });
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(LOGIN);
        // Unlike the invalid-token case, the user stays cached; only the route changes to sign-in.
        assertNotNull(MyApplication.getAppComponent().getDataCache().getUser());
    }

    @Test
    public void anUnreachableServerStillOpensTheMainScreen() {
        returningUser(TOKEN);
        // The first launch, with the server up, stores the 2 devices.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(MAIN);
        server.stop();
        // With the server stopped, start-up still reaches the main screen, and the rows stored by
        // the first launch are still there.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(MAIN);
        assertEquals(2, storedDevices());
    }

    @Test
    public void welcomeTakesTheSameRoutesAfterItsDelay() {
        returningUser(TOKEN);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // WelcomeActivity starts nothing until the main looper's clock has advanced 2 seconds.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForStart(MAIN);

        // The same welcome screen, now with a token the server rejects, routes to sign-in instead.
        returningUser("expired");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForStart(LOGIN);
        assertNull("one sign-in screen, not two", nextStarted());
    }

    /**
     * Filled by onPush on EventBus's posting thread once this test instance is registered; read
     * only after waitFor sees it non-empty.
     */
    private final List<MqttEvent> pushed = new ArrayList<>();

    /**
     * Receives every MqttEvent while this instance is registered, which happens only in the push
     * test.
     */
    @Subscribe
    public void onPush(MqttEvent event) {
        pushed.add(event);
    }

    @Test
    public void afterSignInAPublishedPayloadReachesTheApp() throws Exception {
        // Makes sure an MQTT broker listens on port 1883 before the app connects at sign-in.
        brokerUp();
        ChooseLoginActivity login = start(new Intent(RuntimeEnvironment.getApplication(), ChooseLoginActivity.class),
                ChooseLoginActivity.class).get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13000000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("watch1234");
        login.findViewById(R.id.btn_login).performClick();
        waitForStart(MAIN);
        // Registered only after the main screen has opened, so events from the sign-in itself are
        // not collected.
        EventBus.getDefault().register(this);
        // A nanoTime suffix gives each run its own client id, so the broker does not drop a client
        // left connected by another run.
        MqttClient watch = new MqttClient("tcp://127.0.0.1:1883", "watch-" + System.nanoTime(), new MemoryPersistence());
        watch.connect();
        try {
            // Publishes again on every poll, because the app's subscription to the user's topic
            // may not exist yet when the first message goes out; the wait ends with the first
            // event received.
            waitFor("the push", () -> {
                try {
                    watch.publish("user/" + OPENID, new MqttMessage(
                            "{\"type\":\"deviceNowLocation\",\"imei\":\"860000000000011\"}".getBytes()));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return !pushed.isEmpty();
            });
        } finally {
            // Disconnect and unregister run even when the wait times out, so no connection or
            // registration carries over to later tests.
            watch.disconnect();
            EventBus.getDefault().unregister(this);
        }
        // The imei comes from the JSON payload published on the user/<openid> topic.
        assertEquals("860000000000011", pushed.get(0).getImei());
    }
}
