/*
 * Shows the vehicle's main-road or side-road state as a short text label, replaced on every
 * updateStatus call.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.renrevan.api.navi.enums.BririZaParallelRoadStatus;

/**
 * 主辅路提示：显示车辆当前在主路还是辅路。
 */
public class NaviParallelRoadView extends TextView {

    public NaviParallelRoadView(Context context) {
        super(context);
    }

    public NaviParallelRoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateStatus(BririZaParallelRoadStatus status) {
        // A null status counts as STATUS_NONE, so it and any flag other than main road or side
        // road clear the text instead of leaving the last label in place.
        int flag = status == null ? BririZaParallelRoadStatus.STATUS_NONE : status.getmParallelRoadStatusFlag();
        if (flag == BririZaParallelRoadStatus.STATUS_MAIN_ROAD) {
            setText("在主路");
        } else if (flag == BririZaParallelRoadStatus.STATUS_SIDE_ROAD) {
            setText("在辅路");
        } else {
            setText("");
        }
    }
}
