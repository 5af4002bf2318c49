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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.midezo.deviceinfo.activity.show_code.ShowCodeActivity;
import com.midezo.deviceinfo.activity.step.StepActivity;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The device screens opened from the more screens' tiles, each started from its own Intent with a
 * signed-in user whose current watch is 860000000000011 (admin).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceScreensTest extends AppTestBase {

    static final String IMEI = "860000000000011";
    static final String TODAY = LocalDate.now().toString();

    static DataCache cache() {
        return MyApplication.getAppComponent().getDataCache();
    }

    @Before
    public void signedInWithAWatch() {
        cache().setUser(new UserInfo(AppStartTest.OPENID, AppStartTest.TOKEN, "g1001", "李明", "13000000001",
                null, "", "", 0, 1, 1));
        DeviceInfo device = new DeviceInfo();
        device.setImei(IMEI);
        device.setName("小明");
        device.setSex("boy");
        device.setGroupid("g1001");
        device.setIdentity("admin");
        device.setVendor(1);
        MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().insertOrReplace(device);
        cache().setDevice(device);
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, screen);
    }

    static <T extends Activity> T open(Class<T> screen, Class<T> type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen), type).get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    void steps(String imei, String date, int num) {
        JsonObject steps = new JsonObject();
        steps.addProperty(date, num);
        server.deviceSettings(imei).add("steps", steps);
    }

    /** The text of the QR code the image view shows, or null when it shows none. */
    static String qr(Activity screen, int id) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void showCodeShowsTheWatchsCodeThenTheInviteOnEachReturn() throws Exception {
        server.stop();
        ActivityController<ShowCodeActivity> controller = start(
                new Intent(RuntimeEnvironment.getApplication(), ShowCodeActivity.class), ShowCodeActivity.class);
        ShowCodeActivity screen = controller.get();
        assertEquals("小明", text(screen, R.id.tv_imei));
        assertEquals("IMEI/MEID:" + IMEI, text(screen, R.id.tv_code_imei));
        assertEquals(IMEI, qr(screen, R.id.iv_code));


        server.start();
        controller.pause().stop().restart().start().resume();
        waitFor("the invite code", () -> ("http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/invite/g1001?imei=" + IMEI).equals(qr(screen, R.id.iv_code)));
    }

    @Test
    public void stepShowsTodaysSteps() {
        steps(IMEI, TODAY, 5000);
        StepActivity screen = open(StepActivity.class);
        waitFor("today's steps", () -> "5000".equals(text(screen, R.id.step_today)));
        assertEquals("3000.0米", text(screen, R.id.step_mileage));
        assertEquals("200.00千卡", text(screen, R.id.step_calories));
    }
}
