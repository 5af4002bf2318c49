package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a head picture from the camera or the album for an activity, and crops what comes back
 * to a square head image.
 */
public class AvatarUtil {

    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_ALBUM = 2002;
    private static final int SIZE = 240;

    private final Activity activity;

    public AvatarUtil(Activity activity) {
        this.activity = activity;
    }

    public void Camera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void Album() {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM);
    }

    /**
     * For the camera's or the album's answer: the picture cut to its centre square and scaled to
     * SIZE pixels, saved as a JPEG in the cache. Null for any other answer or a cancelled one.
     */
    public Uri resultWithCropper2(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        Bitmap picture = null;
        if (requestCode == REQUEST_CAMERA) {
            Bundle extras = data.getExtras();
            picture = extras == null ? null : (Bitmap) extras.get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                picture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        if (picture == null) {
            return null;
        }
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side);
        File file = new File(activity.getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createScaledBitmap(square, SIZE, SIZE, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
