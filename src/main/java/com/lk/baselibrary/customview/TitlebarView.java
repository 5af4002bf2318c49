package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * The bar at the top of a screen: a back button on the left, the screen's title in the middle
 * and an optional text button on the right.
 */
public class TitlebarView extends RelativeLayout {

    private final TextView tvLeft;
    private final TextView tvTitle;
    private final TextView tvRight;
    private OnClickListener leftListener;
    private BtnClickListener btnClickListener;

    /** The screen's answers to the bar's buttons; the back button also runs its own listener. */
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
        tvLeft.setOnClickListener(v -> {
            if (btnClickListener != null) {
                btnClickListener.leftClick();
            }
            if (leftListener != null) {
                leftListener.onClick(v);
            }
        });
        tvRight.setOnClickListener(v -> {
            if (btnClickListener != null) {
                btnClickListener.rightClick();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setBtnLeftClickListener(OnClickListener listener) {
        leftListener = listener;
    }

    public void setTitleBarClickListener(BtnClickListener listener) {
        btnClickListener = listener;
    }

    /** Shows the right button with the text, or hides it for text 0 (the bar has no icons). */
    public void setRightBtnText(boolean icon, int textRes) {
        if (textRes != 0) {
            tvRight.setText(textRes);
        }
        tvRight.setVisibility(textRes == 0 ? GONE : VISIBLE);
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
}
