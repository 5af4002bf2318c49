package com.lk.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * A dialog that can be shown from any context, even with no screen of the app in front: it is an
 * activity of its own, started in a new task. The bundle's "tint" is the message; the listeners
 * hear which button closed it.
 */
public class WindowDialogActivity extends Activity {

    public interface OnPositiveClickListener {
        void onPostiveClick(Activity activity);
    }

    public interface OnNegativeClickListener {
        void onNegativeClick(Activity activity);
    }

    /** The listeners cannot travel in the Intent, so they wait here for the dialog to open. */
    private static OnPositiveClickListener positiveListener;
    private static OnNegativeClickListener negativeListener;

    public static void openWindowActivity(Context context, String type, Bundle bundle,
                                          OnPositiveClickListener positive,
                                          OnNegativeClickListener negative) {
        positiveListener = positive;
        negativeListener = negative;
        Intent intent = new Intent(context, WindowDialogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_window_dialog);
        setFinishOnTouchOutside(false);
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            ((TextView) findViewById(R.id.tv_window_dialog_tint)).setText(data.getString("tint"));
        }
        OnPositiveClickListener positive = positiveListener;
        OnNegativeClickListener negative = negativeListener;
        positiveListener = null;
        negativeListener = null;
        findViewById(R.id.tv_window_dialog_positive).setOnClickListener(v -> {
            if (positive != null) {
                positive.onPostiveClick(this);
            }
            finish();
        });
        findViewById(R.id.tv_window_dialog_negative).setOnClickListener(v -> {
            if (negative != null) {
                negative.onNegativeClick(this);
            }
            finish();
        });
    }
}
