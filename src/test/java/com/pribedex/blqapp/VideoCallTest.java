/*
 * Drives the app's video-call screens under Robolectric: the family list, resending a call record,
 * refused permissions, outgoing and incoming calls, and how call-SDK callbacks become EventBus
 * events. Setup signs a returning user in and stores one watch in both the database and the data
 * cache. It grants the call permissions and routes RxJava's computation and io schedulers to one
 * TestScheduler, so no timer or background request runs until a test moves that clock. Tests open
 * screens through open(), which records each controller so teardown can destroy whatever is still
 * alive. They then advance time with tick(), wait on outcomes with settle(), and read what the
 * server recorded for a room through call().
 */
package com.pribedex.blqapp;

import static android.app.Activity.RESULT_OK;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCMediaChannel;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.jcevent.JCCallMessageEvent;
import com.lk.baselibrary.jcevent.JCEvent;
import com.lk.baselibrary.jcevent.JCLoginEvent;
import com.lk.baselibrary.jcevent.JCRemoteOffLineEvent;
import com.lk.baselibrary.jcevent.JCVideoFirstDecodeEvent;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JCallNetEvent;
import com.lk.baselibrary.jcevent.JCallOutEvent;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.mqtt.MqttEventbus;
import com.midezo.deviceinfo.activity.addorsubtract_families.AddOrSubtractFamilyActivity;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.VideoRoutes;

