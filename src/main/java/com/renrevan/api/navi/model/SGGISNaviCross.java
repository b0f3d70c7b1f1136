/*
 * Builds one bitmap on demand from two encoded images from the engine: the first buffer is the
 * background, the second an overlay stretched to the background's size and drawn over it.
 */
package com.renrevan.api.navi.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * A junction picture: the engine's background image with its arrow image drawn on top.
 */
public class SGGISNaviCross {
    private final int picFormat;
    private final byte[] picBuf1;
    private final byte[] picBuf2;

    public SGGISNaviCross(int picFormat, byte[] picBuf1, byte[] picBuf2) {
        this.picFormat = picFormat;
        this.picBuf1 = picBuf1;
        this.picBuf2 = picBuf2;
    }

    /** Null when the background does not decode; the arrow is left out when it does not. */
    public Bitmap getBitmap() {
        Bitmap background = decode(picBuf1);
        if (background == null) {
            return null;
        }
        Bitmap arrow = decode(picBuf2);
        if (arrow == null) {
            return background;
        }
        // A bitmap from decodeByteArray without options is immutable and a Canvas needs a mutable
        // target, so the drawing goes onto a mutable ARGB_8888 copy.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        // The arrow is stretched to the full background size: a 200x150 arrow over a 400x300
        // background is drawn at 400x300 from the top-left corner.
        new Canvas(result).drawBitmap(Bitmap.createScaledBitmap(arrow, result.getWidth(), result.getHeight(), true), 0, 0, null);
        return result;
    }

    /**
     * Null or empty data gives null without calling the decoder.
     */
    private static Bitmap decode(byte[] data) {
        return data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
