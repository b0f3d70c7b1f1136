/*
 * A self-contained route planning screen: a full-size map under a white top panel with the
 * travel-mode tabs and the start and end fields, and a white bottom panel with a status line and
 * the route results. calculateRoute records the points, updates the panels and starts a walk, ride
 * or drive request on the BririZa singleton. The answer comes back through onCalculateRouteSuccess
 * or onCalculateRouteFailure, which fill the bottom panel and draw the current path as a line. Tab
 * clicks repeat the request with the stored points, and the host must call onDestroy to unregister
 * from BririZa.
 */
package cn.renrevan.api.route;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.enums.RouteType;
import cn.renrevan.api.navi.enums.TravelStrategy;
import cn.renrevan.api.navi.listeners.OnCalculateRouteListener;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.utils.CarRouteTask;
import cn.renrevan.api.navi.utils.DriveSpUtil;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 路线规划控件：出行方式标签、起终点输入、地图上的路线和路线结果标签。calculateRoute 按方式交给
 * BririZa 算路，结果通过 OnCalculateRouteListener 回到这里显示。宿主页面把生命周期转给它。
 */
public class RouteView extends FrameLayout implements OnCalculateRouteListener,
        RouteFragmentTabView.OnTitleClickListener {

    /**
     * Fixed ids, so each new result replaces the line drawn for the previous one.
     */
    private static final String ROUTE_SOURCE_ID = "route_view_path_source_id";
    private static final String ROUTE_LAYER_ID = "route_view_path_layer_id";

    private final MapView mapView;
    private final RouteFragmentTabView tabView;
    private final RouteFragmentContentView contentView;
    private final RouteCarResultTabMapLayout resultView;
    private final TextView messageView;
    /**
     * Null until onMapReady runs; results that arrive before then are shown in the panels but not
     * drawn.
     */
    private RenreVan map;
    /**
     * Kept for onTitleClick, which replans the same trip in another mode.
     */
    private NaviPoi startPoi;
    private NaviPoi endPoi;
    private int routeType = RouteType.CAR;

    public RouteView(Context context) {
        this(context, null);
    }

    public RouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        // Added first so it lies under both panels in the FrameLayout's drawing order.
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.VERTICAL);
        top.setBackgroundColor(Color.WHITE);
        tabView = new RouteFragmentTabView(context, null);
        tabView.setOnTitleClickListener(this);
        contentView = new RouteFragmentContentView(context);
        top.addView(tabView);
        top.addView(contentView);
        // The panels wrap their content and sit at the top and bottom, leaving the map visible
        // between them.
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setBackgroundColor(Color.WHITE);
        messageView = new TextView(context);
        messageView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        resultView = new RouteCarResultTabMapLayout(context, null);
        bottom.addView(messageView);
        bottom.addView(resultView);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // No saved state is passed, so the map starts fresh each time the view is built.
        mapView.onCreate(null);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(RenreVan renreVan) {
                map = renreVan;
                // The route is drawn once the map has a style: the app's streets.
                map.setStyle("aegis://styles/aegis/Streets-App-v2");
            }
        });
        // Registered on the shared BririZa instance, which keeps a reference to this view until
        // onDestroy removes it.
        BririZa.getInstance().addCalculateRouteListener(this);
    }

    /**
     * @param type RouteType：CAR 驾车、ONFOOT 步行、BIKE 骑行，其他按驾车
     */
    public void calculateRoute(NaviPoi start, NaviPoi end, int type) {
        startPoi = start;
        endPoi = end;
        routeType = type;
        // The panels are updated before the request so they show the requested trip even when
        // planning fails.
        contentView.setStartPoi(start);
        contentView.setEndPoi(end);
        tabView.setRouteType(type);
        messageView.setText("正在规划路线…");
        BririZa bririZa = BririZa.getInstance();
        // Walking asks for a single route and riding for several; any type other than ONFOOT or
        // BIKE plans a drive.
        if (type == RouteType.ONFOOT) {
            bririZa.calculateWalkRoute(start, end, TravelStrategy.SINGLE);
        } else if (type == RouteType.BIKE) {
            bririZa.calculateRideRoute(start, end, TravelStrategy.MULTIPLE);
        } else {
            // Same strategy as the app's route page: the saved preference, or avoid congestion.
            ArrayList<Boolean> methods = CarRouteTask.getRouteMethod(DriveSpUtil.getRoutePrefer());
            // The saved preference is used only when it yields exactly four flags, which are
            // passed in order to strategyConvert.
            int strategy = methods != null && methods.size() == 4
                    ? bririZa.strategyConvert(methods.get(0), methods.get(1), methods.get(2), methods.get(3))
                    : bririZa.strategyConvert(true, false, false, false);
            bririZa.setCarInfo(null);
            // The empty list means no waypoints: a direct drive from start to end.
            bririZa.calculateDriveRoute(start, end, new ArrayList<NaviPoi>(), strategy);
        }
    }

    @Override
    public void onTitleClick(int type) {
        // Tab clicks before the first calculateRoute do nothing, since there is no trip to replan.
        if (startPoi != null && endPoi != null) {
            calculateRoute(startPoi, endPoi, type);
        }
    }

    @Override
    public void onCalculateRouteSuccess(RenreVanCalcRouteResult result) {
        // Both the path map and the current path are read from BririZa, not from result.
        HashMap<Integer, BririZaPath> paths = BririZa.getInstance().getNaviPaths();
        BririZaPath path = BririZa.getInstance().getNaviPath();
        messageView.setText("");
        // The tabbed list needs both the path map and the result's route id; otherwise a single
        // path is shown, and with neither the result panel keeps its previous content.
        if (paths != null && result != null && result.getRouteid() != null) {
            resultView.setData(paths, result.getRouteid());
        } else if (path != null) {
            resultView.setSingleResultData(path);
        }
        // Only the current path is drawn, even when several routes were returned.
        if (path != null) {
            drawPath(path);
        }
    }

    @Override
    public void onCalculateRouteFailure(RenreVanCalcRouteResult result) {
        String text = "路线规划失败";
        // With a result the message reads, for example, 路线规划失败：description[code]; without one only
        // the first part is shown.
        if (result != null) {
            text = text + "：" + result.getErrorDescription() + "[" + result.getErrorCode() + "]";
        }
        messageView.setText(text);
    }

    private void drawPath(BririZaPath path) {
        // Nothing is drawn before the map is ready or for a path without coordinates; the last
        // drawn line then stays.
        if (map == null || path.getCoordList() == null) {
            return;
        }
        // Points are built outside the style callback, in longitude-latitude order.
        final List<Point> points = new ArrayList<>();
        for (NaviLatLng coord : path.getCoordList()) {
            points.add(Point.fromLngLat(coord.getLongitude(), coord.getLatitude()));
        }
        map.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // The source is created once together with its layer; later paths only replace its
                // geometry.
                GeoJsonSource source = style.getSourceAs(ROUTE_SOURCE_ID);
                if (source == null) {
                    style.addSource(new GeoJsonSource(ROUTE_SOURCE_ID, LineString.fromLngLats(points)));
                    style.addLayer(new LineLayer(ROUTE_LAYER_ID, ROUTE_SOURCE_ID).withProperties(
                            PropertyFactory.lineColor("#1E88E5"), PropertyFactory.lineWidth(6f)));
                } else {
                    source.setGeoJson(LineString.fromLngLats(points));
                }
            }
        });
    }

    public void onStart() {
        mapView.onStart();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onStop() {
        mapView.onStop();
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    public void onDestroy() {
        // Unregistering first stops results from reaching a view whose map is being destroyed.
        BririZa.getInstance().removeCalculateRouteListener(this);
        mapView.onDestroy();
    }
}