/**
 * Video calls. Timers and background work run on a virtual clock (RxJava's computation
 * and io schedulers), advanced by tick() and run by settle().
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest extends AppTestBase {

    /**
     * The watch's id: it is the DeviceInfo key, the callee user id of outgoing calls, and the
     * suffix of the "w-" caller id used for incoming ones.
     */
    static final String IMEI = "860000000000011";
    static final String OPENID = AppStartTest.OPENID;
    /**
     * Room key under which the assertions read the server's record of an answered incoming call,
     * although answeredIncomingCall pushes a video_id of "r500_w" plus the IMEI.
     */
    static final String ROOM_IN = "r500_" + OPENID;
    /**
     * Compared with the class name of started intents to find the call screen.
     */
    static final String JUPHOON = JuPhoonVideoActivity.class.getName();
    /**
     * Granted in setup; refusedPermissionsOfferTheSettingsScreen takes CAMERA back before tapping
     * call.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG};

    /**
     * Returned for every computation and io scheduler, so delayed and background work waits until
     * triggerActions or advanceTimeBy runs it.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Every controller a test opened, so teardown can close those still alive.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Filled by onEvent only while this test object is registered with EventBus, which only
     * jcManagerTurnsEachCallbackIntoItsEvent does; next() consumes entries.
     */
    private final List<Object> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedInWithAWatch() throws Exception {
        // ButterKnife re-enables clicks from a posted runnable, which a test's end may have dropped.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, hence the null target; setting it to true lets the first tap of
        // this test through.
        clicks.setBoolean(null, true);
        // Robolectric's media player needs info for each data source; this answers any source with
        // a one-hour duration (3,600,000 ms) and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        // From here on, Schedulers.computation() and Schedulers.io() both return clock, so the
        // order of due work is fixed by the test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        // Drops any call client left by an earlier test, so each test starts without one;
        // aCallScreenWithoutACallClientCloses depends on this.
        JCManager.getInstance().uninitialize();
        AppStartTest.returningUser(AppStartTest.TOKEN);
        // The stored device is parsed from the server's own JSON for the IMEI, so the database,
        // the cache and the server agree.
        DeviceInfo device = new Gson().fromJson(server.device(IMEI), DeviceInfo.class);
        devices().insertOrReplace(device);
        // Screens opened without an imei extra read the current device from this cache.
        MyApplication.getAppComponent().getDataCache().setDevice(device);
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    @After
    public void closeScreens() {
        // Runs for every recorded screen, whether or not the test passed.
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                // Screens a test already destroyed, such as incoming, are skipped so none goes
                // through destroy twice.
                screen.pause().stop().destroy();
            }
        }
        EventBus.getDefault().unregister(this);
        // Sticky events would otherwise be delivered to subscribers registered in the next test.
        EventBus.getDefault().removeAllStickyEvents();
        // Releases the client set up by initJuPhoon so it cannot receive calls in later tests.
        JCManager.getInstance().uninitialize();
        // Restores the default schedulers, undoing both clock and any network scheduler a test
        // installed.
        RxJavaPlugins.reset();
    }

    @Test
    public void familyListShowsTheAllowedMembersAndReloadsAfterAnEdit() {
        // The imei extra selects the watch; its nickname is shown in the header.
        VideoCallActivity screen = open(new Intent(app, VideoCallActivity.class).putExtra("imei", IMEI), VideoCallActivity.class);
        assertEquals("小明", ((TextView) screen.findViewById(R.id.tv_video_nick)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.rv_family_video_list);
        // The server lists three tiles for this watch; the last one, position 2, opens the
        // subtract editor.
        settle("the family list", () -> grid.getAdapter().getItemCount() == 3);

        tile(grid, 2).performClick();
        Intent subtract = waitForStart(AddOrSubtractFamilyActivity.class.getName());
        assertEquals("subtract", subtract.getStringExtra("do_option"));
        AddOrSubtractFamilyActivity editor = open(subtract, AddOrSubtractFamilyActivity.class);
        CheckBox member = (CheckBox) ((ViewGroup) editor.findViewById(R.id.ll_family_members)).getChildAt(0);
        assertEquals("李明", member.getText().toString());
        // Marks the first listed member for removal before confirming.
        member.setChecked(true);
        editor.findViewById(R.id.btn_family_confirm).performClick();
        settle("the edit", editor::isFinishing);
        assertEquals(RESULT_OK, shadowOf(editor).getResultCode());

        // Robolectric does not route the editor's result back by itself, so it is handed to the
        // list screen here.
        shadowOf(screen).receiveResult(subtract, RESULT_OK, shadowOf(editor).getResultIntent());
        // One member removed: three tiles become two, and tile 0 now opens the add editor.
        settle("the reload", () -> grid.getAdapter().getItemCount() == 2);
        tile(grid, 0).performClick();
        Intent add = waitForStart(AddOrSubtractFamilyActivity.class.getName());
        List<VideoFamilyResponse.UuidListBean> offered = add.getParcelableArrayListExtra("memebers");
        // The removed member is offered for re-adding; "memebers" is the extra key the screen
        // reads.
        assertEquals("李明", offered.get(0).getName());
    }

    @Test
    public void theCallButtonResendsAnUnsentCallRecordInsteadOfCalling() {
        // A stored videoId marks a call record not yet sent; here it carries 42 s of talk and 5 s
        // of waiting.
        DeviceInfo row = devices().load(IMEI);
        row.setVideoId("r77_" + OPENID);
        row.setVideoTime(42);
        row.setWaitDuration(5);
        devices().update(row);
        VideoCallActivity screen = open(new Intent(app, VideoCallActivity.class), VideoCallActivity.class);
        screen.findViewById(R.id.f_video_call).performClick();
        // The videoId is cleared once the resend succeeds, which ends the wait.
        settle("the resend", () -> devices().load(IMEI).getVideoId() == null);
        assertEquals(42, call("r77_" + OPENID).get("duration").getAsInt());
        assertEquals(5, call("r77_" + OPENID).get("wait").getAsInt());
        // No confirmation dialog appears, so the tap sent the record instead of starting a call.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedPermissionsOfferTheSettingsScreen() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        VideoCallActivity screen = open(new Intent(app, VideoCallActivity.class), VideoCallActivity.class);
        screen.findViewById(R.id.f_video_call).performClick();
        // The activity asks for permissions with this request code, and the result below is fed
        // back under the same code.
        assertEquals(10086, shadowOf(screen).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so only the first
        // requested permission is reported as refused.
        int[] answers = new int[asked.length];
        answers[0] = PackageManager.PERMISSION_DENIED;
        screen.onRequestPermissionsResult(10086, asked, answers);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so the settings intent is started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings;
        // Other intents may be started before the settings screen, so started intents are skipped
        // until its action appears.
        do {
            settings = nextStarted();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
        // The settings screen is opened for this app's own package.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void anUnansweredCallHangsUpAfterTheWaitTimeAndReportsIt() {
        VideoCallActivity screen = open(new Intent(app, VideoCallActivity.class), VideoCallActivity.class);
        screen.findViewById(R.id.f_video_call).performClick();
        // Confirms the call in the dialog the call button shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_sure).performClick();
        // The clock's due work is passed along with the wait so the request that yields the
        // call-out intent can complete.
        Intent callOut = waitForStart(JUPHOON, clock::triggerActions);
        assertEquals(Constants.CALL_OUT, callOut.getIntExtra("call_type", -1));
        assertEquals(VideoRoutes.WAIT_TIME, callOut.getIntExtra("wait_time", 0));
        // The room the server issued for this call; its record is read below.
        String room = callOut.getStringExtra("video_id");

        JuPhoonVideoActivity video = open(callOut, JuPhoonVideoActivity.class);
        assertEquals(VISIBLE, video.findViewById(R.id.rl_juphoon_callout).getVisibility());
        // Opening the call screen placed an outgoing call to the watch through the call SDK.
        JCCallItem placed = JCManager.getInstance().call.getActiveCallItem();
        assertEquals(IMEI, placed.getUserId());
        assertEquals(JCCall.DIRECTION_OUT, placed.getDirection());

        // Passing the whole wait time without an answer triggers the hang-up.
        tick(VideoRoutes.WAIT_TIME);
        settle("the hang-up report", video::isFinishing);
        assertEquals("小明未接听...", ShadowToast.getTextOfLatestToast());
        assertTrue(JCManager.getInstance().call.getCallItems().isEmpty());
        // The report counts one hang-up, zero talk seconds and the full wait time.
        assertEquals(1, call(room).get("handups").getAsInt());
        assertEquals(0, call(room).get("duration").getAsInt());
        assertEquals(VideoRoutes.WAIT_TIME, call(room).get("wait").getAsInt());
        // A cleared videoId shows the record was sent and not left for a resend.
        assertNull(devices().load(IMEI).getVideoId());
        assertEquals(RESULT_OK, shadowOf(video).getResultCode());
    }

    /**
     * Kept so tests can destroy the incoming call screen themselves before the next call.
     */
    private ActivityController<JuPhoonVideoActivity> incoming;

    /** The watch calls; the app opens the call screen and the user answers. */
    private JuPhoonVideoActivity answeredIncomingCall() {
        // The app creates the call client here; without it the call screen closes at once.
        MyApplication.initJuPhoon("stand-in");
        JCManager.getInstance().client.login(OPENID, app.getString(R.string.juphoon_password), null);
        // The server's pending call for this user: limit_time 40 s of talk, wait_time 60 s.
        JsonObject waiting = new JsonObject();
        waiting.addProperty("video_type", 4);
        waiting.addProperty("imei", IMEI);
        waiting.addProperty("video_id", "r500_w" + IMEI);
        waiting.addProperty("username", OPENID);
        waiting.addProperty("deviceUserName", IMEI);
        waiting.addProperty("platform", "juphoon");
        waiting.addProperty("appkey", "stand-in");
        waiting.addProperty("limit_time", 40);
        waiting.addProperty("wait_time", 60);
        server.setVideoCall(OPENID, waiting);
        // The incoming call is only delivered after the client is logged in.
        settle("the login", () -> JCManager.getInstance().client.getState() == JCClient.STATE_LOGINED);
        // The watch rings in as "w-" plus its IMEI.
        JCManager.getInstance().call.receiveCall("w-" + IMEI, true);
        Intent callIn = waitForStart(JUPHOON, clock::triggerActions);
        assertEquals(Constants.CALL_IN, callIn.getIntExtra("call_type", -1));

        // Besides registering the controller, this also gives the window focus, which open() does
        // not.
        incoming = Robolectric.buildActivity(JuPhoonVideoActivity.class, callIn).setup().windowFocusChanged(true);
        screens.add(incoming);
        JuPhoonVideoActivity video = incoming.get();
        assertEquals("小明 邀请你视频通话...", ((TextView) video.findViewById(R.id.tv_anytc_call_in)).getText().toString());
        video.findViewById(R.id.iv_juphoon_call_in_pickup).performClick();
        // Answering swaps the ringing panel for the connected view.
        settle("the answer", () -> video.findViewById(R.id.activity_video_juphoon_view).getVisibility() == VISIBLE);
        assertEquals(View.GONE, video.findViewById(R.id.rl_juphoon_callin).getVisibility());
        return video;
    }

    @Test
    public void anAnsweredIncomingCallHungUpByTheButtonReportsItsDuration() {
        JuPhoonVideoActivity video = answeredIncomingCall();
        // Five virtual seconds show as "00:05" on the call timer.
        tick(5);
        assertEquals("00:05", ((TextView) video.findViewById(R.id.chronometer_juphoon_time)).getText().toString());
        video.findViewById(R.id.iv_juphoon_hand_down).performClick();
        settle("the report", video::isFinishing);
        // The report carries those 5 s and one hang-up.
        assertEquals(5, call(ROOM_IN).get("duration").getAsInt());
        assertEquals(1, call(ROOM_IN).get("handups").getAsInt());
        assertTrue(JCManager.getInstance().call.getCallItems().isEmpty());
        assertEquals(AppStartTest.MAIN, nextStarted().getComponent().getClassName());

        incoming.pause().stop().destroy();
        // Runs the requests the destroyed screen left queued, so they cannot disturb the next
        // call.
        settle("the closed screen's requests", () -> true);
        // A second incoming call must reach the answer step again.
        answeredIncomingCall(); // the next call shows, once the ended call's screen is gone
    }

    @Test
    public void anIncomingCallEndsAtItsLimitTime() {
        JuPhoonVideoActivity video = answeredIncomingCall();
        // At 10 s into the 40 s limit, a warning hint is added as the connected view's last child.
        tick(10);
        ViewGroup connected = video.findViewById(R.id.activity_video_juphoon_view);
        TextView hint = (TextView) connected.getChildAt(connected.getChildCount() - 1);
        assertEquals(video.getString(R.string.call_finishdealy_hint), hint.getText().toString());
        // 10 + 30 = 40 s reaches the limit and the call ends with a 40 s report.
        tick(30);
        settle("the report", video::isFinishing);
        assertEquals(40, call(ROOM_IN).get("duration").getAsInt());
        assertTrue(JCManager.getInstance().call.getCallItems().isEmpty());
    }

    @Test
    public void aReportAtTheLimitTimeThatIsSlowToAnswerIsSentForTheLimit() {
        JuPhoonVideoActivity video = answeredIncomingCall();
        // from here requests wait on their own clock: the report at 40 s is answered 2 s later
        TestScheduler network = new TestScheduler();
        // tick never advances this scheduler, so the report made at 40 s is only answered when
        // triggerActions runs, after the clock reached 42 s.
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        tick(42);
        network.triggerActions();
        settle("the report", video::isFinishing);
        // The reported duration stays at the 40 s limit, not the 42 s that passed.
        assertEquals(40, call(ROOM_IN).get("duration").getAsInt());
    }

    @Test
    public void theWatchRejectingByPushEndsTheCall() {
        JuPhoonVideoActivity video = answeredIncomingCall();
        tick(3);
        // A push of type accountMessage whose inner type is reject, for this watch and user, ends
        // the call.
        new MqttEventbus(MyApplication.getAppComponent().getDataCache()).send("{\"type\":\"accountMessage\",\"message\":"
                + "{\"type\":\"reject\",\"imei\":\"" + IMEI + "\",\"openid\":\"" + OPENID + "\"}}");
        settle("the report", video::isFinishing);
        assertTrue(ShadowToast.showedToast("小明 已挂断！"));
        // The 3 s of talk before the push are reported.
        assertEquals(3, call(ROOM_IN).get("duration").getAsInt());
        assertTrue(JCManager.getInstance().call.getCallItems().isEmpty());
    }

    @Test
    public void theWatchHangingUpEndsTheCall() {
        JuPhoonVideoActivity video = answeredIncomingCall();
        tick(4);
        // The watch ends the call with reason 0, which the screen shows as a hang-up.
        JCManager.getInstance().call.remoteTerm(JCManager.getInstance().call.getActiveCallItem(), 0);
        settle("the report", video::isFinishing);
        assertEquals("小明 已挂断...", ShadowToast.getTextOfLatestToast());
        assertEquals(4, call(ROOM_IN).get("duration").getAsInt());
    }

    @Test
    public void aPhoneCallAfterTheVideoCallLeavesItAlone() {
        JuPhoonVideoActivity video = answeredIncomingCall();
        video.findViewById(R.id.iv_juphoon_hand_down).performClick();
        settle("the report", video::isFinishing);
        // The call screen is gone before the phone call starts.
        incoming.pause().stop().destroy();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A phone going off-hook must not send a second report for the finished call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        settle("the clock", () -> true);
        // Still exactly one hang-up on record.
        assertEquals(1, call(ROOM_IN).get("handups").getAsInt());
    }

    @Test
    public void onApi31APhoneCallAfterTheVideoCallLeavesItAlone() {
        int sdk = Build.VERSION.SDK_INT;
        // Runs the same scenario as if on API 31; the finally block restores the real value so
        // later tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 31);
        try {
            aPhoneCallAfterTheVideoCallLeavesItAlone();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aCallScreenWithoutACallClientCloses() {
        // Setup removed the call client and nothing creates one, so the screen finishes and falls
        // back to the main screen.
        JuPhoonVideoActivity video = open(new Intent(app, JuPhoonVideoActivity.class).putExtra("call_type", Constants.CALL_IN)
                .putExtra("video_imei", IMEI).putExtra("video_id", "r700_w" + IMEI).putExtra("open_id", OPENID), JuPhoonVideoActivity.class);
        assertTrue(video.isFinishing());
        assertEquals(AppStartTest.MAIN, nextStarted().getComponent().getClassName());
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** Waits for the next event of the type and takes it. */
    private <T> T next(Class<T> type) {
        // Keeps running the clock and looper until an event of the type has arrived.
        settle(type.getSimpleName(), () -> events.stream().anyMatch(type::isInstance));
        // Takes the earliest matching event in arrival order.
        Object event = events.stream().filter(type::isInstance).findFirst().get();
        // Removing it lets later calls with the same type, such as the several finish events, get
        // the next one.
        events.remove(event);
        return type.cast(event);
    }

    @Test
    public void jcManagerTurnsEachCallbackIntoItsEvent() {
        // Registering here lets onEvent collect the manager's events; teardown unregisters.
        EventBus.getDefault().register(this);
        MyApplication.initJuPhoon("stand-in");
        JCManager jc = JCManager.getInstance();
        jc.client.login(OPENID, app.getString(R.string.juphoon_password), null);
        // A client state change is posted before the login result.
        assertEquals(JCEvent.EventType.CLIENT_STATE_CHANGE, next(JCEvent.class).getEventType());
        assertTrue(next(JCLoginEvent.class).result);

        jc.call.call(IMEI, true, new JCCall.CallParam(null, "r1"));
        assertTrue(next(JCallOutEvent.class).isNowCallOut());
        // The test expects a remote end with reason 8 to arrive as a busy finish event.
        jc.call.remoteTerm(jc.call.getActiveCallItem(), 8);
        assertTrue(next(JRemoteFinishEvent.class).isBusy());
        jc.call.call(IMEI, true, new JCCall.CallParam(null, "r2"));
        // With reason 10 it arrives as an offline event instead.
        jc.call.remoteTerm(jc.call.getActiveCallItem(), 10);
        assertTrue(next(JCRemoteOffLineEvent.class).isOffLine());

        JCCallItem in = jc.call.receiveCall("w-" + IMEI, true);
        assertEquals(IMEI, next(JPHoonCallEvent.class).getVideoImei());
        jc.call.answer(in, true);
        assertEquals(in, next(JCallAnswterEvent.class).getJcCallItem());
        jc.call.receiveMessage(in, "text", "hi");
        assertEquals("hi", next(JCCallMessageEvent.class).getContent());
        jc.call.remoteTerm(in, 0);
        // Ending an answered call marks the finish event as calling.
        assertTrue(next(JRemoteFinishEvent.class).isCalling());
        jc.call.remoteTerm(jc.call.receiveCall("w-" + IMEI, true), 0);
        // Ending a call that was never answered marks it as not calling.
        assertFalse(next(JRemoteFinishEvent.class).isCalling());

        jc.mediaDevice.startCameraVideo(0);
        assertTrue(next(JCVideoFirstDecodeEvent.class).isFirstCode());

        // The channel path used for channel-based watches; the join completes only through settle.
        jc.mediaChannel.join("r3", null);
        settle("the join", () -> jc.mediaChannel.getSelfParticipant() != null);
        // One remote join yields both an answer event and a network status event.
        JCMediaChannelParticipant watch = jc.mediaChannel.remoteJoin(IMEI);
        assertEquals(watch, next(JCallAnswterEvent.class).getJcMediaChannelParticipant());
        assertEquals(JCMediaChannel.NET_STATUS_VERY_GOOD, next(JCallNetEvent.class).getNetStatus());
        jc.mediaChannel.remoteLeave(watch);
        JRemoteFinishEvent left = next(JRemoteFinishEvent.class);
        assertFalse(left.isCalling());
        assertEquals(watch, left.getJcMediaChannelParticipant());

        jc.client.logout();
        // Logout is checked by event type, because next() cannot tell apart JCEvents of different
        // types.
        settle("the logout", () -> events.stream().anyMatch(e -> e instanceof JCEvent
                && ((JCEvent) e).getEventType() == JCEvent.EventType.LOGOUT));
    }

    /** A call to an "android_m" watch goes through a channel; the watch leaving ends it, reported once. */
    @Test
    public void aWatchLeavingTheChannelEndsTheCallWithOneReport() {
        MyApplication.initJuPhoon("stand-in");
        JCManager jc = JCManager.getInstance();
        jc.client.login(OPENID, app.getString(R.string.juphoon_password), null);
        settle("the login", () -> jc.client.getState() == JCClient.STATE_LOGINED);
        // The "android_m" platform makes the screen join a channel instead of placing a one-to-one
        // call.
        JuPhoonVideoActivity video = open(new Intent(app, JuPhoonVideoActivity.class)
                .putExtra("call_type", Constants.CALL_OUT).putExtra("video_imei", IMEI).putExtra("device_account", IMEI)
                .putExtra("video_id", "r600_" + OPENID).putExtra("platform", "android_m")
                .putExtra("limit_time", 300).putExtra("wait_time", 60), JuPhoonVideoActivity.class);
        settle("the join", () -> jc.mediaChannel.getSelfParticipant() != null);
        JCMediaChannelParticipant watch = jc.mediaChannel.remoteJoin(IMEI);
        settle("the answer", () -> video.findViewById(R.id.activity_video_juphoon_view).getVisibility() == VISIBLE);
        // Six seconds of talk before the watch leaves.
        tick(6);
        jc.mediaChannel.remoteLeave(watch);
        settle("the report", video::isFinishing);
        // One more second after the screen finishes gives any duplicate report a chance to be
        // sent.
        tick(1);
        assertEquals(6, call("r600_" + OPENID).get("duration").getAsInt());
        // Exactly one report, with the 6 s of talk.
        assertEquals(1, call("r600_" + OPENID).get("reports").getAsInt());
    }

    // ---- helpers ----

    private static DeviceInfoDao devices() {
        // Database access to the stored DeviceInfo rows.
        return MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao();
    }

    /** What the server recorded of the call in the room. */
    private JsonObject call(String room) {
        // The server keeps each watch's calls under videoCalls, keyed by room.
        return server.deviceSettings(IMEI).getAsJsonObject("videoCalls").getAsJsonObject(room);
    }

    private <T extends Activity> T open(Intent intent, Class<T> type) {
        // Runs create, start, resume and visible before handing the screen back.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Runs the main looper and the virtual clock's due work until the condition holds. */
    private void settle(String what, BooleanSupplier condition) {
        // Each poll runs due clock work first, then the main looper, so results posted to the main
        // thread are handled in the same poll before the condition is checked.
        waitFor(what, () -> {
            clock.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            return condition.getAsBoolean();
        });
    }

    /** Lets the seconds pass on the virtual clock and the main looper. */
    private void tick(int seconds) {
        // Time moves in 1 s steps so per-second timers, such as the call timer, fire once for each
        // second instead of once per jump.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Drains whatever the last step left due.
        settle("the clock", () -> true);
    }

    /** The grid's tile at the position, laid out so it can be tapped. */
    private static View tile(RecyclerView grid, int position) {
        // A RecyclerView creates no view holders until measured and laid out; 1000×1000 exact is
        // room enough for the tiles used.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
