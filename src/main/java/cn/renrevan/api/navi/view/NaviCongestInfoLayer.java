/*
 * Shows a single bubble on the map for the congestion ahead on the navigation route. draw()
 * forwards to setCameraSource(), which acts only when remainTime is above 60. It finds where the
 * congested stretch ends on the current path from the info's end step and link indexes. It then
 * formats the distance and time and places or moves one MarkerView through addMarkerView(); in
 * every other case it clears the bubble. markerView and naviCongestionInfoView are shared state:
 * built on the first add and reused until clearMarkerView() resets the marker. The remaining
 * helpers register a GeoJSON source, a symbol layer and a bubble image under fixed ids, each
 * inside a getStyle() callback, and removeLayer() removes them again.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import cn.renrevan.api.annotations.MarkerView;
import cn.renrevan.api.annotations.MarkerViewManager;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.NaviCongestionInfo;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.BririZaLink;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.BririZaStep;
import cn.renrevan.api.navi.model.BririZaUtils;
import cn.renrevan.api.navi.utils.time.TimeUtils;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.List;

import static cn.renrevan.api.style.expressions.Expression.get;
import static cn.renrevan.api.style.expressions.Expression.literal;
import static cn.renrevan.api.style.expressions.Expression.match;
import static cn.renrevan.api.style.layers.PropertyFactory.iconAllowOverlap;
import static cn.renrevan.api.style.layers.PropertyFactory.iconIgnorePlacement;
import static cn.renrevan.api.style.layers.PropertyFactory.iconImage;
import static cn.renrevan.api.style.layers.PropertyFactory.iconOffset;
import static cn.renrevan.api.style.layers.PropertyFactory.textAllowOverlap;
import static cn.renrevan.api.style.layers.PropertyFactory.textColor;
import static cn.renrevan.api.style.layers.PropertyFactory.textField;
import static cn.renrevan.api.style.layers.PropertyFactory.textOffset;
import static cn.renrevan.api.style.layers.PropertyFactory.textSize;

/**
 * 前方拥堵信息marker
 */
public class NaviCongestInfoLayer {
    private static final String TAG = NaviCongestInfoLayer.class.getSimpleName();
    private Context mContext;
    private BririZaPath mNaviPath;
    private RenreVan renreVan;
    private MarkerView markerView;
    private NaviCongestionInfoView naviCongestionInfoView;
    private MarkerViewManager markerViewManager;
    /**
     * Counter behind getDis(); it starts at 100 and getDis() keeps it within 100..999.
     */
    private int dis = 100;
    /**
     * Starts empty; it is the data the GeoJSON source is created with in addSource().
     */
    private FeatureCollection featureCollection = FeatureCollection.fromFeatures(new ArrayList<Feature>());
    private GeoJsonSource geoJsonSource = null;
    /**
     * These two ids tie the layer from getSymbolLayer() to the source from addSource(), and let
     * removeLayer() find both again.
     */
    private String CONGESTINFO_INFO_TYPE_SOURCE_ID = "congest_Info_type_source_id";
    private String CONGESTINFO_TYPE_LAYER_ID = "congest_Info_type_layer_id";
    /**
     * Values compared against feature properties in the symbol layer's match expressions.
     */
    private String ICON_LEFT = "left";
    private String SPEED_LARGE = "speed_large";

    public NaviCongestInfoLayer(Context context, MapView mapView, RenreVan renreVan, BririZaPath naviPath) {
        mContext = context;
        this.renreVan = renreVan;
        this.mNaviPath = naviPath;
        markerViewManager = new MarkerViewManager(mapView, renreVan);
    }

    /**
     * Creates the bubble view and marker on the first call; later calls move the marker to
     * mLatLng. Each call then rewrites the two texts.
     */
    private void addMarkerView(NaviLatLng mLatLng, String distance, String time) {
        Log.i(TAG, "onUpdateTmcStatus addMarkerView");
        if (markerView == null) {
            naviCongestionInfoView = new NaviCongestionInfoView(mContext);
            LatLng latLng = new LatLng(mLatLng.getLatitude(), mLatLng.getLongitude());
            // A zero size with UNSPECIFIED lets the view measure itself at its natural content
            // size, so the offsets below can be worked out before the view is ever laid out.
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            naviCongestionInfoView.measure(w, h);

            int tmpH = naviCongestionInfoView.getMeasuredHeight();
            int tmpW = naviCongestionInfoView.getMeasuredWidth();
            markerView = new MarkerView(latLng, naviCongestionInfoView);
            markerViewManager.addMarker(markerView);
            // Negative offsets of the full width and height move the view left and up, so its
            // bottom-right corner sits on the coordinate. A 120 by 60 pixel bubble gets offsets
            // -120 and -60.
            markerView.setLeftOffsetPixels(0 - tmpW);
            markerView.setTopOffsetPixels(0 - tmpH);
        } else {
            markerView.setLatLng(new LatLng(mLatLng.getLatitude(), mLatLng.getLongitude()));
        }
        naviCongestionInfoView.setDistance(distance);
        naviCongestionInfoView.setTimeTV(time);
    }

