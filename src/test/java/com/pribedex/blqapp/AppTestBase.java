package com.pribedex.blqapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.pribedex.blqapp.fragments.active_fragment.ActiveFragment;
import com.pribedex.blqapp.fragments.lesson_fragment.LessonFragment;
import com.pribedex.blqapp.fragments.new_homefragment.TxNewHomeFragment;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

/**
 * Runs each test against the real Application from the manifest and the backend stand-in, started
 * in-process on the port of the settings' server URL.
 */
public abstract class AppTestBase {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // the main screen's tabs stay in static fields until their screen is destroyed: each test starts with new ones
        for (Class<?> c : new Class<?>[]{TxNewHomeFragment.class, LessonFragment.class, ActiveFragment.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        server = new StandInServer(StandInServer.DEFAULT_PORT);
        server.start();
    }

    @After
    public void stopEverything() {
        server.stop();
        MqttConfig.getInstance().disconet();
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        MyApplication.getAppComponent().getGreenDaoManager().getSession().getDatabase().close();
    }

    private static Process broker;

    /** Starts Debian's mosquitto on the settings' broker port unless a broker already listens there. */
    protected static synchronized void brokerUp() throws Exception {
        try (java.net.Socket probe = new java.net.Socket("127.0.0.1", 1883)) {
            return;
        } catch (java.io.IOException notRunning) {
            String exe = new java.io.File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
            broker = new ProcessBuilder(exe, "-p", "1883").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
            waitFor("the broker", () -> {
                try (java.net.Socket probe = new java.net.Socket("127.0.0.1", 1883)) {
                    return true;
                } catch (java.io.IOException e) {
                    return false;
                }
            });
        }
    }

    /** Runs the main looper until the condition holds (background requests post their answers to it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until the app has no request under way (for 300 ms), so answers in flight have arrived. */
    protected static void awaitRequests() {
        okhttp3.OkHttpClient client;
        try {
            java.lang.reflect.Field field = MyApplication.getAppComponent().getClass().getDeclaredField("provideOkHttpClientProvider");
            field.setAccessible(true);
            client = (okhttp3.OkHttpClient) ((javax.inject.Provider<?>) field.get(MyApplication.getAppComponent())).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long[] quietSince = {System.currentTimeMillis()};
        waitFor("the requests under way", () -> {
            if (client.dispatcher().runningCallsCount() > 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 300;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started by the app, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until some activity of the app starts the given screen, and returns that intent. */
    protected static Intent waitForStart(String className) {
        return waitForStart(className, () -> { });
    }

    /** As waitForStart(className), running step (say, a virtual clock's due work) before each look. */
    protected static Intent waitForStart(String className, Runnable step) {
        Intent[] found = new Intent[1];
        waitFor(className, () -> {
            step.run();
            Intent next;
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A one-colour avatar image in a file, as its file:// address (graphics must be native). */
    protected static String avatar(int color) throws java.io.IOException {
        Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        java.io.File file = java.io.File.createTempFile("avatar", ".png");
        file.deleteOnExit();
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(file).toString();
    }

    /** The colour in the middle of a bitmap. */
    protected static int centre(Bitmap image) {
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }
}
