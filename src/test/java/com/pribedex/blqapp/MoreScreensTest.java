/*
 * Drives the current device's more screen with Robolectric after a signed-in start, and checks
 * what reaches the server object inherited from AppTestBase. Setup signs a returning user in
 * through the splash screen and waits until both of the user's watches are stored, so the screen
 * has watches to work on. Static helpers collect the function tiles, tap one by its label, find a
 * text view by its text, and press the OK button of the latest dialog. Instance helpers read
 * WATCH's stored settings and command list on that server. Each test taps tiles, switches or
 * buttons, then waits on server state, view state or the next started activity.
 */
package com.pribedex.blqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.pribedex.blqapp.activities.morefunction.MoreActivity;
import com.pribedex.blqapp.activities.splash.SplashActivity;
import com.pribedex.blqapp.activities.time_table.TimeTableActivity;
import com.pribedex.blqapp.activities.time_table.set_time.SetTableTimeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The current device's "more" screen (MoreActivity with TxMoreFragment), from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest extends AppTestBase {

    /**
     * IMEI of the watch the user administers. Its settings and command log on the server are what
     * most assertions read, and the member watch's IMEI appears as a literal further down.
     */
    static final String WATCH = "860000000000011";

    /** A returning user (admin of WATCH, member of the second watch) whose devices are stored. */
    @Before
    public void signedIn() {
        // The known token is set before the splash screen starts, so this start takes the path
        // that ends on the main screen.
        AppStartTest.returningUser(AppStartTest.TOKEN);
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(AppStartTest.MAIN);
        // Waiting for both stored devices keeps any test from opening the more screen before the
        // device fetch has filled the local database.
        waitFor("the devices", () -> AppStartTest.storedDevices() == 2);
    }

    /**
     * Idles the main looper first so the RecyclerViews have laid out their children. Each child of
     * ll_functions is taken as one RecyclerView row, and tiles come back row by row in position
     * order. Only views a row has laid out are counted.
     */
    static List<View> tiles(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> tiles = new ArrayList<>();
        LinearLayout rows = activity.findViewById(R.id.ll_functions);
        for (int r = 0; r < rows.getChildCount(); r++) {
            RecyclerView row = (RecyclerView) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                tiles.add(row.getChildAt(i));
            }
        }
        return tiles;
    }

    /**
     * Compares each tile's tv_function_name text exactly and clicks the first match. An unknown
     * label fails the test with an AssertionError instead of doing nothing.
     */
    static void tap(Activity activity, String tile) {
        for (View view : tiles(activity)) {
            if (((TextView) view.findViewById(R.id.tv_function_name)).getText().toString().equals(tile)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + tile);
    }

    /** The text view under root that shows text, or null. */
    static TextView find(View root, String text) {
        // Depth-first: the root is checked before its children, and the first match in child order
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses OK in the confirmation that shows. */
    static void confirm() {
        // Finds OK by the simple_dialog_sure string inside the latest dialog's decor view. If no
        // dialog shows or that text is absent, find returns null and this call throws
        // NullPointerException.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.simple_dialog_sure)).performClick();
    }

    JsonObject settings() {
        // The live settings object for WATCH. Tests both read it and write into it (volume,
        // timetable) before a screen loads it.
        return server.deviceSettings(WATCH);
    }

    /** Reads the commands under the server's lock, as its routes add to them under that lock. */
    boolean sent(String cmd) {
        synchronized (server) {
            JsonArray commands = settings().getAsJsonArray("commands");
            // Matches on the serialized "cmd":"<name>" pair in the array text. A missing array
            // means nothing has been sent yet, so the result is false rather than an exception.
            return commands != null && commands.toString().contains("\"cmd\":\"" + cmd + "\"");
        }
    }

    static MoreActivity more() {
        // setup runs create, start, resume and makes the activity visible, so its views can be
        // clicked right away.
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    @Test
    public void tilesOpenTheirScreensAndConfirmedCommandsReachTheWatch() {
        MoreActivity more = more();
        List<View> tiles = tiles(more);
        // 17 tiles at four per row need five rows, because four rows hold only 16.
        assertEquals("8 tiles plus 9 of the watch's flags", 17, tiles.size());
        assertEquals("four to a row", 5, ((LinearLayout) more.findViewById(R.id.ll_functions)).getChildCount());

        tap(more, "SOS号码");
        // nextStarted is read right after each tap, so each started intent is matched to the tile
        // that caused it.
        assertEquals("com.midezo.deviceinfo.activity.sos_number.SosNumberActivity", nextStarted().getComponent().getClassName());
        tap(more, "视频通话");
        Intent video = nextStarted();
        assertEquals("com.midezo.deviceinfo.activity.video_call.VideoCallActivity", video.getComponent().getClassName());
        assertEquals(WATCH, video.getStringExtra("imei"));
        tap(more, "手表相册");
        assertTrue(nextStarted().getBooleanExtra("more_to_photo", false));
        tap(more, "手表资料");
        Intent data = nextStarted();
        assertEquals("com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity", data.getComponent().getClassName());
        // The read defaults to true, so this passes only if the extra is present and set to false.
        assertFalse(data.getBooleanExtra("BIND_WATCH", true));

        tap(more, "查找设备");
        // The tile only asks at first; the command is recorded only after confirm.
        assertFalse("asks first", sent("find"));
        confirm();
        waitFor("the find command", () -> sent("find"));
        // The find result is shown as an AlertDialog. Waiting for it here means it cannot appear
        // after the next tap and become the latest dialog that confirm searches.
        waitFor("its report", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        tap(more, "远程关机");
        confirm();
        // Right after the shutdown is confirmed, the latest dialog is a MaterialDialog showing
        // progress. The wait then needs both the command and that dialog's dismissal.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("正在远程关机…", ((MaterialDialog) progress).getContentView().getText().toString());
        waitFor("the shutdown", () -> sent("shutdown") && !progress.isShowing());

        tap(more, "远程重启");
        confirm();
        waitFor("the restart", () -> sent("restart"));
    }

    @Test
    public void settingsRowsShowTheStoredStateAndSaveChanges() {
        // The controller is kept so the screen can be taken through pause, stop, start and resume
        // further down.
        ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup();
        MoreActivity more = controller.get();
        Switch dial = more.findViewById(R.id.iv_dial_plate);
        Switch refuse = more.findViewById(R.id.iv_refuse_right);
        TextView volume = more.findViewById(R.id.tv_voice_value);
        TextView mode = more.findViewById(R.id.tv_mode_value);
        // The volume text reaching the stored "4" shows that the settings have loaded, so the
        // switch and mode checks that follow are not racing the fetch.
        waitFor("the stored settings", () -> "4".equals(volume.getText().toString()));
        assertTrue(dial.isChecked());
        assertFalse(refuse.isChecked());
        assertEquals("省电模式", mode.getText().toString());

        // The dial switch asks for confirmation before saving. The refuse row below saves without
        // one.
        dial.performClick();
        confirm();
        waitFor("the dial switch saved", () -> settings().get("dialSwitch").getAsInt() == 0 && !dial.isChecked());

        // Clicking the row toggles the refuse switch, and clicking the switch itself toggles it
        // back. Each change is saved to the server and reflected in the switch.
        more.findViewById(R.id.ll_refuse_call_watch).performClick();
        waitFor("stranger calls refused", () -> settings().get("rejectStrangerCall").getAsInt() == 1 && refuse.isChecked());
        refuse.performClick();
        waitFor("and answered again", () -> settings().get("rejectStrangerCall").getAsInt() == 0 && !refuse.isChecked());

        more.findViewById(R.id.rl_voice_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout levels = popup.getContentView().findViewById(R.id.ll_pop_volume);
        // Child 3 is checked for stored level 4, and clicking child 1 saves level 2, so the
        // checkbox at index i stands for level i + 1.
        assertTrue("the stored level is checked", ((CheckBox) levels.getChildAt(3)).isChecked());
        levels.getChildAt(1).performClick();
        waitFor("the volume saved", () -> settings().get("volume").getAsInt() == 2 && "2".equals(volume.getText().toString()));

        more.findViewById(R.id.rl_mode_right).performClick();
        Intent modeScreen = nextStarted();
        // The captured intent is started as LocationModeActivity, so the mode screen can be driven
        // here.
        Activity modes = start(modeScreen, LocationModeActivity.class).get();
        RadioGroup group = modes.findViewById(R.id.rg_location_mode);
        waitFor("the stored mode", () -> group.getCheckedRadioButtonId() == 2);
        ((RadioButton) group.getChildAt(2)).performClick();
        // Saving a mode also finishes the mode screen.
        waitFor("the mode saved", () -> settings().get("locationMode").getAsInt() == 2 && modes.isFinishing());
        // The more screen shows the new mode only after it comes back through start and resume, as
        // it would on return from the mode screen.
        controller.pause().stop().start().resume();
        waitFor("the new mode shown", () -> "实时模式".equals(mode.getText().toString()));

        RecyclerView ads = more.findViewById(R.id.recyService);
        // The service list is shown with the two entries the server provides.
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(2, ads.getAdapter().getItemCount());
    }

    @Test
    public void unbindingAsAdminWithLoginType3UnbindsEveryoneRestoresTheWatchAndSignsIn() {
        // LOGIN_TYPE 3 in the default preferences is the case this test covers, which ends on the
        // sign-in screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("LOGIN_TYPE", 3).apply();
        // A volume set beforehand lets the test see the watch's settings removed after the unbind.
        settings().addProperty("volume", 5);
        MoreActivity more = more();
        more.findViewById(R.id.btn_reset).performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解除绑定后，设备将被恢复出厂设置，确认解除绑定吗？"));
        confirm();
        Intent login = waitForStart(AppStartTest.LOGIN);
        // FLAG_ACTIVITY_CLEAR_TASK on the sign-in intent, together with the more screen finishing,
        // leaves sign-in as the only screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(more.isFinishing());
        assertFalse(settings().has("volume"));
        for (JsonObject user : server.users()) {
            assertFalse(user.get("devices").toString().contains(WATCH));
        }
        // The local row for WATCH is deleted, and the data cache moves to the remaining stored
        // watch.
        assertNull(MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(WATCH));
        assertEquals("860000000000029", MyApplication.getAppComponent().getDataCache().getDevice().getImei());
    }

    @Test
    public void unbindingAsMemberLeavesTheWatchToOthersAndOpensTheMainScreen() {
        // Makes the second watch current; the user is only a member of it.
        MyApplication.getAppComponent().getDataCache().setDevice(
                MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load("860000000000029"));
        MoreActivity more = more();
        more.findViewById(R.id.btn_reset).performClick();
        confirm();
        waitForStart(AppStartTest.MAIN);
        // A member's unbind opens the main screen without finishing the more screen.
        assertFalse(more.isFinishing());
        // After the unbind the server lists only WATCH, with the admin identity, for this user.
        assertEquals("[{\"imei\":\"860000000000011\",\"identity\":\"admin\"}]",
                server.signedIn(Map.of("openid", AppStartTest.OPENID, "accesstoken", AppStartTest.TOKEN)).get("devices").toString());
        assertEquals(1, AppStartTest.storedDevices());

        MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().deleteAll(); // the last watch gone too
        // The shown-dialog count is taken before the click, so an equal count afterward proves
        // that no confirmation opened.
        int dialogs = ShadowDialog.getShownDialogs().size();
        more.findViewById(R.id.btn_reset).performClick();
        assertEquals("no current watch: nothing to unbind", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void timetableTimesAreSavedWithTheWatchAndShowAgain() {
        tap(more(), "课程表");
        Activity table = start(nextStarted(), TimeTableActivity.class).get();
        table.findViewById(R.id.tv_set_table_time).performClick();
        // The set-times intent is kept so the same screen can be started twice, to save and then
        // to reload.
        Intent setTimes = nextStarted();
        int[] fields = {R.id.tv_am_first_class_value, R.id.tv_am_second_class_value, R.id.tv_am_third_class_value,
                R.id.tv_am_fourth_class_value, R.id.tv_am_afer_class_value, R.id.tv_pm_first_class_value,
                R.id.tv_pm_second_class_value, R.id.tv_pm_third_class_value, R.id.tv_pm_fourth_class_value,
                R.id.tv_pm_afer_class_value};
        // Ten slots, one per field, with only the first one set. They are stored on the server
        // before the screen starts, so the screen loads them.
        JsonArray stored = new JsonArray();
        for (int i = 0; i < fields.length; i++) {
            stored.add(i == 0 ? "07:30" : "");
        }
        settings().add("timetable", stored);
        Activity times = start(setTimes, SetTableTimeActivity.class).get();
        TextView amFirst = times.findViewById(R.id.tv_am_first_class_value);
        waitFor("the stored times", () -> "07:30".equals(amFirst.getText().toString()));
        for (int i = 0; i < fields.length; i++) {
            times.findViewById(fields[i]).performClick();
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Field i gets hour 8 + i and minute 5 × i: i = 0 gives 08:00, i = 1 gives 09:05, and
            // i = 9 gives 17:45.
            picker.updateTime(8 + i, 5 * i);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the picker's callback write the field before the next field is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("17:45", ((TextView) times.findViewById(R.id.tv_pm_afer_class_value)).getText().toString());
        times.findViewById(R.id.save).performClick();
        waitFor("the save", times::isFinishing);
        // The first slot is saved as 08:00, replacing the stored 07:30.
        assertEquals("08:00", settings().getAsJsonArray("timetable").get(0).getAsString());

        Activity again = start(setTimes, SetTableTimeActivity.class).get();
        TextView amSecond = again.findViewById(R.id.tv_am_second_class_value);
        // The reopened screen reads the saved times, so the second slot shows 09:05.
        waitFor("the saved times", () -> "09:05".equals(amSecond.getText().toString()));
    }
}
