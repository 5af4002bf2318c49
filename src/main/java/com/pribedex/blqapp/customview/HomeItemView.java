package com.pribedex.blqapp.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tile of the more screen: icon (android:src), name (android:text), a value on either side and an
 * unread count.
 */
public class HomeItemView extends LinearLayout {

    private final ImageView icon;
    private final TextView text, leftText, rightText, count;

    public HomeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        text = new TextView(context);
        leftText = new TextView(context);
        rightText = new TextView(context);
        count = new TextView(context);
        count.setTextColor(0xFFE53935);
        addView(icon);
        addView(text);
        addView(leftText);
        addView(rightText);
        addView(count);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        icon.setImageDrawable(a.getDrawable(0));
        text.setText(a.getText(1));
        a.recycle();
        setMessageCount(0);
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

    /** Shows the count (99+ above 99); 0 or less hides it. */
    public void setMessageCount(int n) {
        count.setText(n > 99 ? "99+" : String.valueOf(n));
        count.setVisibility(n > 0 ? VISIBLE : GONE);
    }
}
