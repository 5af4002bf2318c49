/*
 * Stands in for androidx.appcompat's ContextThemeWrapper, which the app does not use but Glide's drawable
 * loader names: on a JVM the class must exist for Glide's placeholder and error images to load (Android's
 * verifier defers the check; Glide falls back to plain resources when the rest of appcompat is missing).
 */
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
