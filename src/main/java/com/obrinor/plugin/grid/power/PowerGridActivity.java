/*
 * Runs a map screen that shows a power grid overlay, a layer tree for switching grid layers on and
 * off, a station search panel and an equipment detail panel. onCreate wires the views and asks for
 * the map; when the map arrives it sets the camera and style. init then waits for the style and
 * uses the static LoginHelper flags and the cached grid shape to decide whether to build the grid
 * now, after a shape download, or not at all. initPowerGrid creates mPowerGridHelper and
 * mPowerLayerHelper, and the station, map-click and layer tree handlers do nothing to the map
 * while these are null. Each activity lifecycle step is passed on to the map view.
 */
package com.obrinor.plugin.grid.power;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.powergrid.PowerGridPlugin;
import cn.renrevan.api.style.expressions.Expression;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.Constants;

import com.obrinor.common.widget.ColourEggDialog;
import com.obrinor.plugin.grid.layers.adapter.ExpandableListviewAdapter;
import com.obrinor.plugin.grid.layers.bean.GridLayerChildBean;
import com.obrinor.plugin.grid.layers.bean.GridLayerParentBean;
import com.obrinor.plugin.grid.layers.helper.AbsGridDataHelper;
import com.obrinor.plugin.grid.layers.helper.GridDataHelper;
import com.obrinor.plugin.grid.layers.helper.GridDataListHelper;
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

public class PowerGridActivity extends AppCompatActivity {
  private RenreVan mRenreVan;
  private MapView mapView;
  private PowerGridPlugin powerGridPlugin;
  /**
   * Starting camera target, used at zoom 12 when the map first arrives; setCenter may move the
   * camera later.
   */
  private LatLng target = new LatLng(24.48704, 118.181089);

  private PowerGridHelper mPowerGridHelper = null;

  private PowerEquipmentView powerEquipmentView;
  private StationView stationView;
  private View searchStationBtn;
  private LoginHelper loginHelper = null;
  private TextView tvfps;
  /**
   * Counts quick taps on the title bar. It is static, so onCreate resets it to 1 for each new
   * screen.
   */
  private static int count = 1;
  /**
   * Time of the previous title tap in milliseconds, compared with the next tap.
   */
  private static long mLastClickTime;
  private Style mStyle;
  private ImageView ivBack;
  private View titleLayout;
  Handler handler = new Handler();

  //判断是否是走智能运检图层
  public static boolean sIsZNYCLayers = false;

  private View layersVisibleBtn; // 显示图层组件的按钮

