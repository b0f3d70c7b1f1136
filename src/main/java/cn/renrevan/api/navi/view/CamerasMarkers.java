/*
 * Shows navigation cameras as individual map markers, tracked per camera so repeated draws update
 * the map incrementally. markerMap keys each camera by a longitude-type-latitude string; draw adds
 * markers only for keys it has not seen and afterwards removes markers whose keys are absent from
 * the new array. The left or right side of each new camera alternates through the static
 * RouteConstants.mLastFlag, which lives beyond one call and one instance. Type 0 cameras get a
 * TextView showing the speed over a background bitmap, turned into an icon; other types use fixed
 * drawables. drawLights adds traffic-light markers that are not kept in markerMap, so
 * removeAllCamera does not take them off.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.annotations.Icon;
import cn.renrevan.api.annotations.IconFactory;
import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.annotations.MarkerOptions;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.R;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.BririZaCameraInfo;
import cn.renrevan.api.navi.utils.BitmapUtils;
import cn.renrevan.commons.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CamerasMarkers implements CamerasShow {
    private static final String TAG = "CamerasMarkers";
    private RenreVan renreVan;
    private Context mContext;

    /**
     * Maps a camera key to the markers created for it; an entry may hold an empty list when the
     * camera type had no icon.
     */
    private Map<String, List<Marker>> markerMap = new HashMap<>();
    /**
     * Built once in the constructor and shared by every marker drawLights adds.
     */
    private Icon mLightIcon = null;

    public CamerasMarkers(Context context, RenreVan renreVan) {
        this.mContext = context;
        this.renreVan = renreVan;
        mLightIcon = IconFactory.getInstance(mContext).fromResource(R.drawable.default_navi_route_trafficlight);
    }

    @Override
    public void draw(BririZaCameraInfo[] mCamerasInfo) {
        Log.d(TAG, "draw() ");
        try {
            // A null or empty array adds nothing, and the cleanup pass below then finds no
            // matching key for any entry, so every tracked marker is removed.
            for (int i = 0; mCamerasInfo != null && i < mCamerasInfo.length; i++) {
                BririZaCameraInfo info = mCamerasInfo[i];
                // A type 0 camera with speed 0 is skipped; the remaining entries and the
                // stale-marker cleanup below still run.
                if (info.getCameraType() == 0 && info.getCameraSpeed() == 0) {
                    Log.d(TAG, "skip type=" + info.getCameraType() + " , speed=" + info.getCameraSpeed());
                    continue;
                }

                // Ends draw entirely, the stale-marker cleanup included, when there is no map.
                if (null == renreVan) {
                    Log.d(TAG, "return aMap is null");
                    return;
                }

                // A camera whose values print as 116.3, 1 and 39.9 gets the key "116.3-1-39.9";
                // the same key is rebuilt in the cleanup pass and must be formed the same way
                // there.
                String key = info.getLongitude()+"-"+info.getCameraType()+"-"+info.getLatitude();
                Log.d(TAG,"i="+i+" , mapKey= "+key);

                // A camera already on the map keeps its markers and the side chosen when it was
                // first added; it does not flip the side flag.
                if (markerMap.keySet().contains(key)) {
                    Log.i(TAG, "key 包含在 map 中,距离摄像头:"+info.getCameraDistance()+"米");
                } else {


                    boolean flag;
                    // Each newly added camera takes the side opposite to the previous new one, and
                    // because the flag is static the alternation carries across draw calls.
                    if (RouteConstants.mLastFlag) {
                        flag = false;
                        RouteConstants.mLastFlag = false;
                    } else {
                        flag = true;
                        RouteConstants.mLastFlag = true;
                    }
                    List<Marker> list = new ArrayList<Marker>();

                    int type = info.getCameraType();
                    float rightLeft = 0;
                    if (flag) {
                        rightLeft = 1;
                    } else {
                        rightLeft = 0;
                    }
                    Log.e(TAG, "key 不包含在 map 中,摄像头类型=" + type + ",距离:" + info.getCameraDistance());
                    MarkerOptions mMarkerOptions;
                    // Types outside 0 to 6 fall to default, add no marker, and still get an empty
                    // list in markerMap, so the key is tracked and not retried on later draws.
                    switch (type) {

                        case 0://测速摄像头带速度
                            TextView textView = new TextView(mContext);
                            textView.setTextColor(0xFF000000);
                            textView.setGravity(Gravity.CENTER | Gravity.TOP);
                            // Top padding in pixels: 16 for a three-digit speed, 10 otherwise.
                            int padding_x =16;
                            int speed = info.getCameraSpeed();
                            if (speed > 99) {
                                textView.setTextSize(20.0f);
                                textView.setPadding(0, DensityUtils.dp2px(mContext, 8.0f), 0, 0);
                            } else {
                                textView.setTextSize(24.0f);
                                textView.setPadding(0, DensityUtils.dp2px(mContext, 5.0f), 0, 0);
                                padding_x = 10;
                            }
                            textView.setText(String.valueOf(speed));
                            // This call sets the padding that stays on the view: top padding_x,
                            // plus 10 on the right when flag is true and on the left when it is
                            // false.
                            if (flag) {
                                textView.setPadding(0, padding_x, 10, 0);
                            } else {
                                textView.setPadding(10, padding_x, 0, 0);
                            }

                            // flag true selects the right-hand speed background, false the
                            // left-hand one, matching the side chosen above.
                            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), flag ? R.drawable.default_navi_layer_speed_right : R.drawable.default_navi_layer_speed_left);

                            // setBackground is used on newer API levels and the deprecated
                            // setBackgroundDrawable on older ones.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                textView.setBackground(new BitmapDrawable(mContext.getResources(), bitmap));
                            } else {
                                textView.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), bitmap));
                            }

                            Bitmap textViewBitmap = BitmapUtils.createBitmap(textView,160,160);

                            mMarkerOptions =new MarkerOptions();
                            mMarkerOptions.position(new LatLng(info.getLatitude() , info.getLongitude()));
                            mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromBitmap(textViewBitmap));
                            addMarker(mMarkerOptions,list,flag);

                            break;
                        // Types 3 and 1 share the same camera icons.
                        case 3://违规
                        case 1:
                            Log.d(TAG, "type="+type + " , "+info.getLatitude()+","+info.getLongitude());
                            mMarkerOptions = new MarkerOptions();
                            mMarkerOptions.position(new LatLng(info.getLatitude() , info.getLongitude()));

                            Log.d(TAG, "SURVEILLANCE/BREAKRULE isLeft="+flag+", anchorx="+rightLeft+" , anchory="+0.7f);
                            if (flag) {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_camera_0));
                                addMarker(mMarkerOptions,list,true);
                            } else {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_camera_2));
                                addMarker(mMarkerOptions,list,false);
                            }
                            break;
                        case 2://红绿灯
                            mMarkerOptions = new MarkerOptions();
                            mMarkerOptions.position(new LatLng(info.getLatitude() , info.getLongitude()));
                            if (flag) {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_light_0));
                                addMarker(mMarkerOptions,list,true);
                            } else {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_light_2));
                                addMarker(mMarkerOptions,list,false);
                            }
                            break;
                        case 4://公交车道
                            mMarkerOptions = new MarkerOptions();
                            mMarkerOptions.position(new LatLng(info.getLatitude() , info.getLongitude()));
                            if (flag) {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_bus_0));
                                addMarker(mMarkerOptions,list,true);
                            } else {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_bus_2));
                                addMarker(mMarkerOptions,list,false);
                            }

                            break;
                        case 5://应急车道
                            mMarkerOptions = new MarkerOptions();
                            mMarkerOptions.position(new LatLng(info.getLatitude() , info.getLongitude()));
                            if (flag) {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_emergency_0));
                                addMarker(mMarkerOptions,list,true);
                            } else {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_emergency_2));
                                addMarker(mMarkerOptions,list,false);
                            }
                            break;
                        case 6://非应急车道
                            mMarkerOptions = new MarkerOptions();
                            mMarkerOptions.position(new LatLng(info.getLatitude() , info.getLongitude()));
                            if (flag) {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_unemergency_0));
                                addMarker(mMarkerOptions,list,true);
                            } else {
                                mMarkerOptions.icon(IconFactory.getInstance(RenreVanManager.getApplicationContext()).fromResource(R.drawable.default_navi_layer_unemergency_2));
                                addMarker(mMarkerOptions,list,false);
                            }
                            break;
                        default:
                            break;
                    }
                    // Stored even when the list is empty, so the cleanup pass treats the camera as
                    // drawn.
                    markerMap.put(key,list);
                }
            }

            // Keys are collected first and removed after the loop, because removing from a HashMap
            // while iterating its keySet throws ConcurrentModificationException.
            if (markerMap != null) {
                List<String> removeList = new ArrayList();
                boolean find = false;
                for (String mKey : markerMap.keySet()) {
                    find = false;
                    // Every tracked key is compared with every incoming camera, so the cost grows
                    // with the product of the two counts; skipped type 0, speed 0 entries still
                    // count as present here.
                    for (int i = 0; mCamerasInfo != null && i < mCamerasInfo.length; i++) {
                        BririZaCameraInfo info = mCamerasInfo[i];
                        String key = info.getLongitude()+"-"+info.getCameraType()+"-"+info.getLatitude();
                        if (key.equals(mKey)) {
                            find = true;
                        }
                    }
                    if (!find) {
                        List<Marker> markerList = markerMap.get(mKey);
                        removeList.add(mKey);
                        for (int m = 0; m<markerList.size(); m++) {
                            markerList.get(m).remove();
                        }
                        // The list is emptied once its markers are gone; the key is dropped from
                        // markerMap after the iteration.
                        markerList.clear();
                    }
                }
                for (int m = 0; m<removeList.size(); m++) {
                    markerMap.remove(removeList.get(m));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Adds the marker, shifts it by -40 pixels horizontally and by -70 or +70 vertically depending
     * on flag, and records it in the camera's list for later removal.
     */
    private void addMarker(MarkerOptions markerOptions,List<Marker> list,boolean flag) {
        Marker marker = null;
        marker = renreVan.addMarker(markerOptions);
        marker.setMarkerOffsetPixels(-40,flag?-70:70);

        list.add(marker);
    }

    /**
     * Removes every tracked camera marker and empties markerMap; traffic-light markers from
     * drawLights are not tracked there and stay.
     */
    public void removeAllCamera() {
        Log.d(TAG, "removeAllCamera()");
        try {
            if (markerMap != null) {
                for (String key : markerMap.keySet()) {
                    List<Marker> list = markerMap.get(key);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).remove();
                    }
                    list.clear();
                }
                markerMap.clear();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Returns early on a null or empty list or a missing map. Each point gets one marker with
     * mLightIcon, and the markers are not stored anywhere in this class.
     */
    public void drawLights(List<NaviLatLng> latLngs) {
        Log.d(TAG, "drawLights() ");
        if (latLngs == null || latLngs.size() <=0) {
            return;
        }
        if (null == renreVan) {
            return;
        }
        Log.d(TAG, "drawLights() size=" + latLngs.size());
        for (int i=0; i < latLngs.size(); i++) {
            Log.d(TAG, "drawLights() latlng=" + latLngs.get(i).toString());
            MarkerOptions markerLight = new MarkerOptions()
                    .position(new LatLng(latLngs.get(i).getLatitude(),latLngs.get(i).getLongitude()))
                    .icon(mLightIcon);
            renreVan.addMarker(markerLight);
        }
    }

    @Override
    public void clearCameras() {
        removeAllCamera();
    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy()");
        try {
            if (markerMap == null) {
                return;
            }
            removeAllCamera();
            markerMap.clear();
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    public void showTrafficLights() {

    }

    public void hideTrafficLights() {

    }
}
