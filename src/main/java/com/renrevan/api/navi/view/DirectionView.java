/*
 * Compass image view that loads its icon in both constructors and turns it by a given angle.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obrinor.renrevan.R;

/**
 * 指南针view：图标指向正北，随地图旋转；点击由导航界面处理（切换车头/正北朝上）。
 */
public class DirectionView extends ImageView {

    public DirectionView(Context context) {
        super(context);
        setImageResource(R.drawable.aegis_compass_icon);
    }

    public DirectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.aegis_compass_icon);
    }

    /** @param degrees 顺时针旋转角度，地图朝向为 bearing 时传 360 - bearing */
    public void setRotate(float degrees) {
        // Java's remainder keeps the sign: 370 becomes 10 and -30 stays -30, and setRotation
        // accepts both. With a map bearing of 90 the caller passes 270.
        setRotation(degrees % 360);
    }
}
