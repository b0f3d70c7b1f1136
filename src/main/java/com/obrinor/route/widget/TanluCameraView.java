/*
 * Shows one camera entry: a mode chosen by type, the distance in meters and the speed limit, in
 * views inflated from the tanlu_camera_item layout in initView. updateInfo reads the three values
 * from BririZaCameraInfo and passes them to setCameraType, setDis and setLimitSpeed in that order.
 * It can hide the whole view but never shows it again, so the owner must set visibility before
 * each call, as TanluCameraContainerView does.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.model.BririZaCameraInfo;

import com.obrinor.route.R;

public class TanluCameraView extends LinearLayout {
    private Context mContext;
    private final String TAG = TanluCameraView.class.getSimpleName();
    private View mCameraSpeedModeView;
    private View mCameraOtherModeView;
    private TextView mLimitSpeedView;
    private TextView mDisView;
    private ImageView mCameraPic;

    public TanluCameraView(Context context) {
        this(context, null);
    }

    public TanluCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TanluCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        this.initView(this.mContext);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tanlu_camera_item, this);
        mCameraSpeedModeView = findViewById(R.id.tanlu_camera_speed_mode_view);
        mCameraOtherModeView = findViewById(R.id.tanlu_camera_mode_view);
        mLimitSpeedView = findViewById(R.id.tanlu_camera_limit);
        mDisView = findViewById(R.id.tanlu_camera_dis);
        mCameraPic = findViewById(R.id.tanlu_camera_pic);
    }

    /**
     * A null info changes nothing, so the view keeps the previous entry's texts and picture.
     */
    public void updateInfo(BririZaCameraInfo info) {
        if (info != null) {
            int type = info.getCameraType();
            int dis = info.getCameraDistance();
            int speed = info.getCameraSpeed();
            // Entries closer than 20 hide the view and return before any text changes. For
            // example, a distance of 19 hides it, while 20 is displayed as "20米".
            if (dis < 20) {
                this.setVisibility(GONE);
                return;
            }
            setCameraType(type);
            setDis(dis);
            setLimitSpeed(speed);
        }
    }

    /**
     * @param type 卡片类型。0：平台限速；1：固定限速摄像头；2：移动监测；3：红绿灯拍照；4：公交车道；
     *             5：应急车道；6：非应急车道；
     */
    public void setCameraType(int type) {
        // Type 0 uses the speed-mode view alone. Every other value switches to the other-mode view
        // and changes only its picture, so a later type 0 entry hides that picture again.
        if (type == 0) {   // 平台限速0
            mCameraSpeedModeView.setVisibility(VISIBLE);
            mCameraOtherModeView.setVisibility(GONE);
        } else {
            mCameraSpeedModeView.setVisibility(GONE);
            mCameraOtherModeView.setVisibility(VISIBLE);
            // Types 1 and 3 get the tanlu_layer_camera_4 drawable, and so does any value outside 0
            // to 6, such as -1 or 7.
            if (type == 1) {
                // 固定限速摄像头1
                mCameraPic.setImageDrawable(getResources().getDrawable(R.drawable.tanlu_layer_camera_4));
            } else if (type == 2) {
                // 移动监测2
                mCameraPic.setImageDrawable(getResources().getDrawable(R.drawable.tanlu_layer_light_4));
            } else if (type == 3) {
                // 红绿灯拍照3
                mCameraPic.setImageDrawable(getResources().getDrawable(R.drawable.tanlu_layer_camera_4));
            } else if (type == 4) {
                // 公交车道4
                mCameraPic.setImageDrawable(getResources().getDrawable(R.drawable.tanlu_layer_bus_4));
            } else if (type == 5) {
                // 应急车道5
                mCameraPic.setImageDrawable(getResources().getDrawable(R.drawable.tanlu_layer_emergency_4));
            } else if (type == 6) {
                // 非应急车道6
                mCameraPic.setImageDrawable(getResources().getDrawable(R.drawable.tanlu_layer_unemergency_4));
            } else {
                // 固定限速摄像头1
                mCameraPic.setImageDrawable(getResources().getDrawable(R.drawable.tanlu_layer_camera_4));
            }
        }
    }

    private void setDis(int dis) {
        // Appends the 米 unit, so 350 becomes "350米".
        mDisView.setText(dis + "米");
    }

    private void setLimitSpeed(int speed) {
        // Concatenating with "" turns the int into text. Passing the int directly would call
        // TextView.setText(int), which treats it as a string resource id.
        mLimitSpeedView.setText(speed + "");
    }

}
