/*
 * Loads a named file from the app's packaged assets fully into memory, and can turn those bytes
 * into a bitmap drawable. The drawable helper calls the byte reader first and decodes only when
 * bytes came back, so an empty key or a read failure yields null from both methods.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetReader {

    /**
     * Copies the asset stream in 1024-byte chunks into a growable buffer and returns its contents.
     * A null or empty key skips the read entirely. Any exception or OutOfMemoryError is printed
     * and swallowed, so callers get null instead of an error and must check for it.
     */
    public static byte[] read(Context context, String key) {
        InputStream inputStream = null;
        ByteArrayOutputStream output = null;
        try {
            if (!TextUtils.isEmpty(key)) {
                inputStream = context.getAssets().open(key);
                output = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int read;
                while (true) {
                    read = inputStream.read(buffer, 0, 1024);
                    // A read of -1 signals end of data; zero is treated the same way and also ends
                    // the copy.
                    if (read <= 0) {
                        break;
                    }

                    output.write(buffer, 0, read);
                }

                byte[] result = output.toByteArray();
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether the copy returned, failed or never started.
            // Each close failure is printed and ignored, so the second close still runs.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Reached for an empty key or after a caught failure.
        return null;
    }

    /** The asset decoded as an image drawable, or null when it is missing or no image. */
    public static android.graphics.drawable.Drawable decodeDrawableFromAsset(Context context, String key) {
        byte[] data = read(context, key);
        // BitmapFactory returns null for bytes it cannot decode, and the null check on the next
        // line turns that into a null drawable.
        android.graphics.Bitmap bitmap = data == null ? null : android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(context.getResources(), bitmap);
    }
}
