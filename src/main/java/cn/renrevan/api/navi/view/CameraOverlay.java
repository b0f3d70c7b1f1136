/*
 * Puts two map displays behind one object, one for camera info and one for traffic-light points.
 * Each draw call goes to one of them, while clearing and destroying act on both in turn.
 */
package cn.renrevan.api.navi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.BririZaCameraInfo;

import java.util.List;

/**
 * 电子警察
 */
@SuppressLint("NewApi")
public class CameraOverlay {
    private static final String TAG = CameraOverlay.class.getSimpleName();
    private CamerasShow camerasShow;
    private TrafficLightLayer trafficLightLayer;

    /**
     * Both displays are built on the same context and map.
     */
    public CameraOverlay(Context context, RenreVan map) {
        camerasShow = new CamerasLayer(context, map);
        trafficLightLayer = new TrafficLightLayer(context, map);
    }

    /**
     * Coordinates go only to the traffic-light layer, and cameras stay as they are.
     */
    public void drawLights(List<NaviLatLng> cameraInfo) {
        if (trafficLightLayer != null) {
            trafficLightLayer.showTrafficLight(cameraInfo);
        }
    }

    public void draw(BririZaCameraInfo[] cameraInfo) {
        Log.d(TAG, "draw()");
        if (camerasShow != null) {
            camerasShow.draw(cameraInfo);
        }
    }

    public void clearCameras() {
        Log.d(TAG, "clearCameras()");
        if (camerasShow != null) {
            camerasShow.clearCameras();
        }
        if (trafficLightLayer != null) {
            trafficLightLayer.clearTrafficLights();
        }
    }

    /**
     * Both teardowns share one try block, so an exception from the camera display skips the
     * traffic-light teardown and is only printed.
     */
    public void destroy() {
        Log.d(TAG, "destroy()");
        try {
            if (camerasShow != null) {
                camerasShow.destroy();
            }
            if (trafficLightLayer != null) {
                trafficLightLayer.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
