/*
 * Shows a thematic-map screen on the map view borrowed from the host activity's map container.
 * Once the map is ready, it locks rotation and tilt, saves the camera, frames the overview area
 * and switches to the thematic style. Only after that style loads are the tabs filled from a
 * string array, so each tab selection reaches the ThematicManager, which builds a layer and
 * reports legend data back through onLegendUpdated. A location button toggles the camera between
 * the overview frame and the last known position. On view destruction the saved camera, gestures
 * and bounds are put back and the app's map style is restored, because the map view belongs to the
 * activity, not to this screen.
 */
package com.obrinor.meteorology;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdate;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;

import com.obrinor.common.Constants;
import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.meteorology.controls.LegendControl;
import com.obrinor.meteorology.controls.LegendEntry;
import com.obrinor.meteorology.layer.OnLegendCallback;
import com.obrinor.meteorology.layer.ThematicManager;
import com.obrinor.meteorology.util.UrlUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ThematicFragment extends NodeFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener, OnLegendCallback {
    private final String TAG = ThematicFragment.class.getSimpleName();

    private TabLayout mTabTl;
    private LegendControl mLegendControlView;
    private MapView mMapView;
    /**
     * Null until onMapReady runs; onClick and onDestroyView check it before touching the map.
     */
    private RenreVan mRenreVan;
    private ImageView mLocationView;
    /**
     * Created in onMapReady before the style is requested, so it exists by the time tabs are built
     * and selected; requestData does nothing while it is null.
     */
    private ThematicManager thematicManager;
    private View back;
    /**
     * Camera captured at map-ready time, before this screen moves it, and applied again in
     * onDestroyView.
     */
    private CameraPosition cameraPosition;

    // 初始位置
    private LatLng targetPos = new LatLng(24.48832325, 118.17795698, 1);
    /**
     * Updated in place by updateCurlocation; it starts at the same coordinates as targetPos, which
     * is the fallback when no location fix exists.
     */
    private LatLng curPos = new LatLng(24.48832325, 118.17795698, 1);
    private List<String> mThematicList = new ArrayList<>();

    /**
     * Two camera modes toggled by the location button; curZoomtype records the current one so
     * onClick can choose the other.
     */
    private int ZOOM_TYPE_ALL_LOOK = 1; // 全览
    private int ZOOM_TYPE_CUR_LOCATION = 2;// 当前
    private int curZoomtype = ZOOM_TYPE_ALL_LOOK;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thematic_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews needs the created layout, so it runs here rather than in onCreate.
        initViews();
    }

    private void initViews(){
        mTabTl = (TabLayout) findViewById(R.id.tl_tab);
        mLocationView = (ImageView)findViewById(R.id.btn_map_loc);
        mLocationView.setOnClickListener(this);
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        mLegendControlView = (LegendControl)findViewById(R.id.legendcontrol);

        //调用module的显示地图接口
        mMapView = ((MapContainerInterface)getActivity()).getMapContainer().getMapView();
        // 等待mapView加载完成
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            @SuppressLint("MissingPermission")
            public void onMapReady(@NonNull RenreVan map) {
                // All map setup waits for this callback, and until it runs the location button is
                // ignored.
                mRenreVan = map;
                mRenreVan.getUiSettings().setCompassEnabled(true);//指南针
                mRenreVan.getUiSettings().setMapScaleEnabled(true);//比例尺
                // Rotation and tilt stay disabled while this screen is open; onDestroyView turns
                // them back on.
                mRenreVan.getUiSettings().setRotateGesturesEnabled(false);
                mRenreVan.getUiSettings().setTiltGesturesEnabled(false);


                // 记录进入当前界面时相机状态，退出界面时重置为当前值
                cameraPosition = mRenreVan.getCameraPosition();

                //设置相机为全览模式
                switchLocation(ZOOM_TYPE_ALL_LOOK);


                // Built before setStyle so that the style callback, which creates the tabs and so
                // triggers requestData, finds it ready.
                thematicManager = new ThematicManager(mRenreVan, getContext());

                //切换主题地图样式
                map.setStyle("aegis://styles/aegis/StreetsLight-App-v2", new Style.OnStyleLoaded() {
                    // Tabs are created only after the thematic style has loaded, so the first
                    // layer request lands on that style; the camera target is then clamped to the
                    // default quad from UrlUtils.
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        //设置style名
                        style.setName(Constants.STYLE_NAME_THEMATIC_MAP);
                        //页面tab的选项内容显示
                        initTab();
                        //限制相机目标范围
                        mRenreVan.setLatLngBoundsForCameraTarget(new LatLngBounds.Builder()
                                .includes(UrlUtils.getDefaultLatlngQuad())
                                .build());
                    }
                });
            }
        });
    }

    /**
     * Must run after thematicManager exists and the style is loaded, because adding tabs fires the
     * selection listener.
     */
    private void initTab() {
        initListData();

        mTabTl.setTabMode(TabLayout.MODE_SCROLLABLE);

        mTabTl.setTabTextColors(ContextCompat.getColor(getContext(), R.color.black), ContextCompat.getColor(getContext(), R.color.blue));
        mTabTl.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.blue));
        ViewCompat.setElevation(mTabTl, 10);
        // The listener is attached before refreshList, so TabLayout's automatic selection of the
        // first added tab already calls onTabSelected and requests that tab's layer.
        mTabTl.addOnTabSelectedListener(this);
        //显示tab标签
        refreshList(mThematicList);
    }

    /**
     *  选择标签名称更新tablayout数据
     */
    private void refreshList(List<String> thematicList) {
        // Clearing first makes repeated calls rebuild the tabs instead of appending to them.
        mTabTl.removeAllTabs();

        for (int i = 0; i < thematicList.size(); i++) {
            mTabTl.addTab(mTabTl.newTab().setText(thematicList.get(i)));
        }
    }

    /**
     * 设置显示模式位置跳转
     * @param curZoomtype
     */
    private void switchLocation(int curZoomtype) {
        // Levels bearing and tilt to zero, then either animates to fixed overview bounds with a
        // duration of 300 and padding 50, 500, 50, 335 in that order, or jumps to curPos at zoom
        // 12.
        this.curZoomtype = curZoomtype;
        mRenreVan.setCameraPosition(new CameraPosition.Builder()
                .bearing(0)
                .tilt(0)
                .build());
        // 全览
        if (curZoomtype == ZOOM_TYPE_ALL_LOOK) {
            //更换按钮图片
         mLocationView.setImageDrawable(getContext().getDrawable(R.drawable.aegis_route_loc));
            // 设置相机位置
           animateCameraBbox(LatLngBounds.from(60, 140, 0, 70), 300, new int[]{50, 500, 50, 335});
            // 当前定位位置
        } else if (curZoomtype == ZOOM_TYPE_CUR_LOCATION) {
            // 获取当前定位
            updateCurlocation();
            // updateCurlocation has already run, so curPos holds the latest fix or the fallback
            // before the camera targets it.
            mLocationView.setImageDrawable(getContext().getDrawable(R.drawable.aegis_loc_alllook));
            mRenreVan.setCameraPosition(new CameraPosition.Builder()
                    .target(curPos)
                    .zoom(12)
                    .bearing(0)
                    .tilt(0)
                    .build());

        }
    }

    /**
     * 设置相机范围和视角
     */
    private void animateCameraBbox(LatLngBounds bounds, int i, int[] padding) {
        // padding needs at least four entries, passed to the factory as indexes 0 to 3 in order; i
        // is the animation duration.
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
                padding[0],
                padding[1],
                padding[2],
                padding[3]);
        mRenreVan.animateCamera(cu, i);
    }

    /**
     * 更新当前定位点
     */
    private void updateCurlocation() {
        // Reads the location client's cached fix rather than requesting a new one; with no fix,
        // curPos is pointed at targetPos and the camera goes to the initial coordinates.
        Location isShow = RenreVanLocationClient.getInstance(getContext()).getLastKnownLocation();
        if (isShow == null) {
            curPos = targetPos;
            return;
        }
        // Only latitude and longitude are copied; the other value given to the constructor is left
        // as it was.
        curPos.setLatitude(isShow.getLatitude());
        curPos.setLongitude(isShow.getLongitude());
    }

    /***
     * 函数主要用于请求数据
     */
    private void requestData(String tabTitle) {
        // The tab title is mapped to a layer name, and this fragment is passed as the
        // OnLegendCallback, so the legend result arrives in onLegendUpdated.
        if (thematicManager != null) {
            String s = thematicManager.getLayerName(tabTitle);
            //添加lable和图层的请求
            thematicManager.createThematicLayer(s, this);
        }
    }

    /**
     * 主题地图tab内容
     */
    private void initListData() {
        // The names replace any earlier entries, so calling this twice does not list tabs twice.
        String[] thematicNames = getResources().getStringArray(R.array.thematic_names);
        mThematicList.clear();
        for (int i = 0; i < thematicNames.length; i++) {
            mThematicList.add(thematicNames[i]);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes what onMapReady changed: camera, scale bar, target bounds and gestures; skipped
        // when the map never became ready.
        if (cameraPosition != null && mRenreVan != null) {
            mRenreVan.getUiSettings().setMapScaleEnabled(false);
            mRenreVan.setCameraPosition(cameraPosition);
            mRenreVan.setLatLngBoundsForCameraTarget(null);
            mRenreVan.getUiSettings().setTiltGesturesEnabled(true);
            mRenreVan.getUiSettings().setRotateGesturesEnabled(true);
        }
        if (thematicManager != null){
            thematicManager.onDestroy();
        }
        // Puts the activity's shared map back to the app style after this screen switched it to
        // the thematic one.
        ModuleManager.getAppModuleManager().resetMapStyle(mMapView,mRenreVan,getActivity());

        // super runs last so the cleanup above happens while the view still exists.
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; the location button only acts once the map is ready, and it
        // flips to the other camera mode.
        if(back == v){
            finish();
        } else if(mLocationView == v && mRenreVan != null){
            switchLocation(curZoomtype == ZOOM_TYPE_ALL_LOOK ? ZOOM_TYPE_CUR_LOCATION :
                    ZOOM_TYPE_ALL_LOOK);
        }
    }

    @Override
    public void onLegendUpdated(List<LegendEntry> legendEntries, String type) {
        // A null or empty list hides the legend; otherwise data and unit text (the type argument)
        // are set before build, which reads both.
        if (legendEntries != null && legendEntries.size() > 0) {
            mLegendControlView.setVisibility(View.VISIBLE);
            mLegendControlView.setData(legendEntries);
            mLegendControlView.setLegendUnitText(type);
            mLegendControlView.build();
        } else {
            mLegendControlView.setVisibility(View.GONE);
        }
    }

    @Override
    public void urlCallback(String name, String layerName, String layerDescription, String type) {

    }

    @Override
    public void onSpinnerUpdate(List<JsonObject> jsonArray) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        Log.d(TAG, "onTabSelected()");
        // Skips the request when the map view is already destroyed, since a tab event could still
        // arrive then.
        if(mMapView != null && !mMapView.isDestroyed())
            requestData(tab.getText().toString());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.d(TAG, "onTabUnselected()");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.d(TAG, "onTabReselected()");
    }
}
