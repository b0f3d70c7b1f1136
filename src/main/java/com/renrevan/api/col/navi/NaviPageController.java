/*
 * Runs a navigation screen hosted by SGGISRouteActivity. initPage reads settings from the
 * SGGISNaviPage singleton, prepares the LbsNaviView, and then either requests a route or starts
 * guidance on a path the engine already holds. Route results come back through
 * onCalculateRouteSuccess and onCalculateRouteFailure, which start guidance, show an exit/retry
 * dialog whose buttons are handled in onClick, or show a toast. Guidance events are forwarded to
 * the INaviInfoCallback when one is registered, lifecycle calls are passed to the view, and
 * onDestroy may stop the engine and uploads a timing stat. initPage finds the map view inside
 * rootView, which createView fills.
 */
package com.renrevan.api.col.navi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obrinor.renrevan.R;
import com.renrevan.api.navi.INaviInfoCallback;
import com.renrevan.api.navi.SGGISNaviMarkerOptions;
import com.renrevan.api.navi.SGGISNaviPage;
import com.renrevan.api.navi.SGGISRouteActivity;
import com.renrevan.api.navi.enums.TravelStrategy;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISCarInfo;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.view.LbsNaviView;

import java.util.List;

import org.json.JSONObject;

public final class NaviPageController extends BaseNaviPage {
    private LbsNaviView naviView;
    private Dialog errorDialog;
    private long startTime;
    /**
     * Set by onArriveDestination and cleared by onStartNavi; onDestroy reports it as "isnavi" 1 or
     * 0.
     */
    private boolean arrived = false;
    /**
     * When false, startNavi never requests a route, and a successful route result does not start
     * guidance.
     */
    private boolean isNaviPage = false;
    private boolean needCalculateRoute;
    /**
     * calculateRoute requests a drive route for 0, a walk route for 1 and a ride route for 2, and
     * requests nothing for any other value; the value is also sent in the startup stat.
     */
    private int engineType = 0;
    /**
     * Passed to navi.startNavi. The log line reports naviMode - 1, so the default mode 1 is logged
     * as type 0.
     */
    private int naviMode;
    /**
     * True from the first route request in startNavi until a successful result; while it is true,
     * a failure shows the error dialog instead of a toast.
     */
    private boolean routeCalculating = false;

    public NaviPageController(SGGISRouteActivity activity) {
        super(activity);
        // Only a default, because initPage replaces it with the singleton's setting.
        this.needCalculateRoute = true;
    }

