/*
 * Resolves the launcher activity through the package manager, starts it, and checks that it is the
 * splash screen with the user protocol dialog on top. It then renders both into one bitmap and
 * writes it out as a PNG. The dialog has its own window, so the activity's decor is drawn first
 * and the dialog's decor is drawn over it, centred. Native graphics mode and the fixed 360x640dp
 * xhdpi qualifiers give real pixels at a known size.
 */
package com.pribedex.blqapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lk.baselibrary.utils.dialog.UserProtocolDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program as the launcher does: the manifest's launcher activity under Robolectric,
 * with the backend stand-in up. Prints the screen that shows and saves it as
 * target/screenshots/launcher.png (README: "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherRun extends AppTestBase {

    @Test
    public void launcherShowsTheSplashWithTheProtocol() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name from the launch intent, so the test follows whatever the
        // manifest declares as launcher instead of naming a class itself.
        Activity screen = Robolectric.buildActivity(
                        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Idling lets the splash post and show its protocol dialog before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("com.pribedex.blqapp.activities.splash.SplashActivity", screen.getClass().getName());
        assertTrue(dialog instanceof UserProtocolDialog);
        System.out.println("Screen shown: " + screen.getClass().getSimpleName() + " with " + dialog.getClass().getSimpleName());

        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        View dialogView = dialog.getWindow().getDecorView();
        // Centres the dialog on the screen. At xhdpi, 360x640dp is 720x1280 px, so a dialog 600 px
        // wide would be shifted (720-600)/2 = 60 px to the right.
        canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
        dialogView.draw(canvas);
        File png = new File("target/screenshots/launcher.png");
        // mkdirs creates target/screenshots when missing. Its result is ignored, and a directory
        // that cannot be made surfaces as an exception from the stream.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false when encoding fails, so the assertion fails the run instead
            // of passing with an unwritten image.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
