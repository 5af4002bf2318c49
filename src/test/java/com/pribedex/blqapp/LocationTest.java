/*
 * Exercises the location screens against the server under Robolectric: the current watch's last
 * position on LocationActivity, locating on demand with an MQTT push, the track list and its
 * replay, and adding or editing areas. Most tests start with signedIn, which stores two watches
 * and picks the current one, then open a screen and use waitFor to poll until asynchronous answers
 * reach the views. Private state of fragments and views (marker, circle, loading dialog, animator)
 * is read through ReflectionHelpers by the field names used here, so renaming those fields breaks
 * these tests.
 */
package com.pribedex.blqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dorrelix.location.bean.ChooseAddress;
import com.dorrelix.location.function.draw_path.DrawPathActivity;
import com.dorrelix.location.function.location.LocationActivity;
import com.dorrelix.location.function.location.LocationFragment;
import com.dorrelix.location.function.locuslist.LocusListActivity;
import com.dorrelix.location.function.school_guardian.edit_watch_address.EditRalisAddressActivity;
import com.dorrelix.location.function.school_guardian.list.ChildWatchActivity;
import com.dorrelix.location.function.school_guardian.search.EditSearchActivity;
import com.dorrelix.location.utils.MapSnapshot;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.ResetMessage;
import com.lk.baselibrary.utils.dialog.LoadingDialog;

