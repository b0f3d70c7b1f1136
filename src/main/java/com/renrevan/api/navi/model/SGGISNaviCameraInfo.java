/*
 * Fills the inherited camera fields in one of two ways. A guidance-time camera supplies all ten
 * fields, which update can refresh in place. A route-result camera supplies only type, speed and
 * position.
 */
package com.renrevan.api.navi.model;

import cn.renrevan.api.navi.model.BririZaCameraInfo;
import com.bririza.ae.guide.NaviCameraInfo;
import com.bririza.ae.route.RouteCamera;

/**
 * A traffic camera ahead (guidance) or on a route (route result).
 */
public class SGGISNaviCameraInfo extends BririZaCameraInfo {

    public SGGISNaviCameraInfo() {
    }

    public SGGISNaviCameraInfo(NaviCameraInfo info) {
        update(info);
    }

    /**
     * Only four fields are set here; distance, road class and the interval values keep whatever
     * the base class starts them with. A null camera throws NullPointerException.
     */
    public SGGISNaviCameraInfo(RouteCamera camera) {
        type = camera.cameraType;
        speed = camera.cameraSpeed;
        lat = camera.latitude;
        lon = camera.longitude;
    }

    /** Takes every field of the engine's camera; a null camera changes nothing. */
    public void update(NaviCameraInfo info) {
        if (info == null) {
            return;
        }
        type = info.type;
        lon = info.lon;
        lat = info.lat;
        speed = info.speed;
        distance = info.distance;
        roadClass = info.roadClass;
        intervalLength = info.intervalLength;
        intervalRemainDistance = info.intervalRemainDistance;
        intervalAverageSpeed = info.intervalAverageSpeed;
        intervalReasonableSpeedInRemainDist = info.intervalReasonableSpeedInRemainDist;
    }
}
