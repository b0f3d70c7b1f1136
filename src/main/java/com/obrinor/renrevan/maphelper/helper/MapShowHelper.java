/*
 * Adjusts one RenreVan map for a screen: style images and layer colours or patterns for the day
 * style, compass margins tied to a top view's visibility, rotate gestures tied to tilt, and a
 * marker for a chosen point. The constructor registers a camera-move listener, so the
 * rotate-gesture setting follows the tilt on every move. initMap should run before the compass and
 * style-pattern methods, because it centres the camera, records the compass's original margins in
 * bounds, and fills the shared image map that optimizeStyleLayerPattern adds to the style. The
 * marker methods keep the last options and marker, so recoverMarker can add them again after
 * markers are removed.
 */
package com.obrinor.renrevan.maphelper.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.renrevan.api.annotations.IconFactory;
import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.annotations.MarkerOptions;
import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.annimon.stream.Stream;
import com.obrinor.common.skin.SkinPlugin;
import com.obrinor.common.utils.DisplayUtil;
import com.obrinor.renrevan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies style tweaks, compass placement and a single selected-point marker to one RenreVan
 * instance.
 */
public class MapShowHelper
{
    private Context mContext;

    private RenreVan mRenreVan;


    /**
     * Bound to the looper of the thread that builds the helper; recoverMarker posts to it.
     */
    private Handler handler = new Handler();
    /**
     * Original compass margins in left, top, right, bottom order, recorded by initMap.
     */
    private int[] bounds = new int[4];
    /**
     * Visibility last seen by setTopGifViewCompassMargins; getCompassTopOutIm reads it to pick the
     * top margin.
     */
    private boolean isTopGifVisiable = false;

    private static final String[] waterLayerIDs = {
            "sea", "Water/1", "Water/2", "Water/3", "Water/4", "Water/5", "Water/6", "Water/7", "Water/0/1"};
    private static final String[] greenLayerIDs = {"Green/1/1", "Green/2/1", "Green/3/1", "Green/4/1", "Green/5/1"};
    /**
     * Static, so it is shared by all instances. Its keys are the style image names that the
     * pattern properties refer to.
     */
    private static final HashMap<String, Integer> imageMap = new HashMap<>();


