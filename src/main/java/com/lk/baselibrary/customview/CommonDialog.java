package com.lk.baselibrary.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * A titled message with OK and (optionally) cancel. Either button closes the dialog and then tells
 * its listener.
 */
public class CommonDialog extends Dialog {

    public interface OnDialogPostiveClick {
        void postiveClick(String text, CommonDialog dialog, int num);
    }

    public interface OnDialogCancelClick {
        void cancelClick(CommonDialog dialog, int num);
    }

    private final String title;
    private final String content;
    private final boolean showCancel;
    private final OnDialogPostiveClick postiveClick;
    private final OnDialogCancelClick cancelClick;

    public CommonDialog(Context context, String title, String content, boolean showCancel,
                        OnDialogPostiveClick postiveClick, OnDialogCancelClick cancelClick) {
        super(context);
        this.title = title;
        this.content = content;
        this.showCancel = showCancel;
        this.postiveClick = postiveClick;
        this.cancelClick = cancelClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_common_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_common_dialog_content)).setText(content);
        View cancel = findViewById(R.id.tv_common_dialog_cancel);
        cancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelClick != null) {
                cancelClick.cancelClick(this, 0);
            }
        });
        findViewById(R.id.tv_common_dialog_sure).setOnClickListener(v -> {
            dismiss();
            if (postiveClick != null) {
                postiveClick.postiveClick(content, this, 0);
            }
        });
    }
}
