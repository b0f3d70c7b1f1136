/*
 * Shows weather map layers over the map view that the host activity shares, with a tab row of
 * layer names, a day spinner and an eight-slot time axis. Setup builds the time axis and the tab
 * lists, then waits for the map; once it is ready, the camera frames a fixed box,
 * MeteoLayerManager is created, and a simulated click on the real-time button loads its tabs.
 * Selecting a tab asks the manager for a layer, with this fragment as callback. onSpinnerUpdate
 * groups the returned image entries by day, and spinner or time-axis picks swap the shown image
 * URL. onDestroyView puts back the saved camera and the map style.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.obrinor.meteorology.controls.LegendControl;
import com.obrinor.meteorology.controls.LegendEntry;
import com.obrinor.meteorology.layer.MeteoLayerManager;
import com.obrinor.meteorology.layer.OnLegendCallback;
import com.obrinor.meteorology.timeaxis.TimeAxisAdapter;
import com.obrinor.meteorology.timeaxis.TimeInfo;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class MeteorologyFragment extends NodeFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener, OnLegendCallback, TimeAxisAdapter.OnItemClickListener {

    private final String TAG = MeteorologyFragment.class.getSimpleName();
    private TabLayout mTabTl;
    private ImageView mLocationView;
    private NiceSpinner spinner;
    private MapView mMapView;
    private RenreVan mRenreVan;
    private RecyclerView mRwList;
    private TimeAxisAdapter timeAdapter;

    private CameraPosition cameraPosition;
    private View back;
    private TextView mBtWeather;
    private TextView mBtForecast;
    private LegendControl mLegendControlView;
    /**
     * Slot state is -1 for an hour with no data, 1 for an hour with data, and 0 for the hour
     * currently shown; onClick and refreshTimeAxisData keep at most one slot at 0.
     */
    private List<TimeInfo> timeInfos;
    /**
     * Fallback position used by updateCurlocation when the location client has no last-known fix.
     */
    private LatLng targetPos = new LatLng(24.48832325, 118.17795698, 1);
    private LatLng curPos = new LatLng(24.48832325, 118.17795698, 1);
    private List<String> mWeatherList = new ArrayList<>();
    private List<String> mForecastList = new ArrayList<>();


    /**
     * 0 selects real-time weather and 1 selects forecast; passed to MeteoLayerManager together
     * with the tab text.
     */
    private int curType = 0;
    private int ZOOM_TYPE_ALL_LOOK = 1;
    private int ZOOM_TYPE_CUR_LOCATION = 2;
    private int curZoomtype = ZOOM_TYPE_ALL_LOOK;
    private MeteoLayerManager meteoLayerManager;
    /**
     * One list of raw datetime strings per day, in the same order as showtimes, so a spinner
     * position indexes both.
     */
    private ArrayList<ArrayList<String>> datetimes = new ArrayList<>();
    private ArrayList<String> showtimes = new ArrayList<>();
    /**
     * Latest entries from onSpinnerUpdate; each must hold "datetime" and "url" members for
     * getForecastImageUrl and onSpinnerUpdate to read.
     */
    private List<JsonObject> pngLists;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meteorology_fragment);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first, because initTimeAxis hands the timeInfos list to the adapter.
        initData();
        initViews();
    }

    private void initTimeAxis() {
        mRwList = (RecyclerView) findViewById(R.id.my_recycler_view);
        // The adapter gets the same list instance that the rest of the code mutates, and each
        // change is followed by timeAdapter.refresh.
        timeAdapter = new TimeAxisAdapter(timeInfos, getContext(), R.layout.list_item);
        timeAdapter.setOnItemClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRwList.setLayoutManager(llm);
        mRwList.setAdapter(timeAdapter);

    }

    private void initData() {

        timeInfos = new ArrayList<>();
        // Slots run every three hours from 2 to 23; refreshTimeAxisData strips "时" from the first
        // text and parses the rest as the hour. The second text and the state are overwritten only
        // for slots that match a datetime.
        timeInfos.add(new TimeInfo("2时", "1", "", "", -1));
        timeInfos.add(new TimeInfo("5时", "2", "", "", -1));
        timeInfos.add(new TimeInfo("8时", "3", "", "", -1));
        timeInfos.add(new TimeInfo("11时", "4", "", "", 0));
        timeInfos.add(new TimeInfo("14时", "5", "", "", 1));
        timeInfos.add(new TimeInfo("17时", "6", "", "", 1));
        timeInfos.add(new TimeInfo("20时", "6", "", "", 1));
        timeInfos.add(new TimeInfo("23时", "6", "", "", 1));
    }

    private void initViews() {
        initTimeAxis();
        mTabTl = (TabLayout) findViewById(R.id.tl_tab);
        initTab();
        mLocationView = (ImageView) findViewById(R.id.btn_map_loc);
        mLocationView.setOnClickListener(this);
        spinner = (NiceSpinner) findViewById(R.id.nice_spinner);
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {

            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // The first datetime of the chosen day goes on the map and is marked current.
                ArrayList<String> datetimesPos = datetimes.get(position);
                String datetime = datetimesPos.get(0);
                String forecastImageUrl = getForecastImageUrl(datetime, pngLists);
                meteoLayerManager.updateMeteoLayer(forecastImageUrl);
                Log.d(TAG, "onItemSelected() position=" + position + " , id=" + id + ", datetime=" + datetime);

                // refreshTimeAxisData resets every slot to -1 or 1, so the current slot must be
                // marked to 0 after it, not before.
                refreshTimeAxisData(datetimes.get(position));
                for (int i = 0; i < timeInfos.size(); i++) {
                    String number=timeInfos.get(i).getSmallText();
                    if (number.equals(datetime)) {
                        timeInfos.get(i).setState(0);
                        break;
                    }
                }
                timeAdapter.refresh(timeInfos);
            }
        });
        back = findViewById(R.id.iv_back);
        back.setOnClickListener(this);


        mBtWeather = (TextView) findViewById(R.id.btn_realtime_weather);
        mBtWeather.setOnClickListener(this);
        mBtForecast = (TextView) findViewById(R.id.btn_forecast);
        mBtForecast.setOnClickListener(this);
        mLegendControlView = (LegendControl) findViewById(R.id.legendcontrol);

        // The host activity must implement MapContainerInterface, or this cast throws
        // ClassCastException.
        mMapView = ((MapContainerInterface) getActivity()).getMapContainer().getMapView();
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onMapReady(@NonNull RenreVan renreVan) {
                mRenreVan = renreVan;
                mRenreVan.getUiSettings().setCompassEnabled(true);
                mRenreVan.getUiSettings().setMapScaleEnabled(true);
                mRenreVan.getUiSettings().setRotateGesturesEnabled(false);
                renreVan.setStyle("aegis://styles/aegis/Streets-App-v2", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {
                        style.setName(Constants.STYLE_NAME_THEMATIC_MAP);
                    }
                });
                // Saved before any camera move so onDestroyView can return the shared map to where
                // it was.
                cameraPosition = mRenreVan.getCameraPosition();
                // Runs only once the map is ready, since switchLocation uses mRenreVan.
                switchLocation(ZOOM_TYPE_ALL_LOOK);
                // The manager must exist before performClick: that click rebuilds the tabs, and
                // the first tab added to an empty TabLayout is selected, which reaches
                // requestData.
                meteoLayerManager = new MeteoLayerManager(mRenreVan, getContext());
                mBtWeather.performClick();
            }
        });
    }

    private void initTab() {
        initListData();
        // The tabs are filled before the listener is added, so building the first list triggers no
        // data request.
        mTabTl.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabTl.setTabTextColors(ContextCompat.getColor(getContext(), R.color.black), ContextCompat.getColor(getContext(), R.color.blue));
        mTabTl.setSelectedTabIndicatorColor(ContextCompat.getColor(getContext(), R.color.blue));
        ViewCompat.setElevation(mTabTl, 10);
        refreshList(mWeatherList);
        mTabTl.addOnTabSelectedListener(this);
    }

    private void refreshList(List<String> list) {
        mTabTl.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            mTabTl.addTab(mTabTl.newTab().setText(list.get(i)));
        }
    }

    /**
     * The parameter shadows the field and is written back to it. Whole-area mode animates over 300
     * ms to a fixed box with fixed padding; current-location mode jumps without animation to zoom
     * 12, facing north with no tilt.
     */
    private void switchLocation(int curZoomtype) {
        this.curZoomtype = curZoomtype;
        if (curZoomtype == ZOOM_TYPE_ALL_LOOK) {
            mLocationView.setImageDrawable(getContext().getDrawable(R.drawable.aegis_route_loc));
            animateCameraBbox(LatLngBounds.from(60.0, 140.0, 0.0, 70.0), 300, new int[]{50, 500, 50, 335});
        } else if (curZoomtype == ZOOM_TYPE_CUR_LOCATION) {
            updateCurlocation();
            mLocationView.setImageDrawable(getContext().getDrawable(R.drawable.aegis_loc_alllook));
            CameraPosition position = new CameraPosition.Builder()
                    .target(curPos) // Sets the new camera position
                    .zoom(12) // Sets the zoom
                    .bearing(0) // Rotate the camera
                    .tilt(0) // Set the camera tilt
                    .build(); // Creates a CameraPosition from the builder
            mRenreVan.setCameraPosition(position);
        }
    }

    /**
     * padding must have four elements; they are passed in index order 0 to 3.
     */
    private void animateCameraBbox(LatLngBounds bounds, int duration, int[] padding) {
        // animate with padding
        mRenreVan.animateCamera(CameraUpdateFactory
                .newLatLngBounds(bounds, padding[0], padding[1], padding[2], padding[3]), duration);
    }

    /**
     * Returns nothing; the result lands in curPos. With no last-known fix curPos becomes
     * targetPos; otherwise its latitude and longitude are set in place.
     */
    private void updateCurlocation() {
        Location location = RenreVanLocationClient.getInstance(getContext()).getLastKnownLocation();
        if (location == null) {
            curPos = targetPos;
        } else {
            curPos.setLatitude(location.getLatitude());
            curPos.setLongitude(location.getLongitude());
        }
    }

    /**
     * Does nothing until the map is ready and the manager exists. The layer name comes from
     * curType and the tab text; the manager later reports back through onLegendUpdated and
     * onSpinnerUpdate.
     */
    private void requestData(String smallText) {
        if (meteoLayerManager != null) {
            String remotestyleName = meteoLayerManager.getLayerName(curType, smallText);
            meteoLayerManager.createMeteoLayer(curType, remotestyleName, this);
        }
    }


    /**
     * Appends to the lists without clearing them, so calling this a second time would add every
     * name again.
     */
    private void initListData() {
        String[] mWeatherArrays = getResources().getStringArray(R.array.real_time_weather_names);
        for (int i = 0; i < mWeatherArrays.length; i++) {
            mWeatherList.add(mWeatherArrays[i]);
        }
        String[] mForecastArrays = getResources().getStringArray(R.array.weather_report_names);
        for (int i = 0; i < mForecastArrays.length; i++) {
            mForecastList.add(mForecastArrays[i]);
        }
    }

    @Override
    public void onDestroyView() {
        // The map view belongs to the activity, so the camera and style are restored before the
        // view is torn down.
        if (cameraPosition != null && mRenreVan != null) {
            mRenreVan.setCameraPosition(cameraPosition);
        }
        if (meteoLayerManager != null) {
            meteoLayerManager.onDestroy();
        }
        ModuleManager.getAppModuleManager().resetMapStyle(mMapView, mRenreVan, getActivity());
        super.onDestroyView();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d(TAG, "onTabSelected()");
        // Tab events that arrive after the map view is destroyed are dropped.
        if (mMapView != null && !mMapView.isDestroyed()) {
            requestData(tab.getText().toString());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.d(TAG, "onTabUnselected()");

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.d(TAG, "onTabReselected()");
    }

    @Override
    public void onClick(View view) {
        // curType must be set before refreshList, because rebuilding the tabs selects the first
        // one and requestData reads curType.
        if (view == mBtWeather) {
            curType = 0;
            refreshList(mWeatherList);
            mBtWeather.setTextColor(getResources().getColor(R.color.blue));
            mBtForecast.setTextColor(getResources().getColor(R.color.black));
        } else if (view == mBtForecast) {
            curType = 1;
            refreshList(mForecastList);
            mBtWeather.setTextColor(getResources().getColor(R.color.black));
            mBtForecast.setTextColor(getResources().getColor(R.color.blue));
        } else if (back == view) {
            finish();
        } else if (mLocationView == view && mRenreVan != null) {
            curZoomtype = curZoomtype == ZOOM_TYPE_ALL_LOOK ?
                    ZOOM_TYPE_CUR_LOCATION : ZOOM_TYPE_ALL_LOOK;
            switchLocation(curZoomtype);
        }

    }

    /**
     * 通过时间获取对应的png图片的url
     */
    public String getForecastImageUrl(String targetDateTime, List<JsonObject> pngLists) {
        // A linear scan in which the first entry with an equal datetime wins; a null list or no
        // match gives "", and that empty URL is what callers pass to updateMeteoLayer.
        if (pngLists != null) {
            for (JsonObject pngJsonObject : pngLists) {
                String datetime = pngJsonObject.get("datetime").getAsString();
                if (datetime.equals(targetDateTime)) {
                    return pngJsonObject.get("url").getAsString();
                }
            }
        }
        return "";
    }

    @Override
    public void onLegendUpdated(List<LegendEntry> legendEntries, String legendUnit) {
        // An empty or null unit falls back to a fixed unit string.
        if (TextUtils.isEmpty(legendUnit)) {
            legendUnit = "级";
        }
        // A null or empty entry list hides the legend instead of showing an empty one.
        if (legendEntries != null && legendEntries.size() > 0) {
            mLegendControlView.setVisibility(View.VISIBLE);
            mLegendControlView.setData(legendEntries);
            mLegendControlView.setLegendUnitText(legendUnit);
            mLegendControlView.build();
        } else {
            mLegendControlView.setVisibility(View.GONE);
        }
    }
    /**
     * 根据时间update时间轴根据数据
     */
    private void refreshTimeAxisData(ArrayList<String> list) {
        // Every slot starts at -1, so hours missing from the new list show no data.
        for (TimeInfo timeInfo : timeInfos) {
            timeInfo.setState(-1);
        }
        // Each datetime marks at most one slot, the first whose hour matches; a datetime at an
        // hour not on the axis marks none. Each info needs at least two characters, with digits at
        // the read position, or substring or parseInt throws.
        for (String info : list) {
            if (info != null) {
                for (TimeInfo timeInfo : timeInfos) {
                    String msg = timeInfo.getMsg();
                    String msg1 = msg.replace("时", "");
                    String string= "";
                    // A datetime longer than 10 characters is taken as yyyyMMddHHmm, so the hour
                    // is the 4th-to-2nd last chars ("201803022300" gives "23"); a shorter one is
                    // taken to end in the hour itself.
                    if(info.length()>10){
                        string = info.substring(info.length()-4, info.length()-2);
                    }else{
                        string = info.substring(info.length()-2, info.length());
                    }
                    int a=Integer.parseInt(msg1);
                    int b=Integer.parseInt(string);
                    // For "14时" the slot hour is 14; a datetime whose hour reads "14" sets that
                    // slot to 1 and stores the full datetime as its small text, which later
                    // lookups by datetime use.
                    if (a == b) {
                        timeInfo.setState(1);
                        timeInfo.setSmallText(info);
                        break;
                    }
                }
            }
        }
        timeAdapter.refresh(timeInfos);
    }

    /**
     * 根据传入的String date格式化显示的日期，如20180302230000--->03月02日
     */
    private String getShowTime(String data) {
        // data needs at least eight characters, or substring throws
        // StringIndexOutOfBoundsException.
        String showTime = data.substring(4, 6) + "月" + data.substring(6, 8) + "日";
        return showTime;
    }

    @Override
    public void urlCallback(String url, String type, String phenomenon, String datetime) {
    }

    @Override
    public void onSpinnerUpdate(List<JsonObject> pngLists) {
        // The list is stored even when null or empty, so later URL lookups then give "".
        this.pngLists = pngLists;
        if (pngLists != null && !pngLists.isEmpty()) {
            Log.d(TAG, "onSpinnerUpdate() size = " + pngLists.size());
            datetimes.clear();
            showtimes.clear();

            // Groups are built in list order: with A1, A2, B1 on days A and B, the lists become
            // showtimes [A, B] and datetimes [[A1, A2], [B1]]. A day already in showtimes is
            // appended to whatever group is open, even if that group belongs to another day.
            int size = pngLists.size();
            ArrayList<String> time = null;
            for (int i = 0; i < size; i++) {
                String datetime = pngLists.get(i).get("datetime").getAsString();
                if (datetime != null) {
                    String showTime = getShowTime(datetime);
                    // The first entry opens the first group.
                    if (i == 0) {
                        time = new ArrayList<>();
                        showtimes.add(showTime);
                        time.add(datetime);
                    } else {
                        // A group is closed into datetimes only when a new day begins.
                        if (time != null) {
                            if (showtimes.contains(showTime)) {
                                time.add(datetime);
                            } else {
                                //重新换了一个时间标记，将之前的time添加进去
                                showtimes.add(showTime);
                                datetimes.add(time);
                                time = new ArrayList<>();
                                time.add(datetime);
                            }
                        }
                    }
                }
            }
            // The last open group is never closed inside the loop, so it is added here; after that
            // the two lists are the same length.
            if (showtimes.size() != datetimes.size()) {
                datetimes.add(time);
            }
            spinner.setVisibility(View.VISIBLE);
            spinner.attachDataSource(showtimes);
            // An empty pngLists never reaches here, so datetimes holds at least one group.
            refreshTimeAxisData(datetimes.get(0));
            mRwList.setVisibility(View.VISIBLE);
            // The first datetime of the first day becomes the current slot, marked after
            // refreshTimeAxisData for the same reason as in the spinner listener.
            String datetime = datetimes.get(0).get(0);
            for (int i = 0; i < timeInfos.size(); i++) {
                String number=timeInfos.get(i).getSmallText();
                if (number.equals(datetime)) {
                    timeInfos.get(i).setState(0);
                    break;
                }
            }
            timeAdapter.refresh(timeInfos);
        } else {
            // With no entries the spinner and the time axis are hidden, and the old datetimes
            // groups are left as they were.
            spinner.setVisibility(View.GONE);
            mRwList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(int position) {
        // Clicks on a slot with no data (-1) or on the one already shown (0) change nothing.
        TimeInfo info=timeInfos.get(position);
        int state = info.getState();
        if (state != -1 && state != 0) {
            String smallText = timeInfos.get(position).getSmallText();
            String forecastImageUrl = getForecastImageUrl(smallText, pngLists);
            meteoLayerManager.updateMeteoLayer(forecastImageUrl);

            // The slot that was current drops back to 1 before the clicked slot becomes 0, so only
            // one slot stays current.
            for (int i = 0; i < timeInfos.size(); i++) {
                int state1=timeInfos.get(i).getState();
                if (state1 == 0) {
                    timeInfos.get(i).setState(1);
                }
            }
            timeInfos.get(position).setState(0);
            timeAdapter.refresh(timeInfos);
            Log.d(TAG, "onClick()  timeaxis  position=" + position + " , datetime=" + smallText + " , imageurl=" + forecastImageUrl);

        } else {
            Log.d(TAG, "onClick()  timeaxis  return");

        }

    }
}
