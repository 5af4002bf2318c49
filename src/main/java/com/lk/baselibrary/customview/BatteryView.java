/* A battery symbol filled to the given percentage. */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Percentage from 0 to 100, clamped by setPower.
     */
    private int power;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All sizes scale with height: s is one eighth of it and serves as both stroke width and
        // margin. With w=80, h=40 and s=5, the body spans x 5..65, the tip 65..75, and the fill
        // 10..10+50*power/100.
        float w = getWidth(), h = getHeight(), s = h / 8;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(s);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(s, s, w - 3 * s, h - s, paint);
        canvas.drawRect(w - 3 * s, h / 3, w - s, h * 2 / 3, paint);
        paint.setStyle(Paint.Style.FILL);
        // A value of 20 or less draws red; anything above that draws green.
        paint.setColor(power <= 20 ? Color.RED : Color.rgb(0x2E, 0xB8, 0x4B));
        canvas.drawRect(2 * s, 2 * s, 2 * s + (w - 6 * s) * power / 100f, h - 2 * s, paint);
    }
}
