package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * The bar at the top of a screen: a back button on the left and the screen's title in the
 * middle.
 */
public class TitlebarView extends RelativeLayout {

    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight;

    public interface BtnClickListener {
        void leftClick();

        void rightClick();
    }

    public TitlebarView(Context context) {
        this(context, null);
    }

    public TitlebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_titlebar, this, true);
        tvLeft = findViewById(R.id.tv_titlebar_left);
        tvTitle = findViewById(R.id.tv_titlebar_title);
        tvRight = findViewById(R.id.tv_titlebar_right);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBtnLeftClickListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    /** colorRes: a colour resource id. */
    public void setTitleColor(int colorRes) {
        tvTitle.setTextColor(getResources().getColor(colorRes, null));
    }

    /** Shows text on the right button; an empty text hides it. */
    public void setRightBtnText(boolean image, String text) {
        tvRight.setText(text);
        tvRight.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setTitleBarClickListener(BtnClickListener listener) {
        tvLeft.setOnClickListener(v -> listener.leftClick());
        tvRight.setOnClickListener(v -> listener.rightClick());
    }
}