    /**
     * Only markerView is reset. Because addMarkerView() tests markerView, its next call builds a
     * new bubble view as well as a new marker.
     */
    private void clearMarkerView() {
        markerViewManager.removeMarker(markerView);
        markerView = null;
    }

    /**
     * Scans the whole path for links with traffic status 2 and returns the first coordinate of the
     * match. Returns null when the map or path is missing or the path has no steps.
     */
    private LatLng getLatLng() {
        if (renreVan == null || mNaviPath == null) {
            return null;
        }
        NaviLatLng curLatLng = null;
        NaviLatLng secondLatLng = null;
        List<BririZaStep> steps = mNaviPath.getSteps();
        if (steps != null && steps.size() > 0) {
            //循环每个SGMapNaviStep
            for (BririZaStep step : steps) {
                List<BririZaLink> links = step.getLinks();
                //取该step中第一个拥堵的SGMapNaviLink
                for (BririZaLink link : links) {
                    if (link.getTrafficStatus() == 2) {
                        curLatLng = link.getCoords().get(0);
                        secondLatLng = link.getCoords().get(1);
                        // The break leaves only the inner loop, so the scan goes on into later
                        // steps. The link kept is the first such link of the last step that has
                        // one.
                        break;
                    }
                }
            }
            LatLng d = new LatLng(curLatLng.getLatitude(), curLatLng.getLongitude());
            return d;
        }
        return null;
    }

    /**
     * Uses the same scan as getLatLng() and shows the bubble at the coordinate it finds.
     */
    public void test() {
        Log.d(TAG, "test()");
        if (mNaviPath != null) {
            List<BririZaStep> steps = mNaviPath.getSteps();
            if (steps != null && steps.size() > 0) {
                NaviLatLng curLatLng = null;
                //循环每个SGMapNaviStep
                for (BririZaStep step : steps) {
                    //取该step中第一个拥堵的SGMapNaviLink
                    for (BririZaLink link : step.getLinks()) {
                        if (link.getTrafficStatus() == 2) {
                            curLatLng = link.getCoords().get(0);
                            NaviLatLng secondLatLng = link.getCoords().get(1);
                            break;
                        }
                    }
                }
                // Uses a placeholder distance from getDis() and a fixed time label to exercise the
                // marker without live congestion data; without a congested link nothing is shown.
                if (curLatLng != null) {
                    addMarkerView(curLatLng, BririZaUtils.formatKM(getDis()), "15分钟");
                }
            }
        }
    }

    /**
     * Each call adds one and wraps past 999 back to 100. From the initial value the calls return
     * 101, 102, ..., 999, 100, 101, and so on.
     */
    private int getDis() {
        dis = dis + 1;
        if (dis > 999) {
            dis = 100;
        }
        return dis;
    }

    public void setNaviPath(BririZaPath naviPath) {
        mNaviPath = naviPath;
    }

    public void draw(NaviCongestionInfo naviCongestionInfo) {
        setCameraSource(naviCongestionInfo);
    }

    

    public void clearCameras() {
        Log.d(TAG, "clearCameras()");
        clearMarkerView();
    }

     /**
      * Removes the marker but leaves sources, layers and images in the style; removeLayer()
      * handles those.
      */
     public void destroy() {
         clearMarkerView();
     }


    /**
     * 初始化要标记的坐标位置
     * @param naviCongestionInfo
     * @return
     */
    private NaviLatLng getLatLng(NaviCongestionInfo naviCongestionInfo) {
        NaviLatLng curLatLng = null;
        if (mNaviPath != null && naviCongestionInfo != null) {
            int distance = naviCongestionInfo.remainDistance;
            int time = naviCongestionInfo.remainTime;
            int status = naviCongestionInfo.status;
            int startSegmentIndex = naviCongestionInfo.beginSegmentIndex;
            int startLinkIdex = naviCongestionInfo.beginLinkIndex;
            int endSegmentIndex = naviCongestionInfo.endSegmentIndex;
            int endLinkIndex = naviCongestionInfo.endLinkIndex;
            List<BririZaStep> steps = mNaviPath.getSteps();
            if (steps != null && steps.size() > 0) {
                //拥堵结束处的SGMapNaviStep
                BririZaStep step = steps.get(endSegmentIndex);
                if (step != null) {
                    List<BririZaLink> links = step.getLinks();
                    BririZaLink link = links.get(endLinkIndex);
                    int size = link.getCoords().size();
                    curLatLng = link.getCoords().get(size - 1);
                }
            }
        }
        Log.d(TAG, "getLatLng() " + curLatLng);
        return curLatLng;
    }

