/*
 * Keeps the last heading and rotates the whole view by its negative.
 */
package com.obrinor.expandation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The dial of the radar screens: an image (the sky plot drawn by the fragment) turned so that
 * north follows the compass heading.
 */
public class CompassView extends ImageView {
    private float mDirection;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param direction heading in degrees; the dial is turned the other way so north stays north.
     */
    public void updateDirection(float direction) {
        // The raw heading is stored, not the rotation, so that getDirection() returns it.
        mDirection = direction;
        // Example: a heading of 90 degrees turns the image 90 degrees counter-clockwise, so its
        // north mark points left, toward true north when the device faces east.
        setRotation(-direction);
    }

    public float getDirection() {
        return mDirection;
    }
}
