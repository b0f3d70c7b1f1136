// Stand-in for the map SDK's view-marker manager: adds each marker's view to the map view at its
// projected screen position plus offset, and moves the views when the camera moves.
package cn.renrevan.api.annotations;

import android.graphics.PointF;
import android.view.View;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;

import java.util.ArrayList;
import java.util.List;

public class MarkerViewManager implements RenreVan.OnCameraMoveListener {

    private final MapView mapView;
    private final RenreVan renreVan;
    private final List<MarkerView> markers = new ArrayList<>();

    public MarkerViewManager(MapView mapView, RenreVan renreVan) {
        this.mapView = mapView;
        this.renreVan = renreVan;
        renreVan.addOnCameraMoveListener(this);
    }

    public void addMarker(MarkerView markerView) {
        if (markers.contains(markerView)) {
            return;
        }
        markers.add(markerView);
        markerView.setManager(this);
        mapView.addView(markerView.getView());
        place(markerView);
    }

    public void removeMarker(MarkerView markerView) {
        if (markers.remove(markerView)) {
            mapView.removeView(markerView.getView());
            markerView.setManager(null);
        }
    }

    public void onDestroy() {
        for (MarkerView markerView : new ArrayList<>(markers)) {
            removeMarker(markerView);
        }
        renreVan.removeOnCameraMoveListener(this);
    }

    @Override
    public void onCameraMove() {
        for (MarkerView markerView : markers) {
            place(markerView);
        }
    }

    void place(MarkerView markerView) {
        View view = markerView.getView();
        PointF point = renreVan.getProjection().toScreenLocation(markerView.getLatLng());
        view.setX(point.x + markerView.getLeftOffsetPixels());
        view.setY(point.y + markerView.getTopOffsetPixels());
    }
}
