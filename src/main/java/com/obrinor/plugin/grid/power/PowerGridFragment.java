/*
 * Hosts a map screen that shows power grid layers over a base style, with a layer tree panel, a
 * station search panel and an equipment detail card. When the map is ready, init waits for the
 * style, then either builds the grid plugin at once or first requests the grid shape through
 * LoginHelper and builds it only on success. initPowerGrid creates the two helpers used by layer
 * toggles, station picks and map taps, and each of those paths checks its helper for null until
 * then. Layer check state lives in dataList, which the tree view, the toggle callbacks and
 * hideGGSBLayers all change in place. The fragment's lifecycle callbacks forward to the MapView.
 */
package com.obrinor.plugin.grid.power;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.powergrid.PowerGridPlugin;
import cn.renrevan.api.style.expressions.Expression;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.Constants;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.widget.ColourEggDialog;
import com.obrinor.plugin.grid.layers.adapter.ExpandableListviewAdapter;
import com.obrinor.plugin.grid.layers.bean.GridLayerChildBean;
import com.obrinor.plugin.grid.layers.bean.GridLayerParentBean;
import com.obrinor.plugin.grid.layers.helper.GridDataHelper;
import com.obrinor.plugin.grid.layers.widget.LayerExpandView;
import com.obrinor.plugin.grid.power.helper.PowerGridHelper;
import com.obrinor.plugin.grid.power.helper.PowerLayerHelper;
import com.obrinor.plugin.grid.power.utils.PowerGridUtils;
import com.obrinor.plugin.grid.power.widget.PowerEquipmentView;
import com.obrinor.plugin.grid.station.adapter.StationAdapter;
import com.obrinor.plugin.grid.station.bean.Features;
import com.obrinor.plugin.grid.station.widget.StationView;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.service.login.LoginHelper;
import com.obrinor.renrevan.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PowerGridFragment extends NodeFragment {

    private MapView mapView;
    private RenreVan mRenreVan;
    private PowerGridPlugin powerGridPlugin;
    private TextView tvfps;
    /**
     * Static, so every instance shares it; it counts quick taps on the title bar and is reset to 1
     * in onViewCreated.
     */
    private static int count = 1;
    /**
     * Time of the previous title tap in milliseconds, also static; the next tap compares against
     * it to decide whether the streak continues.
     */
    private static long mLastClickTime = 0L;
    private ImageView ivBack;
    private View titleLayout;
    private LayerExpandView layerExpandView;
    private PowerEquipmentView powerEquipmentView;
    private View searchStationBtn,layersVisibleBtn;
    private StationView stationView;
    private List<GridLayerParentBean> dataList;
    /**
     * Assigned once the map style has loaded; null before then.
     */
    private Style mStyle;
    /**
     * Created in initPowerGrid and null until the grid plugin is set up, which the layer-toggle
     * callbacks check.
     */
    private PowerLayerHelper mPowerLayerHelper;
    /**
     * Created in initPowerGrid; station picks, map taps and onDestroyView skip it while it is
     * null.
     */
    private PowerGridHelper mPowerGridHelper = null;
    private LoginHelper loginHelper = null;
    Handler handler = new Handler();
     @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_power_grid_layout);
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layerExpandView = (LayerExpandView) findViewById(R.id.layerExpandView);
        ivBack = (ImageView) findViewById(com.obrinor.route.R.id.iv_back);
        titleLayout = findViewById(R.id.title_layout);
        powerEquipmentView = (PowerEquipmentView) findViewById(R.id.powerEquipmentView);
        // Reset here because count is static and may still hold a value from an earlier instance
        // of this fragment.
        count = 1;
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleLayoutClick();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchStationBtn = findViewById(R.id.searchStationBtn);
        searchStationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows the panel; item picks are handled by the listener set in
                // initStationView.
                stationView.setVisibility(View.VISIBLE);
                Style style = mStyle;
            }
        });
        layersVisibleBtn = findViewById(R.id.layersVisibleBtn);
        layersVisibleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layerExpandView.setVisibility(View.VISIBLE);
            }
        });


        tvfps = (TextView) findViewById(R.id.tv_fps);
        mapView = (MapView) findViewById(com.obrinor.login.R.id.mapView);
        // The MapView must get onCreate with the saved state before getMapAsync; the other
        // lifecycle calls come from the overrides further down.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(@NonNull RenreVan aegisMap) {
                mRenreVan = aegisMap;
                // Starts at the fixed target field at zoom 12; setCenter may move the camera later
                // once the center request answers.
                aegisMap.setCameraPosition(new CameraPosition.Builder()
                        .target(target)
                        .zoom(12)
                        .build());
                aegisMap.setPrefetchesTiles(false);
                aegisMap.setStyle("aegis://styles/aegis/StreetsLight-App-v2");
                // init registers a map click listener on mRenreVan, so mRenreVan has to be assigned
                // before this call.
                init(aegisMap);
                // The FPS text updates on every change, but the label is only visible when the
                // static dialog flag is set or after the tap sequence in onTitleLayoutClick.
                mRenreVan.setOnFpsChangedListener(new RenreVan.OnFpsChangedListener() {
                    @Override
                    public void onFpsChanged(double fps) {
                        if(tvfps != null) {
                            tvfps.setText(String.format("FPS: %.2f", fps));
                        }
                    }
                });

                mRenreVan.getUiSettings().setRotateGesturesEnabled(false);

            }
        });

        // The flag is read once per view creation; onTitleLayoutClick can still reveal the label
        // later.
        if (ColourEggDialog.sIsMapFrameOpen) {
            tvfps.setVisibility(View.VISIBLE);
        } else {
            tvfps.setVisibility(View.GONE);
        }

        stationView = (StationView)findViewById(R.id.stationView);
        initStationView();

        //添加查询图层
        GridDataHelper gridDataHelper = new GridDataHelper();
        gridDataHelper.init(getActivity());
        // dataList is the shared check-state model: the tree view renders it, and the toggle
        // callbacks and hideGGSBLayers flip its beans directly.
        dataList = gridDataHelper.getParentBeans();
        printParantLog(dataList);
        layerExpandView.setDatas(dataList);
        layerExpandView.setOnLayerExpandCheckListener(new ExpandableListviewAdapter.OnLayerExpandCheckListener() {
            @Override
            public void onLayerParentCheck(int groupPosition, GridLayerParentBean parentBean, boolean isCheck) {
                // Checking or unchecking a parent gives every child the same state, then hands the
                // whole list back to the view so the children redraw.
                List<GridLayerChildBean> childBeans = parentBean.getList();
                printChildLog(childBeans);
                //child全选
                if (childBeans != null && childBeans.size() > 0) {
                    for (GridLayerChildBean childBean : childBeans) {
                        childBean.setCheck(isCheck);
                    }
                    layerExpandView.setDatas(dataList);
                }

                // mPowerLayerHelper is created only in initPowerGrid, which runs after the style
                // loads and, when needed, after the grid shape request succeeds. A tap before
                // then, or after a failed permission request, only updates the check state.
                if (mPowerLayerHelper == null) {
                    return;
                }
                // Shows or hides every child layer of the group, then recomputes label visibility
                // from the whole tree rather than from this group alone.
                if (isCheck) {
                    //全选或一项选中的时候
                    //打开父级子级的所有图层
                    mPowerLayerHelper.showGridLayers(parentBean.getList());
                } else {
                    //全部取消选中的时候
                    //关闭父级子级的所有图层
                    mPowerLayerHelper.hideGridLayers(parentBean.getList());
                }
                mPowerLayerHelper.setLabelLayerVisible(dataList);
            }

            @Override
            public void onLayerchildrendCheck(int groupPosition, int childPosition, GridLayerChildBean childBean, boolean isCheck) {
                printChildLog(childBean);
                // Same guard as the parent callback: before initPowerGrid only the check state
                // changes.
                if (mPowerLayerHelper == null) {
                    return;
                }
                // Toggles just this child's layers; the parent's own check state is left to the
                // tree view.
                if (isCheck) {
                    //被选中的时候
                    //打开被点击的图层
                    mPowerLayerHelper.showGridLayers(childBean);
                } else {
                    //取消选中的时候
                    //关闭被点击的图层
                    mPowerLayerHelper.hideGridLayers(childBean);
                }
                mPowerLayerHelper.setLabelLayerVisible(dataList);
            }
        });
    }

    /**
     * Logs each group name, child id and sub-type id under one tag; it expects every group's child
     * list and every child's sub-type list to be non-null.
     */
    private void printParantLog(List<GridLayerParentBean> dataList) {
        //打印
        for (GridLayerParentBean parentBean : dataList) {
            Log.e("PowerGridActivity4", "---------------" + "parent name:" + parentBean.getName());
            List<GridLayerChildBean> childBean = parentBean.getList();
            for (GridLayerChildBean child : childBean) {
                Log.e("PowerGridActivity4", "-----" + "childId: " + child.getId());
                List<String> subids = child.getSubTypeIds();
                for (String subid : subids) {
                    Log.e("PowerGridActivity4", "subTypeId:" + subid);
                }
            }
        }
    }
    /**
     * Same output for a list of children; the single-child overload below logs only the sub-type
     * ids.
     */
    private void printChildLog(List<GridLayerChildBean> childBeans) {
        for (GridLayerChildBean child : childBeans) {
            Log.e("PowerGridActivity4", "-----" + "childId: " + child.getId());
            List<String> subids = child.getSubTypeIds();
            for (String subid : subids) {
                Log.e("PowerGridActivity4", "subTypeId:" + subid);
            }
        }
    }
    private void printChildLog(GridLayerChildBean child) {
        List<String> subids = child.getSubTypeIds();
        for (String subid : subids) {
            Log.e("PowerGridActivity4", "subTypeId:" + subid);
        }
    }

    /**
     * Initial camera target read in onMapReady; as an instance field it is set at construction,
     * before onViewCreated runs.
     */
    private LatLng target = new LatLng(24.48704, 118.181089);

    /**
     * Taps less than 500 ms after the previous one raise count, and a slower tap restarts it at 1;
     * once count has reached 5, the next tap resets it and shows the FPS label. For example, taps
     * at 0, 300, 600, 900 and 1200 ms take count from 1 to 5, provided the first comes over 500 ms
     * after any earlier tap, and a sixth tap at any time shows the label.
     */
    public void onTitleLayoutClick() {
        if (count < 5) {
            long nowtime = System.currentTimeMillis();
            if (Math.abs(nowtime - mLastClickTime) < 500L) {
                count++;
            } else {
                count = 1;
            }
            mLastClickTime = nowtime;
        } else {
            count = 1;
            tvfps.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Wires the station panel: its keyboard-hide request goes to hideKeyword, and an item pick
     * highlights, centres on and describes the chosen feature.
     */
    private void initStationView() {
        stationView.setOnHideKeywordListener(new StationView.OnHideKeywordListener() {
            @Override
            public void hide() {
                hideKeyword();
            }
        });
        stationView.setOnItemClickListener(new StationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Features features) {
                if (features.getProperties() != null) {
                    Toast.makeText(getActivity(), features.getProperties().getSbmc(), Toast.LENGTH_SHORT).show();
                }
                // The whole feature is serialised with Gson so PowerGridHelper can swap its
                // previous line layer for one built from this feature, which is why removeMapLayer
                // comes first.
                String sourceJSON = new Gson().toJson(features);
                Log.e("PowerGridActivity22", sourceJSON);
                stationView.setVisibility(View.GONE);
                if (mPowerGridHelper != null) {
                    mPowerGridHelper.removeMapLayer();
                    mPowerGridHelper.createLineLayer(sourceJSON);
                }
                // The camera moves to the feature's coordinates whether or not the grid helper
                // exists yet.
                List<LatLng> listLatLngs = PowerGridUtils.getLatLngs(features);
                PowerGridUtils.animateCamera(mRenreVan, listLatLngs);
                // Only a feature with an sbmc gets a detail card; its uid fills both id and sbid,
                // and a one-item list is passed with null as the second argument.
                if (features.getProperties() != null && features.getProperties().getSbmc() != null) {
                    List<PowerGridFeature> gridFeatureList = new ArrayList<>();
                    PowerGridFeature gridFeature = new PowerGridFeature();
                    gridFeature.id = features.getProperties().getUid();
                    gridFeature.sbzlx = features.getProperties().getSbzlx();
                    gridFeature.sbid = features.getProperties().getUid();
                    gridFeature.sbmc = features.getProperties().getSbmc();
                    gridFeature.dydj = features.getProperties().getDydj();
                    gridFeatureList.add(gridFeature);

                    powerEquipmentView.setVisibility(View.VISIBLE);
                    powerEquipmentView.showPowerGridView(gridFeatureList, null);
                }
            }
        });
    }

    /**
     * Runs once from onMapReady. The style callback chooses between building the grid now and
     * waiting for the grid shape request; the center request runs apart from that choice, so the
     * camera can move even when grid access is refused.
     */
    private void init(RenreVan aegisMap) {
        loginHelper = new LoginHelper(getActivity());
        aegisMap.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                mStyle = style;
                // The grid is built at once unless both login flags are on and no shape has been
                // fetched; only then does the shape request gate initPowerGrid, and a refusal or
                // failure leaves both helpers null.
                if (LoginHelper.IS_POWER_GRID_LOGIN_ENABLE) {
                    if (LoginHelper.IS_GRID_SHAPE_ENABLE && LoginHelper.GRID_SHAPE_JSON == null) {
                        loginHelper.getGridShape(LoginSPUtil.getMapAreas(), new LoginHelper.OnGridShapeGetListener() {
                            @Override
                            public void onResponse(boolean isSuccess) {
                                if (isSuccess) {
                                    initPowerGrid(aegisMap);
                                }else {
                                    Toast.makeText(getActivity(), "暂无电网查看相关权限", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                Toast.makeText(getActivity(), "获取用户查看电网相关权限失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        initPowerGrid(aegisMap);
                    }
                }else{
                    initPowerGrid(aegisMap);
                }
                // Skipped when the stored map areas contain "000000"; otherwise setCenter runs on
                // any response, successful or not, and does nothing when no center point is
                // stored.
                if (!LoginSPUtil.getMapAreas().contains("000000")) {
                    loginHelper.setPowerGridCenter(LoginSPUtil.getMapAreas(), new LoginHelper.OnGridCenterListener() {
                        @Override
                        public void onResponse(boolean isSuccess) {
                            setCenter(aegisMap);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "跳转到用户权限区域失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        // Registered right away rather than after the style loads, so taps before initPowerGrid
        // are ignored; the listener returns false whatever the helper does.
        mRenreVan.addOnMapClickListener(new RenreVan.OnMapClickListener() {
            @Override
            public boolean onMapClick(@NonNull LatLng point) {
                if (mPowerGridHelper != null)
                    mPowerGridHelper.isPowerGridClick(point, powerEquipmentView);
                return false;
            }
        });
    }

    /**
     * Draws the stored grid shape as a round-capped, round-joined dashed line with dash pattern
     * {2, 4}, width 3 and colour rgb(92, 175, 251), using fixed source and layer ids; it does
     * nothing when no shape is stored.
     */
    private void createLineLayer(){
        if (LoginHelper.GRID_SHAPE_JSON != null) {
            mRenreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    style.addSource(new GeoJsonSource("grid-shape-source", LoginHelper.GRID_SHAPE_JSON));
                    style.addLayer(new LineLayer("grid-shape-layer", "grid-shape-source").withProperties(PropertyFactory.lineDasharray(new Float[]{2f, 4f}),
                            PropertyFactory.lineCap("round"),
                            PropertyFactory.lineJoin("round"),
                            PropertyFactory.lineWidth(3f),
                            PropertyFactory.lineColor(Expression.rgb(92, 175, 251))
                    ));
                }
            });
        }
    }

    /**
     * Moves the camera to LoginHelper.centerPoint at zoom 11, one level further out than the
     * initial 12, and leaves it alone when no center point is stored.
     */
    private void setCenter(RenreVan aegisMap) {
        LatLng latLng = null;
        if (LoginHelper.centerPoint != null) {
            latLng = new LatLng(LoginHelper.centerPoint.latitude(), LoginHelper.centerPoint.longitude());
            Log.e("LoginHelper2", "latLng.longitude():" + latLng.getLongitude());
            Log.e("LoginHelper2", "latLng.latitude():" + latLng.getLatitude());
            aegisMap.setCameraPosition(new CameraPosition.Builder()
                    .target(latLng)//定位到指定地点
                    .zoom(11f)
                    .build());
        }
    }


    /**
     * Builds the plugin and both helpers. The layers-loaded listener reads mPowerGridHelper, which
     * is assigned only after setLayerVisibility, so the listener must not run before this method
     * returns.
     */
    private void initPowerGrid(RenreVan aegisMap) {
        powerGridPlugin = new PowerGridPlugin(mapView, aegisMap);
        powerGridPlugin.setPowerGridSourceURL(Constants.getApiBaseUrl(), "aegis://styles/powergrid-fj/Geography");
        powerGridPlugin.setOnLayersLoadedListener(new PowerGridPlugin.OnLayersLoadedListener() {
            @Override
            public void onLayerLoaded(List<Layer> layers) {
                Log.e("PowerGridActivity6","setLimitedScope");
                // Loaded layers are limited to the stored grid shape only when both login flags
                // are on; highlight support is then set up for all loaded layers.
                if (LoginHelper.IS_POWER_GRID_LOGIN_ENABLE && LoginHelper.IS_GRID_SHAPE_ENABLE) {
                    powerGridPlugin.setLimitedScope(LoginHelper.GRID_SHAPE_JSON);
                }
                mPowerGridHelper.setHighLightElementHelper(layers);
            }
            @Override
            public void onResourceError(String message) {

            }
        });
        powerGridPlugin.setLayerVisibility(true);
        mPowerGridHelper = new PowerGridHelper(getActivity(), mapView, mRenreVan);
        mPowerLayerHelper = new PowerLayerHelper(mRenreVan,powerGridPlugin);
        hideGGSBLayers();
    }

    // Unchecks the fourth layer group and hides its layers shortly after the plugin is set up
    private void hideGGSBLayers() {
        // Posted on a new Handler with a one-second delay. dataList must hold at least four
        // groups, and the beans are unchecked as well as the layers hidden, so later
        // setLabelLayerVisible calls treat that group as off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GridLayerParentBean bean3 = dataList.get(3);
                bean3.setCheck(false);
                for (GridLayerChildBean gridLayerChildBean : bean3.getList()) {
                    gridLayerChildBean.setCheck(false);
                }
                mPowerLayerHelper.hideGridLayers(bean3.getList());
            }
        }, 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The helper is released only if the grid was built; the map view is destroyed with the
        // fragment's view, not with the fragment.
        if (mPowerGridHelper != null) {
            mPowerGridHelper.onDestory();
        }
        mapView.onDestroy();
    }


    /**
     * Hides the soft keyboard using the window token of the activity's decor view; the station
     * panel calls it through its hide listener.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    public void hideKeyword() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
