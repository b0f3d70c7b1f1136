/*
 * Hosts the controls drawn over the shared map. View creation wires the buttons and layer
 * switches, then asks the activity's MapView for its map asynchronously. onMapReady then builds
 * the helpers (layer manager, drawer, display, panorama, scale, location), centres the map and
 * registers the map click and camera-idle listeners. Until then those helper fields are null,
 * which is why most handlers check them. Location changes start a weather search in the presenter,
 * whose results come back through updateWeatherView and loadCitysWeather. Resume and pause are
 * passed on to the helpers, and onDestroyView removes what onMapReady added.
 */
package com.obrinor.renrevan.fragment;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.plugins.location.LocationLayerPlugin;
import cn.renrevan.api.plugins.traffic.TrafficLayerPlugin;
import cn.renrevan.api.scale.ScaleBarWidget;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.anim.WeatherDynamicView;
import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.energy.EnergyNearbySearchFragment;
import com.obrinor.energy.EnergySuggestFragment;
import com.obrinor.expandation.widget.GPSInfoFragment;
import com.obrinor.meteorology.AirqualityFragment;
import com.obrinor.meteorology.MeteorologyFragment;
import com.obrinor.meteorology.PhotovoltaicFragment;
import com.obrinor.meteorology.ThematicFragment;
import com.obrinor.plugin.grid.power.PowerGridFragment;
import com.obrinor.renrevan.MainMapActivity;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.fragment.presenter.MainMapPresenter;
import com.obrinor.renrevan.fragment.view.IMainMapView;
import com.obrinor.renrevan.location.GpsController;
import com.obrinor.renrevan.maphelper.MapLayerManager;
import com.obrinor.renrevan.maphelper.helper.DrawerHelper;
import com.obrinor.renrevan.maphelper.helper.IndoorHelper;
import com.obrinor.renrevan.maphelper.helper.LocationHelper;
import com.obrinor.renrevan.maphelper.helper.MapShowHelper;
import com.obrinor.renrevan.maphelper.helper.PanoramaHelper;
import com.obrinor.renrevan.maphelper.helper.ScaleAnimHelper;
import com.obrinor.renrevan.maphelper.helper.WeatherMapHelper;
import com.obrinor.renrevan.widget.CustomDrawerLayout;
import com.obrinor.renrevan.widget.CustomVerticalSeekBar;
import com.obrinor.renrevan.weather.fragment.WeatherDetailFragment;
import com.obrinor.search.fragment.NearbySearchFragment;
import com.obrinor.search.fragment.SuggestionFragment;
import com.obrinor.weather.data.db.entities.minimalist.Weather;

import java.util.List;

/**
 * 主地图页面：地图之上的搜索框、周边、图层与风格、天气、GPS 信息、气象、电网、安全助手、个人中心、
 * 侧滑菜单和定位按钮都从这里进入；地图的显示由各 helper 完成
 */
