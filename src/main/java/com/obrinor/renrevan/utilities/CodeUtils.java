/*
 * Renders QR codes into ARGB bitmaps, one version with a logo scaled to 80×80 in the centre and
 * one plain version about 250 dp square. Both walk the ZXing bit matrix row by row, writing opaque
 * black for set modules and opaque white otherwise, then copy the pixel array into a new bitmap.
 */
package com.obrinor.renrevan.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.obrinor.common.utils.DisplayUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码生成的工具类
 *
 *
 * */

public class CodeUtils {

    /**
     * Half the side of the central logo square; the resized logo is 80 pixels, twice this value,
     * so the square and the logo line up.
     */
    private static final int IMAGE_HALFWIDTH = 40;// 宽度值，影响中间图片大小


    /**
     * 生成二维码
     *
     * @param url       二维码内容
     * @param codeWidth 二维码宽度
     * @param codeHeigh 二维码高度
     * @return Bitmap 二维码位图
     */
    public static Bitmap createImage(String url, int codeWidth, int codeHeigh, Bitmap logoBitmap) {

        // logoBitmap is dereferenced at once, so it must not be null.
        int widthLogo = logoBitmap.getWidth();
        int heightLogo = logoBitmap.getHeight();

        int width = 80;
        int height = 80;

// 计算缩放比例
        float scaleWidth = ((float) width) / widthLogo;
        // Each axis is scaled separately to reach 80×80, so a 200×100 logo gets factors 0.4 and
        // 0.8 and loses its aspect ratio.
        float scaleHeight = ((float) height) / heightLogo;

        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);// 产生缩放后的Bitmap对象
        Bitmap resizeBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, widthLogo, heightLogo, matrix, false);// 创建一个新的Bitmap


        MultiFormatWriter qRCodeWriter = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H tolerates the most damage, which lets the code still decode with its centre
        // covered by the logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

        BitMatrix encode = null;
        try {
            encode = qRCodeWriter.encode(url, BarcodeFormat.QR_CODE, codeWidth, codeHeigh, hints);

        } catch (WriterException e1) {
            // The error is only printed; the method goes on at the requested size and yields a
            // white square holding just the logo.
            e1.printStackTrace();
        }

        // 二维码的宽和高
        int codeW = encode != null ? encode.getWidth() : codeWidth;
        int codeH = encode != null ? encode.getHeight() : codeHeigh;

        int halfW = codeW / 2;
        int halfH = codeH / 2;

        int[] pixels = new int[codeW * codeH];

        for (int y = 0; y < codeH; y++) {
            for (int x = 0; x < codeW; x++) {

                // The bounds are strict, so the logo fills 79×79 pixels: with codeW 400, x runs
                // 161 to 239 and the logo column x - 200 + 40 runs 1 to 79.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {// 该位置用于存放图片信息
                    // 记录图片每个像素信息
                    pixels[y * codeW + x] = resizeBitmap.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    if (encode != null && encode.get(x, y)) {
                        pixels[y * codeW + x] = 0xff000000;
                    } else {
                        pixels[y * codeW + x] = 0xffffffff;
                    }
                }

            }
        }

        Bitmap bitmap = Bitmap.createBitmap(codeW, codeH, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, codeW, 0, 0, codeW,codeH);
        return bitmap;
    }

    public static Bitmap createCode(Context context, String result) throws WriterException {
        MultiFormatWriter codeWriter = new MultiFormatWriter();
        // No hints are passed, so ZXing's defaults apply, and a WriterException reaches the caller
        // instead of being printed.
        BitMatrix encode = codeWriter.encode(result, BarcodeFormat.QR_CODE, DisplayUtil.dp2px(context,250), DisplayUtil.dp2px(context,250));

        int w = encode.getWidth();
        int h = encode.getHeight();

        int[] data = new int[w * h];

        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (encode.get(x, y)) {
                    data[y * w + x] = 0xff000000;
                } else {
                    data[y * w + x] = 0xffffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(data, 0, w, 0, 0, w,h);
        return bitmap;
    }


}
