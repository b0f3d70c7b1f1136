/*
 * Runs the route-following screen. onViewCreated reads the start and end points from the arguments
 * to build the title and shows the whole path's length and time. It then registers itself as a
 * BririZa listener, starts GPS and navigation, and stops speech. While it runs, only three
 * callbacks act: camera updates feed the camera container, navigation info refreshes the remaining
 * distance and arrival time, and arrival exits. onDestroyView removes the listener and stops
 * navigation and GPS, pairing every start made in onViewCreated.
 */
package com.obrinor.route.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.listeners.BririZaListener;
import cn.renrevan.api.navi.model.BririZaCameraInfo;
import cn.renrevan.api.navi.model.BririZaLocation;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.BririZaRouteNotifyData;
import cn.renrevan.api.navi.model.NaviInfo;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.model.RenreVanServiceAreaInfo;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.route.R;
import com.obrinor.route.util.TanluHelper;
import com.obrinor.route.widget.RenreVanUtil;
import com.obrinor.route.widget.TanluCameraContainerView;

/**
 * 探路模式：沿当前路线静默跟随（不播报），显示剩余距离、预计到达时间和前方的电子眼；退出后回到路线页重新显示结果
 */
public class TanluFragment extends NodeFragment implements BririZaListener {

    private TanluCameraContainerView mCameraContainer;
    private TextView mArriveView;
    private TextView mDistanceView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tanlu_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments, or a missing start or end point, leave the title as laid out.
        NaviPoi start = args == null ? null : (NaviPoi) args.getParcelable("start_loc");
        NaviPoi end = args == null ? null : (NaviPoi) args.getParcelable("end_loc");
        TextView titleView = (TextView) view.findViewById(R.id.tanlu_title);
        if (start != null && end != null) {
            titleView.setText(start.getName() + "→" + end.getName());
        }
        mCameraContainer = (TanluCameraContainerView) view.findViewById(R.id.tanlu_camera_container);
        // The container starts from a null camera list before any update arrives.
        mCameraContainer.updateCameraInfo(null);
        mArriveView = (TextView) view.findViewById(R.id.tanlu_arrive_time);
        mDistanceView = (TextView) view.findViewById(R.id.tanlu_retain_distance);
        view.findViewById(R.id.tanlu_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        // Until the first navigation update, the figures come from the full path's length and
        // time; with no path they stay as laid out.
        BririZaPath path = BririZa.getInstance().getNaviPath();
        if (path != null) {
            showRetain(path.getAllLength(), path.getAllTime());
        }
        // The listener is registered only after all views are found and is removed in
        // onDestroyView, so callbacks touching these views never run without them.
        BririZa.getInstance().addBririZaListener(this);
        BririZa.getInstance().startGPS();
        BririZa.getInstance().startNavi(1);
        BririZa.getInstance().stopSpeak();
    }

    private void showRetain(int distance, int time) {
        // Distance is formatted by RenreVanUtil and arrival time by TanluHelper from the remaining
        // seconds value passed in.
        mDistanceView.setText("剩余" + RenreVanUtil.getFriendlyLength(distance));
        mArriveView.setText(TanluHelper.getArriveTime(time));
    }

    private void exit() {
        // Result code -1 is set on every way out (exit button, arrival and back press) so the
        // route page always receives the same result.
        setResult(-1);
        finish();
    }

    @Override
    public boolean onBackPressed() {
        // Back press sets the same result before the base class handles the press.
        setResult(-1);
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Listener removal comes first so no callback reaches views that are being torn down while
        // navigation stops.
        BririZa.getInstance().removeBririZaListener(this);
        BririZa.getInstance().stopNavi();
        BririZa.getInstance().stopGPS();
        super.onDestroyView();
    }

    @Override
    public void updateCameraInfo(BririZaCameraInfo[] cameraInfos) {
        mCameraContainer.updateCameraInfo(cameraInfos);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // A null update is ignored and the last figures stay on screen.
        if (naviInfo != null) {
            showRetain(naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime());
        }
    }

    @Override
    public void onArriveDestination() {
        // Arrival ends the screen the same way as the exit button.
        exit();
    }

    /**
     * These remaining callbacks are required by BririZaListener but need no handling on this
     * screen.
     */
    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int naviMode) {
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onGetNavigationText(String info) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onGpsOpenStatus(boolean isOpen) {
    }

    @Override
    public void onServiceAreaUpdate(RenreVanServiceAreaInfo[] serviceArea) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onCalculateRouteSuccess(RenreVanCalcRouteResult renreVanCalcRouteResult) {
    }

    @Override
    public void onCalculateRouteFailure(RenreVanCalcRouteResult renreVanCalcRouteResult) {
    }

    @Override
    public void onGpsSignalWeak(boolean isWeak) {
    }

    @Override
    public void onLocationChange(BririZaLocation location) {
    }

    @Override
    public void updateIntervalCameraInfo(BririZaCameraInfo startCameraInfo, BririZaCameraInfo endCameraInfo,
                                         int goCameraIndex) {
    }

    @Override
    public void onNaviRouteNotify(BririZaRouteNotifyData data) {
    }
}
