// Stand-in for the map SDK's camera update (renderer side): turns the map's current camera into the
// new one.
package cn.renrevan.api.camera;

import cn.renrevan.api.maps.RenreVan;

public interface CameraUpdate {

    CameraPosition getCameraPosition(RenreVan renreVan);
}
