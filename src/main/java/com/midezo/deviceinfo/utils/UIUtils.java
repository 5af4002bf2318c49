/*
 * Small view helpers: hiding and showing the soft keyboard for an activity, reading string
 * resources, and capping an EditText's length with an optional extra filter.
 */
package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UIUtils {

    public static void hideSoftKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view, the decor view's token is used, so the keyboard can still be
        // hidden.
        imm.hideSoftInputFromWindow((focus != null ? focus : activity.getWindow().getDecorView()).getWindowToken(), 0);
    }

    public static void showSoftKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Nothing is shown when no view has focus, because showSoftInput needs a target view.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** Limits the field to maxLength characters, plus the extra filter when there is one. */
    public static void etInputLimited(EditText editText, int maxLength, InputFilter extra) {
        InputFilter length = new InputFilter.LengthFilter(maxLength);
        // setFilters replaces any filters the field had; the length filter comes first, then
        // extra.
        editText.setFilters(extra == null ? new InputFilter[]{length} : new InputFilter[]{length, extra});
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }
}