  //图层
  private LayerExpandView layerExpandView;
  //图层列表数据
  private List<GridLayerParentBean> dataList;
  //离散点图层帮助类
  private PowerLayerHelper mPowerLayerHelper;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Sets the window flags before the content view is set.
    setStatusBarFullTransparent();//沉浸式状态栏
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_power_grid_layout);

    layerExpandView = (LayerExpandView) findViewById(R.id.layerExpandView);
    // The layer tree's text field is shown only when sIsZNYCLayers is set.
    if(!sIsZNYCLayers){
      layerExpandView.getEditText().setVisibility(View.GONE);
    }
    ivBack = findViewById(R.id.iv_back);
    titleLayout = findViewById(R.id.title_layout);
    powerEquipmentView = findViewById(R.id.powerEquipmentView);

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

        stationView.setVisibility(View.VISIBLE);
      }
    });

    // 设置图层组件的可见性
    layersVisibleBtn = findViewById(R.id.layersVisibleBtn);
    layersVisibleBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        layerExpandView.setVisibility(View.VISIBLE);
      }
    });

    tvfps = findViewById(R.id.tvfps);
    mapView = findViewById(R.id.mapView);
    mapView.onCreate(savedInstanceState);

    // The map may arrive later. Everything that needs mRenreVan runs inside this callback.
    mapView.getMapAsync(aegisMap -> {
      this.mRenreVan = aegisMap;
      mRenreVan.setCameraPosition(new CameraPosition.Builder()
        .target(target).zoom(12).build());
      mRenreVan.setPrefetchesTiles(false);

      mRenreVan.setStyle("aegis://styles/aegis/StreetsLight-App-v2");

      // init registers the map click listener through mRenreVan, so the field has to be assigned
      // above first.
      init(aegisMap);

      mRenreVan.setOnFpsChangedListener(new RenreVan.OnFpsChangedListener() {
        @Override
        public void onFpsChanged(double fps) {
          //设置帧率
          if (tvfps != null) {
            tvfps.setText(String.format("FPS: %.2f", fps));
          }
        }
      });

      // 禁用旋转手势
      mRenreVan.getUiSettings().setRotateGesturesEnabled(false);

    });
    // The FPS label starts hidden unless a global flag turns it on; five quick title taps also
    // reveal it.
    if (ColourEggDialog.sIsMapFrameOpen) {
      tvfps.setVisibility(View.VISIBLE);
    }else {
      tvfps.setVisibility(View.GONE);
    }
    stationView = findViewById(R.id.stationView);
    initStationView();
    AbsGridDataHelper helper;
    // The mode flag picks which helper builds the layer tree data; either one fills dataList
    // through init and getParentBeans.
    if(sIsZNYCLayers){
      helper = new GridDataHelper();
    }else {
      helper = new GridDataListHelper();
    }

    helper.init(this);

    dataList = helper.getParentBeans();

    printParantLog(dataList);

    layerExpandView.setDatas(dataList);
    // Both callbacks use mPowerLayerHelper, which is only created once the style loads and the
    // grid is allowed. A tap before that only updates the tree.
    layerExpandView.setOnLayerExpandCheckListener(new ExpandableListviewAdapter.OnLayerExpandCheckListener() {
      @Override
      public void onLayerParentCheck(int groupPosition, GridLayerParentBean parent, boolean isCheck) {
        // Checking or unchecking a group gives every child the same state, then redraws the tree
        // so the child boxes match.
        List<GridLayerChildBean> childList = parent.getList();
        printChildLog(childList);
        if(childList!= null && childList.size() > 0){
          for(GridLayerChildBean childBean : childList){
            childBean.setCheck(isCheck);
          }
          layerExpandView.setDatas(dataList);
        }
        if(mPowerLayerHelper == null){
          return;
        }
        // Layer visibility follows the whole group. The label layers are then given the full
        // dataList, so they depend on every group and not only this one.
        if(isCheck){
          mPowerLayerHelper.showGridLayers(parent.getList());
        }else {
          mPowerLayerHelper.hideGridLayers(parent.getList());
        }
        mPowerLayerHelper.setLabelLayerVisible(dataList);
      }

      @Override
      public void onLayerchildrendCheck(int groupPosition, int childPosition, GridLayerChildBean childBean, boolean isCheck) {

        printChildLog(childBean);
        if(mPowerLayerHelper == null){
          return;
        }
        // Only this child's layers change, and the labels are again worked out from the whole
        // tree.
        if(isCheck){
          mPowerLayerHelper.showGridLayers(childBean);
        }else {
          mPowerLayerHelper.hideGridLayers(childBean);
        }
        mPowerLayerHelper.setLabelLayerVisible(dataList);
      }
    });
  }

  /**
   * Logs each group name, its child ids and their sub-type ids at error level so they can be seen
   * in logcat.
   */
  private void printParantLog(List<GridLayerParentBean> dataList){
    for(GridLayerParentBean parent : dataList){
      Log.e("PowerGridActivity4", "---------------parent name:"+parent.getName());
      List<GridLayerChildBean> childList = parent.getList();
      for(GridLayerChildBean child : childList){
        Log.e("PowerGridActivity4", "-----childId: "+child.getId());
        List<String> subTypeIds = child.getSubTypeIds();
        for(String subId : subTypeIds){
          Log.e("PowerGridActivity4", "subTypeId:"+subId);
        }
      }
    }
  }

  private void printChildLog(List<GridLayerChildBean> childBeans){
    for(GridLayerChildBean child : childBeans){
      Log.e("PowerGridActivity4", "-----childId: "+child.getId());
      List<String> subTypeIds = child.getSubTypeIds();
      for(String subId : subTypeIds){
        Log.e("PowerGridActivity4", "subTypeId:"+subId);
      }
    }
  }

  /**
   * Single-child form of the logger that logs only the sub-type ids.
   */
  private void printChildLog(GridLayerChildBean child){
    List<String> subTypeIds = child.getSubTypeIds();
    for(String subId : subTypeIds){
      Log.e("PowerGridActivity4", "subTypeId:"+subId);
    }

  }


  /**
   * Shows the FPS label on the tap after five quick ones. A tap within 500 ms of the previous one
   * adds to count, and a slower tap resets it to 1. Example from count 1: taps at 300, 600, 900
   * and 1200 ms bring count to 5, and the next tap at any speed shows the label and resets count
   * to 1.
   */
  public void onTitleLayoutClick() {
    if (count >= 5) {
      count = 1;
      tvfps.setVisibility(View.VISIBLE);
      return;
    }

    long currentTimeMillis = System.currentTimeMillis();

    if (Math.abs(currentTimeMillis - mLastClickTime) < 500) {
      count++;
    } else {
      count = 1;
    }

    mLastClickTime = currentTimeMillis;
  }

  /**
   * Wires the station search panel. It hides the keyboard on request. When a result is picked, it
   * draws that result, moves the camera to it and opens the equipment panel.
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

        // Features with no properties skip the toast here and return at the null check below.
        if (features.getProperties() != null) {
          Toast.makeText(PowerGridActivity.this, features.getProperties().getSbmc(), Toast.LENGTH_SHORT).show();
        }
        // The whole feature is turned into JSON and given to the grid helper. The helper removes
        // its earlier layer first, so only the latest choice is drawn.
        Gson gson = new Gson();
        String geometry = gson.toJson(features);
        Log.e("PowerGridActivity22", geometry);
        stationView.setVisibility(View.GONE);
        if (mPowerGridHelper != null) {
          mPowerGridHelper.removeMapLayer();
          mPowerGridHelper.createLineLayer(geometry);
        }

        // The camera moves even when the grid helper is not ready, since this needs only the map
        // and the feature's points.
        List<LatLng> points = PowerGridUtils.getLatLngs(features);
        PowerGridUtils.animateCamera(mRenreVan,points);

        if (features.getProperties() == null) {
          return;
        }
        if (features.getProperties().getSbmc() == null) {
          return;
        }
        // Builds a one-item list from the station's properties, with uid used for both id and
        // sbid, so the equipment panel shows only the picked station.
        List<PowerGridFeature> powerGridFeatureList = new ArrayList<>();
        PowerGridFeature powerGridFeature = new PowerGridFeature();
        powerGridFeature.id = features.getProperties().getUid();
        powerGridFeature.sbzlx = features.getProperties().getSbzlx();
        powerGridFeature.sbid = features.getProperties().getUid();
        powerGridFeature.sbmc = features.getProperties().getSbmc();
        powerGridFeature.dydj = features.getProperties().getDydj();
        powerGridFeatureList.add(powerGridFeature);


        powerEquipmentView.setVisibility(View.VISIBLE);
        powerEquipmentView.showPowerGridView(powerGridFeatureList, null);
      }
    });
  }

  /**
   * Lays the content out under a transparent status bar and asks for dark status bar icons. Below
   * API 21 nothing changes.
   */
  public void setStatusBarFullTransparent() {//沉浸式状态栏
    if (Build.VERSION.SDK_INT >= 21) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
  }

  /**
   * Waits for the map style and then chooses when to build the grid. It builds it at once when the
   * login or shape checks are off, or when a shape is already cached. Otherwise it first downloads
   * the shape for the user's map areas.
   */
  private void init(RenreVan aegisMap) {
    loginHelper = new LoginHelper(this);
    aegisMap.getStyle(new Style.OnStyleLoaded() {
      @Override
      public void onStyleLoaded(@NonNull Style style) {

        mStyle = style;

        if (LoginHelper.IS_POWER_GRID_LOGIN_ENABLE) {

          if (LoginHelper.IS_GRID_SHAPE_ENABLE) {
            if (LoginHelper.GRID_SHAPE_JSON == null) {

              // Only in this branch does the grid wait for the download. If the request is denied
              // or fails, a toast is shown and the grid is never built, so both grid helpers stay
              // null.
              loginHelper.getGridShape(LoginSPUtil.getMapAreas(), new LoginHelper.OnGridShapeGetListener() {
                @Override
                public void onResponse(boolean isSuccess) {
                  if (isSuccess) {
                    initPowerGrid(aegisMap);
                  } else {
                    Toast.makeText(PowerGridActivity.this, "暂无电网查看相关权限", Toast.LENGTH_SHORT).show();
                  }
                }

                @Override
                public void onFailure(Throwable throwable) {
                  Toast.makeText(PowerGridActivity.this, "获取用户查看电网相关权限失败", Toast.LENGTH_SHORT).show();
                }
              });
            } else {

              initPowerGrid(aegisMap);
            }
          } else {
            initPowerGrid(aegisMap);
          }
        } else {
          initPowerGrid(aegisMap);
        }

        // When login is needed and the stored areas do not contain 000000, the camera moves to the
        // user's area once the centre request answers, whether or not it succeeded.
        if (LoginHelper.IS_POWER_GRID_LOGIN_ENABLE && !LoginSPUtil.getMapAreas().contains("000000")) {
          loginHelper.setPowerGridCenter(LoginSPUtil.getMapAreas(), new LoginHelper.OnGridCenterListener() {
            @Override
            public void onResponse(boolean isSuccess) {
              setCenter(aegisMap);
            }

            @Override
            public void onFailure(Throwable throwable) {
              throwable.printStackTrace();
              Toast.makeText(PowerGridActivity.this, "跳转到用户权限区域失败", Toast.LENGTH_SHORT).show();
            }
          });
        }
      }
    });

    // 地图点击事件
    mRenreVan.addOnMapClickListener(new RenreVan.OnMapClickListener() {
      @Override
      public boolean onMapClick(@NonNull LatLng latLng) {
        // Passes map taps to the grid helper along with the equipment panel. Returning false
        // leaves the click for other listeners.
        if (mPowerGridHelper != null) {
          mPowerGridHelper.isPowerGridClick(latLng, powerEquipmentView);
        }
        return false;
      }
    });
  }
  private void createLineLayer(){
    //添加线图层
    if (LoginHelper.GRID_SHAPE_JSON != null) {
      mRenreVan.getStyle(new Style.OnStyleLoaded() {
        @Override
        public void onStyleLoaded(@NonNull Style style) {
          style.addSource(new GeoJsonSource("grid-shape-source", LoginHelper.GRID_SHAPE_JSON));
          style.addLayer(new LineLayer("grid-shape-layer",
            "grid-shape-source")
            .withProperties(
              PropertyFactory.lineDasharray(new Float[]{2f, 4f}),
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
   * Moves the camera to the centre point that LoginHelper holds, at zoom 11. With no point the
   * camera stays where it is.
   */
  private void setCenter(RenreVan aegisMap){
    if(LoginHelper.centerPoint != null){
      LatLng latLng = new LatLng(LoginHelper.centerPoint.latitude(),LoginHelper.centerPoint.longitude());
      Log.e("LoginHelper2","latLng.longitude():"+latLng.getLongitude());
      Log.e("LoginHelper2","latLng.latitude():"+latLng.getLatitude());
      aegisMap.setCameraPosition(new CameraPosition.Builder()
        .target(latLng).zoom(11).build());
    }
  }

  /**
   * 初始化电网图层
   *
   * @param aegisMap 地图
   */
  private void initPowerGrid(RenreVan aegisMap) {
    // Builds the grid plugin on the map view and points it at the API base URL and a grid style.
    powerGridPlugin = new PowerGridPlugin(mapView, aegisMap);

    powerGridPlugin.setPowerGridSourceURL(Constants.getApiBaseUrl(), "aegis://styles/powergrid-fj/Geography");

    // When the grid layers load, the grid is limited to the user's shape if both the login and
    // shape checks are on. The loaded layers then go to the grid helper for highlighting.
    powerGridPlugin.setOnLayersLoadedListener(new PowerGridPlugin.OnLayersLoadedListener() {
      @Override
      public void onLayerLoaded(List<Layer> layers) {

        Log.e("PowerGridActivity6", "setLimitedScope");
        if (LoginHelper.IS_POWER_GRID_LOGIN_ENABLE && LoginHelper.IS_GRID_SHAPE_ENABLE) {

          powerGridPlugin.setLimitedScope(LoginHelper.GRID_SHAPE_JSON);
        }
        mPowerGridHelper.setHighLightElementHelper(layers);
      }

      @Override
      public void onResourceError(String message) {
      }
    });
    // 设置电网图层可见 true可见 false不可见
    powerGridPlugin.setLayerVisibility(true);

    // Once these two helpers exist, station picks, map clicks and the layer tree handlers start
    // acting on the map.
    mPowerGridHelper = new PowerGridHelper(this, mapView, mRenreVan);
    //初始化离散点图层
    mPowerLayerHelper = new PowerLayerHelper(mRenreVan, powerGridPlugin);

    if(sIsZNYCLayers){
      hideGGSBLayers();//隐藏公共塔器和一次穿墙套管图层
    }

  }

  //隐藏公共塔器和一次穿墙套管图层
  private void hideGGSBLayers(){
    // After one second, the fourth group in dataList and all its children are unchecked, and their
    // layers are hidden.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        GridLayerParentBean ggsbbean = dataList.get(3);
        ggsbbean.setCheck(false);
        for (GridLayerChildBean child : ggsbbean.getList()) {
          child.setCheck(false);
        }
        mPowerLayerHelper.hideGridLayers(ggsbbean.getList());

      }
    }, 1000l);
  }


  @Override
  protected void onStart() {
    super.onStart();
    // Each lifecycle step is passed on to the map view so its rendering follows the activity.
    mapView.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    mapView.onStop();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mapView.onLowMemory();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the grid helper first if it exists, then the map view.
    if (mPowerGridHelper != null) {
      mPowerGridHelper.onDestory();
    }
    mapView.onDestroy();
  }
  @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
  public void hideKeyword() {
    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
  }


}
