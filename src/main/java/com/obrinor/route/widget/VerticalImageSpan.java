/*
 * An image span that centers its drawable on the vertical middle of the surrounding font. getSize
 * rewrites the line's font metrics so the line is exactly as tall as the drawable, centered on the
 * font's middle, and stores the font height and an offset in fields. draw uses those two fields to
 * place the drawable, so it relies on an earlier getSize call with non-null metrics.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    private int mOffsetY;
    private int mFontHeight;

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();

        if (fontMetricsInt != null) {
            mFontHeight = fontMetricsInt.bottom - fontMetricsInt.top;
            int drHeight = rect.bottom - rect.top;
            int drHeightHalf = drHeight / 2;
            int fontHeightHalf = (fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            //居中对齐
            int fontCenterX2 = fontMetricsInt.top + fontHeightHalf;
            // Example: top -30 and bottom 10 give a font height of 40 and a center of -10. A
            // drawable 24 tall then gives ascent -22, descent 2 and mOffsetY 20 - 12 = 8.
            fontMetricsInt.ascent = fontCenterX2 - drHeightHalf;
            fontMetricsInt.descent = fontCenterX2 + drHeightHalf;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = fontMetricsInt.descent;
            mOffsetY = fontHeightHalf - drHeightHalf;
        }

        // The width is the right edge of the drawable bounds, so bounds that were never set give
        // zero width and zero height.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        int offsetY = mOffsetY;
        // Continuing the example with a line from top 0 to bottom 24: (40 - 24 + 1) / 2 is 8, so
        // translateY is 0 + 8 - 8 = 0 and the drawable starts at the line top.
        int translateY = top + offsetY - (mFontHeight - (bottom - top) + 1) / 2;
        canvas.translate(x, translateY);

        drawable.draw(canvas);

        canvas.restore();
    }

}
