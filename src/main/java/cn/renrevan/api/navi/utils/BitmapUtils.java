/*
 * Renders a View into a new ARGB_8888 bitmap.
 */
package cn.renrevan.api.navi.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把一个视图画成位图（用作地图标记的图标）。
 */
public class BitmapUtils {

    /**
     * 按给定的最大宽高测量并布局视图，再以其测量尺寸绘制。
     */
    public static Bitmap createBitmap(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        // Clamped to at least 1 because Bitmap.createBitmap rejects zero sizes, so a view that
        // measures 0x0 still yields a 1x1 bitmap.
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        // layout must run before draw so the view and its children have bounds to paint into.
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
