/*
 * Mirrors the left-side camera view for the right side. It inflates the right-side layout into
 * this RelativeLayout, init caches its speed and status TextViews, and setSpeedLimitInfo
 * overwrites both on each call. Every constructor ends in the three-argument one, so init runs
 * once per instance.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.BririZaCameraInfo;

/**
 * 右边摄像头限速 view
 *
 */
public class NaviSpeedLimitRightCameraView extends RelativeLayout {

    private static final String TAG = NaviSpeedLimitRightCameraView.class.getSimpleName();
    private TextView mSpeedLimitTV;
    private TextView mStautsTV;

    public NaviSpeedLimitRightCameraView(Context context) {
        this(context, null);
    }

    public NaviSpeedLimitRightCameraView(Context context,
                                         AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NaviSpeedLimitRightCameraView(Context context,
                                         AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        Log.d(TAG, "init() start");
        // The layout is attached to this view, so the lookups that follow find its TextViews;
        // doing them first would leave both fields null.
        inflate(getContext(), R.layout.sg_navigation_speed_limit_right_carmera_view_layout, this);
        mSpeedLimitTV = (TextView) findViewById(R.id.tv_speed_limit);
        mStautsTV = (TextView) findViewById(R.id.tv_status);

    }

    /**
     * set speed limit of camera
     *
     * @param cameraInfo BririZaCameraInfo
     * @param isFinish   true shows the end label, false the start label
     */
    public void setSpeedLimitInfo(BririZaCameraInfo cameraInfo, boolean isFinish) {
        // A null cameraInfo throws here before any label changes; this first log line is at info
        // level while the second is at debug.
        Log.i("RenrevanSpeedLimitOverlay","speed right=="+cameraInfo.getCameraSpeed());
        String speedstr = String.valueOf(cameraInfo.getCameraSpeed());
        Log.d("RenrevanSpeedLimitOverlay","speedstr right=="+speedstr);

        mSpeedLimitTV.setText(speedstr);
        mStautsTV.setText(isFinish ? "终点" : "起点");
    }

}
