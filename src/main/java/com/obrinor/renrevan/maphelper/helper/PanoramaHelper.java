/*
 * Highlights a tapped map feature with a blinking yellow line and passes panorama query results on
 * to a panorama screen. Taps arrive through isPanoramaClick: with the panorama layer switched on,
 * they go to OverallUtils.queryTarget with this helper as the callback; otherwise any highlight
 * and its blink timer are torn down. createLineLayer adds a GeoJSON source and a line layer under
 * fixed ids, then startAnim drives the layer's opacity from a Timer through getLineOpacity.
 * removeMapLayer deletes both by the same ids, and onOverallFinish opens PanoramaFragment with the
 * query result.
 */
package com.obrinor.renrevan.maphelper.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.service.panorama.v1.Attachment;
import com.obrinor.renrevan.fragment.MainMapFragment;
import com.obrinor.renrevan.fragment.PanoramaFragment;
import com.obrinor.renrevan.ukey.PowerGridFeature;
import com.obrinor.renrevan.utilities.OverallUtils;
import com.obrinor.renrevan.widget.OnOverallCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PanoramaHelper implements OnOverallCallBack {


    private RenreVan mRenreVan;
    private Context mContext;
    private MainMapFragment fragment;

    /**
     * Feature drawn by createLineLayer; while it is null, createLineLayer adds nothing.
     */
    private Feature mFeature;
    private List<PowerGridFeature> powerGridFeatures = new ArrayList<>();
    /**
     * Ids shared by createLineLayer and removeMapLayer, so removal finds exactly what was added.
     */
    private String LINE_SOURCE_ID = "line-source";
    private String LINE_LAYER_ID = "linelayer";
    private LineLayer lineLayer = null;
    /**
     * Blink state: opacity is the last value applied, and step is the signed change for the next
     * tick.
     */
    private float OPACITY_STEP = 0.25f;
    private float opacity = 1.0f;
    private float step = OPACITY_STEP;
    private Timer timer = null;

    public PanoramaHelper(Context context, RenreVan map, MainMapFragment fragment) {
        mContext = context;
        mRenreVan = map;
        this.fragment = fragment;
    }

    /**
     * Returns queryTarget's result when the panorama layer preference is on. Otherwise it clears
     * the highlight, its timer, the collected features and mFeature, and returns false.
     */
    public boolean isPanoramaClick(@NonNull LatLng point) {
        if (SharedPreferencesUtil.isOpenPanoramaLayer()) {
            return OverallUtils.queryTarget(mContext,mRenreVan,point,this);
        } else {
            removeMapLayer();
            if (timer != null){
                timer.cancel();
            }
            PointF screenPoint = mRenreVan.getProjection().toScreenLocation(point);
            List<Feature> features = mRenreVan.queryRenderedFeatures(screenPoint);
            powerGridFeatures.clear();
            features.iterator();
            mFeature = null;
        }
        return false;
    }

    /**
     * 初始化全景图层
     */
    private void createLineLayer() {
        if (mFeature != null) {
            // Source and layer are added inside the style callback so they land on the loaded
            // style; the blink starts only once lineLayer exists, since the timer task skips ticks
            // while it is null.
            mRenreVan.getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    style.addSource(new GeoJsonSource(LINE_SOURCE_ID, mFeature));
                    lineLayer = new LineLayer(LINE_LAYER_ID, LINE_SOURCE_ID)
                            .withProperties(
                                    PropertyFactory.lineCap("round"),
                                    PropertyFactory.lineJoin("round"),
                                    PropertyFactory.lineWidth(3f),
                                    PropertyFactory.lineColor(Color.parseColor("#FFFF00"))
                            );
                    style.addLayer(lineLayer);
                    startAnim();
                }
            });
        }
    }

    /**
     * 全景图层闪烁效果，获得透明度
     * @return
     */
    private float getLineOpacity(){
        // Bounces opacity between 0 and 1 in quarter steps, reversing at each end. From 1 the
        // returned values run 0.75, 0.5, 0.25, 0, 0.25, 0.5, 0.75, 1, 0.75 and so on. Multiples of
        // 0.25 are exact in float, so the == tests hit both ends.
        if (opacity == 1) {
            step = -OPACITY_STEP;
        } else if (opacity == 0) {
            step = OPACITY_STEP;
        }
        opacity += step;
        return opacity;
    }

    /**
     * 开启全景图层闪烁效果
     */
    private void startAnim(){
        // Ticks every 250 ms with no initial delay, so a full blink cycle of eight ticks lasts two
        // seconds. Timer runs on its own thread, so each update is posted to the UI thread, and
        // only when the context is an Activity.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (lineLayer != null && mContext instanceof  Activity) {
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lineLayer.setProperties(PropertyFactory.lineOpacity(getLineOpacity()));
                        }
                    });
                }
            }
        },0,250);
    }

    /**
     * 移除图层
     */
    public void removeMapLayer() {
        mRenreVan.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {
                // Acts only when both the source and the layer exist, and removes the layer first
                // because it draws from that source.
                if (style!=null && style.getSource(LINE_SOURCE_ID) != null && style.getLayer(LINE_LAYER_ID) != null) {
                    style.removeLayer(LINE_LAYER_ID);
                    style.removeSource(LINE_SOURCE_ID);
                }
            }
        });
    }

    /**
     * 全景初始化结果回调
     */
    @Override
    public void onOverallInit() {
    }

    /**
     * 全景查询结果回调
     * @param bitmap
     * @param width
     * @param height
     * @param attachments
     */
    @Override
    public void onOverallFinish(Bitmap bitmap, int width, int height, ArrayList<Attachment> attachments) {
        // Navigates only when both a bitmap and attachments arrived; width and height are not put
        // in the bundle.
        if (bitmap != null && attachments != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bitmap",bitmap);
            bundle.putParcelableArrayList("attachments",attachments);
            fragment.startFragment(PanoramaFragment.class,bundle);
        }
    }

    public void initPanoramaView() {
    }

    public void removePanoramaView() {
    }
}
