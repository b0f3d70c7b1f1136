/*
 * Shows the enlarged junction picture of a navigation cross as the image of a plain ImageView. It
 * holds nothing beyond the bitmap it displays.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renrevan.api.navi.model.SGGISNaviCross;

/**
 * 路口放大图view：显示导航给出的路口图（底图叠加箭头）。
 */
public class ZoomInIntersectionView extends ImageView {

    public ZoomInIntersectionView(Context context) {
        super(context);
    }

    public ZoomInIntersectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A cross whose picture does not decode clears the view. */
    public void setIntersectionBitMap(SGGISNaviCross cross) {
        // A null cross clears the image too, the same as a cross whose bitmap is null.
        setImageBitmap(cross == null ? null : cross.getBitmap());
    }
}
