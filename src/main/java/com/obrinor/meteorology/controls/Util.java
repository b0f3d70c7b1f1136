/*
 * Holds two static helpers: one reads a whole asset file into a UTF-8 string, and the other
 * converts density-independent pixels to pixels for the current display.
 */
package com.obrinor.meteorology.controls;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;

public class Util {

    static final String TAG = "Utils";

    public static String loadGeoJsonFromAsset(Activity activity, String filename) {
        InputStream is = null;
        try {
            is = activity.getAssets().open(filename);
            // The buffer is sized from available() and filled by one read. Any exception while
            // opening, reading or decoding is printed and yields null, and the finally block still
            // closes the stream.
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);

            String json = new String(buffer, "UTF-8");

            return json;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

   static class PVGConvert {
        /**
         * Scales the value by the display density; for example, 8dp on a density of 2.0 gives
         * 16.0px.
         */
        static float dp2px(@NonNull Context context, float dpValue) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        }
    }

}
