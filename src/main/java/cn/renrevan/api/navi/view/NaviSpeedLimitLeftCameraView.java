/*
 * Shows a speed camera's limit and a start-or-end status in a RelativeLayout that inflates its
 * left-side layout into itself. The constructors chain to the three-argument one, which runs init
 * to cache the two TextViews, and setSpeedLimitInfo then rewrites both labels on each call.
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
 * 左边摄像头限速 view
 *
 */
public class NaviSpeedLimitLeftCameraView extends RelativeLayout {
    private static final String TAG = NaviSpeedLimitLeftCameraView.class.getSimpleName();
    private TextView mSpeedLimitTV;
    private TextView mStautsTV;

    public NaviSpeedLimitLeftCameraView(Context context) {
        this(context, null);
    }

    public NaviSpeedLimitLeftCameraView(Context context,
                                        AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NaviSpeedLimitLeftCameraView(Context context,
                                        AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        Log.d(TAG, "init() start");
        // Inflating with this as root attaches the layout's children here, which is why the
        // findViewById calls below must follow it and can search this view.
        inflate(getContext(), R.layout.sg_navigation_speed_limit_left_carmera_view_layout, this);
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
        // cameraInfo must be non-null, since getCameraSpeed runs before either label changes; the
        // speed is shown in the default form String.valueOf gives it.
        Log.d("RenrevanSpeedLimitOverlay", "speed left==" + cameraInfo.getCameraSpeed());
        String speedstr = String.valueOf(cameraInfo.getCameraSpeed());
        Log.d("RenrevanSpeedLimitOverlay", "speedstr left==" + speedstr);
        mSpeedLimitTV.setText(speedstr);
        mStautsTV.setText(isFinish ? "终点" : "起点");
    }
}
