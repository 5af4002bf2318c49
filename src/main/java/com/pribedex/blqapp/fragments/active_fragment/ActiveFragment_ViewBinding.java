/*
 * Connects ActiveFragment's annotated fields to the views of its inflated layout and wires the
 * close button to back, then undoes all of this in unbind.
 */
package com.pribedex.blqapp.fragments.active_fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.StatusView;
import com.pribedex.blqapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveFragment_ViewBinding implements Unbinder {
    private ActiveFragment target;

    private View btnCloseWebView;

    public ActiveFragment_ViewBinding(final ActiveFragment target, View source) {
        this.target = target;

        target.wbActive = Utils.findRequiredViewAsType(source, R.id.wv_active, "field 'wbActive'", WebView.class);
        target.smflActive = Utils.findRequiredViewAsType(source, R.id.srfl_active, "field 'smflActive'", SmartRefreshLayout.class);
        target.rlWebActive = Utils.findRequiredViewAsType(source, R.id.rl_wb_active, "field 'rlWebActive'", RelativeLayout.class);
        // The close button is looked up once and used both for the field and as the click target.
        // It is kept in btnCloseWebView so that unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.btn_web_active_back, "field 'btnCloseWeb' and method 'back'");
        target.btnCloseWeb = Utils.castView(view, R.id.btn_web_active_back, "field 'btnCloseWeb'", ImageView.class);
        btnCloseWebView = view;
        // The debouncing listener filters out repeated clicks in quick succession, so a fast
        // double tap calls back once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        target.svActive = Utils.findRequiredViewAsType(source, R.id.sv_active, "field 'svActive'", StatusView.class);
    }

    @Override
    public void unbind() {
        ActiveFragment target = this.target;
        // Unbinding is allowed only once; a second call throws because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wbActive = null;
        target.smflActive = null;
        target.rlWebActive = null;
        target.btnCloseWeb = null;
        target.svActive = null;

        // Removing the listener drops its reference to the fragment, so the view can no longer
        // call into it.
        btnCloseWebView.setOnClickListener(null);
        btnCloseWebView = null;
    }
}
