/*
 * Route planning page that works on the activity's shared SearchResult. initPage binds the views
 * and either starts a calculation or shows an existing path. calculateRoute passes the ends, via
 * points and strategy to navi, and the success and failure callbacks update the info line. The
 * navigation button is enabled only while a calculated path is shown: it is disabled as a
 * calculation starts and stays disabled after a failure.
 */
package com.renrevan.api.col.navi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minemap.R;
import com.renrevan.api.navi.SGGISNaviPage;
import com.renrevan.api.navi.SGGISRouteActivity;
import com.renrevan.api.navi.enums.NaviType;
import com.renrevan.api.navi.enums.TravelStrategy;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISNaviPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The route planning page of SGGISRouteActivity (page type 1): it shows the start and end of the
 * shared SearchResult, calculates the route between them (through the via points) and shows its
 * length and time. A tap on the start or end opens the search page (type 3) for that point; a
 * point picked there comes back here and the route is calculated again. "开始导航" opens the
 * navigation page (type 2) on the calculated route.
 */
public final class RoutePageController extends BaseNaviPage {
    private TextView startView;
    private TextView endView;
    private TextView infoView;
    /**
     * Enabled only while a path is shown, through showPath or the failure callback.
     */
    private View naviButton;

    public RoutePageController(SGGISRouteActivity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        // Inflated with no parent, so nothing is attached here; the view is kept in rootView for
        // initPage.
        rootView = ResourceHelper.inflate(activity, R.layout.sggis_route_page, null);
        return rootView;
    }

    /**
     * Coming back from the search page (from 3) calculates only when a point was picked there and
     * both ends are set; otherwise the route calculated before is shown again.
     */
    @Override
    public void initPage(Bundle args) {
        super.initPage(args);
        // Views are looked up and listeners set on every initPage call, so a page shown again
        // binds them anew.
        startView = (TextView) rootView.findViewById(R.id.route_page_start);
        endView = (TextView) rootView.findViewById(R.id.route_page_end);
        infoView = (TextView) rootView.findViewById(R.id.route_page_info);
        naviButton = rootView.findViewById(R.id.route_page_navi);
        startView.setOnClickListener(this);
        endView.setOnClickListener(this);
        naviButton.setOnClickListener(this);
        SearchResult result = activity.getSearchResult();
        // A missing end shows its input prompt instead of a name.
        startView.setText(result.getStartPoi() != null ? result.getStartPoi().getName() : "输入起点");
        endView.setText(result.getEndPoi() != null ? result.getEndPoi().getName() : "输入终点");
        // from == 3 marks a return from the search page; null args count as not coming from
        // search.
        boolean fromSearch = args != null && args.getInt("from", 0) == 3;
        // For example, a first open with null args and both ends set calculates, a return from
        // search with needRecalculate false does not, and a missing end never calculates.
        if ((!fromSearch || args.getBoolean("needRecalculate")) && result.getStartPoi() != null && result.getEndPoi() != null) {
            calculateRoute();
        } else {
            // Only a return from search reuses the engine's current path; otherwise null clears
            // the info line and disables the button.
            showPath(fromSearch ? navi.getNaviPath() : null);
        }
    }

    /** Engine type 0 drives with the current strategy and via points, 1 walks, 2 rides. */
    private void calculateRoute() {
        SearchResult result = activity.getSearchResult();
        // The car info is passed to navi only when it is present.
        if (result.getCarInfo() != null) {
            navi.setCarInfo(result.getCarInfo());
        }
        infoView.setText("正在规划路线...");
        // Stays disabled until onCalculateRouteSuccess shows the new path.
        naviButton.setEnabled(false);
        int engineType = SGGISNaviPage.getInstance().getEngineType();
        // Any other engine type starts no calculation, and the info line keeps the planning
        // message.
        if (engineType == 0) {
            List<NaviPoi> ways = new ArrayList<NaviPoi>();
            // Via points are taken in slot order 1, 2, 3 with empty slots skipped; with only slots
            // 1 and 3 set, the list holds two points.
            for (NaviPoi via : new NaviPoi[]{result.getViaPoi1(), result.getViaPoi2(), result.getViaPoi3()}) {
                if (via != null) {
                    ways.add(via);
                }
            }
            navi.calculateDriveRoute(result.getStartPoi(), result.getEndPoi(), ways, RouteOptionHelper.resolveStrategy(activity));
        } else if (engineType == 1) {
            navi.calculateWalkRoute(result.getStartPoi(), result.getEndPoi(), TravelStrategy.SINGLE);
        } else if (engineType == 2) {
            navi.calculateRideRoute(result.getStartPoi(), result.getEndPoi(), TravelStrategy.SINGLE);
        }
    }

    private void showPath(SGGISNaviPath path) {
        naviButton.setEnabled(path != null);
        // Shows the time, then two spaces, then the distance, both formatted by DisplayUtil2.
        infoView.setText(path == null ? "" : DisplayUtil2.formatTime(path.getAllTime()) + "  " + DisplayUtil2.formatDistance(path.getAllLength()));
    }

    @Override
    public void onClick(View v) {
        if (v == naviButton) {
            Bundle args = new Bundle();
            args.putInt("navi_mode", NaviType.GPS);
            activity.newScr(new PageEntry(2, args));
        } else if (v == startView || v == endView) {
            boolean start = v == startView;
            NaviPoi poi = start ? activity.getSearchResult().getStartPoi() : activity.getSearchResult().getEndPoi();
            Bundle args = new Bundle();
            args.putString("hint", start ? "输入起点" : "输入终点");
            // The search box is prefilled with the current point's name, except when there is no
            // point or the point is the "我的位置" point, which both start with an empty box.
            args.putString("content", poi != null && !"我的位置".equals(poi.getName()) ? poi.getName() : "");
            // input_type 0 marks the start and 1 the end.
            args.putInt("input_type", start ? 0 : 1);
            activity.newScr(new PageEntry(3, args));
        }
    }

    @Override
    public void onCalculateRouteSuccess(SGGISCalcRouteResult result) {
        super.onCalculateRouteSuccess(result);
        // After the base class has handled the callback, the path is read from navi, not from the
        // result object.
        showPath(navi.getNaviPath());
    }

    @Override
    public void onCalculateRouteFailure(SGGISCalcRouteResult result) {
        super.onCalculateRouteFailure(result);
        naviButton.setEnabled(false);
        // Falls back to a fixed message when the engine gives no description.
        infoView.setText(result.getErrorDescription() != null ? result.getErrorDescription() : "路线规划失败");
    }
}
