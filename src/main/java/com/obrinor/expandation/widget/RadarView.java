/*
 * Draws three concentric circles and two crossing axes around the view's center with one fixed
 * stroke paint. The paint is its only state, so every draw at a given size looks the same.
 */
package com.obrinor.expandation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the satellite radar: elevation rings (0, 30 and 60 degrees) and the north-south and
 * east-west axes.
 */
public class RadarView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        mPaint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the smaller half-size minus one stroke width, so the outer circle is not
        // clipped at the edge. Example: a 400x300 view gives center (200, 150) and r = 148, with
        // circles at about 49.3, 98.7 and 148.
        float r = Math.min(cx, cy) - mPaint.getStrokeWidth();
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3f, mPaint);
        }
        canvas.drawLine(cx - r, cy, cx + r, cy, mPaint);
        canvas.drawLine(cx, cy - r, cx, cy + r, mPaint);
    }
}
