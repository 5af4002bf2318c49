/*
 * Builds a no-title dialog from the dialog_tx layout; every setter returns the dialog, so a caller
 * chains them before show. The constructor hides the content line and wires Cancel. setType
 * decides whether the input field shows, setHint, setMaxNumber and setKeyBoradType shape that
 * field, and setPostiveClick binds OK.
 */
package com.lk.baselibrary.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * A titled dialog; type TYPE_INPUT asks for one line of input, which OK hands to the listener
 * (the listener decides whether to close). Cancel closes it.
 */
public class TxDialog extends Dialog {

    public static final int TYPE_INPUT = 101;
    public static final int KEYBOARD_PHONE = 2;

    public interface OnDialogPostiveClick {
        void postiveClick(String input, TxDialog dialog);
    }

    private final EditText input;

    public TxDialog(Context context) {
        super(context);
        // Must come before setContentView, because the window rejects feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tx);
        input = findViewById(R.id.et_common_dialog_input);
        findViewById(R.id.tv_common_dialog_content).setVisibility(View.GONE);
        findViewById(R.id.tv_common_dialog_cancel).setOnClickListener(v -> dismiss());
    }

    public TxDialog setType(int type) {
        input.setVisibility(type == TYPE_INPUT ? View.VISIBLE : View.GONE);
        return this;
    }

    public TxDialog setTitle(String title) {
        ((TextView) findViewById(R.id.tv_common_dialog_title)).setText(title);
        return this;
    }

    public TxDialog setHint(String hint) {
        input.setHint(hint);
        return this;
    }

    public TxDialog setMaxNumber(int max) {
        // Replaces any filters already on the field; with max 11, a twelfth typed character is
        // refused.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        return this;
    }

    public TxDialog setKeyBoradType(int type) {
        // Any value other than KEYBOARD_PHONE, including 0, gives the plain text keyboard.
        input.setInputType(type == KEYBOARD_PHONE ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
        return this;
    }

    public TxDialog setPostiveClick(OnDialogPostiveClick listener) {
        // The text is read and trimmed at tap time, so "  abc " arrives as "abc"; calling again
        // replaces the earlier OK listener.
        findViewById(R.id.tv_common_dialog_sure).setOnClickListener(v -> listener.postiveClick(input.getText().toString().trim(), this));
        return this;
    }
}
