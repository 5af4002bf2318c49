/*
 * Connects DrawPathActivity's @BindView fields and its @OnClick handler to the inflated layout,
 * and unbind undoes that wiring. The one-argument constructor searches the window's decor view,
 * and each lookup throws if the id is missing or has the wrong type, naming the field in the
 * message.
 */
package com.dorrelix.location.function.draw_path;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.location.R;
import com.dorrelix.location.function.locus.BezierView;

public class DrawPathActivity_ViewBinding implements Unbinder {
    private DrawPathActivity target;

    /**
     * Kept only so unbind can remove the click listener from the stop card.
     */
    private View cardStopHistoryView;

    public DrawPathActivity_ViewBinding(DrawPathActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DrawPathActivity_ViewBinding(final DrawPathActivity target, View source) {
        this.target = target;

        View view;
        target.mBezierView = Utils.findRequiredViewAsType(source, R.id.bezier, "field 'mBezierView'", BezierView.class);
        target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", ImageView.class);
        target.ivHistoryStop = Utils.findRequiredViewAsType(source, R.id.iv_history_stop, "field 'ivHistoryStop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.card_stop_history, "field 'cardHistoryStop' and method 'onClick'");
        target.cardHistoryStop = Utils.castView(view, R.id.card_stop_history, "field 'cardHistoryStop'", CardView.class);
        cardStopHistoryView = view;
        // The debouncing listener drops a click that follows another too closely, so one burst of
        // taps runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DrawPathActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail at once with this
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBezierView = null;
        target.fab = null;
        target.ivHistoryStop = null;
        target.cardHistoryStop = null;

        cardStopHistoryView.setOnClickListener(null);
        cardStopHistoryView = null;
    }
}
