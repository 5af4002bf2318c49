/*
 * Stands in for the badge layout cn.bingoogolapple.badgeview.BGABadgeLinearLayout, which no registry here
 * serves: a LinearLayout that draws a red text badge or a bitmap badge at its top right corner.
 */
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGABadgeLinearLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;
    private Bitmap badgeBitmap;
    private boolean showBadge;

    public BGABadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void showTextBadge(String text) {
        badgeText = text;
        badgeBitmap = null;
        showBadge = true;
        invalidate();
    }

    public void showDrawableBadge(Bitmap bitmap) {
        badgeBitmap = bitmap;
        badgeText = null;
        showBadge = true;
        invalidate();
    }

    public void hiddenBadge() {
        showBadge = false;
        invalidate();
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    /** The text of a shown text badge, else null. */
    public String getBadgeText() {
        return showBadge ? badgeText : null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showBadge) {
            return;
        }
        if (badgeBitmap != null) {
            canvas.drawBitmap(badgeBitmap, getWidth() - badgeBitmap.getWidth(), 0, null);
        } else if (badgeText != null) {
            // The circle's radius is the text size whatever the text's length, so long text spills
            // past it; the library sizes its badge to the text.
            float r = paint.getTextSize();
            paint.setColor(Color.RED);
            canvas.drawCircle(getWidth() - r, r, r, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(badgeText, getWidth() - r, r * 1.35f, paint);
        }
    }
}