    @Override
    public final void initPage(Bundle bundle) {
        super.initPage(bundle);
        // Any orientation other than 999 is applied to the activity; 999 leaves the activity's
        // orientation as it is.
        if (this.activity.orientation != 999) {
            this.activity.setRequestedOrientation(this.activity.orientation);
        }

        ScreenStateHelper.setup(this.activity);
        // These flags must be read before startNavi runs below, since it branches on them.
        this.isNaviPage = SGGISNaviPage.getInstance().isNaviPage();
        this.needCalculateRoute = SGGISNaviPage.getInstance().needCalculateRoute();
        this.engineType = SGGISNaviPage.getInstance().getEngineType();
        this.naviView = (LbsNaviView) this.rootView.findViewById(2147479623);
        this.naviView.onCreate(this.activity, bundle);
        INaviInfoCallback callback;
        // A custom view is applied only when a callback exists and returns a non-null view for
        // that slot.
        if ((callback = SGGISNaviPage.getInstance().getCallback()) != null) {
            View customView;
            if ((customView = callback.getCustomNaviView()) != null) {
                this.naviView.setCustomNaviView(customView);
            }

            if ((customView = callback.getCustomNaviBottomView()) != null) {
                this.naviView.setCustomNaviBottomView(customView);
            }

            if ((customView = callback.getCustomMiddleView()) != null) {
                this.naviView.setCustomMiddleView(customView);
            }
        }

        // A null bundle or a missing key gives 1, and a stored -1 is also turned into 1, so
        // naviMode is never -1 afterwards.
        this.naviMode = bundle != null ? bundle.getInt("navi_mode", 1) : 1;
        if (this.naviMode == -1) {
            this.naviMode = 1;
        }

        // The start time is recorded only for mode 1, matching onDestroy, which uploads the
        // duration only for mode 1.
        if (this.naviMode == 1) {
            this.startTime = System.currentTimeMillis();
        }

        this.startNavi();

        // A failure while building or uploading the stat only prints a stack trace and does not
        // stop navigation.
        try {
            Context appContext = this.activity.getApplicationContext();
            StatsEvent event = new StatsEvent(appContext, "navi", "8.0.1", "O008");
            JSONObject json;
            (json = new JSONObject()).put("amap_navi_component", "1");
            json.put("amap_navi_type", String.valueOf(this.engineType));
            event.setData(json.toString());
            StatsUploader.upload(event, appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes one of three paths. With navi page and route calculation enabled it requests a route
     * and waits for the route callbacks. With navi page but no calculation it starts guidance
     * directly, or shows an error if the engine has no path. When the screen is not a navi page it
     * starts guidance at once.
     */
    private void startNavi() {
        if (this.isNaviPage) {
            if (this.needCalculateRoute) {
                // Car info from the search result is applied before the request so the engine has
                // it when it computes the route.
                SGGISCarInfo carInfo = this.activity.getSearchResult().getCarInfo();
                if (carInfo != null) {
                    this.navi.setCarInfo(carInfo);
                }

                this.calculateRoute();
                this.routeCalculating = true;
            } else {
                if (this.navi.getNaviPath() == null) {
                    // Builds a code 28 result so createErrorDialog shows only the exit button;
                    // both branches return, so guidance is never started without a path.
                    SGGISCalcRouteResult result = new SGGISCalcRouteResult(28);
                    result.setErrorDescription("参数错误，缺失有效的导航路径，无法开始导航");
                    Dialog dialog = this.createErrorDialog(this.activity, result);
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                    return;
                }

                NaviLogger.log("composite", "action:startNavi,type:" + (this.naviMode - 1));
                this.navi.startNavi(this.naviMode);
            }
        } else {
            NaviLogger.log("composite", "action:startNavi,type:" + (this.naviMode - 1));
            this.navi.startNavi(this.naviMode);
        }

    }

    /**
     * The loading fragment shown here stays up until onCalculateRouteSuccess or
     * onCalculateRouteFailure dismisses it. The resolved strategy is used only for driving;
     * walking and riding always use TravelStrategy.SINGLE.
     */
    private void calculateRoute() {
        final NaviPoi startPoi = this.activity.getSearchResult().getStartPoi();
        final NaviPoi endPoi = this.activity.getSearchResult().getEndPoi();
        final List<NaviPoi> wayPoints = this.activity.getSearchResult().getWayPoints();
        final int strategy = RouteOptionHelper.resolveStrategy(this.activity);
        NaviLogger.log("composite", "action:calculate");
        DisplayUtil2.showFragment(this.activity, "loadingFragment");
        if (this.engineType == 0) {
            this.navi.calculateDriveRoute(startPoi, endPoi, wayPoints, strategy);
        } else if (this.engineType == 1) {
            this.navi.calculateWalkRoute(startPoi, endPoi, TravelStrategy.SINGLE);
        } else if (this.engineType == 2) {
            this.navi.calculateRideRoute(startPoi, endPoi, TravelStrategy.SINGLE);
        }

    }

    @Override
    public final void onClick(View clickedView) {
        try {
            // The retry button dismisses the dialog and requests the route again only when
            // needCalculateRoute is set; otherwise the dialog simply closes. The exit button
            // closes the whole screen. Any exception here is only printed.
            if (clickedView.getId() == 2147479647) {
                this.errorDialog.dismiss();
                if (this.needCalculateRoute) {
                    this.calculateRoute();
                }
            } else if (clickedView.getId() == 2147479645) {
                this.errorDialog.dismiss();
                this.activity.closeScr();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean handleBack() {
        // Both branches hand the back press to the navi view, which shows the exit dialog or goes
        // back; the method then always returns false.
        if (SGGISNaviPage.getInstance().showExitNaviDialog()) {
            this.naviView.showExitDialog();
        } else {
            this.naviView.back();
        }

        return false;
    }

    /**
     * Reuses a single dialog across failures but inflates a fresh content view each time, so the
     * message always shows the latest result. Both buttons report to this object's onClick. If
     * building the dialog throws, the method still returns the field, which may be null or half
     * set up, and callers check for null before showing it.
     */
    private Dialog createErrorDialog(Context context, SGGISCalcRouteResult result) {
        try {
            if (this.errorDialog == null) {
                this.errorDialog = new Dialog(context);
                this.errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }

            View contentView = ResourceHelper.inflate(this.activity, 2130903051, null);
            TextView messageView = (TextView) contentView.findViewById(2147479643);
            TextView exitButton = (TextView) contentView.findViewById(2147479645);
            TextView retryButton = (TextView) contentView.findViewById(2147479647);
            View divider = contentView.findViewById(2147479646);
            exitButton.setOnClickListener(this);
            retryButton.setOnClickListener(this);
            messageView.setText(result.getErrorDescription());
            exitButton.setText("退出导航");
            retryButton.setText("重试");
            this.errorDialog.setContentView(contentView);
            // Back presses cannot dismiss the dialog, so the user must choose exit or retry.
            this.errorDialog.setCancelable(false);
            // Error code 28 means there is no valid path, so retrying is not offered
            if (result.getErrorCode() == 28) {
                retryButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.errorDialog;
    }

    @Override
    public final View createView() {
        this.rootView = ResourceHelper.inflate(this.activity, R.layout.sggis_navi_page, null);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        this.naviView.onResume();
    }

    @Override
    public final void onPause() {
        this.naviView.onPause();
    }

    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();
            this.naviView.onDestroy();
            // The engine is stopped when the singleton asks for the manager to be destroyed on
            // exit, or always when the screen is not a navi page.
            if (SGGISNaviPage.getInstance().needDestroyManagerOnExit() || !SGGISNaviPage.getInstance().isNaviPage()) {
                NaviLogger.log("composite", "action:stopNavi");
                this.navi.stopNavi();
            }

            INaviInfoCallback callback;
            if ((callback = SGGISNaviPage.getInstance().getCallback()) != null) {
                // Tells the callback the page is exiting, after the view and engine have been torn
                // down.
                callback.onExitPage(1);
            }

            if (this.naviMode == 1) {
                StatsEvent event;
                (event = new StatsEvent(this.activity, "navi", "8.0.1", "O001")).setData((new JSONObject()).put("time", System.currentTimeMillis() - this.startTime).put("isnavi", this.arrived ? "1" : "0").toString());
                StatsUploader.upload(event, this.activity.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        this.naviView.onSaveInstanceState(bundle);
    }

    @Override
    public final void onGetNavigationText(String text) {
        try {
            INaviInfoCallback callback;
            if ((callback = SGGISNaviPage.getInstance().getCallback()) != null) {
                callback.onGetNavigationText(text);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onStartNavi(int type) {
        try {
            // Clears the arrival flag so a restarted guidance is not reported as arrived until it
            // reaches the destination again.
            this.arrived = false;
            INaviInfoCallback callback;
            if ((callback = SGGISNaviPage.getInstance().getCallback()) != null) {
                callback.onStartNavi(type);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onLocationChange(SGGISNaviLocation location) {
        try {
            INaviInfoCallback callback;
            if ((callback = SGGISNaviPage.getInstance().getCallback()) != null) {
                callback.onLocationChange(location);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onEndEmulatorNavi() {
        try {
            INaviInfoCallback callback;
            if ((callback = SGGISNaviPage.getInstance().getCallback()) != null) {
                // Emulated runs report arrival with true, while real arrival passes false, and
                // only the real arrival sets the arrived flag.
                callback.onArriveDestination(true);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onArriveDestination() {
        try {
            this.arrived = true;
            INaviInfoCallback callback;
            if ((callback = SGGISNaviPage.getInstance().getCallback()) != null) {
                callback.onArriveDestination(false);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onCalculateRouteSuccess(SGGISCalcRouteResult result) {
        super.onCalculateRouteSuccess(result);
        DisplayUtil2.dismissFragment(this.activity, "loadingFragment");
        // Closes an error dialog left open by an earlier failure, for example after a retry that
        // succeeded.
        if (this.errorDialog != null && this.errorDialog.isShowing()) {
            this.errorDialog.dismiss();
        }

        // Guidance starts only on a navi page, and only there is the calculating flag cleared, so
        // later failures show the dialog again instead of a toast.
        if (this.isNaviPage) {
            NaviLogger.log("composite", "action:startNavi,type:" + (this.naviMode - 1));
            this.navi.startNavi(this.naviMode);
            this.routeCalculating = false;
        }

    }

    @Override
    public final void onCalculateRouteFailure(SGGISCalcRouteResult result) {
        super.onCalculateRouteFailure(result);
        DisplayUtil2.dismissFragment(this.activity, "loadingFragment");
        // The dialog is used only while the first route request is pending. Other failures show a
        // toast only for route types 3, 12, 0, 1 and 4, and stay silent for any other type.
        if (this.isNaviPage && this.routeCalculating) {
            Dialog dialog = this.createErrorDialog(this.activity, result);
            if (dialog != null) {
                dialog.show();
            }
        } else if (result.getCalcRouteType() == 3 || result.getCalcRouteType() == 12 || result.getCalcRouteType()
				== 0 || result.getCalcRouteType() == 1 || result.getCalcRouteType() == 4) {
            ToastHelper2.show(this.activity, result.getErrorDescription());
        }

    }

    @Override
    public final void onArrivedWayPoint(int extraInfo) {
        try {
            INaviInfoCallback callback;
            if ((callback = SGGISNaviPage.getInstance().getCallback()) != null) {
                callback.onArrivedWayPoint(extraInfo);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onReCalculateRouteForYaw() {
        // Rerouting shows the same loading fragment, which the success and failure callbacks
        // dismiss.
        DisplayUtil2.showFragment(this.activity, "loadingFragment");
    }

    @Override
    public final void onReCalculateRouteForTrafficJam() {
        DisplayUtil2.showFragment(this.activity, "loadingFragment");
    }

    /**
     * The marker methods do nothing until initPage has assigned naviView, so calls made earlier
     * are dropped.
     */
    public final void addMarker(SGGISNaviMarkerOptions options) {
        if (this.naviView != null) {
            this.naviView.addPositionMarker(options);
        }

    }

    public final void updateMarker(SGGISNaviMarkerOptions options) {
        if (this.naviView != null) {
            this.naviView.updateMarkerPosition(options);
        }

    }

    public final void removeMarker(SGGISNaviMarkerOptions options) {
        if (this.naviView != null) {
            this.naviView.removePositionMarker(options);
        }

    }
}