    public MapShowHelper(Context mContext, RenreVan mRenreVan)
    {
        this.mRenreVan = mRenreVan;
        this.mContext = mContext;

        // Runs on each camera move, so the gesture rule below is applied again as the tilt
        // changes.
        this.mRenreVan.addOnCameraMoveListener(new RenreVan.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                setRotateEnabled();
            }
        });
    }

    private void setRotateEnabled() {
        //是否开启锁2D按钮锁屏处理
        if (mRenreVan != null) {
            // Only when the lock-2D setting is on: a tilt over 1 degree allows rotation, and a
            // tilt of 1 degree or less blocks it. With the setting off, rotate gestures are left
            // unchanged.
            if (Math.abs(mRenreVan.getCameraPosition().tilt) > 1) {
                if (SharedPreferencesUtil.isSettingLock2D()) {
                    mRenreVan.getUiSettings().setRotateGesturesEnabled(true);
                }
            } else {
                if (SharedPreferencesUtil.isSettingLock2D()) {
                    mRenreVan.getUiSettings().setRotateGesturesEnabled(false);
                }
            }
        }

    }

    public void addStyleLayerImages() {
        // The names are the ones the patterns use: "bktile" and "bktile_n" for the background,
        // "grass" for green areas. The key "buildingL" maps to R.drawable.building.
        String[] key = new String[]{"bktile", "bktile_n", "water", "grass", "buildingL"};
        Integer[] value = new Integer[]{R.drawable.bktile, R.drawable.bktile_n, R.drawable.water, R.drawable.grass, R.drawable.building};
        for (int i = 0; i < key.length; i++) {
            imageMap.put(key[i], value[i]);
        }
    }

    /**
     * 设置建筑物描边色(系统底图：拔高 - 建筑物描边)
     */
    private void buildingStroke() {
        // Applies to the day style only. The outline colour switches when the tilt passes 5
        // degrees.
        if (SharedPreferencesUtil.isSettingStyleDay() && mRenreVan != null) {
            if (mRenreVan.getStyle() != null) {
                Layer layer = mRenreVan.getStyle().getLayer("Building");
                if (layer != null) {
                    if (mRenreVan.getCameraPosition().tilt > 5.0) {
                        layer.setProperties(PropertyFactory.fillOutlineColor(-2236963));
                    } else {
                        layer.setProperties(PropertyFactory.fillOutlineColor(-3158065));
                    }
                }
            }

        }

    }

    /**
     * 水面图案和绿地图案
     */
    private void waterAndGreenPattern(boolean isDayProp) {
        // Does nothing for night. The "grass" pattern needs that image in the style, which
        // optimizeStyleLayerPattern adds before calling this method.
        if (isDayProp) {
            for (String waterID : waterLayerIDs) {
                if (mRenreVan.getStyle() != null) {
                    Layer layer = mRenreVan.getStyle().getLayer(waterID);
                    if (layer != null) {
                        layer.setProperties(PropertyFactory.fillColor(-6168323));
                    }
                }
            }
            for (String greenID : greenLayerIDs) {
                if (mRenreVan.getStyle() != null) {
                    Layer layer = mRenreVan.getStyle().getLayer(greenID);
                    if (layer != null) {
                        layer.setProperties(PropertyFactory.fillPattern("grass"));
                    }
                }
            }
        }
    }

    /**
     * 优化样式图层的图案(系统底图：拔高 -> 水面和绿地图案效果)
     */
    public void optimizeStyleLayerPattern(boolean isDayProp) {
        if (mRenreVan != null) {
            for (Map.Entry<String, Integer> map : imageMap.entrySet()) {
                // Decodes and adds only the images the style does not have yet, so repeated calls
                // skip work. If imageMap is still empty because addStyleLayerImages has not run,
                // nothing is added.
                if (mRenreVan.getStyle() != null && mRenreVan.getStyle().getImage(map.getKey()) == null) {
                    mRenreVan.getStyle().addImage(map.getKey(), BitmapFactory.decodeResource(mContext.getResources(), map.getValue()));
                }
            }
            //水面和绿地设置图案
            waterAndGreenPattern(isDayProp);
            //背景和建筑物描边色
            if (mRenreVan.getStyle() != null) {
                // Background pattern: "bktile" for day, "bktile_n" for night.
                Layer layer = mRenreVan.getStyle().getLayer("background");
                if (layer != null) {
                    if (isDayProp) {
                        layer.setProperties(PropertyFactory.backgroundPattern("bktile"));
                    } else {
                        layer.setProperties(PropertyFactory.backgroundPattern("bktile_n"));
                    }
                }
                //设置建筑物描边色
                if (isDayProp && mRenreVan != null && mRenreVan.getStyle() != null) {
                    // Same tilt rule as buildingStroke, applied again so the outline matches the
                    // current tilt after a style change.
                    Layer buildingLayer = mRenreVan.getStyle().getLayer("Building");
                    if (buildingLayer != null) {
                        if (mRenreVan.getCameraPosition().tilt > 5.0) {
                            buildingLayer.setProperties(PropertyFactory.fillOutlineColor(-2236963));
                        } else {
                            buildingLayer.setProperties(PropertyFactory.fillOutlineColor(-3158065));
                        }
                    }
                }
            }
        }

    }


    /**
     * 是不是地图点击显示的兴趣点
     * name
     * _name
     * sbmc
     */
    public static boolean isMapClickShowPoi(List<Feature> features) {
        // Returns true at the first Point feature whose name, _name or sbmc property is non-empty.
        // Features of other geometry types are skipped, and a null or empty list gives false.
        if (features != null) {
            for (Feature feature : features) {
                if (feature.geometry() instanceof Point) {
                    if (feature.getProperty("name") != null && !feature.getProperty("name").getAsString().isEmpty()) {
                        return true;
                    }
                    if (feature.getProperty("_name") != null && !feature.getProperty("_name").getAsString().isEmpty()) {
                        return true;
                    }
                    if (feature.getProperty("sbmc") != null && !feature.getProperty("sbmc").getAsString().isEmpty()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private MarkerOptions mMarkerOptions;
    private Marker mMarker;

    /**
     * 显示地图上的点
     */
    public void showDropMarker(LatLng pt)
    {
        // Adds a marker without removing earlier ones, unlike showMarker, then moves the camera to
        // the point and selects the marker.
        Bitmap bitmap = ((BitmapDrawable) SkinPlugin.getDrawable("select_point")).getBitmap();
        mMarkerOptions = new MarkerOptions().position(pt).icon(IconFactory.getInstance(mContext).fromBitmap(bitmap));
        mMarker = mRenreVan.addMarker(mMarkerOptions);
        mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(pt));
        mRenreVan.selectMarker(mMarker);
    }

    /**
     * 显示地图上的点
     */

    public void showBounceMarker(LatLng pt)
    {
        // Same steps as showDropMarker: keeps the other markers, moves the camera and selects the
        // new marker.
        Bitmap bitmap = ((BitmapDrawable) SkinPlugin.getDrawable("select_point")).getBitmap();
        mMarkerOptions = new MarkerOptions().position(pt).icon(IconFactory.getInstance(mContext).fromBitmap(bitmap));
        mMarker = mRenreVan.addMarker(mMarkerOptions);
        mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(pt));
        mRenreVan.selectMarker(mMarker);
    }

    public void showMarker(LatLng pt)
    {
        // Removes every marker first and leaves the camera where it is.
        removeAllMarker();
        Bitmap bitmap = ((BitmapDrawable) SkinPlugin.getDrawable("select_point")).getBitmap();
        mMarkerOptions = new MarkerOptions().position(pt).icon(IconFactory.getInstance(mContext).fromBitmap(bitmap));
        mMarker = mRenreVan.addMarker(mMarkerOptions);
        mRenreVan.selectMarker(mMarker);
    }


    /**
     * 移动地图到中心位置
     */
    public void animateToMarker()
    {
        // Uses the stored options, so it does nothing after clearMarker or before any marker is
        // shown.
        if (mMarkerOptions != null)
        {
            mRenreVan.animateCamera(CameraUpdateFactory.newLatLng(mMarkerOptions.getPosition()));
        }

    }


    /**
     * 清除所有Marker
     */
    protected void removeAllMarker()
    {
        // Removes every marker on the map, including markers added outside this helper.
        if (mRenreVan == null)
        {
            return;
        }
        List<Marker> markers = mRenreVan.getMarkers();
        if (markers != null && markers.size() > 0)
        {
            Stream.of(markers).forEach(marker -> mRenreVan.removeMarker(marker));
        }
    }

    /**
     * 恢复标签
     */
    public void recoverMarker()
    {
        // After 100 ms, adds a new marker from the stored options but selects the stored marker
        // object, not the one just added. It requires both fields, so a clearMarker call before
        // the delay ends cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mMarker != null && mMarkerOptions != null) {
                    mRenreVan.addMarker(mMarkerOptions);
                    mRenreVan.selectMarker(mMarker);
                }

            }
        }, 100);
    }

    /**
     * 清除标签
     */
    public void clearMarker()
    {
        // Only forgets the stored marker; markers already on the map stay.
        mMarker = null;
        mMarkerOptions = null;
    }

    public void initMap(Point location) {
        // Centres on the given point at zoom 16.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(location.latitude(), location.longitude()))
                .zoom(16.0)
                .build();
        mRenreVan.easeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // The compass is enabled before its margins are read, so bounds holds the map's default
        // margins from before this class changes them.
        mRenreVan.getUiSettings().setCompassEnabled(true);
        mRenreVan.getUiSettings().setMapScaleEnabled(false);

        //初始化原始的指南针的边距
        bounds[0] = mRenreVan.getUiSettings().getCompassMarginLeft();
        bounds[1] = mRenreVan.getUiSettings().getCompassMarginTop();
        bounds[2] = mRenreVan.getUiSettings().getCompassMarginRight();
        bounds[3] = mRenreVan.getUiSettings().getCompassMarginBottom();

        // Fills imageMap, which optimizeStyleLayerPattern needs before it can add any pattern
        // images.
        addStyleLayerImages();
    }


    /**
     * 根据顶部动图是否可见设置指南针边距
     */
    public void setTopGifViewCompassMargins(View topGifView)
    {
        // Visible view: top margin from getCompassTopOutIm, which is 150 dp because the flag is
        // set first. Hidden view: top margin 40 dp. Right and bottom keep the original margins in
        // both cases.
        if (mRenreVan != null && mRenreVan.getUiSettings() != null && mContext != null)
        {
            if (topGifView.getVisibility() == View.VISIBLE) {
                isTopGifVisiable = true;
                mRenreVan.getUiSettings().setCompassMargins(getCompassLeft(), getCompassTopOutIm(), bounds[2], bounds[3]);
            } else {
                isTopGifVisiable = false;
                mRenreVan.getUiSettings().setCompassMargins(getCompassLeft(), getCompassTopInIm(), bounds[2], bounds[3]);
            }
            mRenreVan.getUiSettings().setCompassImage(mContext.getDrawable(R.drawable.aegis_compass_icon));
        }
    }

    public void setInImCompassMargins() {
        if (mRenreVan != null) {
            Log.d("MapShowHelper", "DisplayUtil.dp2px(mContext, 10):" + DisplayUtil.dp2px(mContext, 10));
            // Right and bottom are set to 0 here, unlike in setTopGifViewCompassMargins.
            mRenreVan.getUiSettings().setCompassMargins(getCompassLeft(), getCompassTopInIm(), 0, 0);
        }
    }

    public void setOutImCompassMargins() {
        if (mRenreVan != null) {
            Log.d("MapShowHelper", "DisplayUtil.dp2px(mContext, 100):" + DisplayUtil.dp2px(mContext, 100));
            // The top margin depends on the last visibility recorded: 150 dp if the top view was
            // visible, 90 dp otherwise.
            mRenreVan.getUiSettings().setCompassMargins(getCompassLeft(), getCompassTopOutIm(), 0, 0);
        }
    }

    private int getCompassLeft() {
        // The original left margin plus DisplayUtil.dp2px(mContext, 10). For example, an original
        // margin of 20 with a conversion result of 30 gives 50.
        return bounds[0] + DisplayUtil.dp2px(mContext, 10);
    }

    private int getCompassTopOutIm() {
        return DisplayUtil.dp2px(mContext, isTopGifVisiable ? 150 : 90);
    }

    private int getCompassTopInIm() {
        return DisplayUtil.dp2px(mContext, 40);
    }

}