public class MainMapFragment extends MvpFragment<MainMapPresenter>
        implements IMainMapView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    MapView mMapView;
    RenreVan mRenreVan;
    MapLayerManager mMapLayerManager;

    private DrawerHelper mDrawerHelper;
    private MapShowHelper mMapShowHelper;
    private LocationHelper mLocationHelper;
    private PanoramaHelper mPanoramaHelper;
    private ScaleAnimHelper mScaleAnimHelper;
    private TrafficLayerPlugin mTrafficLayerPlugin;
    /**
     * One controller for the life of the fragment, handed to LocationHelper.init when the map is
     * ready.
     */
    private final GpsController mGpsController = new GpsController();
    private MainMapDrawerFragment mDrawerFragment;

    private View mLayerPanel;
    private TextView mWeatherView;
    private ImageView mLocationView;
    private CustomVerticalSeekBar mStillSeekBar;
    private WeatherDynamicView mWeatherDynamicView;
    private final WeatherMapHelper mWeatherMapHelper = new WeatherMapHelper();
    /**
     * Temperature text such as "25°", passed to the nearby page; it stays empty until the first
     * weather arrives.
     */
    private String mWeatherText = "";
    /**
     * Kept as fields so onDestroyView removes the same listener objects that were added; a new
     * method reference there would be a different object.
     */
    private final RenreVan.OnMapClickListener mMapClickListener = this::onMapClick;
    private final RenreVan.OnCameraIdleListener mCameraIdleListener = this::filterBuildings;

    @Override
    public MainMapPresenter createPresent() {
        return new MainMapPresenter(getContext(), this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_main_map_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each id must exist in the layout, because findViewById's result is used without a null
        // check.
        int[] clickIds = {R.id.mmf_search_box, R.id.mmf_nearby, R.id.mmf_weather, R.id.mmf_layer,
                R.id.mmf_style_vector, R.id.mmf_layer_net, R.id.mmf_gps_info, R.id.mmf_meteorology,
                R.id.mmf_power_grid, R.id.mmf_security, R.id.mmf_person, R.id.mmf_menu, R.id.mmf_location,
                R.id.mmf_airquality, R.id.mmf_thematic, R.id.mmf_photovoltaic};
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(this);
        }
        int[] layerIds = {R.id.mmf_layer_collect, R.id.mmf_layer_weather, R.id.mmf_layer_panorama,
                R.id.mmf_layer_still, R.id.mmf_layer_virtual, R.id.mmf_layer_energy};
        for (int id : layerIds) {
            ((CompoundButton) view.findViewById(id)).setOnCheckedChangeListener(this);
        }
        mLayerPanel = view.findViewById(R.id.mmf_layer_panel);
        mWeatherView = view.findViewById(R.id.mmf_weather);
        mLocationView = view.findViewById(R.id.mmf_location);
        mStillSeekBar = view.findViewById(R.id.mmf_still_seekbar);
        mWeatherDynamicView = view.findViewById(R.id.mmf_weather_anim);
        // The energy switch is hidden unless the activity flag enables it. Its starting checked
        // state sets the static sIsInEnergyMap, which onClick reads to open the energy versions of
        // search and nearby.
        view.findViewById(R.id.mmf_layer_energy).setVisibility(MainMapActivity.IS_ENERGY_MAP_ENABLE ? View.VISIBLE : View.GONE);
        MainMapActivity.sIsInEnergyMap = ((CompoundButton) view.findViewById(R.id.mmf_layer_energy)).isChecked();
        // Runs before the map is requested, because onMapReady calls mDrawerFragment.setRenreVan.
        initDrawer();

        // The map view belongs to the activity's map container, not this layout, so the host
        // activity must implement MapContainerInterface.
        mMapView = ((MapContainerInterface) getActivity()).getMapContainer().getMapView();
        mMapView.getMapAsync(this::onMapReady);
    }

    private void onMapReady(RenreVan map) {
        // The map can arrive after this view is destroyed; returning here stops helpers from being
        // built and listeners from being added for a dead view.
        if (getView() == null) {
            return;
        }
        mRenreVan = map;
        // The layer manager is made first because the traffic plugin is attached to it and the
        // drawer helper takes it.
        mMapLayerManager = MapLayerManager.getInstance(mMapView, map, getContext());
        mTrafficLayerPlugin = new TrafficLayerPlugin(mMapView, map);
        mMapLayerManager.setTrafficLayerPlugin(mTrafficLayerPlugin);
        mDrawerHelper = new DrawerHelper(map, mMapLayerManager, mPresenter, mTrafficLayerPlugin,
                getView().findViewById(R.id.mmf_layer_net));
        mDrawerHelper.stillSeekBar(mStillSeekBar);
        mMapShowHelper = new MapShowHelper(getContext(), map);
        mPanoramaHelper = new PanoramaHelper(getContext(), map, this);
        mDrawerFragment.setRenreVan(map);

        ScaleBarWidget scaleBar = getView().findViewById(R.id.mmf_scale);
        mScaleAnimHelper = new ScaleAnimHelper(map, scaleBar, getView().findViewById(R.id.mmf_logo));
        // Paired with removeListeners in onDestroyView.
        mScaleAnimHelper.addListeners();

        mLocationHelper = LocationHelper.getInstance(getContext(), map);
        // Each location change sends that point to the presenter's weather search; the answer
        // returns through updateWeatherView.
        mLocationHelper.setOnCurrentLocChangeListener((point, status) -> {
            if (mPresenter != null) {
                mPresenter.searchWeather(point);
            }
        });
        mLocationHelper.init(new LocationLayerPlugin(mMapView, map), mGpsController, null);
        // With no location fix yet, the map opens at this fixed coordinate instead.
        Point start = mLocationHelper.getCurrentLocation() != null ? mLocationHelper.getCurrentLocation()
                : Point.fromLngLat(116.397428, 39.90923);
        mMapShowHelper.initMap(start);
        mMapShowHelper.setTopGifViewCompassMargins(mLayerPanel);

        map.addOnMapClickListener(mMapClickListener);
        // Posted to the view's queue, so it runs after onMapReady has returned and all helpers
        // exist.
        getView().post(new LayerStatusUpdater(this));
        map.addOnCameraIdleListener(mCameraIdleListener);
    }

    /**
     * 建筑按缩放级别过滤（室内图）；底图风格带有建筑图层时才有可过滤的
     */
    private void filterBuildings() {
        Style style = mRenreVan.getStyle();
        // Filtering runs only when the style has both named building layers; if either is missing,
        // the camera-idle event does nothing.
        if (style != null && style.getLayer("Building") != null && style.getLayer("3d-Building") != null) {
            IndoorHelper.getInstance(mRenreVan).setBuildFilter();
        }
    }

    /**
     * 点击地图：全景图层上的点打开全景；点到有名称的兴趣点时标注该点
     */
    private boolean onMapClick(@NonNull LatLng point) {
        // Panorama points take priority, and only while the panorama layer preference is on; that
        // click is then consumed.
        if (SharedPreferencesUtil.isOpenPanoramaLayer() && mPanoramaHelper.isPanoramaClick(point)) {
            return true;
        }
        // Rendered features are queried by screen position, so the tapped coordinate is first
        // projected to pixels.
        PointF screen = mRenreVan.getProjection().toScreenLocation(point);
        List<Feature> features = mRenreVan.queryRenderedFeatures(screen);
        if (MapShowHelper.isMapClickShowPoi(features)) {
            mMapShowHelper.showMarker(point);
            return true;
        }
        return false;
    }

    /**
     * 侧滑菜单放在 Activity 的抽屉里，作为本页的子页面
     */
    private void initDrawer() {
        MainMapActivity activity = (MainMapActivity) getActivity();
        mDrawerFragment = new MainMapDrawerFragment();
        // commitNow attaches the drawer fragment at once, so it is in place before setDrawerLayout
        // here and setRenreVan in onMapReady.
        getChildFragmentManager().beginTransaction().add(mDrawerFragment, "drawer").commitNow();
        // This custom DrawerLayout is a different type from the support DrawerLayout imported
        // above; only an instance of it is passed on.
        if (activity.getDrawerLayout() instanceof com.obrinor.renrevan.widget.DrawerLayout.DrawerLayout) {
            mDrawerFragment.setDrawerLayout(
                    (com.obrinor.renrevan.widget.DrawerLayout.DrawerLayout) activity.getDrawerLayout());
        }
    }

    /**
     * 子页面的视图在本页 onActivityCreated 之后才建好，本页 onStart 时放进抽屉
     */
    @Override
    public void onStart() {
        super.onStart();
        MainMapActivity activity = (MainMapActivity) getActivity();
        View drawerView = mDrawerFragment.getView();
        // The parent check stops the same view being added again on a later onStart, and
        // removeAllViews clears whatever the container held before.
        if (drawerView != null && activity.getDrawerContent() != null && drawerView.getParent() == null) {
            activity.getDrawerContent().removeAllViews();
            activity.getDrawerContent().addView(drawerView);
        }
    }

    private void openDrawer() {
        DrawerLayout drawerLayout = ((MainMapActivity) getActivity()).getDrawerLayout();
        // The custom layout is marked visible before the drawer is unlocked and opened from the
        // start edge.
        if (drawerLayout instanceof CustomDrawerLayout) {
            ((CustomDrawerLayout) drawerLayout).setIsVisiable(true);
        }
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawerLayout.openDrawer(Gravity.START);
    }

    private Bundle locationArgs() {
        Bundle args = new Bundle();
        Point p = mLocationHelper != null ? mLocationHelper.getCurrentLocation() : null;
        if (p != null) {
            // LatLonPoint takes latitude first, while Point reads longitude first. With no fix,
            // the key is simply absent.
            args.putParcelable("current_location", new LatLonPoint(p.latitude(), p.longitude()));
        }
        return args;
    }

    /**
     * 主页的周边搜索以“我的位置”为中心
     */
    private AddressItem myLocationItem() {
        AddressItem item = new AddressItem();
        item.setFeatureName("我的位置");
        Point p = mLocationHelper != null ? mLocationHelper.getCurrentLocation() : null;
        // Without a fix the item keeps its name, but its coordinates are left unset.
        if (p != null) {
            item.setLatitude(p.latitude());
            item.setLongitude(p.longitude());
        }
        return item;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mmf_search_box) {
            Bundle args = locationArgs();
            args.putString("hint", getString(R.string.app_search_hint));
            // The static energy flag picks which search page opens, with the same arguments either
            // way.
            startFragment(MainMapActivity.sIsInEnergyMap ? EnergySuggestFragment.class : SuggestionFragment.class, args);
        } else if (id == R.id.mmf_nearby) {
            Bundle args = locationArgs();
            args.putParcelable("AddressItem", myLocationItem());
            args.putString("weather_temperature", mWeatherText);
            startFragment(MainMapActivity.sIsInEnergyMap ? EnergyNearbySearchFragment.class : NearbySearchFragment.class, args);
        } else if (id == R.id.mmf_weather) {
            startFragment(WeatherDetailFragment.class);
        } else if (id == R.id.mmf_layer) {
            // Tapping the layer button shows or hides the panel.
            mLayerPanel.setVisibility(mLayerPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.mmf_style_vector) {
            if (mDrawerHelper != null) {
                // The vector button always passes true, switching to the vector style rather than
                // toggling it.
                mDrawerHelper.layerStatusChange("state_vector", true);
            }
        } else if (id == R.id.mmf_layer_net) {
            if (mTrafficLayerPlugin != null) {
                // The selected state is flipped, saved and applied to the traffic layer; before
                // the map is ready the tap does nothing.
                v.setSelected(!v.isSelected());
                SharedPreferencesUtil.saveIsOpenTrafficLayer(v.isSelected());
                mTrafficLayerPlugin.setLayerVisibility(v.isSelected());
            }
        } else if (id == R.id.mmf_gps_info) {
            startFragment(GPSInfoFragment.class);
        } else if (id == R.id.mmf_meteorology) {
            startFragment(MeteorologyFragment.class);
        } else if (id == R.id.mmf_airquality) {
            startFragment(AirqualityFragment.class);
        } else if (id == R.id.mmf_thematic) {
            startFragment(ThematicFragment.class);
        } else if (id == R.id.mmf_photovoltaic) {
            startFragment(PhotovoltaicFragment.class);
        } else if (id == R.id.mmf_power_grid) {
            startFragment(PowerGridFragment.class);
        } else if (id == R.id.mmf_security) {
            startFragment(SecurityAssistantFragment.class);
        } else if (id == R.id.mmf_person) {
            startFragment(AboutMoreFragment.class);
        } else if (id == R.id.mmf_menu) {
            openDrawer();
        } else if (id == R.id.mmf_location) {
            if (mLocationHelper != null) {
                // The same location view is passed as both arguments.
                mLocationHelper.setLocReset(mLocationView, mLocationView);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switch changes before the map is ready are ignored completely, including the saved
        // preference.
        if (mDrawerHelper == null) {
            return;
        }
        int id = buttonView.getId();
        if (id == R.id.mmf_layer_collect) {
            SharedPreferencesUtil.saveIsOpenCollectLayer(isChecked);
            mDrawerHelper.layerStatusChange("state_collect", isChecked);
        } else if (id == R.id.mmf_layer_weather) {
            SharedPreferencesUtil.saveIsOpenWeatherLayer(isChecked);
            mDrawerHelper.layerStatusChange("state_weather", isChecked);
        } else if (id == R.id.mmf_layer_panorama) {
            SharedPreferencesUtil.saveIsOpenPanoramaLayer(isChecked);
            mDrawerHelper.layerStatusChange("state_panorama", isChecked);
        } else if (id == R.id.mmf_layer_still) {
            SharedPreferencesUtil.saveIsOpenStillMap(isChecked);
            // The still-map seek bar is visible only while the still-map layer is on.
            mStillSeekBar.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            mDrawerHelper.layerStatusChange("state_still", isChecked);
        } else if (id == R.id.mmf_layer_virtual) {
            // Virtual city acts as a style choice: checked selects it, unchecked returns to
            // vector; true is passed in both cases.
            mDrawerHelper.layerStatusChange(isChecked ? "state_virtual_city" : "state_vector", true);
        } else if (id == R.id.mmf_layer_energy) {
            MainMapActivity.sIsInEnergyMap = isChecked;
            // mMapLayerManager is non-null here, because a non-null mDrawerHelper means onMapReady
            // has run.
            mMapLayerManager.resetMapStyle();
        }
    }

    /**
     * 从外部应用进入（如 renrevan://route）时，收起本页的面板与抽屉并清除标注
     */
    public void updateViewFromThird() {
        // Each part is checked, since this can be called before the view or the map is ready.
        if (mLayerPanel != null) {
            mLayerPanel.setVisibility(View.GONE);
        }
        DrawerLayout drawerLayout = ((MainMapActivity) getActivity()).getDrawerLayout();
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
        if (mMapShowHelper != null) {
            mMapShowHelper.clearMarker();
        }
    }

    @Override
    public void onPoiCollectState(boolean active) {
    }

    @Override
    public void updateWeatherView(Weather weather) {
        if (weather == null || weather.getWeatherLive() == null || mWeatherView == null) {
            return;
        }
        // For example, weather "Sunny" at temperature 25 gives mWeatherText "25°" and the label
        // "Sunny 25°".
        mWeatherText = weather.getWeatherLive().getTemp() + "°";
        String text = weather.getWeatherLive().getWeather() + " " + mWeatherText;
        // The animation is rebuilt only when the label text changes; it is shown again on every
        // update.
        if (!text.contentEquals(mWeatherView.getText())) {
            mWeatherMapHelper.updateWeatherAnim(weather.getWeatherLive().getWeather(), mWeatherDynamicView);
        }
        mWeatherMapHelper.weatherAnimShow(mWeatherDynamicView);
        mWeatherView.setText(text);
    }

    @Override
    public void loadCitysWeather(List<Weather> list) {
        if (mMapLayerManager != null && list != null) {
            mMapLayerManager.addWeatherMapLayer(list);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helpers are null until onMapReady, so resume and pause before then are skipped.
        if (mLocationHelper != null) {
            mLocationHelper.onResume();
        }
        if (mMapLayerManager != null) {
            mMapLayerManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocationHelper != null) {
            mLocationHelper.onPause();
        }
        if (mMapLayerManager != null) {
            mMapLayerManager.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners and location are released before super.onDestroyView, while the helpers are
        // still reachable.
        if (mScaleAnimHelper != null) {
            mScaleAnimHelper.removeListeners();
        }
        if (mRenreVan != null) {
            mRenreVan.removeOnMapClickListener(mMapClickListener);
            mRenreVan.removeOnCameraIdleListener(mCameraIdleListener);
        }
        if (mLocationHelper != null) {
            mLocationHelper.onDestroy();
        }
        super.onDestroyView();
    }
}
