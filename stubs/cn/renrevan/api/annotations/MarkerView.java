// Stand-in for the map SDK's view marker: an Android view pinned to a position on the map, with a
// pixel offset; MarkerViewManager places it.
package cn.renrevan.api.annotations;

import android.view.View;

import cn.renrevan.api.geometry.LatLng;

public class MarkerView {

    private final View view;
    private LatLng latLng;
    private int leftOffsetPixels;
    private int topOffsetPixels;
    private MarkerViewManager manager;

    public MarkerView(LatLng latLng, View view) {
        this.latLng = latLng;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
        update();
    }

    public void setLeftOffsetPixels(int leftOffsetPixels) {
        this.leftOffsetPixels = leftOffsetPixels;
        update();
    }

    public void setTopOffsetPixels(int topOffsetPixels) {
        this.topOffsetPixels = topOffsetPixels;
        update();
    }

    void setManager(MarkerViewManager manager) {
        this.manager = manager;
    }

    int getLeftOffsetPixels() {
        return leftOffsetPixels;
    }

    int getTopOffsetPixels() {
        return topOffsetPixels;
    }

    private void update() {
        if (manager != null) {
            manager.place(this);
        }
    }
}
