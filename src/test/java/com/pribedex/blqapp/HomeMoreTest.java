/*
 * Drives the more tab end to end against the server. Each test signs in through MoreScreensTest's
 * setup, mounts HomeMoreFragment in a bare FragmentActivity with showTab, then taps tiles by view
 * id and checks either the intent that was started or the watch settings the server now holds. tap
 * drains the main looper after each click, so posted work and dialog setup finish before the next
 * assertion, and settings reads the server state under its monitor. The first test is one ordered
 * script in which later steps rely on settings changed by earlier ones, such as the volume set to
 * 5 before the factory reset brings it to 3.
 */
package com.pribedex.blqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.pribedex.blqapp.fragments.more.HomeMoreFragment;
import com.pribedex.blqapp.utils.Event;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The more tab (HomeMoreFragment), hosted by a plain FragmentActivity in place of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreTest extends AppTestBase {

    /**
     * Host of the tab for the current test. It is null until showTab runs, so every helper that
     * looks up a view must be called after it.
     */
    private FragmentActivity host;

    @Before
    public void signedIn() {
        // Reuses the sign-in fixture of MoreScreensTest by calling its @Before method on a
        // throwaway instance, so both classes start from the same stored account and watch.
        new MoreScreensTest().signedIn();
    }

    private void showTab() {
        // setup() takes the activity through create, start and resume, and commitNow attaches the
        // fragment synchronously, so its views exist as soon as this returns.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeMoreFragment.newInstance()).commitNow();
    }

    private void tap(int tile) {
        // The click runs synchronously, and the idle afterwards runs whatever the click posted to
        // the main looper, such as showing a dialog or starting an activity.
        host.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the tile shows text. */
    private boolean shows(int tile, String text) {
        // Looks through the tile's view tree for a TextView with this text. A match that is not
        // VISIBLE counts as not shown, so a label that is present but hidden reads false.
        TextView view = MoreScreensTest.find(host.findViewById(tile), text);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Presses the positive button of the most recent dialog. Callers must have just tapped a tile
     * that opens a MaterialDialog, or the cast fails.
     */
    private static void ok() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** A copy taken under the server's lock, as its routes change the settings under that lock. */
    private JsonObject settings() {
        synchronized (server) {
            return server.deviceSettings(MoreScreensTest.WATCH).deepCopy();
        }
    }

    @Test
    public void tilesOpenTheirScreensAndRunTheirCommands() {
        showTab();
        tap(R.id.hv_fragment_home_more_volume); // before the watch's settings arrive: nothing to choose from yet
        // waitFor polls until the volume tile shows the stored level 4. The next two assertions
        // rely on the same settings having arrived.
        waitFor("the stored settings", () -> shows(R.id.hv_fragment_home_more_volume, "4"));
        assertTrue(shows(R.id.hv_fragment_home_more_location_mode, "省电"));
        assertTrue(shows(R.id.hv_fragment_home_more_refused, "接听陌生人来电"));

        // tiles and screens are parallel arrays: tile i must start an activity whose class name
        // ends with "." plus screens[i], so a new tile needs its screen at the same index.
        int[] tiles = {R.id.hv_fragment_home_more_sos_number, R.id.hv_fragment_home_more_no_isturb,
                R.id.hv_fragment_home_more_location_mode, R.id.hv_fragment_home_more_audio_remind,
                R.id.hv_fragment_home_more_photo_graphy, R.id.hv_fragment_home_more_address_location,
                R.id.hv_fragment_home_more_chat, R.id.hv_fragment_home_more_monitor, R.id.hv_fragment_home_pedometer,
                R.id.hv_fragment_home_more_address_book};
        String[] screens = {"sos_number.SosNumberActivity", "no_disturb.NoDisturbActivity",
                "locationmode.LocationModeActivity", "voice_remind.VoiceRemindActivity", "take_photo.TakePhotoActivity",
                "location.LocationActivity", "chat.ChatActivity", "monitor_watch.MonitorActivity",
                "mio_pacer.MioPacerActivity", "contact.DeviceContactActivity"};
        for (int i = 0; i < tiles.length; i++) {
            tap(tiles[i]);
            assertTrue(nextStarted().getComponent().getClassName().endsWith("." + screens[i]));
        }
        // These two tiles open screens of the location module and must both pass the current
        // watch's IMEI under INTENT_IMEI.
        tap(R.id.hv_fragment_home_more_historical_position);
        Intent locus = nextStarted();
        assertEquals("com.dorrelix.location.function.locuslist.LocusListActivity", locus.getComponent().getClassName());
        assertEquals(MoreScreensTest.WATCH, locus.getStringExtra("INTENT_IMEI"));
        tap(R.id.hv_fragment_home_more_school_guardian);
        assertEquals(MoreScreensTest.WATCH, nextStarted().getStringExtra("INTENT_IMEI"));

        // The call tile asks for confirmation first. After ok, the app starts an ACTION_DIAL
        // intent for the watch's stored number, which opens the dialer without placing the call.
        tap(R.id.hv_fragment_home_more_call);
        ok();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13000000101", dial.getDataString());

        // Rejecting strangers is a toggle: one tap sets the server flag to 1, and the label
        // changes only once that change has come back, hence the wait.
        tap(R.id.hv_fragment_home_more_refused);
        waitFor("strangers refused", () -> shows(R.id.hv_fragment_home_more_refused, "拒接陌生人来电"));
        assertEquals(1, settings().get("rejectStrangerCall").getAsInt());

        tap(R.id.hv_fragment_home_more_volume);
        MaterialDialog levels = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The preselected index is one less than the stored volume (level 4 is index 3), so
        // clicking child 4 picks level 5.
        assertEquals(3, levels.getSelectedIndex());
        // Idling lays out the dialog's list so its children exist before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        levels.getRecyclerView().getChildAt(4).performClick();
        waitFor("the volume", () -> shows(R.id.hv_fragment_home_more_volume, "5"));
        assertEquals(5, settings().get("volume").getAsInt());

        // After the confirmed factory reset, the volume tile falls back to 3 and the server has a
        // reset entry in its commands list.
        tap(R.id.hv_fragment_home_more_factory_data_reset);
        ok();
        waitFor("the factory volume", () -> shows(R.id.hv_fragment_home_more_volume, "3"));
        assertTrue(settings().get("commands").toString().contains("reset"));

        // Shutdown changes nothing on screen, so the wait polls the server's commands instead of
        // the view.
        tap(R.id.hv_fragment_home_more_off);
        ok();
        waitFor("the shutdown", () -> settings().get("commands").toString().contains("shutdown"));

        // The chat tile's unread count arrives over EventBus rather than from the server, and
        // idling delivers it on the main thread.
        EventBus.getDefault().post(new Event(Event.EventType.ChatNumber, 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(R.id.hv_fragment_home_more_chat, "3"));

        // Every user gets a chat group first, so the unbind step can be shown to remove that group
        // along with the watch from each user's devices.
        server.users().forEach(u -> u.getAsJsonArray("chatGroups").add("g1001"));
        tap(R.id.hv_fragment_home_more_unbundling);
        ok();
        Intent main = waitForStart(AppStartTest.MAIN);
        // Unbinding starts the main screen with FLAG_ACTIVITY_CLEAR_TASK, so the existing back
        // stack is cleared.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        for (JsonObject user : server.users()) {
            assertFalse("everyone is unbound", user.get("devices").toString().contains(MoreScreensTest.WATCH));
            assertEquals("and the watch's chat group is dissolved", 0, user.getAsJsonArray("chatGroups").size());
        }
    }

    @Test
    public void callWithoutAWatchPhoneOpensTheWatchSettingsAtThePhone() {
        // Blanks the second stored watch's phone and makes that watch current, so the call tile
        // has no number to dial.
        DeviceInfoDao dao = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao();
        DeviceInfo watch = dao.load("860000000000029");
        watch.setPhone("");
        dao.update(watch);
        MyApplication.getAppComponent().getDataCache().setDevice(watch); // the second stored watch is the current one
        showTab();
        tap(R.id.hv_fragment_home_more_call);
        ok();
        // With no phone number, the confirmed call opens the watch data screen for that IMEI with
        // set_child_phone true instead of dialling.
        Intent settings = nextStarted();
        assertEquals("com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity", settings.getComponent().getClassName());
        assertEquals("860000000000029", settings.getStringExtra("imei"));
        assertTrue(settings.getBooleanExtra("set_child_phone", false));
    }
}
