/*
 * Bubble view for congestion ahead: it inflates its layout into itself and holds the distance and
 * time text fields. Callers either pass ready strings through the two setters or pass raw numbers
 * to updateNaviCongestionInfoView(), which formats them.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.BririZaUtils;
import cn.renrevan.api.navi.utils.time.TimeUtils;

public class NaviCongestionInfoView extends LinearLayout {
    private static final String TAG = NaviCongestionInfoView.class.getSimpleName();

    private View mView;
    private TextView mDistanceTV;
    private TextView mTimeTV;

    public NaviCongestionInfoView(Context context) {
        this(context, null);
    }

    public NaviCongestionInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NaviCongestionInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated into this view, so the lookups below search its own children; the
     * setters rely on these references.
     */
    private void init() {
        Log.d(TAG, "init() start");
        inflate(getContext(), R.layout.sg_navi_congestioninfo_layout, this);
        mView = findViewById(R.id.congestioninfo_layout);
        mDistanceTV = findViewById(R.id.tv_congestioninfo_distance);
        mTimeTV = findViewById(R.id.tv_congestioninfo_time);
        Log.d(TAG, "init() end");
    }

    public void setDistance(String disTV) {
        mDistanceTV.setText(disTV);
    }

    public void setTimeTV(String timeTV) {
        mTimeTV.setText(timeTV);
    }

    /**
     * Formats the distance with formatKM and the time with TimeUtils, and writes nothing if either
     * text field was not found in the layout.
     */
    public void updateNaviCongestionInfoView(int distance, int time) {

        Log.i(TAG, "updateNaviCongestionInfoView()");
        if (mDistanceTV != null && mTimeTV != null) {
            Log.i(TAG, "updateNaviCongestionInfoView() mView  height=" + mView.getHeight() + " , width=" + mView.getWidth());
            mDistanceTV.setText(BririZaUtils.formatKM(distance));
            mTimeTV.setText(TimeUtils.formatTimeRemaining(time));
            Log.i(TAG, "updateNaviCongestionInfoView() end height=" + mDistanceTV.getHeight() + " , width=" + mDistanceTV.getWidth());
        }
    }

}