    /**
     * 自定义view 拥堵marker
     * @param info
     */
    public void setCameraSource(NaviCongestionInfo info) {
        if (info != null) {
            int remainDistance = info.remainDistance;
            int remainTime = info.remainTime;
            Log.i(TAG, "onUpdateTmcStatus draw() distance=" + remainDistance + " , time=" + remainTime);
            if (remainTime > 60) {
                List<Feature> cCameraInfoList = new ArrayList<>();
                NaviLatLng naviLatLng = getLatLng(info);
                String distance = BririZaUtils.formatKM(remainDistance);
                String time = TimeUtils.formatTimeRemaining(remainTime).toString();
                String errName = distance + " | " + time;
                // Without a position the marker cannot be placed, so it is removed instead.
                if (naviLatLng != null) {
                    addMarkerView(naviLatLng, distance, time);
                } else {
                    clearCameras();
                }
            } else {
                clearCameras();
            }
        } else {
            clearCameras();
        }
    }

    /**
     * The source is added inside the getStyle() callback, so it appears once a style is available,
     * not necessarily before this method returns.
     */
    private void addSource() {
        Log.d(TAG, "addSource()");
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                // 增加一个海量点
                geoJsonSource = new GeoJsonSource(CONGESTINFO_INFO_TYPE_SOURCE_ID,featureCollection);
                style.addSource(geoJsonSource);
            }
        });
    }

    /**
     * Adds the symbol layer above the named annotation points layer; the layer reads from the
     * source id that addSource() registers.
     */
    private void addLayer() {
        Log.d(TAG, "addLayer()");
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                style.addLayerAbove(getSymbolLayer(), "com.aegis.annotations.points");
            }
        });
    }

    /**
     * Both branches of the iconImage match give the same image, the one addImages() registers.
     * Features whose camera_position is left get icon offset (-50, -18) and text offset (-4.970,
     * -1.999); others get (0, -15) and (0, 0). The text is the camera_speed property in white,
     * size 20 when the speed_large property equals speed_large, else 12. Overlap and placement
     * checks are off, so the symbol is drawn even where it collides with others.
     */
    private SymbolLayer getSymbolLayer() {
        Log.d(TAG, "getSymbolLayer()");
        SymbolLayer typeLayer = new SymbolLayer(CONGESTINFO_TYPE_LAYER_ID, CONGESTINFO_INFO_TYPE_SOURCE_ID).withProperties(
                //配置MARK 图片
                iconImage(
                        match(
                                get("camera_type"), literal("0" + ICON_LEFT),
                                literal("congestion_bubble"),
                                literal("congestion_bubble"))
                ),
                //配置MARK 偏移
                iconOffset(
                        match(
                                get("camera_position"), literal(ICON_LEFT),
                                literal(new Float[]{-50f, -18f}),
                                literal(new Float[]{0f, -15f}))
                ),
                //color
                textColor(Color.WHITE),
                //size
                textSize(match(get(SPEED_LARGE), literal(SPEED_LARGE),
                        literal(20f),
                        literal(12f))
                ),
                textField("{camera_speed}"),
                //offset 偏移量
                textOffset(
                        match(
                                get("camera_position"), literal(ICON_LEFT),
                                literal(new Float[]{-4.970f, -1.999f}),
                                literal(new Float[]{0f, 0f}))
                ),
                // 允许覆盖
                iconAllowOverlap(true),
                iconIgnorePlacement(true),
                textAllowOverlap(true));
        return typeLayer;
    }

    /**
     * Each removal is checked first, so calling this when nothing was added does no harm. The
     * layer is removed before the source it reads, and the bubble image is dropped last.
     */
    public void removeLayer() {
        Log.d(TAG, "removeLayer()");
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                if (style.getLayer(CONGESTINFO_TYPE_LAYER_ID) != null) {
                    style.removeLayer(CONGESTINFO_TYPE_LAYER_ID);
                }
                if (style.getSource(CONGESTINFO_INFO_TYPE_SOURCE_ID) != null) {
                    style.removeSource(CONGESTINFO_INFO_TYPE_SOURCE_ID);
                }
                removeImages(style);
            }
        });
    }

    /**
     * The image name must match the one used in getSymbolLayer() and removeImages().
     */
    private void addImages() {
        Log.d(TAG, "addImages()");
        renreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {

                style.addImage("congestion_bubble",  BitmapFactory.decodeResource(mContext.getResources(), R
                        .drawable.congestion_bubble_right_bottom));

            }
        });
    }


    private void removeImages(Style style) {
        Log.d(TAG, "removeImages()");
        style.removeImage("congestion_bubble");
    }
}
