/*
 * Opens the device screens one at a time from plain Intents and checks what they show and what
 * they save on the test server. Before each test, a signed-in user and one watch are put into the
 * data cache and the greenDAO table, and the server's per-device settings are shaped with steps
 * and target before a screen opens. Results are read either from the views (text, qr, list, group,
 * progress) or from the server itself, through deviceSettings or serverUser. Most checks poll
 * through waitFor, since answers arrive on background requests and are posted to the main looper.
 */
package com.pribedex.blqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.customview.CommonDialog;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.CalendarDialog;
import com.midezo.deviceinfo.activity.add_contact.AddContactActivity;
import com.midezo.deviceinfo.activity.bind_wx.BindWxMessageActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.mio_pacer.MioPacerActivity;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradActivity;
import com.midezo.deviceinfo.activity.show_code.ShowCodeActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.step.StepActivity;
import com.midezo.deviceinfo.activity.user_data.UserDataActivity;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.customview.CalendarView;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * The device screens opened from the more screens' tiles, each started from its own Intent with a
 * signed-in user whose current watch is 860000000000011 (admin).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceScreensTest extends AppTestBase {

    /**
     * The seeded current watch, also the key of the server's settings for it.
     */
    static final String IMEI = "860000000000011";
    /**
     * ISO form such as 2024-05-01, the key format of the steps and targets maps and of the date
     * label shown for days other than today.
     */
    static final String TODAY = LocalDate.now().toString();

    static DataCache cache() {
        return MyApplication.getAppComponent().getDataCache();
    }

    @Before
    public void signedInWithAWatch() {
        // ButterKnife's click debounce is re-enabled by a main-looper post, which a test that ends
        // right after a click leaves unrun.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The cached user carries the test server's openid and token, so requests from the screens
        // are accepted; its name and phone are what the profile expects.
        cache().setUser(new UserInfo(AppStartTest.OPENID, AppStartTest.TOKEN, "g1001", "李明", "13000000001",
                null, "", "", 0, 1, 1));
        DeviceInfo device = new DeviceInfo();
        device.setImei(IMEI);
        device.setName("小明");
        device.setSex("boy");
        device.setGroupid("g1001");
        device.setIdentity("admin");
        device.setVendor(1);
        // insertOrReplace overwrites a row already kept under this imei instead of failing on the
        // duplicate key.
        MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().insertOrReplace(device);
        // The current device is set in the cache as well as stored, so a lookup like
        // DeviceInfoUtils.getInfo, which loads by the cached device's imei, finds the row.
        cache().setDevice(device);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, screen);
    }

    /**
     * Builds an Intent for screen, runs it through create, start and resume, and returns the
     * activity.
     */
    static <T extends Activity> T open(Class<T> screen, Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen), type).get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Gson's JsonObject.add replaces an existing member, so a second call for the same imei keeps
     * only the last date; each test therefore calls it once per watch.
     */
    void steps(String imei, String date, int num) {
        JsonObject steps = new JsonObject();
        steps.addProperty(date, num);
        server.deviceSettings(imei).add("steps", steps);
    }

    /** The text of the QR code the image view shows, or null when it shows none. */
    static String qr(Activity screen, int id) {
        // Assumes the image view holds a BitmapDrawable; the pixels are read row by row with a
        // stride of the bitmap's width.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // Any decoding failure, including an image with no code, gives null, so a waitFor on
            // qr keeps polling instead of failing.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void showCodeShowsTheWatchsCodeThenTheInviteOnEachReturn() throws Exception {
        // With the server down, the screen shows what it has locally: the watch's name, its IMEI
        // label and a code of the bare IMEI.
        server.stop();
        ActivityController<ShowCodeActivity> controller = start(
                new Intent(RuntimeEnvironment.getApplication(), ShowCodeActivity.class), ShowCodeActivity.class);
        ShowCodeActivity screen = controller.get();
        assertEquals("小明", text(screen, R.id.tv_imei));
        assertEquals("IMEI/MEID:" + IMEI, text(screen, R.id.tv_code_imei));
        assertEquals(IMEI, qr(screen, R.id.iv_code));


        server.start();
        // A full pause, stop, restart, start and resume round is the return to the screen; with
        // the server back, the code becomes the invite address for group g1001 and this IMEI.
        controller.pause().stop().restart().start().resume();
        waitFor("the invite code", () -> ("http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/invite/g1001?imei=" + IMEI).equals(qr(screen, R.id.iv_code)));
    }

    @Test
    public void stepShowsTodaysSteps() {
        // Seeds 5000 steps for today; the asserts imply 0.6 m and 0.04 kcal per step: 5000 × 0.6 =
        // 3000.0 m and 5000 × 0.04 = 200.00 kcal.
        steps(IMEI, TODAY, 5000);
        StepActivity screen = open(StepActivity.class);
        waitFor("today's steps", () -> "5000".equals(text(screen, R.id.step_today)));
        assertEquals("3000.0米", text(screen, R.id.step_mileage));
        assertEquals("200.00千卡", text(screen, R.id.step_calories));
    }

    /**
     * Counts the laid-out child views, not the adapter's items, so it waits until exactly rows
     * views are on screen.
     */
    static RecyclerView list(Activity screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        waitFor(rows + " rows", () -> list.getChildCount() == rows);
        return list;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        waitFor("the toast " + text, () -> text.equals(toast()));
    }

    @Test
    public void sosNumbersAreListedEditedAndSavedForNextTime() {
        SosNumberActivity screen = open(SosNumberActivity.class);
        // Three SOS slots are shown, the first filled with the user's number.
        RecyclerView slots = list(screen, R.id.sos_number_rv_list, 3);
        assertEquals("13000000001", ((EditText) slots.getChildAt(0).findViewById(R.id.et_sos_number)).getText().toString());
        ((EditText) slots.getChildAt(1).findViewById(R.id.et_sos_number)).setText("12-34");
        screen.findViewById(R.id.fill_bind_btn).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor("the refusal", () -> "号码格式不正确：12-34".equals(toast()) && !loading.isShowing());

        ((EditText) slots.getChildAt(1).findViewById(R.id.et_sos_number)).setText("13000000009");
        // The title bar's right button also saves, with the same loading dialog; a fresh screen
        // then shows the saved number in the second slot, so it was kept on the server.
        screen.findViewById(R.id.tv_titlebar_right).performClick();
        waitFor("the save", () -> "保存成功".equals(toast()) && !loading.isShowing());
        RecyclerView again = list(open(SosNumberActivity.class), R.id.sos_number_rv_list, 3);
        assertEquals("13000000009", ((EditText) again.getChildAt(1).findViewById(R.id.et_sos_number)).getText().toString());
    }

    /**
     * Reads the user straight from the server with the app's own Retrofit and the BaseModule API,
     * blocking until the first answer, so no screen state is involved.
     */
    static UserInfoResponse serverUser() {
        return new BaseModule().provideNetApi(MyApplication.getAppComponent().provideRetrofit())
                .getUserInfo(AppStartTest.OPENID, AppStartTest.TOKEN).blockingFirst();
    }

    static KeyValueView row(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Returns only after the name row shows the server's name, so rows are filled before a test
     * edits them.
     */
    UserDataActivity openProfile() {
        UserDataActivity screen = open(UserDataActivity.class);
        waitFor("the profile", () -> "李明".equals(row(screen, R.id.user_data_kvv_alert_name).getValue()));
        return screen;
    }

    @Test
    public void profileShowsTheServersUserAndSavesEdits() {
        UserDataActivity screen = openProfile();
        assertEquals("13000000001", row(screen, R.id.user_data_kvv_alert_phone_number).getValue());
        // An unbound WeChat row shows the invitation to bind.
        assertEquals("立即绑定", ((TextView) row(screen, R.id.user_data_kvv_bindwechat_number).findViewById(R.id.tv_kv_value)).getText().toString());
        row(screen, R.id.user_data_kvv_alert_name).getEtView().setText("李小明");
        row(screen, R.id.user_data_kvv_alert_phone_number).getEtView().setText("13100000000");
        // A successful save finishes the screen; the name is changed on the server and the phone
        // in the cached user.
        screen.findViewById(R.id.user_data_btn_save).performClick();
        waitFor("the save", screen::isFinishing);
        assertEquals("李小明", serverUser().getName());
        assertEquals("13100000000", cache().getUser().getPhone());
    }

    @Test
    public void anEmptyPhoneKeepsTheProfileOpen() {
        UserDataActivity screen = openProfile();
        row(screen, R.id.user_data_kvv_alert_phone_number).getEtView().setText("");
        // An empty phone number is refused with a toast, and the screen stays open.
        screen.findViewById(R.id.tv_titlebar_right).performClick();
        waitForToast("请设置手机号码");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aHeadFromTheAlbumIsCroppedAndUploaded() throws Exception {
        UserDataActivity screen = openProfile();
        row(screen, R.id.user_data_kvv_alert_head).performClick();
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Choosing item 1 of the head dialog starts an ACTION_PICK request for a result, the
        // album.
        choose.onItemSelected(choose, new View(screen), 1, choose.getItems().get(1), false);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 400 × 300 PNG in the cache directory serves as the picked photo; receiveResult hands
        // its file Uri back.
        File photo = new File(screen.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForToast("头像已更新");
        // The upload changes the avatar on the server to an address on 127.0.0.1.
        assertTrue(serverUser().getAvator().startsWith("http://127.0.0.1:"));
        // The cropped head is saved in the cache directory under a head_ prefix, 240 × 240 from
        // the 400 × 300 photo.
        File[] heads = screen.getCacheDir().listFiles((dir, name) -> name.startsWith("head_"));
        Bitmap head;
        try (FileInputStream in = new FileInputStream(heads[0])) {
            head = BitmapFactory.decodeStream(in);
        }
        assertEquals(240, head.getWidth());
        assertEquals(240, head.getHeight());
    }

    @Test
    public void aBoundWeChatOpensItsScreenAndTheRowResetsOnReturn() {
        UserDataActivity screen = openProfile();
        TextView wx = row(screen, R.id.user_data_kvv_bindwechat_number).findViewById(R.id.tv_kv_value);
        // Posting the WeChat user info on EventBus binds it: the row shows the nickname and a
        // success toast follows.
        EventBus.getDefault().post(new WxUserinfoResponse("wx-openid-1", "小李"));
        waitFor("the binding", () -> "小李".equals(wx.getText().toString()));
        assertEquals("微信绑定成功", toast());

        row(screen, R.id.user_data_kvv_bindwechat_number).performClick();
        // A bound row opens BindWxMessageActivity for a result, with the nickname as wxNick.
        ShadowActivity.IntentForResult bind = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BindWxMessageActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals("小李", bind.intent.getStringExtra("wxNick"));
        BindWxMessageActivity bindScreen = start(bind.intent, BindWxMessageActivity.class).get();
        bindScreen.onBackPressed();
        assertTrue(bindScreen.isFinishing());
        // A cancelled result first resets the row to the invitation text, then the reload from the
        // server brings the nickname back.
        shadowOf(screen).receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
        assertEquals("立即绑定", wx.getText().toString());
        waitFor("the reload", () -> "小李".equals(wx.getText().toString()));
    }

    @Test
    public void cancellingTheAccountClearsItAndOpensSignIn() {
        // Seeds the saved credentials and a watch-account login type, as ChooseLoginActivity
        // stores them after a sign-in.
        SpHelper.init(RuntimeEnvironment.getApplication()).putString("account", "13000000001");
        SpHelper.init(RuntimeEnvironment.getApplication()).putString("password", "watch1234");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("LOGIN_TYPE", 3).apply();
        UserDataActivity screen = openProfile();
        screen.findViewById(R.id.btn_cancel_account).performClick();
        // The confirmation dialog's sure button carries out the cancellation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_simple_dialog_sure).performClick();
        waitForStart(AppStartTest.LOGIN);
        // Cancelling clears the cached user, every stored device and the saved password, closes
        // the profile, and the server then answers the old token with CODE_TOKEN_INVALID.
        assertNull(cache().getUser());
        assertEquals(0, AppStartTest.storedDevices());
        assertNull(SpHelper.init(screen).getString("password", null));
        assertTrue(screen.isFinishing());
        assertEquals(StandInServer.CODE_TOKEN_INVALID, serverUser().getCode());
    }

    void target(String date, int target) {
        JsonObject targets = new JsonObject();
        targets.addProperty(date, target);
        // Like steps, this replaces any targets member the device's settings already had.
        server.deviceSettings(IMEI).add("targets", targets);
    }

    static int progress(Activity screen) {
        return ((ProgressBar) screen.findViewById(R.id.circle_progress_view)).getProgress();
    }

    @Test
    public void pedometerShowsTheDayAndSavesTodaysTarget() {
        steps(IMEI, TODAY, 4567);
        target(TODAY, 10000);
        // 4567 steps against 10000 give 2740.2 m (× 0.6) and 182.68 kcal (× 0.04); progress 45.67
        // % shows as 46, and the later 4567 / 5000 = 91.34 % as 91, which fits rounding to the
        // nearest whole percent.
        MioPacerActivity screen = open(MioPacerActivity.class);
        waitFor("today", () -> "4567".equals(text(screen, R.id.tv_mic_current_count)));
        assertEquals("10000", text(screen, R.id.tv_traget_mic_count));
        assertEquals("2740.2", text(screen, R.id.tv_distance));
        assertEquals("182.68", text(screen, R.id.tv_calorie));
        assertEquals(46, progress(screen));
        // The next-day arrow is disabled while today is shown.
        assertFalse(screen.findViewById(R.id.ll_nextday).isEnabled());

        screen.findViewById(R.id.ll_set_traget_step).performClick();
        CommonDialog input = (CommonDialog) ShadowDialog.getLatestDialog();
        // -5 is refused with a toast; after the looper runs, the same dialog object opens again on
        // the next click.
        input.getEtContent().setText("-5");
        input.findViewById(R.id.tv_common_sure).performClick();
        assertEquals("请输入正确的目标步数", toast());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.ll_set_traget_step).performClick();
        assertTrue(input.isShowing());
        input.getEtContent().setText("5000");
        input.findViewById(R.id.tv_common_sure).performClick();
        // Target 5000 is confirmed by a toast, raises progress to 91 and is stored on the server
        // under today's key.
        waitFor("the new target", () -> "今日目标步数设置成功".equals(toast()) && progress(screen) == 91);
        assertEquals("5000", text(screen, R.id.tv_traget_mic_count));
        assertEquals(5000, server.deviceSettings(IMEI).getAsJsonObject("targets").get(TODAY).getAsInt());

        // The title bar's right button opens the ranking screen.
        screen.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals(MocBoradActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void pedometerProgressUnderACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally; under German formatting
        // with a comma decimal, progress must still come out as 46.
        Locale.setDefault(Locale.GERMANY);
        try {
            steps(IMEI, TODAY, 4567);
            target(TODAY, 10000);
            MioPacerActivity screen = open(MioPacerActivity.class);
            waitFor("the progress", () -> progress(screen) == 46);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void pedometerDaysComeFromTheArrowsAndTheCalendar() {
        String yesterday = LocalDate.now().minusDays(1).toString();
        steps(IMEI, yesterday, 3000);
        MioPacerActivity screen = open(MioPacerActivity.class);
        // With no data for today the screen shows 0 steps and a default target of 20000.
        waitFor("today", () -> "0".equals(text(screen, R.id.tv_mic_current_count)) && "20000".equals(text(screen, R.id.tv_traget_mic_count)));

        // One day back shows yesterday's 3000 steps and its ISO date, enables the next-day arrow,
        // hides the edit icon and refuses a target change with a toast.
        screen.findViewById(R.id.ll_lastday).performClick();
        waitFor("yesterday", () -> "3000".equals(text(screen, R.id.tv_mic_current_count)));
        assertEquals(yesterday, text(screen, R.id.tv_toady));
        assertTrue(screen.findViewById(R.id.ll_nextday).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_edit_traget).getVisibility());
        screen.findViewById(R.id.ll_set_traget_step).performClick();
        waitForToast("仅可设置今日目标步数");

        screen.findViewById(R.id.ll_nextday).performClick();
        // Back on today the label reads 今天 at once, before the steps answer arrives.
        assertEquals("今天", text(screen, R.id.tv_toady));
        waitFor("today again", () -> "0".equals(text(screen, R.id.tv_mic_current_count)));
        assertFalse(screen.findViewById(R.id.ll_nextday).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_edit_traget).getVisibility());

        screen.findViewById(R.id.ll_choosedate).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        assertTrue(calendar instanceof CalendarDialog);
        CalendarView days = (CalendarView) ((ViewGroup) calendar.findViewById(android.R.id.content)).getChildAt(0);
        LocalDate day = LocalDate.now().minusDays(1);
        // The month is passed zero-based, the Android CalendarView convention; picking a day
        // closes the dialog and loads that day.
        days.onSelectedDayChange(days, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        assertFalse(calendar.isShowing());
        assertEquals(yesterday, text(screen, R.id.tv_toady));
        waitFor("the chosen day", () -> "3000".equals(text(screen, R.id.tv_mic_current_count)));
    }

    @Test
    public void thePedometerSwitchIsSavedWhenToggled() {
        MioPacerActivity screen = open(MioPacerActivity.class);
        waitFor("today", () -> "20000".equals(text(screen, R.id.tv_traget_mic_count)));
        // Toggling the switch saves stepSwitch 1 on the server without writing any targets.
        screen.findViewById(R.id.switch_status).performClick();
        waitFor("the switch", () -> server.deviceSettings(IMEI).has("stepSwitch")
                && server.deviceSettings(IMEI).get("stepSwitch").getAsInt() == 1);
        assertFalse(server.deviceSettings(IMEI).has("targets"));
    }

    @Test
    public void aPedometerAnswerWithoutDataShowsZeros() {
        // An answer with code 0 and switchNum 1 but no data object; the screen must show zeros
        // without an error.
        server.route("api/step/pacer", form -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("switchNum", 1);
            return answer;
        });
        List<Throwable> crashes = new ArrayList<>();
        // Errors reaching RxJava's global handler are collected instead of thrown; the empty list
        // string proves none arose, and reset in finally restores the default handler for later
        // tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            MioPacerActivity screen = open(MioPacerActivity.class);
            Switch on = screen.findViewById(R.id.switch_status);
            waitFor("the answer", on::isChecked);
            assertEquals("0", text(screen, R.id.tv_traget_mic_count));
            assertEquals(0, progress(screen));
            assertEquals("[]", crashes.toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void rankingShowsTheGroupsPodiumThenTheRest() {
        steps(IMEI, TODAY, 5000);
        // Four watches with 8000, 5000, 3000 and 1000 steps today; the podium takes the top three
        // in descending order, and the list's second row holds the fourth place.
        steps("860000000000037", TODAY, 8000);
        steps("860000000000045", TODAY, 3000);
        steps("860000000000052", TODAY, 1000);
        MocBoradActivity screen = open(MocBoradActivity.class);
        RecyclerView ranking = list(screen, R.id.rv_moc_borad, 2);
        assertEquals("豆豆", text(screen, R.id.tv_first_name));
        assertEquals("8000步", text(screen, R.id.tv_first_count));
        assertEquals("小明", text(screen, R.id.tv_second_name));
        assertEquals("5000步", text(screen, R.id.tv_second_count));
        assertEquals("果果", text(screen, R.id.tv_third_name));
        assertEquals("3000步", text(screen, R.id.tv_third_count));
        // The fourth place shows its rank, name and count separated by four spaces.
        assertEquals("4    天天    1000步", ((TextView) ranking.getChildAt(1)).getText().toString());
    }

    /**
     * The outer list holds one view per group; the helper waits until group index exists and its
     * inner list has exactly members rows, then returns that inner list.
     */
    static RecyclerView group(Activity screen, int index, int members) {
        RecyclerView groups = screen.findViewById(R.id.rv_contact_groups);
        RecyclerView[] found = new RecyclerView[1];
        waitFor("group " + index + " of " + members, () -> {
            if (groups.getChildCount() <= index) {
                return false;
            }
            // Looked up again on each poll, since the outer list can replace its child views while
            // the answers arrive.
            found[0] = groups.getChildAt(index).findViewById(R.id.list_item_rv_contact);
            return found[0].getChildCount() == members;
        });
        return found[0];
    }

    static String name(RecyclerView group, int row) {
        return ((TextView) group.getChildAt(row).findViewById(R.id.tv_contact_name)).getText().toString();
    }

    static void popup(RecyclerView group, int row, int option) {
        // A click on a contact row opens a popup window; the option is clicked in the latest one.
        group.getChildAt(row).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    @Test
    public void phoneBookListsGroupsAndItsPopupEditsAndDeletes() {
        DeviceContactActivity screen = open(DeviceContactActivity.class);
        RecyclerView contacts = group(screen, 1, 2);
        // The second group is the family group with 2 members; the first group starts with the
        // user.
        assertEquals("家庭成员（2人）", ((TextView) screen.findViewById(R.id.tv_contact_type)).getText().toString());
        assertEquals("李明", name(group(screen, 0, 2), 0));
        assertEquals("外婆", name(contacts, 0));

        popup(contacts, 0, R.id.tv_pop_edit);
        // Edit opens AddContactActivity with the contact's id, type, imei, relationship image,
        // phone and the current watch's identity as extras.
        Intent edit = nextStarted();
        assertEquals(AddContactActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("type", 0));
        assertEquals("c1", edit.getStringExtra("id"));
        assertEquals(IMEI, edit.getStringExtra("imei"));
        assertEquals(3, edit.getIntExtra("relationship_image_id", 0));
        assertEquals("13000000201", edit.getStringExtra("phone"));
        assertEquals("admin", edit.getStringExtra("identity"));
        start(edit, AddContactActivity.class);

        // Delete asks for confirmation; after it, the family group keeps one contact and the
        // server's contacts list has one entry.
        popup(contacts, 0, R.id.tv_pop_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("老师", name(group(screen, 1, 1), 0));
        assertEquals(1, server.deviceSettings(IMEI).getAsJsonArray("contacts").size());
    }

    @Test
    public void phoneBookDeletesInDeleteModeAndTransfersTheAdmin() {
        DeviceContactActivity screen = open(DeviceContactActivity.class);
        RecyclerView contacts = group(screen, 1, 2);
        // The title bar's right button toggles delete mode, in which each row shows its delete
        // mark and a tap on a row deletes it.
        screen.findViewById(R.id.tv_titlebar_right).performClick();
        waitFor("delete mode", () -> contacts.getChildAt(1).findViewById(R.id.tv_contact_delete).getVisibility() == View.VISIBLE);
        contacts.getChildAt(1).performClick();
        waitForToast("删除成功");
        assertEquals("外婆", name(group(screen, 1, 1), 0));
        screen.findViewById(R.id.tv_titlebar_right).performClick();
        waitFor("normal mode", () -> contacts.getChildAt(0).findViewById(R.id.tv_contact_delete).getVisibility() == View.GONE);

        // Transferring the admin to the second contact of the first group moves that contact to
        // the top, and the cached device's identity becomes member.
        popup(group(screen, 0, 2), 1, R.id.tv_pop_transfer);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the transfer", () -> "张伟".equals(name(group(screen, 0, 2), 0)));
        assertEquals("member", cache().getDevice().getIdentity());
    }
}
