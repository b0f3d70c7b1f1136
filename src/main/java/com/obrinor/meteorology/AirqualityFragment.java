/*
 * Shows an air-quality thematic layer on a map view owned by the hosting activity. Tabs choose the
 * layer, and a time picker chooses the moment shown. Once the map is ready, the fragment saves the
 * camera, applies a style and asks AirqualityManager for the first tab's layer. The manager
 * reports back through urlCallback, which gives the image URL, name and time range, and through
 * onLegendUpdated, which gives the legend entries. Leaving the view restores the saved camera and
 * settings and resets the style for the other screens that share the map.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.renrevan.api.camera.CameraPosition;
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
import com.obrinor.common.widget.pickerView.pickerview.builder.TimePickerBuilder;
import com.obrinor.common.widget.pickerView.pickerview.listener.CustomListener;
import com.obrinor.common.widget.pickerView.pickerview.listener.OnTimeSelectListener;
import com.obrinor.common.widget.pickerView.pickerview.view.TimePickerView;
import com.obrinor.meteorology.controls.LegendControl;
import com.obrinor.meteorology.controls.LegendEntry;
import com.obrinor.meteorology.layer.AirqualityManager;
import com.obrinor.meteorology.layer.OnLegendCallback;
import com.obrinor.meteorology.util.UrlUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AirqualityFragment extends NodeFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener, OnLegendCallback {
    private final String TAG = AirqualityFragment.class.getSimpleName();
    private LegendControl mLegendControlView;

    /**
     * Fallback position used when no last-known location exists; curPos starts at the same
     * coordinates.
     */
    private LatLng targetPos  = new LatLng(24.48832325,118.17795698,1);
    private LatLng curPos = new LatLng(24.48832325,118.17795698,1);
    private ImageView mLocationView;
    private View back;
    private MapView mMapView;
    private List<String> mWeatherList = new ArrayList<String>();
    private RenreVan mRenreVan;
    /**
     * Two camera modes toggled by the location button; curZoomtype records which one is active.
     */
    private int ZOOM_TYPE_ALL_LOOK = 1;
    private int ZOOM_TYPE_CUR_LOCATION = 2;
    private int curZoomtype = ZOOM_TYPE_ALL_LOOK;
    private TabLayout mTabTl;
    /**
     * Camera as found when the map became ready, put back in onDestroyView.
     */
    private CameraPosition cameraPosition;
    private AirqualityManager airqualityManager;
    private List<JsonObject> pngLists;
    private TextView pickerDateTV,pickerTimeTV;
    private ViewGroup timePickerViewTV;
    /**
     * URL and layer name from the latest urlCallback. They stay empty until the manager reports a
     * layer and are passed on every time selection.
     */
    String mImageUrl = "";
    String mName = "";
    private TimePickerView pvCustomTime = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airquality_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Builds a picker with a default range first, so pvCustomTime is non-null before the click
        // listener below can show it. urlCallback replaces it once a layer's real range arrives.
        initCustomTimePicker();
        timePickerViewTV = findViewById(R.id.timePickerViewTV);
        pickerDateTV = findViewById(R.id.pickerDateTV);
        pickerTimeTV = findViewById(R.id.pickerTimeTV);
        timePickerViewTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvCustomTime.show();
            }
        });
        mTabTl = findViewById(R.id.tl_tab);
        initTab();
        mLocationView = findViewById(R.id.btn_map_loc);
        mLocationView.setOnClickListener(this);
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);
        mLegendControlView = findViewById(R.id.legendcontrol);
        // The map view belongs to the host activity, which must implement MapContainerInterface
        // for this cast to succeed.
        mMapView = ((MapContainerInterface)getActivity()).getMapContainer().getMapView();
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            @SuppressLint("MissingPermission")
            public void onMapReady(@NonNull RenreVan renreVan) {
                mRenreVan = renreVan;
                mRenreVan.getUiSettings().setCompassEnabled(true);
                mRenreVan.getUiSettings().setMapScaleEnabled(true);
                mRenreVan.getUiSettings().setRotateGesturesEnabled(false);
                mRenreVan.getUiSettings().setTiltGesturesEnabled(false);
                // Saved before switchLocation moves the camera, so it holds the state to restore
                // on exit.
                cameraPosition = mRenreVan.getCameraPosition();
                switchLocation(ZOOM_TYPE_ALL_LOOK);
                // The manager is created only here, so requestData does nothing for tab selections
                // made before the map is ready.
                airqualityManager = new AirqualityManager(mRenreVan,getContext());


                renreVan.setStyle("aegis://styles/aegis/StreetsLight-App-v2", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style renreVanStyle) {
                        renreVanStyle.setName(Constants.STYLE_NAME_THEMATIC_MAP);
                        // The first tab is requested explicitly here, because the tab listener
                        // misses the initial selection made while tabs were added.
                        if (mWeatherList != null && mWeatherList.size() > 0) {
                            requestData(mWeatherList.get(0));
                        }
                        // Limits where the camera target may move; onDestroyView clears this limit
                        // by passing null.
                        mRenreVan.setLatLngBoundsForCameraTarget(new LatLngBounds.Builder().includes(UrlUtils.getDefaultLatlngQuad()).build());
                    }
                });
            }
        });
    }

    private void initTab() {
        initListData();
        mTabTl.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabTl.setTabTextColors(ContextCompat.getColor(getContext(),R.color.black),ContextCompat.getColor(getContext(),R.color.blue));
        mTabTl.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(),R.color.blue));
        ViewCompat.setElevation(mTabTl,10);
        refreshList(mWeatherList);
        // Attached after refreshList, so adding tabs does not trigger requestData before any
        // manager exists.
        mTabTl.addOnTabSelectedListener(this);
    }

    private void refreshList(List<String> datas){
        // Removing existing tabs first keeps a second call from duplicating them.
        mTabTl.removeAllTabs();
        for(int i = 0;i < datas.size();i++){
            final TabLayout.Tab tab = mTabTl.newTab().setText(datas.get(i));
            mTabTl.addTab(tab);
        }
    }
    
    private void switchLocation(int type) {
        curZoomtype = type;
        // Bearing and tilt are reset in both modes before the target changes.
        mRenreVan.setCameraPosition(new CameraPosition.Builder()
                .bearing(0)
                .tilt(0).build());
        if (type == ZOOM_TYPE_ALL_LOOK) {
            mLocationView.setImageDrawable(getContext().getDrawable(R.drawable.aegis_route_loc));
            // Animates over 300 ms to a fixed bounding box, with different padding on each of the
            // four sides.
            animateCameraBbox(LatLngBounds.from(60,140,0,70), 300, new int[] {50, 500, 50, 335});

        } else if (type == ZOOM_TYPE_CUR_LOCATION) {
            // The position is refreshed before moving, so each switch uses the newest last-known
            // fix; the camera then jumps without animation to zoom 12.
            updateCurlocation();
            mLocationView.setImageDrawable(getContext().getDrawable(R.drawable.aegis_loc_alllook));
            mRenreVan.setCameraPosition(new CameraPosition.Builder()
                    .target(curPos)
                    .zoom(12)
                    .bearing(0)
                    .tilt(0)
                    .build());
        }
    }

    private void animateCameraBbox(LatLngBounds bounds, int animationTime, int[] padding) {
        mRenreVan.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding[0], padding[1], padding[2], padding[3]), animationTime);
    }
    
    private void updateCurlocation() {
        Location mylocation = RenreVanLocationClient.getInstance(getContext()).getLastKnownLocation();
        // With no fix available, the default position is used instead.
        if (mylocation == null) {
            curPos = targetPos;
        } else {
            curPos.setLatitude(mylocation.getLatitude());
            curPos.setLongitude(mylocation.getLongitude());
        }
    }
    
    private void requestData(String title) {
        if (airqualityManager != null) {
            // The manager maps the tab title to a layer name. It answers later through the
            // OnLegendCallback methods on this fragment.
            String layerName = airqualityManager.getLayerName(title);
            airqualityManager.createMeteoLayer(layerName,this);
        }
        
    }
    
    private void initListData() {
        // Tab titles come from a string array resource in its order; index 0 is the layer loaded
        // first.
        String[] weather = getResources().getStringArray(R.array.weather_names);
        for (int i = 0; i < weather.length; i++) {
            mWeatherList.add(weather[i]);
        }
    }

    // Restore the shared map's camera and settings before leaving
    @Override
    public void onDestroyView() {
        // Restoring runs only when the map became ready, since only then was the camera saved.
        if (cameraPosition != null && mRenreVan != null) {
            mRenreVan.getUiSettings().setMapScaleEnabled(false);
            mRenreVan.setCameraPosition(cameraPosition);
            mRenreVan.setLatLngBoundsForCameraTarget(null);
            mRenreVan.getUiSettings().setTiltGesturesEnabled(true);
        }
        if ( airqualityManager != null) {
            airqualityManager.onDestroy();
        }
        // The style is reset in every case, including when the map never became ready.
        ModuleManager.getAppModuleManager().resetMapStyle(mMapView,mRenreVan,getActivity());
        super.onDestroyView();
    }

    @Override
    public void onSpinnerUpdate(List<JsonObject> pngLists) {

    }

    @Override
    public void onClick(View view) {
        if (back == view) {
            finish();
        } else if (mLocationView == view && mRenreVan != null) {
            // Each click flips the mode. Going from ALL_LOOK to CUR_LOCATION also refreshes the
            // position, and the reverse returns to the fixed box.
            switchLocation(curZoomtype == ZOOM_TYPE_ALL_LOOK ? ZOOM_TYPE_CUR_LOCATION :ZOOM_TYPE_ALL_LOOK);
        }
    }

    @Override
    public void onLegendUpdated(List<LegendEntry> airTypeList,String unit) {
        String airUnit;
        // A missing unit falls back to "级" for the unit label.
        if (TextUtils.isEmpty(unit)) {
            airUnit = "级";
        } else {
            airUnit = unit;
        }
        // A null or empty list hides the legend. Otherwise data and unit are set before build()
        // lays them out.
        if (airTypeList != null && airTypeList.size() > 0) {
            mLegendControlView.setVisibility(View.VISIBLE);
            mLegendControlView.setData(airTypeList);
            mLegendControlView.setLegendUnitText("单位:" + airUnit);
            mLegendControlView.build();
        } else {
            mLegendControlView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d(TAG,"onTabSelected()");
        // Skips requests once the shared map view is destroyed, as during teardown.
        if ( mMapView == null ||  mMapView.isDestroyed()) {
            return;
        }
        // The tab text is the string taken from the resource array and serves as the manager's
        // lookup key.
        requestData(tab.getText().toString());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.d(TAG,"onTabUnselected()");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.d(TAG,"onTabReselected()");
    }

    /**
     * Rebuilds the time picker for the range of the loaded layer.
     * @param url
     * @param name
     * @param end
     * @param start
     */
    @Override
    public void urlCallback(String url, String name, String end, String start){
        mImageUrl = url;
        mName = name;
        // Start and end strings are parsed with getDateArray. The end is also used as the initial
        // selection, so the picker opens on the newest time.
        initCustomTimePicker(getDateArray(start),getDateArray(end),getDateArray(end));
        // returnData hands the current selection to the OnTimeSelectListener, as the finish button
        // relies on. The layer and labels therefore switch to the end time at once, without any
        // user input.
        pvCustomTime.returnData();
        Log.d(TAG,"urlCallback() mImageUrl=" + mImageUrl + " , mName=" + mName);
    }

    private String getTime(Date date,String patternTxt) {
        // Creates a new formatter on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(patternTxt);
        return format.format(date);
    }

    private void  initCustomTimePicker() {
        // Fixed fallback range, used only until the first urlCallback supplies a real one.
        initCustomTimePicker(new int[]{2021,0,1},new int[]{2021,5,30},new int[]{2021,5,30,23,00,00});
    }


    // Parses "yyyyMMddHHmm" into {year, month (0-based), day, hour, minute}
    private int[] getDateArray(String patternTxt) {
        int[] ymd = new int[5];
        try {
            // Null or shorter input leaves all five fields at zero. A non-numeric part stops
            // parsing, keeping the fields already set and zeros after it.
            if (patternTxt != null && patternTxt.length() >= 12) {
                ymd[0] = Integer.parseInt(patternTxt.substring(0,4));
                // Calendar months count from 0, so the month digits "06" become 5.
                ymd[1] = Integer.parseInt(patternTxt.substring(4,6)) - 1;
                ymd[2] =Integer.parseInt(patternTxt.substring(6,8));
                ymd[3] =Integer.parseInt(patternTxt.substring(8,10));
                ymd[4] = Integer.parseInt(patternTxt.substring(10,12));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ymd;
    }

    private void  initCustomTimePicker(int[] start,int[] end,int[] selectedDate) {
        Calendar selectedCalendar = Calendar.getInstance();
        // Seconds are forced to 0; the hour and minute come from selectedDate[3] and
        // selectedDate[4].
        selectedCalendar.set(selectedDate[0],selectedDate[1],selectedDate[2],selectedDate[3],selectedDate[4],0);
        Calendar startDate = Calendar.getInstance();
        // Only year, month and day are set on the range ends. The time of day and milliseconds
        // stay at the current clock values from getInstance.
        startDate.set(start[0],start[1],start[2]);
        Calendar endDate = Calendar.getInstance();
        endDate.set(end[0],end[1],end[2]);

        // Each call builds a new picker and replaces pvCustomTime, so the click listeners always
        // show the latest one.
        pvCustomTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The selection is formatted twice: to the day as the date key and to the
                        // minute as the exact layer time.
                        String dataS =  getTime(date,"yyyyMMdd");
                        String selectTime = getTime(date,"yyyyMMddHHmm");
                        pickerDateTV.setText(getTime(date,"yy.MM.dd"));
                        pickerTimeTV.setText(getTime(date,"HH") + "时");
                        // Before the map is ready there is no manager, so a selection only updates
                        // the two labels.
                        if (airqualityManager != null) {
                            airqualityManager.changeDateLayer(mImageUrl,mName,dataS,selectTime);
                        }
                    }
                })
                .setDate(selectedCalendar)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finish delivers the selection to the listener before dismissing;
                                // cancel only dismisses, leaving the layer unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.5f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.divider_color))
                .build();
    }

}