import java.time.Duration;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LocationTest extends AppTestBase {

    /**
     * IMEIs of the two seeded watches. XIAOMING has a stored last location that the screen opens
     * on, and LELE has none, as the test opened on it shows.
     */
    static final String XIAOMING = "860000000000011", LELE = "860000000000029";
    /**
     * Addresses exactly as the screen displays them for the two positions used here. They are
     * compared with equals, so any difference in wording fails.
     */
    static final String CIVIC_CENTRE = "广东省深圳市福田区福中三路市民中心", LIANHUASHAN = "广东省深圳市福田区红荔路6030号莲花山公园";

    /** The seed's first user signed in, both watches stored, the given one current. */
    private static void signedIn(String current) {
        // Restores a saved session first. The watches are written with insertOrReplace, so calling
        // this twice in one test overwrites the rows rather than duplicating them.
        AppStartTest.returningUser(AppStartTest.TOKEN);
        DeviceInfoDao dao = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao();
        String[][] watches = {{XIAOMING, "小明", "boy"}, {LELE, "乐乐", "girl"}};
        for (String[] w : watches) {
            DeviceInfo d = new DeviceInfo();
            d.setImei(w[0]);
            d.setName(w[1]);
            d.setSex(w[2]);
            d.setVendor(1);
            // The avatar URL points at the local server on port 18080, keyed by IMEI.
            d.setAvator("http://127.0.0.1:18080/avatar/" + w[0] + ".png");
            dao.insertOrReplace(d);
        }
        // The cache is given the row loaded back from the DAO, not the object built in the loop.
        MyApplication.getAppComponent().getDataCache().setDevice(dao.load(current));
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** LocationActivity opened and its last location drawn. */
    private static LocationActivity opened(Intent intent, String address) {
        LocationActivity a = start(intent, LocationActivity.class).get();
        // The wait ends when the tint text equals the given address, which marks the last location
        // as drawn.
        waitFor(address, () -> text(a, R.id.tv_location_tint).equals(address));
        return a;
    }

    private static LocationFragment fragment(LocationActivity a) {
        return (LocationFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static <T> T field(Object o, String name) {
        // Reads a private field by name. T is inferred from the caller's assignment, so a wrong
        // target type fails there with ClassCastException.
        return ReflectionHelpers.getField(o, name);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static LoadingDialog loading(LocationFragment f) {
        // loadingDialog is null until the fragment first shows it, which is why the waits check
        // for null before isShowing.
        return field(f, "loadingDialog");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ButterKnife's click debouncing (static, re-enabled by a posted task) end before the next test. */
    @After
    public void settle() {
        idle();
    }

    private static boolean tipsShowing() {
        // Only the latest dialog is checked, so an older tips dialog that is still showing is not
        // seen once another dialog has opened.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CommonDialog && d.isShowing();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensOnTheDevicesLastLocation() throws Exception {
        signedIn(XIAOMING);
        // This colour is passed to avatar, and the marker icon's centre pixel is later compared
        // with it. Reading real pixels needs the native graphics mode on this test.
        int green = Color.rgb(20, 160, 60);
        DeviceInfo watch = MyApplication.getAppComponent().getDataCache().getDevice();
        watch.setAvator(avatar(green));
        // Writes the new avatar URL to the database as well as to the cached object.
        MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().update(watch);
        LocationActivity a = opened(intent(LocationActivity.class), CIVIC_CENTRE);
        LocationFragment f = fragment(a);
        assertEquals("小明", text(a, R.id.tv_titlebar_title));
        Marker marker = field(f, "mMarker");
        Circle circle = field(f, "mCircle");
        assertEquals(22.543096, marker.getPosition().latitude, 1e-9);
        waitFor("the avatar on the marker", () -> { // the image loader hands its results on in batches, 200 ms apart
            // Each poll advances the clock 100 ms, so two polls cover one 200 ms batch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return centre(marker.getIcon().getBitmap()) == green;
        });
        assertEquals(114.057865, circle.getCenter().longitude, 1e-9);
        // The stored position is drawn with a 10 m circle around the same point as the marker.
        assertEquals(10, circle.getRadius(), 0);
        assertEquals("85%", text(a, R.id.tv_battery));
        assertTrue(text(a, R.id.tv_location_time).matches(".*\\d\\d:\\d\\d"));
    }

    /**
     * Set when any MqttEvent reaches this test through EventBus. It only goes from false to true,
     * and the wait below reads it.
     */
    private boolean pushed;

    @Subscribe
    public void onPush(MqttEvent event) {
        pushed = true;
    }

    @Test
    public void locateNowDrawsThePushedPosition() throws Exception {
        signedIn(XIAOMING);
        // brokerUp starts the local MQTT broker. init must follow it, so that the app connects and
        // subscribes to its user topic.
        brokerUp();
        MqttConfig.getInstance().init(MyApplication.getAppComponent().getDataCache());
        EventBus.getDefault().register(this);
        // A separate client with a unique id publishes as the device would, because a clashing
        // client id would make the broker drop the other session.
        MqttClient probe = new MqttClient("tcp://127.0.0.1:1883", "probe-" + System.nanoTime(), new MemoryPersistence());
        probe.connect();
        waitFor("the app's subscription", () -> {
            // The message is republished on every poll, since one sent before the app has
            // subscribed is not delivered. Seeing pushed become true therefore proves the
            // subscription is live.
            try {
                probe.publish("user/" + AppStartTest.OPENID, new MqttMessage(("{\"type\":\"deviceNowLocation\",\"imei\":\"" + LELE + "\"}").getBytes()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return pushed;
        });
        probe.disconnect();
        // Unregistered before the screen opens, so later pushes in this test no longer reach
        // onPush.
        EventBus.getDefault().unregister(this);
        LocationActivity a = opened(intent(LocationActivity.class), CIVIC_CENTRE);
        LocationFragment f = fragment(a);
        Marker marker = field(f, "mMarker");
        // The marker, battery and address are blanked so that the later waits can only pass on
        // values drawn from the new locate, not from the last location.
        marker.setPosition(new LatLng(0, 0));
        ((TextView) a.findViewById(R.id.tv_battery)).setText("");
        ((TextView) a.findViewById(R.id.tv_location_tint)).setText("");
        // Tapping the location card asks for a locate. The loading dialog stays up until the
        // pushed answer arrives and is drawn at the LIANHUASHAN address.
        a.findViewById(R.id.ll_card_location).performClick();
        waitFor("the loading dialog", () -> loading(f) != null && loading(f).isShowing());
        waitFor("the pushed position", () -> !loading(f).isShowing() && text(a, R.id.tv_location_tint).equals(LIANHUASHAN)
                && text(a, R.id.tv_battery).equals("85%"));
        assertEquals(114.059496, marker.getPosition().longitude, 1e-9);
        assertTrue(text(a, R.id.tv_location_time).startsWith("今天"));
    }

    @Test
    public void withNoLastLocationOrAFailedLocateTheTintPanelOrTheTipsDialogShows() {
        signedIn(LELE);
        LocationActivity a = start(intent(LocationActivity.class), LocationActivity.class).get();
        View tint = a.findViewById(R.id.rl_location_tint);
        // The screen asks for the device's last location and gets none, so the tint panel appears
        // without a tips dialog.
        waitFor("the device asked, refused: tint panel", () -> tint.getVisibility() == View.VISIBLE);
        assertFalse(tipsShowing());
        // The panel is hidden by hand so that each later tap shows whether it makes the panel
        // appear again.
        tint.setVisibility(View.GONE);
        // With no position, the child-location icon opens the tips dialog and shows the tint panel
        // again.
        a.findViewById(R.id.iv_chuild_location).performClick();
        waitFor("icon: tips dialog and tint panel", () -> tipsShowing() && tint.getVisibility() == View.VISIBLE);
        Dialog first = ShadowDialog.getLatestDialog();
        // The first dialog is kept after dismissing it so the next wait can tell a new dialog from
        // it.
        first.dismiss();
        tint.setVisibility(View.GONE);
        a.findViewById(R.id.ll_card_location).performClick();
        waitFor("card: a new tips dialog", () -> ShadowDialog.getLatestDialog() != first && tipsShowing());
        // The card opens a new tips dialog but, unlike the icon, leaves the tint panel hidden.
        assertEquals(View.GONE, tint.getVisibility());
    }

    @Test
    public void withNoAnswerTheLoadingEndsAfter15Seconds() {
        signedIn(XIAOMING);
        LocationFragment f = fragment(opened(intent(LocationActivity.class), CIVIC_CENTRE));
        f.getView().findViewById(R.id.ll_card_location).performClick();
        waitFor("the loading dialog", () -> loading(f) != null && loading(f).isShowing());
        LoadingDialog dialog = loading(f);
        // After 14 s the dialog is still up, and one more second closes it, so with no answer the
        // timeout falls between 14 and 15 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPushedPositionFromTheIntentIsDrawnWithTheBattery() {
        signedIn(XIAOMING);
        // The extras describe a pushed GPS position: MSG_TYPE GPS, coordinates, a timestamp and
        // the IMEI. The screen draws that position and shows the LIANHUASHAN address.
        LocationActivity a = opened(intent(LocationActivity.class).putExtra("MSG_TYPE", "GPS").putExtra("latitude", 22.553905)
                .putExtra("longitude", 114.059496).putExtra("mStamp", 1765593000d).putExtra("imei", XIAOMING), LIANHUASHAN);
        LocationFragment f = fragment(a);
        waitFor("the battery", () -> text(a, R.id.tv_battery).equals("85%"));
        assertEquals(22.553905, ((Marker) field(f, "mMarker")).getPosition().latitude, 1e-9);
        // No radius extra is given and the circle is drawn with radius 0. The function row is
        // hidden for a pushed position.
        assertEquals(0, ((Circle) field(f, "mCircle")).getRadius(), 0);
        assertEquals(View.GONE, a.findViewById(R.id.ll_location_fun).getVisibility());
        assertTrue(text(a, R.id.tv_location_time).startsWith("12-13 "));
    }

    @Test
    public void theUsersOwnFixMovesTheCameraAndZoomStopsAtTheLimits() {
        signedIn(XIAOMING);
        // Granting fine location lets the user-location button read the phone's own position
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationActivity a = opened(intent(LocationActivity.class), CIVIC_CENTRE);
        LocationFragment f = fragment(a);
        AMap map = ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map_fragment)).getMap();
        a.findViewById(R.id.iv_user_location).performClick();
        // The phone's position is drawn with a 30 m circle at the same point as the stored one,
        // which is why both latitude and radius are checked.
        waitFor("the user's fix", () -> ((Marker) field(f, "mMarker")).getPosition().latitude == 22.543096 && ((Circle) field(f, "mCircle")).getRadius() == 30);
        assertEquals(114.057865, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(30, ((Circle) field(f, "mCircle")).getRadius(), 0);
        // Four zoom-in taps reach zoom 20, where it stops, and the latest toast is the one shown
        // at the upper limit.
        for (int i = 0; i < 4; i++) {
            a.findViewById(R.id.iv_location_grade_add).performClick();
            idle();
        }
        assertEquals(20, map.getCameraPosition().zoom, 0);
        assertEquals("\u5f53\u524d\u663e\u793a\u5df2\u662f\u6700\u9ad8\u7b49\u7ea7", ShadowToast.getTextOfLatestToast());
        // Starting from zoom 4, two zoom-out taps go to 3 and then stay there, the lower limit,
        // and show the lower-limit toast.
        map.moveCamera(CameraUpdateFactory.zoomTo(4));
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.iv_location_grade_reduction).performClick();
            idle();
        }
        assertEquals(3, map.getCameraPosition().zoom, 0);
        assertEquals("\u5f53\u524d\u663e\u793a\u5df2\u662f\u6700\u5c0f\u7b49\u7ea7", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTrackReplaysFromTheTrackList() {
        signedIn(XIAOMING);
        // The track card starts LocusListActivity for the current IMEI. That intent is then
        // started by hand, as Robolectric only records started activities.
        start(intent(LocationActivity.class), LocationActivity.class).get().findViewById(R.id.ll_card_locus).performClick();
        Intent list = waitForStart(LocusListActivity.class.getName());
        assertEquals(XIAOMING, list.getStringExtra("INTENT_IMEI"));
        ListView days = start(list, LocusListActivity.class).get().findViewById(R.id.lv_locus);
        waitFor("the track's days", () -> days.getCount() == 2);
        // Choosing the first day starts DrawPathActivity with four screen points for that day, and
        // stores a map snapshot in MapSnapshot.bitmap first.
        days.performItemClick(null, 0, 0);
        Intent replay = waitForStart(DrawPathActivity.class.getName());
        List<Point> points = replay.getParcelableArrayListExtra("points");
        assertEquals(4, points.size());
        assertNotNull(MapSnapshot.bitmap);
        DrawPathActivity path = start(replay, DrawPathActivity.class).get();
        assertEquals("2025-12-13", text(path, R.id.tv_titlebar_title));
        View bezier = path.findViewById(R.id.bezier);
        // The replay view gets the same points and starts an animator. Stopping finishes the
        // screen and sets the animator back to null.
        assertEquals(points, field(bezier, "points"));
        assertNotNull(field(bezier, "animator"));
        path.findViewById(R.id.card_stop_history).performClick();
        assertTrue(path.isFinishing());
        assertNull(field(bezier, "animator"));
    }

    @Test
    public void aSafeAreaIsAddedByLongPressAndRadius() {
        signedIn(XIAOMING);
        // Coarse location lets the edit screen centre its map on the phone's position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        start(intent(LocationActivity.class), LocationActivity.class).get().findViewById(R.id.ll_card_rails).performClick();
        Intent rails = waitForStart(ChildWatchActivity.class.getName());
        assertEquals(XIAOMING, rails.getStringExtra("INTENT_IMEI"));
        ChildWatchActivity list = start(rails, ChildWatchActivity.class).get();
        ListView lv = list.findViewById(R.id.lv_rails);
        waitFor("the stored area", () -> lv.getCount() == 1);
        list.findViewById(R.id.tv_titlebar_right).performClick();
        // The add button starts the editor for a result. The request intent is kept so it can be
        // handed back with the editor's result later.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        EditRalisAddressActivity edit = start(add, EditRalisAddressActivity.class).get();
        // Saving before any place is chosen only shows a toast and keeps the screen open.
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("请长按地图选择地址", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        TextureMapView map = edit.findViewById(R.id.map_view);
        waitFor("the camera on the phone's fix", () -> map.getMap().getCameraPosition().target.latitude == 22.543096);
        // A down, one second of held time, then an up at the map centre make a long press there.
        // The centre point resolves to the CIVIC_CENTRE address.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        map.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        waitFor("the address", () -> text(edit, R.id.cet_search_address).equals("广东省深圳市福田区福中三路市民中心"));
        ((SeekBar) edit.findViewById(R.id.seekBar)).setProgress(400);
        assertEquals("700米", text(edit, R.id.tv_show_radius));
        idle();
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        ChooseAddress area = shadowOf(edit).getResultIntent().getParcelableExtra("choose_address");
        assertEquals(700, area.getRadius(), 0);
        // Latitude is checked only to 1e-4, because the press picks a screen point whose
        // coordinate depends on the projection.
        assertEquals(22.543096, area.getLat(), 1e-4);
        // The result is delivered to the list by hand, and the list grows from one area to two.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor("the new area in the list", () -> lv.getCount() == 2);
    }

    @Test
    public void anAreaIsEditedWithASearchedPlace() {
        signedIn(XIAOMING);
        // The area list is opened directly with the IMEI extra rather than through
        // LocationActivity.
        ChildWatchActivity list = start(intent(ChildWatchActivity.class).putExtra("INTENT_IMEI", XIAOMING), ChildWatchActivity.class).get();
        ListView lv = list.findViewById(R.id.lv_rails);
        waitFor("the stored area", () -> lv.getCount() == 1);
        lv.performItemClick(null, 0, 0);
        Intent change = shadowOf(list).getNextStartedActivityForResult().intent;
        EditRalisAddressActivity edit = start(change, EditRalisAddressActivity.class).get();
        // The stored area opens with its 500 m radius, which is kept through the edit.
        assertEquals("500米", text(edit, R.id.tv_show_radius));
        // Focusing the address field starts the search screen for a result with request code
        // SEARCH_ADDRESS, instead of taking typed text.
        edit.findViewById(R.id.cet_search_address).requestFocus();
        ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(EditRalisAddressActivity.SEARCH_ADDRESS, asked.requestCode);
        EditSearchActivity find = start(asked.intent, EditSearchActivity.class).get();
        ((TextView) find.findViewById(R.id.et_search)).setText("莲花山");
        find.findViewById(R.id.btn_search).performClick();
        ListView found = find.findViewById(R.id.lv_search);
        waitFor("the place", () -> found.getCount() == 1);
        // Picking the single result sets the search screen's result, which is then handed to the
        // editor by hand.
        found.performItemClick(null, 0, 0);
        shadowOf(edit).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(find).getResultIntent());
        assertEquals(LIANHUASHAN, text(edit, R.id.cet_search_address));
        edit.findViewById(R.id.btn_save).performClick();
        ChooseAddress area = shadowOf(edit).getResultIntent().getParcelableExtra("choose_address");
        assertEquals(22.553905, area.getLat(), 1e-9);
        assertEquals(500, area.getRadius(), 0);
        shadowOf(list).receiveResult(change, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The edited area replaces the stored one, so the list still has one row, now naming the
        // searched place.
        waitFor("the changed area", () -> lv.getCount() == 1 && lv.getItemAtPosition(0).toString().contains("莲花山"));
    }

    @Test
    public void aPreviousChoiceIsDrawnWhenAddingAnArea() {
        signedIn(XIAOMING);
        // A previous choice passed as query_history is drawn at once: the circle takes its centre
        // and its 600 m radius without any search.
        ChooseAddress previous = new ChooseAddress();
        previous.setAddress("广东省深圳市龙华区致远中路28号深圳北站");
        previous.setLat(22.609725);
        previous.setLog(114.029038);
        previous.setRadius(600);
        EditRalisAddressActivity edit = start(intent(EditRalisAddressActivity.class).putExtra("query_history", previous),
                EditRalisAddressActivity.class).get();
        Circle circle = field(edit, "circle");
        assertEquals(600, circle.getRadius(), 0);
        assertEquals(22.609725, circle.getCenter().latitude, 1e-9);
    }

    @Test
    public void aResetForAnUnknownDeviceKeepsTheScreen() {
        signedIn(XIAOMING);
        opened(intent(LocationActivity.class), CIVIC_CENTRE);
        // The reset names an IMEI that is not among the stored watches, so both rows stay and the
        // count remains 2.
        EventBus.getDefault().post(new ResetMessage("860000000000999"));
        assertEquals(2, MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().count());
    }
}
