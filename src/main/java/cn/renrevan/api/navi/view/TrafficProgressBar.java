/*
 * Draws a horizontal bar whose coloured pieces are the traffic segments, each as wide as its share
 * of the total length, with the travelled share painted grey over the left end. update stores
 * remain, total and the segment list and requests a redraw; onDraw reads them on the next frame.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.renrevan.api.navi.model.RenreVanTrafficStatus;

import java.util.List;

/**
 * 路况光柱：按长度把各段路况画成一条横条，已走过的部分画成灰色。
 */
public class TrafficProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<RenreVanTrafficStatus> statuses;
    private int remain;
    private int total;

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param remain   剩余量
     * @param total    全程量（与 remain 同单位）
     * @param statuses 各段路况
     */
    public void update(int remain, int total, List<RenreVanTrafficStatus> statuses) {
        this.remain = remain;
        this.total = total;
        this.statuses = statuses;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Summed first so each piece's width is its share of the whole segment list, independent
        // of remain and total.
        int length = 0;
        if (statuses != null) {
            for (RenreVanTrafficStatus status : statuses) {
                length += status.getLength();
            }
        }
        float x = 0;
        if (length > 0) {
            for (RenreVanTrafficStatus status : statuses) {
                // Example: width 300 with segment lengths 100 and 200 gives pieces of 100 and 200
                // pixels, laid left to right starting at x.
                float w = width * status.getLength() / (float) length;
                paint.setColor(colorOf(status.getStatus()));
                canvas.drawRect(x, 0, x + w, height, paint);
                x += w;
            }
        } else {
            // With no segments, or segments of zero total length, the whole bar gets the colour
            // for unknown status.
            paint.setColor(colorOf(0));
            canvas.drawRect(0, 0, width, height, paint);
        }
        if (total > 0) {
            paint.setColor(Color.GRAY);
            // Grey width is width times travelled over total: width 300, total 1000, remain 400
            // gives 180 pixels. When remain exceeds total the travelled amount is clamped to 0, so
            // no grey is drawn.
            canvas.drawRect(0, 0, width * Math.max(0, total - remain) / (float) total, height, paint);
        }
    }

    /** 0 未知、1 畅通、2 缓行、3 拥堵、4 严重拥堵。 */
    private static int colorOf(int status) {
        switch (status) {
            case 1:
                return Color.rgb(0x4C, 0xAF, 0x50);
            case 2:
                return Color.rgb(0xFF, 0xC1, 0x07);
            case 3:
                return Color.rgb(0xF4, 0x43, 0x36);
            case 4:
                return Color.rgb(0x8B, 0x00, 0x00);
            // Any status outside 1 to 4 shares the colour of 0.
            default:
                return Color.rgb(0x42, 0x85, 0xF4);
        }
    }
}
