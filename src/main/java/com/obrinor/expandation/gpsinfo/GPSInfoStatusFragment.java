/*
 * Shows live GPS readings in a fragment: position, speed, altitude, accuracy, bearing, the current
 * time and a list of satellites. When the view is created, it fills the fields from the most
 * recent last-known location it can find, picks a provider, and registers a GPS status listener
 * and a location listener with the system LocationManager. Location callbacks go through
 * updateWithNewLocation, and status callbacks go through updateGpsStatus, which refills mStarList,
 * the same list the adapter displays. Both update paths are skipped while isScrolling is set or
 * after onDestroyView has set isDestroy, and onResume and onPause start and stop location updates
 * between those points.
 */
package com.obrinor.expandation.gpsinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.commons.utils.TextUtils;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.widget.recycleview.FullyLinearLayoutManager;
import com.obrinor.expandation.R;
import com.obrinor.expandation.gpsinfo.adapter.GPSInfoAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class GPSInfoStatusFragment extends NodeFragment {
    TextView timeView;
    TextView speedView;
    TextView heighView;
    TextView latitudeView;
    TextView longitudeView;
    TextView jingduView;
    TextView fangweiView;
    RecyclerView recyclerView;
    TextView slView;
    TextView connectView;

    /**
     * Given to GPSInfoAdapter as this same instance, so updateGpsStatus clears and refills it in
     * place and then only notifies the adapter.
     */
    ArrayList<GpsSatellite> mStarList = new ArrayList<>();
    private LocationManager locationManager;
    private GPSInfoAdapter mAdapter;
    /**
     * Set from outside through setScrolling. While true, both update methods return without
     * touching the views, and skipped readings are not queued, so the next callback after
     * scrolling stops does the redraw.
     */
    private boolean isScrolling = false;
    /**
     * False from onViewCreated until onDestroyView, so listener callbacks that arrive after the
     * views are gone do nothing.
     */
    private boolean isDestroy = false;
    //判断测试定位信息能否获取
    private boolean isOk = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views in this layout are looked up in initView, which only runs from onViewCreated.
        setContentView(R.layout.gps_status_container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        return view;
    }

    /**
     * Must run before either update method writes to these views; updateGpsStatus returns early
     * while timeView is still null.
     */
    private void initView() {
        timeView = findViewById(R.id.time);
        speedView = findViewById(R.id.speed);
        heighView = findViewById(R.id.height);
        latitudeView = findViewById(R.id.latitude);
        longitudeView = findViewById(R.id.longitude);
        jingduView = findViewById(R.id.jingdu);
        fangweiView = findViewById(R.id.fangwei);
        recyclerView = findViewById(R.id.rc_coordinates);
        slView = findViewById(R.id.visiablestarinfor);
        connectView = findViewById(R.id.connectstarinfor);

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("GPSInfoStatusFragment","onViewCreated");
        initView();
        // Reset here so a view recreated after onDestroyView accepts updates again.
        isDestroy = false;
        try {
            if (getActivity() != null) {
                Log.i("GPSInfoStatusFragment","getActivity() is not null");
                locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            }
            if (locationManager != null) {
                Log.i("GPSInfoStatusFragment","locationManager is not null");

                // GPS is tried first and stays the requested provider unless the later steps find
                // GPS disabled.
                mProviderName = LocationManager.GPS_PROVIDER;
                Location location = locationManager.getLastKnownLocation(mProviderName);

                if (location != null) {
                    isOk = true;
                    Log.i("GPSInfoStatusFragment","location01 is not null");
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    // Seven decimals are always printed, so a latitude of 31.2304 shows as
                    // "31.2304000°".
                    latitudeView.setText(String.format("%.7f", latitude) + "°");
                    longitudeView.setText(String.format("%.7f", longitude) + "°");
                    speed = location.getSpeed();
                    // Speed arrives in metres per second and is multiplied by 3.6 for km/h, so 10
                    // m/s shows as "36.00 km/h".
                    speedView.setText(String.format("%.2f", speed * 3.6) + " " + "km/h");
                    // Altitude is truncated to an int and then stored in a double, so 123.8 m
                    // displays as "123.0 m".
                    height = (int) location.getAltitude();
                    heighView.setText(height + " " + "m");
                    jingdu = location.getAccuracy();
                    jingduView.setText(jingdu + " " + "m");
                    fangwei = location.getBearing();
                    fangweiView.setText(fangwei + "°");

                } else {
                    Log.i("GPSInfoStatusFragment", "onCreate: 无法获取地理信息 ");
                    Log.i("GPSInfoStatusFragment","location01 is null");
                    // Reached only when GPS had no last-known location; the criteria pick a
                    // low-power, coarse provider among the enabled ones.
                    Criteria criteria = new Criteria();
                    //查询精度：粗略
                    criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                    //是否查询海拨：否
                    criteria.setAltitudeRequired(false);
                    //是否查询方位角 : 否
                    criteria.setBearingRequired(false);
                    //是否允许付费：是
                    criteria.setCostAllowed(true);
                    criteria.setPowerRequirement(Criteria.POWER_LOW);
                    String provider002 = null;
                    provider002 = locationManager.getBestProvider(criteria, true);

                    // Returns only when both fine and coarse permission are denied, leaving
                    // onViewCreated before any listener is registered and before the list is
                    // attached to the RecyclerView.
                    if (ActivityCompat.checkSelfPermission(RenreVanManager.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(RenreVanManager.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        Log.i("GPSInfoStatusFragment", "onCreate: 没有权限 ");
                        return;
                    }
                    location = locationManager.getLastKnownLocation(provider002);
                }
                // This is the fallback chain: the best matching provider first, then GPS, then
                // network. Each step runs only while no location has been found yet, and it
                // records the provider to request in mProviderName, keeping GPS while enabled.
                if (location == null && !isOk){
                    Log.i("GPSInfoStatusFragment","location02 is null");
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    mProviderName = LocationManager.GPS_PROVIDER;
                }else {isOk = true;
                    Log.i("GPSInfoStatusFragment", "location02 is not null");
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    latitudeView.setText(String.format("%.7f", latitude) + "°");
                    longitudeView.setText(String.format("%.7f", longitude) + "°");
                    speed = location.getSpeed();
                    speedView.setText(String.format("%.2f",speed*3.6)+ " "+ "km/h");
                    height = (int)location.getAltitude();
                    heighView.setText(height + " "+"m");
                    jingdu = location.getAccuracy();
                    jingduView.setText(jingdu + " "+"m");
                    fangwei = location.getBearing();
                    fangweiView.setText(fangwei + "°");}
                if (location == null && !isOk){
                    Log.i("GPSInfoStatusFragment","location03 is null");
                    // A network fix found here is not shown by this block; it reaches the views
                    // through updateWithNewLocation below, and only if GPS or network is enabled.
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    // Network is requested only when GPS is disabled, so an enabled GPS without a
                    // cached fix still gets the update request.
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        mProviderName = LocationManager.NETWORK_PROVIDER;
                    }
                }else {
                    isOk = true;
                    Log.i("GPSInfoStatusFragment", "location03 is not null");
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    latitudeView.setText(String.format("%.7f", latitude) + "°");
                    longitudeView.setText(String.format("%.7f", longitude) + "°");
                    speed = location.getSpeed();
                    speedView.setText(String.format("%.2f",speed*3.6)+ " "+ "km/h");
                    height = (int)location.getAltitude();
                    heighView.setText(height + " "+"m");
                    jingdu = location.getAccuracy();
                    jingduView.setText(jingdu + " "+"m");
                    fangwei = location.getBearing();
                    fangweiView.setText(fangwei + "°");}

                // Initialize the location fields
                if ((locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))||(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                    // Both listeners are registered only if GPS or network is enabled; otherwise
                    // the fields keep whatever the steps above wrote and no updates arrive.
                    locationManager.addGpsStatusListener(statusListener);
                    // Asks for at most one update every 5000 ms, and only after moving 0.5 m.
                    locationManager.requestLocationUpdates( mProviderName, 5000, 0.5f, locationListener);
                    updateWithNewLocation(location);
                    // Passing a null status writes the time and a satellite count of zero before
                    // the first status callback.
                    updateGpsStatus(0,null);
                }
            }
        } catch (Exception e) {
            // Any exception in the lookup and registration above ends up here, and the list setup
            // below still runs.
            e.printStackTrace();

        }

        // The adapter outlives view recreation, so it is built once around mStarList and
        // reattached to each new RecyclerView.
        if (mAdapter == null) {
            mAdapter = new GPSInfoAdapter(mStarList);
        }
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        // 刷新列表
        mAdapter.notifyDataSetChanged();
    }

    private String mProviderName;
    @Override
    @SuppressLint("MissingPermission")
    public void onResume() {
        super.onResume();
        try {
            if (locationManager != null) {
                // Without a provider chosen in onViewCreated there is nothing to request.
                if(TextUtils.isEmpty(mProviderName)){
                    return;
                }


                // Re-registers the listener removed in onPause, with the same interval and
                // distance as onViewCreated; the GPS status listener is not removed on pause and
                // stays registered until onDestroyView.
                locationManager.requestLocationUpdates(mProviderName, 5000, 0.5f, locationListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    @SuppressLint("MissingPermission")
    public void onPause() {
        super.onPause();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @SuppressLint("MissingPermission")
    private final GpsStatus.Listener statusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            if(!isDestroy) {
                // Asks the LocationManager for a fresh status object on each callback rather than
                // keeping one.
                GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                updateGpsStatus(event, gpsStatus);
            }
        }
    };

    private void updateGpsStatus(int event, GpsStatus gpsStatus) {
        // Returns while scrolling, before the views exist, or after destruction, so the time field
        // is also frozen during scrolling.
        if(isScrolling||timeView == null||isDestroy) return;
        try {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dataString = format.format(date);
            if (timeView != null)
                timeView.setText(dataString);
            // The initial call from onViewCreated passes null here, resetting the visible count to
            // zero; connectView is left unchanged.
            if (gpsStatus == null) {
                if (null != slView)
                    slView.setText("0"+"颗");
            } else if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                // Other event types, such as first fix or start and stop, update only the time.
                int maxSatellites = gpsStatus.getMaxSatellites();
                Iterator<GpsSatellite> iters = gpsStatus.getSatellites()
                        .iterator();
                int count = 0;
                int count_useful = 0;
                mStarList.clear();
                // Iteration is bounded by maxSatellites as well as by the iterator. count covers
                // every listed satellite and count_useful those used in the current fix, so 12
                // listed with 7 used shows "12颗" and "7颗".
                while (iters.hasNext() && count <= maxSatellites) {
                    count++;
                    GpsSatellite gpsSatellite = iters.next();
                    if (gpsSatellite.usedInFix()) {
                        count_useful++;
                    }
                    mStarList.add(gpsSatellite);
                }
                if (null != slView)
                    slView.setText(count+"颗");
                if (null != connectView)
                    connectView.setText(count_useful +"颗");
                if (mAdapter != null)
                    // 刷新列表
                    mAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if(!isDestroy) {
                updateWithNewLocation(location);
            } 
        }

        @Override
        public void onProviderDisabled(String provider) {
            if(!isDestroy) {
                // A disabled provider passes null, which leaves the fields showing their last
                // values and only prints a message.
                updateWithNewLocation(null);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Lets the owner pause view updates during scrolling; readings that arrive meanwhile are
     * dropped.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * Hold the values last shown; they are only written and displayed, never read elsewhere.
     */
    private double height;
    private float speed;
    private float jingdu;
    private float fangwei;
    /**
     * Same formatting as the blocks in onViewCreated, but each view is null-checked because
     * callbacks can arrive at any time while the listener is registered.
     */
    private void updateWithNewLocation(Location location) {
        if(isScrolling||isDestroy){ 
            return;
        }
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            if(null != latitudeView)
                latitudeView.setText(String.format("%.7f", latitude) + "°");
            if(null != longitudeView)
                longitudeView.setText(String.format("%.7f", longitude) + "°");
            speed = location.getSpeed();
            if(null != speedView)
                speedView.setText(String.format("%.2f",speed*3.6)+ " "+ "km/h");
            height = (int)location.getAltitude();
            if(null != heighView)
                heighView.setText(height + " "+"m");
            jingdu = location.getAccuracy();
            if(null != jingduView)
                jingduView.setText(jingdu + " "+"m");
            fangwei = location.getBearing();
            if(null != fangweiView)
                fangweiView.setText(fangwei + "°");
        } else {
            System.out.println("无法获取地理信息");
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDestroyView() {
        if (locationManager != null) {
            // Both the status listener and the location updates are removed before isDestroy is
            // set, and the flag then makes any later callback a no-op.
            locationManager.removeGpsStatusListener(statusListener);
            // Remove the location updates
            locationManager.removeUpdates(locationListener);
        }
        isDestroy = true;
        super.onDestroyView();
    }

}
