package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * Stands in for content that cannot show: a message for the status, and a tap anywhere asks the
 * owner to try again.
 */
public class StatusView extends LinearLayout {

    /** The status of show(): the network is unreachable. */
    public static final int NO_NETWORK = 8;

    public interface statusCallback {
        void click();
    }

    private final TextView message;
    private final TextView retry;
    private statusCallback callback;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        message = new TextView(context);
        retry = new TextView(context);
        retry.setText(R.string.status_retry);
        addView(message);
        addView(retry);
        setOnClickListener(v -> {
            if (callback != null) {
                callback.click();
            }
        });
    }

    public void setCallback(statusCallback callback) {
        this.callback = callback;
    }

    /** Shows the message of status, with the "tap to retry" line when showRetry. */
    public void show(int status, boolean showRetry) {
        message.setText(status == NO_NETWORK ? R.string.network_error : R.string.status_unknown);
        retry.setVisibility(showRetry ? VISIBLE : GONE);
    }
}
