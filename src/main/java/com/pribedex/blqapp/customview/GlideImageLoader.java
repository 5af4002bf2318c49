/*
 * Loads a banner page image with Glide and accepts two kinds of input. An ad item has its title
 * set as the view's content description, and its image URL is what gets loaded. Any other object
 * is handed to Glide unchanged.
 */
package com.pribedex.blqapp.customview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.youth.banner.loader.ImageLoader;

/** Draws a banner page: the image of a promotion (or an image URL). */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof AdConfigurationResponse.AdItemBean) {
            AdConfigurationResponse.AdItemBean item = (AdConfigurationResponse.AdItemBean) path;
            imageView.setContentDescription(item.getTitle());
            path = item.getImage();
        }
        Glide.with(context).load(path).into(imageView);
    }
}
