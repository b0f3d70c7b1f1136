/*
 * Contract shared by CamerasLayer and CamerasMarkers: draw cameras, clear them, release resources.
 */
package cn.renrevan.api.navi.view;

import cn.renrevan.api.navi.model.BririZaCameraInfo;

public interface CamerasShow {
    void draw(BririZaCameraInfo[] mCamerasInfo);
    void clearCameras();
    void destroy();
}
