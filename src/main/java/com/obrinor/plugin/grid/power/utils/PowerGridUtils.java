/*
 * Static map helpers. One reads the first coordinate ring of a feature's geometry into LatLng
 * points, and the other moves the camera to show such points. The nested listener interface lets a
 * caller react to a feature chosen at a list position.
 */
package com.obrinor.plugin.grid.power.utils;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.maps.RenreVan;

import com.obrinor.plugin.grid.power.PowerGridFeature;
import com.obrinor.plugin.grid.station.bean.Features;

import java.util.ArrayList;
import java.util.List;

public class PowerGridUtils {

    public interface OnPowerGridSelectListener {

        void onPowerGridSelect(PowerGridFeature feature, int position);
    }

    /**
     * Takes coordinates element 0 as a list of [longitude, latitude] pairs. Any failure is
     * printed, and the points read before it are returned, which may be an empty list.
     */
    public static List<LatLng> getLatLngs(Features feature) {
        List<LatLng> latLngList = new ArrayList<>();
        try {
            List<List<Double>> list = (List<List<Double>>) (List) feature.getGeometry().getCoordinates().get(0);
            for (List<Double> doubleList : list) {
                double lng = doubleList.get(0);
                double lat = doubleList.get(1);
                LatLng latLng = new LatLng();
                latLng.setLongitude(lng);
                latLng.setLatitude(lat);
                latLngList.add(latLng);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return latLngList;
    }

    /**
     * A null or empty list leaves the camera where it is. A single point is jumped to at zoom 12
     * without animation.
     */
    public static void animateCamera(final RenreVan renreVan, List<LatLng> latLngs) {
        if (latLngs == null || latLngs.size() <= 0) {
            return;
        }

        if (latLngs.size() == 1) {
            CameraPosition position = new CameraPosition.Builder()
                    .target(latLngs.get(0))
                    .zoom(12D)
                    .build();
            renreVan.setCameraPosition(position);
        } else if (latLngs.size() > 1) {

            LatLngBounds sgLatLngBounds = new LatLngBounds.Builder()
                    .includes(latLngs)
                    .build();

            //自定义缩放级别
            renreVan.animateCamera(CameraUpdateFactory.zoomTo(12D));

            //使摄像机位置的新[LatLngBounds]完全包含在可触发回调的地图视图中。
            //设置边界填充。这是一个减少边界宽度和高度的区域。
            renreVan.animateCamera(CameraUpdateFactory.newLatLngBounds(sgLatLngBounds, 100, 300, 100, 200));
        }

    }
}
