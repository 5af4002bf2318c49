/* A spinner with a line of text, shown while a request runs. */
package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    private final TextView text;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        // Padding is in raw pixels, so its on-screen size shrinks as screen density grows.
        box.setPadding(48, 48, 48, 48);
        box.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setPadding(32, 0, 0, 0);
        box.addView(text);
        setContentView(box);
        // Not cancelable: Back and outside taps leave it shown, so the caller must dismiss it when
        // the request ends.
        setCancelable(false);
    }

    public void setText(int resId) {
        text.setText(resId);
    }
}
