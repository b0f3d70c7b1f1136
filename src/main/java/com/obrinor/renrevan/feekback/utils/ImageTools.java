/*
 * Static bitmap helpers: zoomBitmap scales a bitmap to a given size, and savePhotoToSDCard writes
 * one as JPEG at quality 100, creating the folder first.
 */
package com.obrinor.renrevan.feekback.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片缩放与保存
 */
public class ImageTools {

    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis scales by target over source, with the target clamped to at least 1 pixel. For
        // example, 200x100 to 100x100 gives 0.5 across and 1.0 down.
        matrix.postScale(Math.max(width, 1) / (float) w, Math.max(height, 1) / (float) h);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    public static void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photoFile = new File(dir, photoName);
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write deletes the partial file; the caller gets no return value or
            // exception, so it must check whether the file exists.
            photoFile.delete();
        }
    }
}
