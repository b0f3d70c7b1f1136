/*
 * Exposes the traffic bar of cn.renrevan.api.navi.view under this package. It adds no state or
 * drawing, and both constructors only pass their arguments to the parent.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 路况光柱：SDK 界面里的路况条，画法与 cn.renrevan.api.navi.view.TrafficProgressBar 相同。
 */
public class TrafficProgressBar extends cn.renrevan.api.navi.view.TrafficProgressBar {

    public TrafficProgressBar(Context context) {
        super(context);
    }

    public TrafficProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
