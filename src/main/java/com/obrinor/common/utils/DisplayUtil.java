/*
 * Converts dp to pixels, measures views that are not laid out yet, and draws a small round marker
 * bitmap, all from the context's display metrics.
 */
package com.obrinor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 尺寸换算与视图测量
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to nearest: 3dp at density 1.5
        // is 4.5 and gives 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 视图未布局时先测量，返回其高度（像素）
     */
    public static int getViewHeight(Context context, View view) {
        if (view == null) {
            return 0;
        }
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        // Width is capped at the screen width and height is left unbounded, so the result is the
        // content's natural height at that width. This call overwrites the view's stored measured
        // size.
        int width = View.MeasureSpec.makeMeasureSpec(getDisplayWidth(context), View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredHeight();
    }

    /**
     * 圆形标注图：白边圆点，中间放 inner（可为 null）缩放后的图
     */
    public static Bitmap getMergeCircleZoomBitmap(Context context, Bitmap inner) {
        // At density 2 the bitmap is 48 px and the white ring is 6 px wide, leaving an inner
        // circle of radius 18. inner is scaled to 32 px and drawn at offset 8, which centres it.
        int size = dp2px(context, 24);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - dp2px(context, 3), paint);
        if (inner != null) {
            int innerSize = size - dp2px(context, 8);
            // Scaled to a square, so a non-square inner image is stretched.
            Bitmap scaled = Bitmap.createScaledBitmap(inner, innerSize, innerSize, true);
            canvas.drawBitmap(scaled, (size - innerSize) / 2f, (size - innerSize) / 2f, null);
        }
        return bitmap;
    }
}
