package com.lk.baselibrary.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * The app's message dialog: a title, a message or a text field with a character count, and
 * "cancel" / "OK". OK closes the dialog and hands the field's text to the positive callback;
 * cancel closes it and tells the cancel callback. Without a positive callback it has no buttons
 * (an explanation shown while something else runs).
 */
public class CommonDialog extends Dialog {

    public interface OnDialogPostiveClick {
        void postiveClick(String content, CommonDialog dialog, int tag);
    }

    public interface OnDialogCancelClick {
        void cancelClick(CommonDialog dialog, int tag);
    }

    private final EditText etContent;
    private final TextView tvHintCount;
    private final TextView tvSure;

    public CommonDialog(Context context, String title, String msg, OnDialogPostiveClick positive,
                        OnDialogCancelClick cancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_common_title)).setText(title);
        TextView tvMsg = findViewById(R.id.tv_common_msg);
        tvMsg.setText(msg);
        tvMsg.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        etContent = findViewById(R.id.et_common_content);
        tvHintCount = findViewById(R.id.tv_common_count);
        tvSure = findViewById(R.id.tv_common_sure);
        findViewById(R.id.ll_common_buttons).setVisibility(positive == null ? View.GONE : View.VISIBLE);
        tvSure.setOnClickListener(v -> {
            dismiss();
            positive.postiveClick(etContent.getText().toString(), this, 0);
        });
        findViewById(R.id.tv_common_cancel).setOnClickListener(v -> {
            dismiss();
            if (cancel != null) {
                cancel.cancelClick(this, 0);
            }
        });
    }

    public CommonDialog(Context context, String title, String msg, OnDialogPostiveClick positive) {
        this(context, title, msg, positive, null);
    }

    public EditText getEtContent() {
        return etContent;
    }

    public TextView getTvHintCount() {
        return tvHintCount;
    }

    /** Marks OK as ready (its colour); it stays clickable. */
    public void setPostiveSelected(boolean selected) {
        tvSure.setSelected(selected);
    }

    public void setEtMaxLength(int max) {
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }
}
