/*
 * Stands in for the banner carousel com.youth.banner.Banner (1.4.x API), which no registry here serves:
 * one page per image, drawn by the image loader; it turns to the next page every few seconds while
 * playing, and a tap on the page reports its 0-based position. With no images it shows its default image
 * (id bannerDefaultImage, as the library's layout names it).
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pribedex.blqapp.R;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long DELAY_MS = 2000;

    private final ImageView defaultImage;
    private final List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface loader;
    private OnBannerListener listener;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!pages.isEmpty()) {
                showPage((current + 1) % pages.size());
                postDelayed(this, DELAY_MS);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultImage = new ImageView(context);
        defaultImage.setId(R.id.bannerDefaultImage);
        addView(defaultImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface loader) {
        this.loader = loader;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        for (View page : pages) {
            removeView(page);
        }
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            View page = loader.createImageView(getContext());
            final int position = i;
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            loader.displayImage(getContext(), images.get(i), page);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        defaultImage.setVisibility(pages.isEmpty() ? VISIBLE : GONE);
        showPage(0);
        if (pages.size() > 1) {
            postDelayed(turn, DELAY_MS);
        }
        return this;
    }

    public void update(List<?> imageUrls) {
        images = imageUrls;
        start();
    }

    public void stopAutoPlay() {
        removeCallbacks(turn);
    }

    private void showPage(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }
}
