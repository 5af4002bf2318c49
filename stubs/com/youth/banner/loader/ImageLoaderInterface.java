/* Stands in for the banner library's page factory (com.youth.banner.loader.ImageLoaderInterface). */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
