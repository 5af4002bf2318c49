/*
 * Drives the main screen end to end under Robolectric: each test edits the server's JSON data or
 * the preferences, launches from the splash screen as a signed-in user, then clicks views and
 * checks what the screen shows, what it stores and which activities it starts. The static helpers
 * share one ActivityController, which launch sets and the @After method tears down, so a test that
 * destroys the screen itself must null it first. Network state is switched through the shadow
 * ConnectivityManager, and the page bridges of the two web tabs are called by reflection. Idling
 * the main looper after clicks lets posted UI work finish before the assertions run.
 */
package com.pribedex.blqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.pribedex.blqapp.activities.main.MainActivity;
import com.pribedex.blqapp.activities.splash.SplashActivity;
import com.pribedex.blqapp.fragments.active_fragment.ActiveFragment;
import com.pribedex.blqapp.fragments.lesson_fragment.LessonFragment;
import com.pribedex.blqapp.fragments.more.HomeMoreFragment;
import com.pribedex.blqapp.fragments.new_homefragment.TxNewHomeFragment;
import com.pribedex.blqapp.utils.Event;
import com.pribedex.blqapp.wxapi.ChooseLoginActivity;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {

    /**
     * A second account; the tests that sign in with it expect the bind layout, so it starts with
     * no watches.
     */
    static final String USER2 = "o9x2demo3e88f1a07c52b94m";
    static final String TOKEN2 = "c41e7d20a9f35b86e0d2c7a19f4b3e65";
    /**
     * IMEIs of the two watches on the main account; XIAOMING is current at launch, and LELE is the
     * one the switch popup changes to.
     */
    static final String XIAOMING = "860000000000011";
    static final String LELE = "860000000000029";

    /**
     * Static so the helpers can set it; every test that reaches the main screen stores its
     * controller here, and closeMain resets it after each test.
     */
    static ActivityController<MainActivity> controller;

    @After
    public void closeMain() {
        // Null when a test never reached the main screen or has already destroyed it itself, as
        // the tab-bar test does.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** Starts the app from its launcher as a signed-in user and opens the main screen it goes to. */
    static MainActivity launch(String openid, String token) {
        // Set before the splash screen is built, so its setup sees an agreed protocol, a finished
        // first use and a cached user.
        SpHelper.init(RuntimeEnvironment.getApplication()).putBoolean("agree_protocol_sh", true);
        PreferencesUtils.putBoolean("firstUse", false);
        UserInfo user = new UserInfo();
        user.setOpenid(openid);
        user.setAccesstoken(token);
        MyApplication.getAppComponent().getDataCache().setUser(user);
        // The splash controller is dropped; only the intent it starts for the main screen is kept,
        // and the MainActivity controller built from that intent is stored for closeMain.
        Robolectric.buildActivity(SplashActivity.class).setup();
        controller = start(waitForStart(AppStartTest.MAIN), MainActivity.class);
        // Runs what the main looper has queued, so work posted during startup has run before the
        // caller looks at views.
        idle();
        return controller.get();
    }

    /** The signed-in user with two watches, once the current one's card shows. */
    static MainActivity launchWithWatches() {
        MainActivity main = launch(AppStartTest.OPENID, AppStartTest.TOKEN);
        // Waits on the nickname rather than idling once, because the card fills only after the
        // device data arrives.
        waitFor("the card", () -> "小明".equals(text(main, R.id.tv_nickname)));
        return main;
    }

    static void idle() {
        // Runs the main-looper tasks due now without moving the clock; delayed tasks need idleFor
        // instead, as the refresh checks use.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the id
     * is not in the layout.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idles after the click so handlers that post work have their effect before the next
     * assertion.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    static TxNewHomeFragment home(MainActivity main) {
        // The cast assumes the fragment found for the main content container is the home one,
        // which holds right after launch.
        return (TxNewHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
    }

    static AMap markersMap(MainActivity main) {
        // The map fragment sits in the fl_home_views container; getMapScreenMarkers gives the
        // markers currently placed on the visible map.
        return ((TextureSupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_home_views)).getMap();
    }

    static List<Marker> markers(MainActivity main) {
        return markersMap(main).getMapScreenMarkers();
    }

    /**
     * Holds the network info saved by online(false) so online(true) can put the same one back; it
     * is static, so it carries across calls.
     */
    private static NetworkInfo network;

    static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only switching off saves the current info; calling online(true) first would restore the
        // saved value, which is null until a switch off, so the device would stay offline.
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        // Null active network info is what ConnectivityManager reports when there is no network.
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    /** Waits until the app starts an activity with the action, and returns that intent. */
    static Intent waitForAction(String action) {
        // A one-slot array because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(action, () -> {
            Intent next;
            // Drains the started intents one by one, so intents with other actions ahead of the
            // match are consumed and lost to later checks.
            while ((next = nextStarted()) != null) {
                if (action.equals(next.getAction())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static DeviceInfo stored(String imei) {
        // Loads the watch's stored row by IMEI from the local database, so a test can check what
        // was persisted, not only what is shown.
        return MyApplication.getAppComponent().getGreenDaoManager().getNewSession().getDeviceInfoDao().load(imei);
    }

    @Test
    public void opensOnHomeAndTheTabBarSwitchesTabs() {
        // Changed on the server before launch so the status arrives with the first user fetch; the
        // wait then confirms it reached the cached user.
        server.user(AppStartTest.OPENID).getAsJsonObject("info").addProperty("accountStatus", 3);
        MainActivity main = launchWithWatches();
        waitFor("the account's status", () -> MyApplication.getAppComponent().getDataCache().getUser().getAccountStatus() == 3);
        TxNewHomeFragment home = home(main);
        assertTrue(home.isVisible());
        click(main, R.id.rb_lesson);
        // newInstance is asserted to be the visible tab, so while the main screen lives it must
        // return the same instance that screen shows.
        assertTrue(LessonFragment.newInstance().isVisible());
        assertFalse(home.isVisible());
        click(main, R.id.rb_active);
        assertTrue(ActiveFragment.newInstance().isVisible());
        assertFalse(LessonFragment.newInstance().isVisible());
        click(main, R.id.rb_more);
        // The more tab is checked by type, so it is found by scanning the fragments instead.
        assertTrue(visibleTab(main) instanceof HomeMoreFragment);
        click(main, R.id.rb_home);
        assertTrue(home.isVisible());

        // Captured before teardown so the asserts below can show that destroying the screen
        // releases these shared instances and the next call builds new ones.
        Fragment lesson = LessonFragment.newInstance(), active = ActiveFragment.newInstance();
        controller.pause().stop().destroy();
        // Nulled so closeMain does not drive the destroyed controller a second time.
        controller = null;
        assertNotSame("a destroyed main screen's tabs are let go", lesson, LessonFragment.newInstance());
        assertNotSame(active, ActiveFragment.newInstance());
    }

    static Fragment visibleTab(MainActivity main) {
        // Returns the first visible fragment in the main content container, or null when none is
        // visible; fragments in other containers, such as the map, fail the id check.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == R.id.fl_main_content) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheWatchOnTheMapAndRefreshesItsLocation() throws Exception {
        MainActivity main = launchWithWatches();
        // Battery and address come from the first watch's data on the server; the address needs a
        // wait because it is filled in after the location.
        assertEquals("85%", text(main, R.id.tv_remain_battery));
        assertTrue(((TextView) main.findViewById(3687)).getText().toString().contains("甲测资字:1100201"));
        waitFor("the address", () -> text(main, R.id.last_position_address_tv).contains("市民中心"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.last_location_time).getVisibility());
        assertEquals(1, markers(main).size());
        assertEquals(22.543096, markers(main).get(0).getPosition().latitude, 1e-9);
        // The circle is read once, so the radius check after the refresh needs the home fragment
        // to change this same Circle from 50 to 30 rather than replace it.
        Circle circle = field(home(main), "circle");
        assertEquals(50, circle.getRadius(), 1e-9);

        // The progress bar shows at once; then the server's stored location for XIAOMING changes,
        // and awaitRequests plus five seconds of looper time let the app fetch and draw it.
        click(main, R.id.ivRefLocation);
        assertEquals(View.VISIBLE, main.findViewById(R.id.pbRefLocation).getVisibility());
        waitFor("the watch's report", () -> server.device(XIAOMING).getAsJsonObject("lastLocation").get("lat").getAsString().equals("22.553905"));
        awaitRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the new address", () -> text(main, R.id.last_position_address_tv).contains("莲花山公园"));
        assertEquals(22.553905, markers(main).get(0).getPosition().latitude, 1e-9);
        assertEquals(30, circle.getRadius(), 1e-9);
        // Each poll advances the looper clock by 20 ms, so the delayed task that restores the
        // button runs without real sleeping.
        waitFor("the refresh button back after its 5 s", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return main.findViewById(R.id.ivRefLocation).getVisibility() == View.VISIBLE
                    && main.findViewById(R.id.pbRefLocation).getVisibility() == View.GONE;
        });

        // With no network the refresh does not fetch; the address line turns into a retry prompt
        // instead.
        online(false);
        click(main, R.id.ivRefLocation);
        assertEquals("请点击重新获取宝贝位置信息", text(main, R.id.last_position_address_tv));
        online(true);
        // Once the network is back, tapping the address line itself retries the fetch.
        click(main, R.id.last_position_address_tv);
        waitFor("the address again", () -> text(main, R.id.last_position_address_tv).contains("莲花山公园"));
    }

    @Test
    public void withNoWatchHomeShowsTheBindLayout() {
        // USER2 has no watches, so home shows the unbind layout and the bind button instead of the
        // watch card.
        MainActivity main = launch(USER2, TOKEN2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_unbind).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_bind_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fill_bind_btn).getVisibility());

        JsonObject binding = new JsonObject();
        binding.addProperty("imei", LELE);
        // A binding is added to USER2's device list on the server, then getChatGroupMembers is
        // called directly so the screen reloads the list and switches to the card layout.
        server.user(USER2).getAsJsonArray("devices").add(binding);
        main.getChatGroupMembers();
        waitFor("the new watch's card", () -> "乐乐".equals(text(main, R.id.tv_nickname)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bind_view).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_unbind).getVisibility());
    }

    @Test
    public void aPhoneNumberSignInShowsTheSwitchWhosePopupMakesTheChosenWatchCurrent() throws Exception {
        // Signs in through the account and password screen instead of launch, so the main screen
        // starts from the intent the login flow sends; this sign-in path is what the test relies
        // on to show the switch.
        ChooseLoginActivity login = start(new Intent(RuntimeEnvironment.getApplication(), ChooseLoginActivity.class),
                ChooseLoginActivity.class).get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13000000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("watch1234");
        click(login, R.id.btn_login);
        // No idle follows, so the waits below are what let the screen load.
        controller = start(waitForStart(AppStartTest.MAIN), MainActivity.class);
        MainActivity main = controller.get();
        waitFor("the card", () -> "小明".equals(text(main, R.id.tv_nickname)));
        waitFor("the WeChat strip", () -> main.findViewById(R.id.rl_wx_notification).isShown());
        assertTrue(main.findViewById(R.id.ll_add_watch).isShown());
        assertTrue(main.findViewById(R.id.iv_add_or_change).isShown());
        click(main, R.id.iv_add_or_change);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Three rows: the tests treat row 0 as the add entry, which another test shows opens the
        // QR screen, and rows 1 and 2 as the two watches in order.
        ViewGroup rows = (ViewGroup) popup.getContentView();
        assertEquals(3, rows.getChildCount());
        assertEquals("小明", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals("乐乐", ((TextView) rows.getChildAt(2)).getText().toString());
        rows.getChildAt(2).performClick();
        waitFor("the other card", () -> "乐乐".equals(text(main, R.id.tv_nickname)));
        // The chosen watch becomes current in the data cache and the card shows its battery; it
        // has no last location, so the address line shows the unknown-location text and no marker
        // is drawn.
        assertEquals("40%", text(main, R.id.tv_remain_battery));
        assertEquals(LELE, MyApplication.getAppComponent().getDataCache().getDevice().getImei());
        assertEquals("当前位置未知，点击进行定位", text(main, R.id.last_position_address_tv));
        assertTrue(markers(main).isEmpty());
        // Pausing and resuming after the change must leave the switch enabled.
        controller.pause().resume();
        assertTrue(main.findViewById(R.id.ll_add_watch).isEnabled());
    }

    @Test
    public void theMoreTabFollowsTheWatchChosenOnHome() {
        MainActivity main = launchWithWatches();
        click(main, R.id.rb_more);
        // The more tab reads settings for the current watch: a volume of 4 for XIAOMING here and 2
        // for LELE after the switch, each found by text within the volume view.
        waitFor("小明's volume", () -> MoreScreensTest.find(main.findViewById(R.id.hv_fragment_home_more_volume), "4") != null);
        click(main, R.id.rb_home);
        // Here the switch popup is opened from ll_add_watch rather than iv_add_or_change; child 2
        // is the second watch.
        click(main, R.id.ll_add_watch);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(2).performClick();
        waitFor("the other card", () -> "乐乐".equals(text(main, R.id.tv_nickname)));
        click(main, R.id.rb_more);
        waitFor("乐乐's volume", () -> MoreScreensTest.find(main.findViewById(R.id.hv_fragment_home_more_volume), "2") != null);
        assertTrue(MoreScreensTest.find(main.findViewById(R.id.hv_fragment_home_more_refused), "拒接陌生人来电") != null);
        click(main, R.id.hv_fragment_home_more_call);
        // The call tile asks first, and confirming sends a dial intent with LELE's number rather
        // than placing the call.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("即将拨号给:乐乐", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("tel:13000000102", waitForAction(Intent.ACTION_DIAL).getDataString());
    }

    @Test
    public void aUserWithoutAPhoneBindsOneFromTheDialog() {
        MainActivity main = launch(USER2, TOKEN2);
        // The first tap has an empty input, the second seven digits, rejected as malformed with
        // the dialog left open, and the third eleven digits, which closes the dialog.
        click(main, R.id.fill_bind_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_common_dialog_input);
        dialog.findViewById(R.id.tv_common_dialog_sure).performClick();
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        input.setText("1390000");
        dialog.findViewById(R.id.tv_common_dialog_sure).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("13900001111");
        dialog.findViewById(R.id.tv_common_dialog_sure).performClick();
        assertFalse(dialog.isShowing());
        // A saved number leads on to the QR screen with BIND_WATCH false, and the number is
        // written to both the server's user info and the cached user.
        Intent qr = waitForStart("com.midezo.adddevice.activity.qr_code.QrCodeActivity");
        assertFalse(qr.getBooleanExtra("BIND_WATCH", true));
        assertEquals("绑定号码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900001111", server.user(USER2).getAsJsonObject("info").get("phone").getAsString());
        assertEquals("13900001111", MyApplication.getAppComponent().getDataCache().getUser().getPhone());
    }

    @Test
    public void theTilesOpenTheirScreens() {
        // Both values are set before launch so the screen starts with them; the notification strip
        // checked below is expected to show under them.
        server.user(AppStartTest.OPENID).getAsJsonObject("info").addProperty("status", 2);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("LOGIN_TYPE", 4).commit();
        MainActivity main = launchWithWatches();
        // Each tile starts its screen, and waitForStart is given the full class name it expects.
        click(main, R.id.ll_item_position);
        waitForStart("com.dorrelix.location.function.location.LocationActivity");
        click(main, R.id.ll_more);
        waitForStart("com.pribedex.blqapp.activities.morefunction.MoreActivity");
        click(main, R.id.ll_item_weichat);
        waitForStart("com.lk.chatlibrary.activities.chat.ChatActivity");
        click(main, R.id.iv_child_header);
        // The header opens the profile screen for the current watch, passing XIAOMING's IMEI.
        Intent watch = waitForStart("com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity");
        assertEquals(XIAOMING, watch.getStringExtra("imei"));
        click(main, R.id.iv_add_or_change);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        assertFalse(waitForStart("com.midezo.adddevice.activity.qr_code.QrCodeActivity").getBooleanExtra("BIND_WATCH", true));
        waitFor("the WeChat strip", () -> main.findViewById(R.id.rl_wx_notification).getVisibility() == View.VISIBLE);
        click(main, R.id.tv_open_wx_notification);
        waitForStart("com.midezo.deviceinfo.activity.open_wx_notification.OpenWxNotificationActivity");

        // With CALL_PHONE granted and the dialog confirmed, the call tile places the call with
        // ACTION_CALL, unlike the dial intent from the more tab.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.ll_callphone);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_sure).performClick();
        // Idles after the confirm so any start it posted runs before the intents are drained.
        idle();
        Intent call = waitForAction(Intent.ACTION_CALL);
        assertEquals("tel:13000000101", call.getDataString());

        // A quick tap on the map: down and up at the same point 50 ms apart, then a second of
        // looper time for delayed handling, which opens the location screen.
        View map = main.getSupportFragmentManager().findFragmentById(R.id.fl_home_views).getView();
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForStart("com.dorrelix.location.function.location.LocationActivity");
    }

    @Test
    public void withoutAWatchNumberCallOffersToSetIt() {
        // An empty phone string, unlike the absent key in the next test, leads to a prompt
        // offering to set the number.
        server.device(XIAOMING).addProperty("phone", "");
        MainActivity main = launchWithWatches();
        click(main, R.id.ll_callphone);
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        prompt.getActionButton(DialogAction.POSITIVE).performClick();
        Intent set = waitForStart("com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity");
        assertTrue(set.getBooleanExtra("set_child_phone", false));
        // Feeds the profile screen's result back as if a number was saved; it must end up on the
        // watch's database row.
        shadowOf(main).receiveResult(set, Activity.RESULT_OK, new Intent().putExtra("child_phone", "13000000199"));
        assertEquals("13000000199", stored(XIAOMING).getPhone());
    }

    @Test
    public void withNoWatchNumberAtAllCallOpensTheWatchProfile() {
        // With the phone key removed, the call tile skips the prompt and opens the device data
        // screen for the current watch.
        server.device(XIAOMING).remove("phone");
        MainActivity main = launchWithWatches();
        click(main, R.id.ll_callphone);
        assertEquals(XIAOMING, waitForStart("com.midezo.deviceinfo.activity.device_data.DeviceDataActivity").getStringExtra("imei"));
    }

    @Test
    public void bannersComeFromTheServerAndReportTheirClicks() {
        MainActivity main = launchWithWatches();
        ViewGroup banner = main.findViewById(R.id.banner_ad);
        // The three banner views come from the server's ad configuration.
        waitFor("the banners", () -> banner.getChildCount() == 3);
        // Child 1 opens the in-app web screen with its URL and title as extras.
        banner.getChildAt(1).performClick();
        Intent web = waitForStart("com.dorrelix.mine.function.web.AdTxWebActivity");
        assertEquals("http://127.0.0.1:18080/promo/summer.html", web.getStringExtra("adUrl"));
        assertEquals("暑期安全课", web.getStringExtra("adTitle"));
        // Child 2 is clicked for its click report; the wait needs slideshow entry 1 to have a
        // count and entry 0 exactly one, as stored by the server.
        banner.getChildAt(2).performClick();
        JsonObject ads = server.user(AppStartTest.OPENID).getAsJsonObject("adConfiguration");
        waitFor("both clicks counted", () -> ads.getAsJsonArray("slideshow").get(1).getAsJsonObject().has("clicks")
                && ads.getAsJsonArray("slideshow").get(0).getAsJsonObject().get("clicks").getAsInt() == 1);
        // No activity was started by the second click.
        assertNull("no WeChat here", nextStarted());
        // The shop icon opens a different web screen, still passing its URL under the adUrl extra.
        main.findViewById(R.id.iv_market_shop).performClick();
        Intent shop = waitForStart("com.dorrelix.mine.function.web.WebActivity");
        assertEquals("http://127.0.0.1:18080/shop/index.html", shop.getStringExtra("adUrl"));
    }

    @Test
    public void unreadCountsSetTheBadgesAndAChatEventUpdatesThem() {
        // Counts are edited before launch: one reminder on the current watch and zeros on LELE, so
        // the badge and stored counts below come only from XIAOMING.
        JsonObject unread = server.user(AppStartTest.OPENID).getAsJsonObject("unread");
        unread.getAsJsonObject(XIAOMING).addProperty("remind", 1);
        unread.getAsJsonObject(LELE).addProperty("remind", 0);
        unread.getAsJsonObject(LELE).addProperty("chat", 0);
        MainActivity main = launchWithWatches();
        BGABadgeLinearLayout chat = main.findViewById(R.id.bga_weichat);
        // The badge text of 3 matches the stored chat count for XIAOMING, while LELE's row is
        // stored as 0.
        waitFor("the chat badge", () -> "3".equals(chat.getBadgeText()));
        assertEquals("the current watch's reminder", View.VISIBLE, main.findViewById(R.id.iv_dot1).getVisibility());
        assertEquals(3, stored(XIAOMING).getChatGroupNum());
        assertEquals(0, stored(LELE).getChatGroupNum());
        // No idle runs between a post and its check, so the badge must change during the post
        // itself: 150 shows as 99+, and 0 hides the badge.
        EventBus.getDefault().post(new Event(Event.EventType.ChatNumber, 150));
        assertEquals("99+", chat.getBadgeText());
        EventBus.getDefault().post(new Event(Event.EventType.ChatNumber, 0));
        assertFalse(chat.isShowBadge());
    }

    /** Calls the page's bridge object ("android") as the page's script would. */
    static void bridgeGetLocation(WebView web) throws Exception {
        // Throws NullPointerException if no interface was added under that name; getMethod finds
        // only public methods, and an error inside the call arrives wrapped in
        // InvocationTargetException.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method get = bridge.getClass().getMethod("getLocation");
        get.invoke(bridge);
        // Idles so anything the bridge call posted to the main thread runs before the last loaded
        // URL is checked.
        idle();
    }

    @Test
    public void lessonsLoadTheirPageAndTellItTheCity() throws Exception {
        MainActivity main = launchWithWatches();
        click(main, R.id.rb_lesson);
        WebView web = main.findViewById(R.id.wv_lession);
        // The lesson tab loads a fixed remote page; fine location is granted before the bridge
        // call so the city can be found.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://channel.feimooc.com/"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        bridgeGetLocation(web);
        // This page gets the city as a double-quoted argument with no trailing semicolon.
        assertEquals("javascript:setLocation(\"深圳市\")", shadowOf(web).getLastLoadedUrl());
        // Loading the page again must not stop the bridge from answering.
        web.loadUrl("https://channel.feimooc.com/");
        bridgeGetLocation(web);
        assertEquals("the reloaded page asks again", "javascript:setLocation(\"深圳市\")", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void activitiesLoadReloadShowOfflineAndHideTheTabBarOffTheIndex() throws Exception {
        MainActivity main = launchWithWatches();
        String index = "http://127.0.0.1:18080/tx_activity/index_search.html";
        // Opening the tab offline shows the status view in place of the page; tapping it once
        // online loads the index page and hides the status view.
        online(false);
        click(main, R.id.rb_active);
        StatusView status = main.findViewById(R.id.sv_active);
        assertEquals(View.VISIBLE, status.getVisibility());
        online(true);
        status.performClick();
        WebView web = main.findViewById(R.id.wv_active);
        assertEquals(index, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, status.getVisibility());

        View refresh = main.findViewById(R.id.srfl_active);
        // Idle lets layout finish so the refresh layout has a height to drag through.
        idle();
        assertTrue(refresh.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Dragging down half the view's height over 300 ms must trigger exactly one reload of the
        // web view.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, 10 + refresh.getHeight() / 2f, 0));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // A finished load on the index page shows the tab bar; one on any other page, here a
        // detail page, hides it and shows the back button.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        idle();
        assertEquals(View.VISIBLE, main.getRdGroup().getVisibility());
        web.loadUrl("http://127.0.0.1:18080/tx_activity/detail.html?id=7");
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        idle();
        assertEquals(View.GONE, main.getRdGroup().getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_web_active_back).getVisibility());
        // With history to go back to, the back button goes back in the web view instead of
        // finishing the activity.
        shadowOf(web).setCanGoBack(true);
        click(main, R.id.btn_web_active_back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(main.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        bridgeGetLocation(web);
        // This tab's page gets the city in single quotes, in a shorter form and with a trailing
        // semicolon, unlike the lesson page.
        assertEquals("javascript:setLocation('深圳');", shadowOf(web).getLastLoadedUrl());
    }
}
