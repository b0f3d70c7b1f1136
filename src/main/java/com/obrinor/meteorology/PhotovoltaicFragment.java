/*
 * Shows photovoltaic building data as a heatmap on the host activity's shared map and lets the
 * user pick an area to focus on. After the map and its base style load, a Base64 GeoJSON asset is
 * decoded into a source, a heatmap layer reading that source is added, a thematic style is
 * attached, and the legend is built. Picking an area starts a worker thread that filters the same
 * asset by administrative code and computes bounds. The result goes through a main-thread Handler
 * that swaps the source data and animates the camera. onDestroyView undoes the map changes so
 * other screens get the map back as they left it.
 */
package com.obrinor.meteorology;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.layers.HeatmapLayer;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.api.utils.RenreVanUtils;

import com.obrinor.common.Constants;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.common.module.ModuleManager;
import cn.renrevan.api.route.ProgressDialog;
import com.obrinor.meteorology.controls.LegendControl;
import com.obrinor.meteorology.controls.LegendEntry;
import com.obrinor.meteorology.controls.PickerLocCallBack;
import com.obrinor.meteorology.controls.PopupWindowRight;
import com.obrinor.meteorology.controls.Util;
import com.obrinor.meteorology.util.SpUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static cn.renrevan.api.style.expressions.Expression.get;
import static cn.renrevan.api.style.expressions.Expression.heatmapDensity;
import static cn.renrevan.api.style.expressions.Expression.interpolate;
import static cn.renrevan.api.style.expressions.Expression.linear;
import static cn.renrevan.api.style.expressions.Expression.literal;
import static cn.renrevan.api.style.expressions.Expression.rgba;
import static cn.renrevan.api.style.expressions.Expression.stop;
import static cn.renrevan.api.style.expressions.Expression.zoom;
import static cn.renrevan.api.style.layers.PropertyFactory.heatmapColor;
import static cn.renrevan.api.style.layers.PropertyFactory.heatmapIntensity;
import static cn.renrevan.api.style.layers.PropertyFactory.heatmapOpacity;
import static cn.renrevan.api.style.layers.PropertyFactory.heatmapRadius;
import static cn.renrevan.api.style.layers.PropertyFactory.heatmapWeight;

public class PhotovoltaicFragment extends NodeFragment implements View.OnClickListener {
    private final String TAG=PhotovoltaicFragment.class.getSimpleName();
    private static final String HEATMAP_LAYER_ID = "heatmap_layer_id";
    private static final String HEATMAP_LAYER_SOURCE = "heatmap_layer_source";
    private View back;
    private MapView mMapView;
    private RenreVan mRenreVan;
    /**
     * Initial camera target, applied at zoom 7 once the map is ready.
     */
    private LatLng curPos = new LatLng(25.474846, 118.388175, 1);
    private GeoJsonSource geoJsonSource;
    private TextView pickerLocTV;
    /**
     * Camera position captured when the map becomes ready and restored in onDestroyView, because
     * the map view is shared with the host activity.
     */
    private CameraPosition cameraPosition;
    private PopupWindowRight popupWindowRight;
    /**
     * Area that the report button describes. It starts empty, is filled with the province defaults
     * in onViewCreated, and is replaced by each picker selection.
     */
    private ProvinceWithCityBean.Province.City.AreaStreet defaultAreaStreet = new ProvinceWithCityBean.Province.City.AreaStreet();
    private HeatmapLayer heatmapLayer;
    private TextView tv_report_name;
    private RelativeLayout rl_zhe_zhao;
    private LinearLayout ll_pv_report;
    private Button bt_click_know;
    private LinearLayout ll_picker_loc;
    private LegendControl mLegendControlView;//it is legend.

