/*
 * Draws a laid-out TrafficProgressBar onto a bitmap canvas and reads Robolectric's record of drawn
 * rectangles to check each part's position and colour.
 */
package com.renrevan.api.navi.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import cn.renrevan.api.navi.model.RenreVanTrafficStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrafficBarTest {

    private static RenreVanTrafficStatus status(int status, int length) {
        RenreVanTrafficStatus s = new RenreVanTrafficStatus();
        s.setStatus(status);
        s.setLength(length);
        return s;
    }

    /** Each status gets the bar's width in proportion to its length; the driven part is grey. */
    @Test
    public void segmentsFollowTheirLengths() {
        TrafficProgressBar bar = new TrafficProgressBar(RuntimeEnvironment.getApplication());
        // Laying out gives the bar its 200 px width, which the segment widths below are scaled to.
        bar.layout(0, 0, 200, 10);
        // The lengths total 400, so 300 takes 150 px and 100 takes the remaining 50, from 150 to
        // 200.
        bar.update(150, 200, Arrays.asList(status(1, 300), status(3, 100)));
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // Both segments are drawn before the driven part, so the grey rect comes last and lies
        // over the first 50 px.
        assertEquals(3, shadow.getRectPaintHistoryCount());
        ShadowCanvas.RectPaintHistoryEvent free = shadow.getDrawnRect(0);
        ShadowCanvas.RectPaintHistoryEvent jam = shadow.getDrawnRect(1);
        ShadowCanvas.RectPaintHistoryEvent driven = shadow.getDrawnRect(2);
        assertEquals(150f, free.right, 0.01f);
        assertEquals(Color.rgb(0x4C, 0xAF, 0x50), free.paint.getColor());
        assertEquals(150f, jam.left, 0.01f);
        assertEquals(200f, jam.right, 0.01f);
        assertEquals(Color.rgb(0xF4, 0x43, 0x36), jam.paint.getColor());
        assertEquals(50f, driven.right, 0.01f);
        assertEquals(Color.GRAY, driven.paint.getColor());
    }
}
