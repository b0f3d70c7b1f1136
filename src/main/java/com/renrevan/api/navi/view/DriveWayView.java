/*
 * Thin wrapper that forwards lane information to the inherited drawing code; both constructors
 * just pass through.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.renrevan.api.navi.view.DriveWayLinear;
import com.renrevan.api.navi.model.SGGISLaneInfo;

/**
 * 车道信息view：SDK 的车道线，画法与 DriveWayLinear 相同（每条车道一格，可走车道高亮）。
 */
public class DriveWayView extends DriveWayLinear {

    public DriveWayView(Context context) {
        super(context);
    }

    public DriveWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 按导航给出的车道信息重建车道线。 */
    public void loadDriveWayBitmap(SGGISLaneInfo laneInfo) {
        // All drawing is done by buildDriveWay in DriveWayLinear.
        buildDriveWay(laneInfo);
    }
}
