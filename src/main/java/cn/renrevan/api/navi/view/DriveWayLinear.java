/*
 * Horizontal lane strip that is rebuilt from scratch on each call: buildDriveWay adds one arrow
 * TextView per lane and colours it by whether that lane's frontLane entry is below 15.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.model.RenreVanLaneInfo;

/**
 * 车道线：每条车道一格，可走车道（frontLane 中不是 15 这个空位值的）高亮。
 */
public class DriveWayLinear extends LinearLayout {

    public DriveWayLinear(Context context) {
        super(context);
    }

    public DriveWayLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void buildDriveWay(RenreVanLaneInfo laneInfo) {
        // Removing the old views first keeps repeated updates from stacking extra lanes.
        removeAllViews();
        for (int i = 0; i < laneInfo.laneCount; i++) {
            // A lane with no frontLane entry, such as index 3 when frontLane has three items, or
            // any lane when the array is null, is drawn grey.
            boolean open = laneInfo.frontLane != null && i < laneInfo.frontLane.length
                    && laneInfo.frontLane[i] < 15;
            TextView lane = new TextView(getContext());
            lane.setText("↑");
            lane.setTextSize(18);
            lane.setPadding(8, 4, 8, 4);
            lane.setTextColor(Color.WHITE);
            lane.setBackgroundColor(open ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
            addView(lane);
        }
    }
}
