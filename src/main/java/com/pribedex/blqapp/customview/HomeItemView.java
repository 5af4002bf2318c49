/*
 * A LinearLayout that inflates its tile layout into itself and presets the icon and label from the
 * standard src and text XML attributes. Setters later change the label, the icon, the two side
 * texts and a count badge that shows only for positive numbers.
 */
package com.pribedex.blqapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribedex.blqapp.R;

/**
 * A tile of the more tab: icon (android:src) and name (android:text), a value on either side and
 * an unread count.
 */
public class HomeItemView extends LinearLayout {

    /**
     * The TypedArray indexes 0 and 1 used below follow this array's order, so src must stay first
     * and text second.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final ImageView icon;
    private final TextView text;
    private final TextView leftText;
    private final TextView rightText;
    private final TextView count;

    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's views under this view, which is why the
        // findViewById calls that follow can search this view directly.
        LayoutInflater.from(context).inflate(R.layout.view_home_item, this, true);
        icon = findViewById(R.id.iv_home_item_icon);
        text = findViewById(R.id.tv_home_item_text);
        leftText = findViewById(R.id.tv_home_item_left);
        rightText = findViewById(R.id.tv_home_item_right);
        count = findViewById(R.id.tv_home_item_count);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        icon.setImageDrawable(a.getDrawable(0));
        text.setText(a.getText(1));
        // The TypedArray is returned to the framework here, once both values have been read, and
        // must not be read after this call.
        a.recycle();
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setLeftText(String value) {
        leftText.setText(value);
    }

    public void setRightText(String value) {
        rightText.setText(value);
    }

    /** 0 hides the count. */
    public void setMessageCount(int n) {
        // The number is written even when hidden. For example, 3 shows "3", while 0 and any
        // negative value hide the badge, since only n > 0 makes it visible.
        count.setText(String.valueOf(n));
        count.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
    }
}
