/*
 * A settings row inflated from view_key_value, with a key label, a value held in both a TextView
 * and an EditText, and a right-hand image. Setters write the hint, text and colour to both value
 * views, so callers only switch which one is visible. getValue reads whichever one the EditText's
 * visibility says is showing. The key comes from the kvKey attribute or from setKey.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lk.baselibrary.R;

/**
 * A settings row: a key (attribute kvKey) and its value, shown as text or as an editable field,
 * with an optional picture on the right. A tap on the row goes to the OnValueClickListener.
 */
public class KeyValueView extends LinearLayout {

    public interface OnValueClickListener {
        void onValueClick(KeyValueView kv);
    }

    private final TextView tvKey;
    private final TextView tvValue;
    private final EditText etValue;
    private final ImageView ivRight;

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the ids looked up below resolve among the row's own
        // children.
        inflate(context, R.layout.view_key_value, this);
        tvKey = findViewById(R.id.tv_kv_key);
        tvValue = findViewById(R.id.tv_kv_value);
        etValue = findViewById(R.id.et_kv_value);
        ivRight = findViewById(R.id.iv_kv_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView);
        // getString gives null when kvKey is absent, which leaves the key blank.
        tvKey.setText(a.getString(R.styleable.KeyValueView_kvKey));
        // Returns the TypedArray to the shared pool; it must not be read after this.
        a.recycle();
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        // Replaces any earlier click listener on the row, and passes the row itself so one handler
        // can serve several rows.
        setOnClickListener(v -> listener.onValueClick(this));
    }

    public void setHint(String hint) {
        tvValue.setHint(hint);
        etValue.setHint(hint);
    }

    public void setEtValueVisible(int visibility) {
        etValue.setVisibility(visibility);
    }

    public void setTvValueVisible(int visibility) {
        tvValue.setVisibility(visibility);
    }

    public EditText getEtView() {
        return etValue;
    }

    public void setEtValueFocus(boolean focus) {
        if (focus) {
            etValue.requestFocus();
            // Moves the cursor to the end of the text, so typing appends.
            etValue.setSelection(etValue.length());
        } else {
            etValue.clearFocus();
        }
    }

    public void setEtValueClickable(boolean clickable) {
        // Disabling, rather than only making it unclickable, also stops focus and editing.
        etValue.setEnabled(clickable);
    }

    /** The field's text while the field shows, else the text's. */
    public String getValue() {
        // Only the field's visibility is checked: when both views are visible the field wins, and
        // when both are gone the text view is read.
        return (etValue.getVisibility() == VISIBLE ? etValue.getText() : tvValue.getText()).toString();
    }

    public void setValue(String value) {
        tvValue.setText(value);
        etValue.setText(value);
    }

    public void setKey(String key) {
        tvKey.setText(key);
    }

    public void setValueColor(int color) {
        tvValue.setTextColor(color);
        etValue.setTextColor(color);
    }

    public void setValueRightDrawable(Bitmap bitmap) {
        ivRight.setImageBitmap(bitmap);
        // Once shown, the image stays visible; no method here hides it again.
        ivRight.setVisibility(VISIBLE);
    }
}
