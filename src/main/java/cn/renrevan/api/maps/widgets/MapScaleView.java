/*
 * Draws a distance label centred above a stretched nine-patch bar whose pixel length stands for
 * that distance on the map. initScaleView and refreshScaleView pick a label and a metre distance
 * from the zoom band, divide it by metres per pixel to get scaleWidth, then request layout and
 * redraw. onMeasure sizes the view from scaleWidth and the text and bar heights unless exact sizes
 * are given, and onDraw paints the text and then the bar. The text and scaleWidth fields are
 * shared between the setters and these callbacks.
 */
package cn.renrevan.api.maps.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.mapsdk.R;

public class MapScaleView extends View {

    /**
     * Bar length in pixels, 180 until a setter runs; it drives the measured width when not
     * EXACTLY, the bar length and the text centring.
     */
    private int scaleWidth;
    private int scaleHeight;
    /**
     * Label drawn above the bar; it starts with the label of the lowest zoom band.
     */
    private String text;
    private int textSize;
    /**
     * Gap between the text baseline and the top of the bar, set equal to the bar height.
     */
    private int scaleSpaceText;
    private Paint mPaint;
    private Rect scaleRect;
    /**
     * Decoded bar image, loaded on first draw and decoded again only if it has been recycled.
     */
    private Bitmap scaleBarBitmap;