    /**
     * Shows the legend only once the camera settles above zoom 15, which is the heatmap's maximum
     * zoom. Below that the heatmap is drawn and the legend is hidden.
     */
    private RenreVan.OnCameraIdleListener onCameraIdleListener = new RenreVan.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            if (mRenreVan!=null){
                if (mRenreVan.getCameraPosition().zoom>15){
                    mLegendControlView.setVisibility(View.VISIBLE);
                }else {
                    mLegendControlView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photovoltaic_topics_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        // The stored flag decides between the first-run overlay and the report button. Until
        // bt_click_know sets the flag, the overlay shows and the report button is hidden.
        if (!SpUtils.isKnowPv()) {
            if (rl_zhe_zhao != null)
                rl_zhe_zhao.setVisibility(View.VISIBLE);
            if(ll_pv_report!=null)
                ll_pv_report.setVisibility(View.GONE);
        }else{
            if (rl_zhe_zhao != null)
                rl_zhe_zhao.setVisibility(View.GONE);
            if(ll_pv_report!=null)
                ll_pv_report.setVisibility(View.VISIBLE);
        }

        // Default report data used until the user picks another area. These are the values that
        // onClick copies into the report Bundle.
        defaultAreaStreet.setJson_featuretype("pv_static");
        defaultAreaStreet.setName("福建省");
        defaultAreaStreet.setAd_code("350000");
        defaultAreaStreet.setDistrict_area("124000");
        defaultAreaStreet.setArea("1722.19486418426");
        defaultAreaStreet.setArea1("1722.19486418426");
        defaultAreaStreet.setArea2("35869998.6572059");
        defaultAreaStreet.setArea3("64709808.2546663");
        defaultAreaStreet.setArea4("1619207312.57552");
        if(tv_report_name!=null)
        tv_report_name.setText("福建省光伏建设报告");
    }

    private void initViews() {
        pickerLocTV = (TextView) findViewById(R.id.pickerLocTV);
        tv_report_name = (TextView) findViewById(R.id.tv_report_name);
        ll_picker_loc = (LinearLayout) findViewById(R.id.ll_picker_loc);
        bt_click_know = (Button) findViewById(R.id.bt_click_know);
        ll_pv_report = (LinearLayout) findViewById(R.id.ll_pv_report);
        rl_zhe_zhao = (RelativeLayout) findViewById(R.id.rl_zhe_zhao);

        ll_picker_loc.setOnClickListener(this);
        bt_click_know.setOnClickListener(this);
        ll_pv_report.setOnClickListener(this);

        // Created here on the main thread, so the handler uses the main looper and its messages
        // may touch views. The worker thread started in onClick posts to it.
        handler=new MyHandler(this);
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);

        mLegendControlView = (LegendControl) findViewById(R.id.legendcontrol);
        // The MapView belongs to the activity's map container, so the activity must implement
        // MapContainerInterface or this cast throws.
        mMapView = ((MapContainerInterface) getActivity()).getMapContainer().getMapView();
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onMapReady(@NonNull RenreVan renreVan) {
                mRenreVan = renreVan;
                // Saved before the camera is moved below, so onDestroyView can return the shared
                // map to its earlier view.
                cameraPosition = mRenreVan.getCameraPosition();
                //显示指南针
                mRenreVan.getUiSettings().setCompassEnabled(true);
                //显示比例尺
                mRenreVan.getUiSettings().setMapScaleEnabled(true);
                mRenreVan.getUiSettings().setRotateGesturesEnabled(false);
                mRenreVan.getUiSettings().setTiltGesturesEnabled(false);
                // Rotation and tilt are locked and the camera is centred on curPos at zoom 7
                // before the style loads.
                renreVan.setCameraPosition(new CameraPosition.Builder().target(curPos).zoom(7.0).build());
                renreVan.setStyle("aegis://styles/aegis/StreetsLight-App-v2", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        style.setName(Constants.STYLE_NAME_THEMATIC_MAP);
                        // The order matters. The source must exist before the heatmap layer that
                        // names HEATMAP_LAYER_SOURCE is added, and setLegendControl needs
                        // mRenreVan, which is already set at this point.
                        addEarthquakeSource(style);
                        addHeatmapLayer(style);
                        attachStyle(style);
                        setLegendControl();
                    }
                });
            }
        });
    }

    /**
     * Registers the camera-idle listener that toggles the legend, then fills the legend with four
     * building categories and their colours.
     */
    private void setLegendControl() {
        mRenreVan.addOnCameraIdleListener(onCameraIdleListener);
        List<LegendEntry> data = new ArrayList<>();
        data.add(new LegendEntry("党政机关",Color.parseColor("#ff6600")));
        data.add(new LegendEntry("学校医院村委会",Color.parseColor("#ff66cc")));
        data.add(new LegendEntry("工商业厂房",Color.parseColor("#009900")));
        data.add(new LegendEntry("农村居民",Color.parseColor("#0066cc")));
        if (data.size() > 0) {
            mLegendControlView.setData(data);
            mLegendControlView.setLegendUnitText("建筑物分类");
            mLegendControlView.build();
        }
    }

    /**
     * Reads the photovoltaic asset, Base64-decodes it and registers it as the heatmap source. If
     * the asset is empty, the decode yields nothing, or anything throws, no source is added.
     * geoJsonSource then stays null, and the handler later skips updating it.
     */
    private void addEarthquakeSource(@NonNull Style loadedMapStyle) {
        try {
            String geoJson = Util.loadGeoJsonFromAsset(getActivity(), "photovoltaic.geojson");
            if (!TextUtils.isEmpty(geoJson)) {
                String result = new String(Base64.decode(geoJson.getBytes(), Base64.DEFAULT));
                if (!TextUtils.isEmpty(result)) {
                    geoJsonSource = new GeoJsonSource(HEATMAP_LAYER_SOURCE, result);
                    loadedMapStyle.addSource(geoJsonSource);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the thematic photovoltaic style's layers beneath the first symbol layer. Both
     * callbacks are empty, so its load result and any resource error have no effect here.
     */
    private void attachStyle(Style loadedMapStyle) {
        mRenreVan.attachToStyle("PHOTOVOLTAIC_BUILDING", "aegis://styles/thematic/Photovoltaic", RenreVanUtils.getFirstSymbol(loadedMapStyle),
                cn.renrevan.commons.Constants.getApiBaseUrl(), new RenreVan.OnAttachedStyleCallback() {
                    @Override
                    public void onAttachedStyleLoaded(@NonNull List<Layer> layers) {
                    }

                    @Override
                    public void onResourceError(String status) {
                    }
                });
    }

    /**
     * Builds the heatmap over HEATMAP_LAYER_SOURCE with a full weight at 10,000,000. The heatmap
     * is limited to zoom 15 and inserted below the first symbol layer so that labels draw over it.
     */
    private void addHeatmapLayer(@NonNull Style loadedMapStyle) {
        heatmapLayer = new HeatmapLayer(HEATMAP_LAYER_ID, HEATMAP_LAYER_SOURCE);
        setLayerProperty(1d*10000*1000);
        heatmapLayer.setMaxZoom(15);
        loadedMapStyle.addLayerBelow(heatmapLayer, RenreVanUtils.getFirstSymbol(mRenreVan.getStyle()));
    }

    /**
     * Sets all heatmap paint properties. Weight maps the feature property "mj" linearly from 0 to
     * maxWieght onto 0 to 1; for example, mj 5,000,000 with maxWieght 10,000,000 gives weight 0.5.
     * Intensity, radius and opacity interpolate linearly between zoom 7 and zoom 15. At zoom 11
     * that gives intensity 3.5, radius 85 and opacity 0.7.
     */
    private void setLayerProperty(double maxWieght) {
        Log.i(TAG,"maxWeight:"+maxWieght);
        if (heatmapLayer != null) {
            // The colour ramp puts eight stops at steps of one seventh of density. It runs from
            // transparent at 0 to red at 1.0.
            heatmapLayer.setProperties(
                    heatmapColor(  //热力图面颜色
                            interpolate(
                                    linear(), heatmapDensity(),
                                    literal(0), rgba(0, 255, 255, 0),
                                    literal(0.14285714285714285), literal("#5B09BC"),
                                    literal(0.2857142857142857), literal("#0643B7"),
                                    literal(0.42857142857142855), literal("#00F8FF"),
                                    literal(0.5714285714285714), literal("#13FF00"),
                                    literal(0.7142857142857142), literal("#FFEF00"),
                                    literal(0.8571428571428571), literal("#FF9100"),
                                    literal(1.0), literal("#FF0000"))),
                    heatmapWeight(
                            interpolate(
                                    linear(), get("mj"),
                                    stop(0, 0),
                                    stop(maxWieght, 1))),
                    heatmapIntensity(interpolate(
                            linear(), zoom(),
                            stop(7, 1),
                            stop(15, 6))),
                    heatmapRadius(  //热力图半径
                            interpolate(
                                    linear(), zoom(),
                                    stop(7, 20),
                                    stop(15, 150))),
                    heatmapOpacity(  //热力图透明
                            interpolate(
                                    linear(), zoom(),
                                    stop(7, 0.8),
                                    stop(15, 0.6))
                    )
            );
        }
    }

    /**
     * Returns the shared map to its earlier state. It hides the scale bar, restores the saved
     * camera, clears any target bounds, re-enables tilt and removes the idle listener, but only if
     * the map was ready.
     */
    @Override
    public void onDestroyView() {
        if (cameraPosition != null && mRenreVan != null) {
            mRenreVan.getUiSettings().setMapScaleEnabled(false);
            mRenreVan.setCameraPosition(cameraPosition);
            mRenreVan.setLatLngBoundsForCameraTarget(null);
            mRenreVan.getUiSettings().setTiltGesturesEnabled(true);
            mRenreVan.removeOnCameraIdleListener(onCameraIdleListener);
        }
        // Runs even if the map never became ready, so the module manager receives a possibly null
        // map controller.
        ModuleManager.getAppModuleManager().resetMapStyle(mMapView, mRenreVan, getActivity());

        // Clears both stored values by writing empty strings.
        SpUtils.setLastClickAdCode("");
        SpUtils.setLastClickExpand("");

        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (back == v) {
            finish();
        } else if (ll_picker_loc == v) {
            if (getActivity() != null) {
                // The picker popup is created once and reused on later clicks.
                if (popupWindowRight == null) {
                    popupWindowRight = new PopupWindowRight(getActivity(), new PickerLocCallBack() {
                        @Override
                        public void onClickItem(ProvinceWithCityBean.Province.City.AreaStreet areaStreet) {
                            if (getContext() != null) {
                                // The progress dialog stays up until the handler's case 0
                                // dismisses it after filtering finishes.
                                ProgressDialog.show(getContext(), false, null);
                            }
                            defaultAreaStreet = areaStreet;
                            if (tv_report_name != null)
                                tv_report_name.setText(areaStreet.getName() + "光伏建设报告");
                            // Filtering parses the whole asset, so it runs off the main thread.
                            // The result is stored in the area's "other" field and handed back
                            // through the handler with what = 0.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String geoJson = getGeoJsonByAdCode(areaStreet.getAd_code());
                                    areaStreet.setOther(geoJson);
                                    Message message = new Message();
                                    message.obj = areaStreet;
                                    message.what = 0;
                                    if (handler != null)
                                        handler.sendMessage(message);
                                }
                            }).start();
                        }
                    });
                }
                popupWindowRight.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            }
        } else if (bt_click_know == v) {
            // Persists that the user has seen the overlay, so onViewCreated shows the report
            // button directly next time.
            SpUtils.setKnowPv(true);
            if (rl_zhe_zhao != null)
                rl_zhe_zhao.setVisibility(View.GONE);
            if(ll_pv_report!=null)
            ll_pv_report.setVisibility(View.VISIBLE);
        } else if (ll_pv_report == v) {
            // Copies the nine fields of the current area into a Bundle and opens the report screen
            // with it.
            if (defaultAreaStreet != null) {
                Bundle b = new Bundle();
                b.putString("json_featuretype", defaultAreaStreet.getJson_featuretype());
                b.putString("name", defaultAreaStreet.getName());
                b.putString("ad_code", defaultAreaStreet.getAd_code());
                b.putString("district_area", defaultAreaStreet.getDistrict_area());
                b.putString("area", defaultAreaStreet.getArea());
                b.putString("area1", defaultAreaStreet.getArea1());
                b.putString("area2", defaultAreaStreet.getArea2());
                b.putString("area3", defaultAreaStreet.getArea3());
                b.putString("area4", defaultAreaStreet.getArea4());
                ModuleManager.getAppModuleManager().startPvReportFragment(this, b);
            }
        }
    }

    /**
     * Assigned in initViews. The worker thread checks it for null before sending.
     */
    private Handler handler;

    /**
     * Delivers worker-thread results on the main looper. The weak reference only gates handling:
     * once the fragment is collected, messages are dropped.
     */
    private class MyHandler extends Handler {
        WeakReference<PhotovoltaicFragment> mFragment = null;

        MyHandler(PhotovoltaicFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhotovoltaicFragment fragment = mFragment.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 0:
                        // Closes the dialog opened in the picker callback. It then shows the
                        // picked name, swaps the heatmap data, resets and closes the popup, and
                        // moves the camera to the result's bounds.
                        ProgressDialog.dimiss();
                        ProvinceWithCityBean.Province.City.AreaStreet areaStreet = (ProvinceWithCityBean.Province.City.AreaStreet) msg.obj;
                        if (pickerLocTV != null)
                            pickerLocTV.setText(areaStreet.getName());
                        if (geoJsonSource != null) {
                            // An empty string from getGeoJsonByAdCode reaches the source unchanged
                            // here.
                            geoJsonSource.setGeoJson(areaStreet.getOther());
                        }
                        if (popupWindowRight != null) {
                            popupWindowRight.setSearchCityList("");
                            if (popupWindowRight.isShowing()) {
                                popupWindowRight.dismiss();
                            }
                        }
                        animateWithList(areaStreet.getOther());
                        break;
                }
            }
        }
    }


    /**
     * Builds a FeatureCollection holding only the asset's features within the given six-digit
     * code, plus "minLatLon" and "maxLatLon" arrays that animateWithList reads. It returns an
     * empty string for a code that is not six digits, for an empty asset or decode, or for a
     * JSONException.
     */
    private String getGeoJsonByAdCode(String adCode) {
        if (!TextUtils.isEmpty(adCode) && isNumeric(adCode) && adCode.length()==6) {
            boolean isProvince = false;
            boolean isCity = false;
            boolean isZone = false;
            // The level comes from the trailing zeros. "350000" is a province, and matches on the
            // first 2 digits. "350100" is a city, matching on the first 4. Any other code, such as
            // "350102", must equal the first 6 digits of the feature's AD_CODE.
            if (adCode.substring(2).equals("0000")) {
                isProvince = true;
            } else if (adCode.substring(4).equals("00")) {
                isCity = true;
            } else {
                isZone = true;
            }

            String geoJson = Util.loadGeoJsonFromAsset(getActivity(), "photovoltaic.geojson");
            if (!TextUtils.isEmpty(geoJson)) {
                String result = new String(Base64.decode(geoJson.getBytes(), Base64.DEFAULT));
                if (!TextUtils.isEmpty(result)) {
                    JSONObject tempObj = new JSONObject();
                    JSONArray featuresArray = new JSONArray();
                    try {
                        // Carriage returns, tabs and newlines are stripped before parsing.
                        result = result.replace("\r", "").replace("\t", "").replace("\n", "");
                        JSONObject bean = new JSONObject(result);
                        JSONArray array = bean.getJSONArray("features");
                        JSONObject tempJson;
                        JSONObject propertiesJson;
                        JSONObject geometryJson;
                        // All four bounds start at 0, and they stay 0 if no feature matches.
                        double minX = 0, maxX = 0, minY = 0, maxY = 0;
                        for (int i = 0; i < array.length(); i++) {
                            // Each feature and its properties and geometry are rebuilt from their
                            // string form, so the objects added to featuresArray are new
                            // instances.
                            tempJson = new JSONObject(array.get(i).toString());
                            propertiesJson = new JSONObject(tempJson.get("properties").toString());
                            geometryJson = new JSONObject(tempJson.get("geometry").toString());
                            String ad_code = propertiesJson.getString("AD_CODE");
                            if (!TextUtils.isEmpty(ad_code)) {
                                if ((isProvince && ad_code.substring(0, 2).equals(adCode.substring(0, 2)))
                                        || (isCity && ad_code.substring(0, 4).equals(adCode.substring(0, 4)))
                                        || (isZone && adCode.equals(ad_code.substring(0, 6)))) {
                                    JSONArray coordinatesArray = geometryJson.getJSONArray("coordinates");
                                    if (coordinatesArray != null && coordinatesArray.length() > 0) {
                                        // Takes the first two numbers of "coordinates" as x and y.
                                        // For a GeoJSON Point these are longitude and latitude.
                                        double currentX = coordinatesArray.getDouble(0);
                                        double currentY = coordinatesArray.getDouble(1);
                                        // While minY is still 0, the current point seeds all four
                                        // bounds. Afterwards each axis widens on at most one side
                                        // per point. For example, (118.1, 25.2) seeds the bounds,
                                        // then (118.5, 25.0) sets maxX to 118.5 and minY to 25.0.
                                        if (minY == 0) {
                                            minX = currentX;
                                            maxX = currentX;
                                            minY = currentY;
                                            maxY = currentY;
                                        } else {
                                            if (currentX < minX) {
                                                minX = currentX;
                                            } else if (currentX > maxX) {
                                                maxX = currentX;
                                            }
                                            if (currentY < minY) {
                                                minY = currentY;
                                            } else if (currentY > maxY) {
                                                maxY = currentY;
                                            }
                                        }
                                    }

                                    // Every matching feature is kept, including ones with empty
                                    // coordinates, which do not affect the bounds.
                                    featuresArray.put(tempJson);
                                }
                            }
                        }

                        // bounds are stored as [latitude, longitude]
                        JSONArray minLatLonArray = new JSONArray();
                        // minY, a latitude, goes first, so each stored pair reads [latitude,
                        // longitude].
                        minLatLonArray.put(minY);
                        minLatLonArray.put(minX);
                        JSONArray maxLatLonArray = new JSONArray();
                        maxLatLonArray.put(maxY);
                        maxLatLonArray.put(maxX);
                        //organizationGeoJson
                        tempObj.put("type", "FeatureCollection");
                        tempObj.put("minLatLon", minLatLonArray);
                        tempObj.put("maxLatLon", maxLatLonArray);
                        tempObj.put("name", "building");
                        tempObj.put("features", featuresArray);
                        return tempObj.toString();
                    } catch (JSONException e) {
                        Log.i(TAG,"getGeoJsonByAdCode JSONException:"+e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * The pattern also matches an empty string. getGeoJsonByAdCode rules that out first with
     * TextUtils.isEmpty.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Fits the camera to the stored bounds of a filtered collection. An empty string, as returned
     * on failure, leaves the camera unchanged.
     */
    private void animateWithList(String geojson) {
        if (!TextUtils.isEmpty(geojson)) {
            try {
                geojson = geojson.replace("\r", "").replace("\t", "").replace("\n", "");
                JSONObject jsonObject = new JSONObject(geojson);
                JSONArray minLatLonArray = jsonObject.getJSONArray("minLatLon");
                JSONArray maxLatLonArray = jsonObject.getJSONArray("maxLatLon");
                double minX = 0, maxX = 0, minY = 0, maxY = 0;
                if (minLatLonArray != null && minLatLonArray.length() > 0) {
                    // Stored pairs are [latitude, longitude], so in this method minX and maxX hold
                    // latitudes and minY and maxY hold longitudes. The setters below apply them in
                    // that order.
                    minX = minLatLonArray.getDouble(0);
                    minY = minLatLonArray.getDouble(1);
                }
                if (maxLatLonArray != null && maxLatLonArray.length() > 0) {
                    maxX = maxLatLonArray.getDouble(0);
                    maxY = maxLatLonArray.getDouble(1);
                }
                LatLng southWest = new LatLng();
                southWest.setLatitude(minX);
                southWest.setLongitude(minY);
                LatLng northEast = new LatLng();
                northEast.setLatitude(maxX);
                northEast.setLongitude(maxY);
                ArrayList<LatLng> list=new ArrayList<>();
                list.add(southWest);
                list.add(northEast);
                // Builds the bounds from the two corner points. If the stored values are all 0,
                // both corners sit at latitude 0, longitude 0.
                LatLngBounds latLngBounds = new LatLngBounds.Builder().includes(list).build();
                if(mRenreVan!=null) {
                    // Animates to the bounds with pixel padding of 100, 300, 100 and 200, in the
                    // order of the library's padding parameters, leaving room around the target
                    // area for overlaid controls.
                    mRenreVan.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,100, 300, 100, 200));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
