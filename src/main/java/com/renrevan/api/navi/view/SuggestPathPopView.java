/*
 * Shows the faster-route tip by handing the travel time, distance and path id to the showTip of
 * ForbiddenTipView, which it extends. It keeps no state of its own.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tip that offers a faster route during navigation: its travel time and what it saves.
 */
public class SuggestPathPopView extends ForbiddenTipView {
    /** Height of the tip strip in dp. */
    public static final int TIP_HEIGHT = 56;

    public SuggestPathPopView(Context context) {
        super(context);
    }

    public SuggestPathPopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The path id goes first because that is the order showTip takes. The time and distance follow
     * as given.
     */
    public void updatePathInfo(String travelTime, String travelDistance, long pathId) {
        showTip(pathId, travelTime, travelDistance);
    }
}