    public MapScaleView(Context context) {
        this(context,null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MapScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVariables();
    }

    private void initVariables(){
        scaleWidth = 180;
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 3 gives 6.5, so 6
        // px; density 1.5 gives 3.5, so 3 px.
        scaleHeight = (int) (2 * density + 0.5);
        text = "1000公里";
        // scaledDensity follows the user's font scale, so scaledDensity 2.0 gives 20.5, so 20 px;
        // the same value feeds the Paint and the height sums.
        textSize = (int) (10 * scaledDensity + 0.5);
        scaleSpaceText = scaleHeight;

        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        mPaint.setTypeface(font);
        scaleRect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY width is kept; otherwise scaleWidth is used and, under AT_MOST, capped by the
        // limit, so AT_MOST 150 with scaleWidth 180 gives 150.
        int finalwidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(widthMeasureSpec);
        if (modeH != MeasureSpec.EXACTLY) {
            finalwidth = scaleWidth;
            if (modeH == MeasureSpec.AT_MOST) {
                finalwidth = Math.min(finalwidth, MeasureSpec.getSize(widthMeasureSpec));
            }
        }
        int finalHeight = getHeightSize(heightMeasureSpec);
        setMeasuredDimension(finalwidth, finalHeight);
    }

    /**
     * Natural height is text plus gap plus bar, e.g. 30 + 6 + 6 = 42; UNSPECIFIED takes the larger
     * of that and the hint, AT_MOST takes the natural height without checking the limit, EXACTLY
     * takes the given size.
     */
    private int getHeightSize(int heightMeasureSpec) {
        int finalHeight = 0;
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        switch (modeH) {
            case MeasureSpec.UNSPECIFIED:
                finalHeight = textSize + scaleSpaceText + scaleHeight;
                finalHeight = Math.max(finalHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;
            case MeasureSpec.AT_MOST:
                finalHeight = textSize + scaleSpaceText + scaleHeight;
                break;
            case MeasureSpec.EXACTLY:
                finalHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }
        return  finalHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float descriptionWidth = mPaint.measureText(text);
        // x centres the text over the bar at (scaleWidth - textWidth) / 2, and a baseline at
        // textSize keeps the glyphs in the top textSize pixels.
        canvas.drawText(text,(scaleWidth - descriptionWidth) * 0.5f,textSize,mPaint);
        // The bar sits below the text and gap and spans the whole scaleWidth; with the numbers
        // above it runs from y 36 to 42.
        scaleRect.set(0,textSize + scaleSpaceText,scaleWidth,textSize + scaleSpaceText + scaleHeight);
        drawNinePath(canvas, scaleRect);
    }

    private void drawNinePath(Canvas canvas, Rect rect){
        Bitmap bitmap = getScaleBarBitmap();
        // The chunk stored in the nine-patch resource tells NinePatch which regions to stretch
        // when filling rect; a new NinePatch is built on every draw from the cached bitmap.
        NinePatch ninePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        ninePatch.draw(canvas, rect);
    }

    private Bitmap getScaleBarBitmap(){
        if(scaleBarBitmap == null || scaleBarBitmap.isRecycled()){
            scaleBarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.aegis_scale_view);
        }
        return scaleBarBitmap;
    }

    /**
     * Sets the label from the zoom band and the width to that distance in pixels, then requests
     * layout and redraw.
     */
    public void initScaleView(double zoom, double metersPerPixel){
        // Bands are tested from the highest zoom down and the first zoom >= threshold wins, so
        // zoom 15.7 lands in the 15 band (100 m), and at 0.5 m/px the width is 100 / 0.5 = 200 px;
        // zooms below 2 share the 2 band.
        double tmpScaleWidth = 0;
        if (zoom >= 19) {
            text = "5米";
            tmpScaleWidth = 5 / metersPerPixel;
        } else if (zoom >= 18) {
            text = "10米";
            tmpScaleWidth = 10 / metersPerPixel;
        } else if (zoom >= 17) {
            text = "25米";
            tmpScaleWidth = 25 / metersPerPixel;
        } else if (zoom >= 16) {
            text = "50米";
            tmpScaleWidth = 50 / metersPerPixel;
        } else if (zoom >= 15) {
            text = "100米";
            tmpScaleWidth = 100 / metersPerPixel;
        } else if (zoom >= 14) {
            text = "200米";
            tmpScaleWidth = 200 / metersPerPixel;
        } else if (zoom >= 13) {
            text = "500米";
            tmpScaleWidth = 500 / metersPerPixel;
        } else if (zoom >= 12) {
            text = "1公里";
            tmpScaleWidth = 1000 / metersPerPixel;
        } else if (zoom >= 11) {
            text = "2公里";
            tmpScaleWidth = 2000 / metersPerPixel;
        } else if (zoom >= 10) {
            text = "5公里";
            tmpScaleWidth = 5000 / metersPerPixel;
        } else if (zoom >= 9) {
            text = "10公里";
            tmpScaleWidth = 10000 / metersPerPixel;
        } else if (zoom >= 8) {
            text = "20公里";
            tmpScaleWidth = 20000 / metersPerPixel;
        } else if (zoom >= 7) {
            text = "30公里";
            tmpScaleWidth = 30000 / metersPerPixel;
        } else if (zoom >= 6) {
            text = "50公里";
            tmpScaleWidth = 50000 / metersPerPixel;
        } else if (zoom >= 5) {
            text = "100公里";
            tmpScaleWidth = 100000 / metersPerPixel;
        } else if (zoom >= 4) {
            text = "200公里";
            tmpScaleWidth = 200000 / metersPerPixel;
        } else if (zoom >= 3) {
            text = "500公里";
            tmpScaleWidth = 500000 / metersPerPixel;
        } else if (zoom >= 2) {
            text = "1000公里";
            tmpScaleWidth = 1000000 / metersPerPixel;
        }else {
            text = "1000公里";
            tmpScaleWidth = 1000000 / metersPerPixel;
        }
        // The cast truncates, so 133.3 becomes 133; unlike refreshScaleView, no clamping follows.
        scaleWidth =(int) tmpScaleWidth;
        // requestLayout is needed because the measured width depends on scaleWidth; invalidate
        // alone would redraw at the old size.
        requestLayout();
        invalidate();
    }

    /**
     * A null map leaves the view unchanged; otherwise zoom and metres per pixel come from the map,
     * the same band table sets text and width, and the width is then clamped.
     */
    public void refreshScaleView(RenreVan map){
        if(map == null){
            return;
        }
        double tmpScaleWidth = 0;
        double zoom = map.getCameraPosition().zoom;
        //按纬度20处计算比例尺
        double metersPerPixel = map.getProjection().getMetersPerPixelAtLatitude(20);
        if (zoom >= 19) {
            text = "5米";
            tmpScaleWidth = 5 / metersPerPixel;
        } else if (zoom >= 18) {
            text = "10米";
            tmpScaleWidth = 10 / metersPerPixel;
        } else if (zoom >= 17) {
            text = "25米";
            tmpScaleWidth = 25 / metersPerPixel;
        } else if (zoom >= 16) {
            text = "50米";
            tmpScaleWidth = 50 / metersPerPixel;
        } else if (zoom >= 15) {
            text = "100米";
            tmpScaleWidth = 100 / metersPerPixel;
        } else if (zoom >= 14) {
            text = "200米";
            tmpScaleWidth = 200 / metersPerPixel;
        } else if (zoom >= 13) {
            text = "500米";
            tmpScaleWidth = 500 / metersPerPixel;
        } else if (zoom >= 12) {
            text = "1公里";
            tmpScaleWidth = 1000 / metersPerPixel;
        } else if (zoom >= 11) {
            text = "2公里";
            tmpScaleWidth = 2000 / metersPerPixel;
        } else if (zoom >= 10) {
            text = "5公里";
            tmpScaleWidth = 5000 / metersPerPixel;
        } else if (zoom >= 9) {
            text = "10公里";
            tmpScaleWidth = 10000 / metersPerPixel;
        } else if (zoom >= 8) {
            text = "20公里";
            tmpScaleWidth = 20000 / metersPerPixel;
        } else if (zoom >= 7) {
            text = "30公里";
            tmpScaleWidth = 30000 / metersPerPixel;
        } else if (zoom >= 6) {
            text = "50公里";
            tmpScaleWidth = 50000 / metersPerPixel;
        } else if (zoom >= 5) {
            text = "100公里";
            tmpScaleWidth = 100000 / metersPerPixel;
        } else if (zoom >= 4) {
            text = "200公里";
            tmpScaleWidth = 200000 / metersPerPixel;
        } else if (zoom >= 3) {
            text = "500公里";
            tmpScaleWidth = 500000 / metersPerPixel;
        } else if (zoom >= 2) {
            text = "1000公里";
            tmpScaleWidth = 1000000 / metersPerPixel;
        }else {
            text = "1000公里";
            tmpScaleWidth = 1000000 / metersPerPixel;
        }
        scaleWidth =(int) tmpScaleWidth;

        // The width is kept between 120 and 200 px. For example, at zoom 15 with 1 m/px, 100 /
        // 1 = 100, which is under 110, so the width becomes 120.
        if(scaleWidth < 110 && zoom > 4.0f){
            scaleWidth = 120;
        }else if (scaleWidth < 110 && zoom <= 4.0f){
            scaleWidth = 140;
        }else if(scaleWidth > 200){
            scaleWidth = 200;
        }
        Log.d("#DD", "scaleWidth: " + scaleWidth + " zoom: " + zoom + " metersPerPixel: " + metersPerPixel);
        // Relayout and redraw pick up the new width and label together.
        requestLayout();
        invalidate();
    }
}
