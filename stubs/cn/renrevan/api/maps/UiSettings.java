// Stand-in for the map SDK's UI settings (renderer side): keeps the switches and margins it is
// given; there are no compass, logo or scale bar views to place.
package cn.renrevan.api.maps;

import android.graphics.drawable.Drawable;

public class UiSettings {

    private final int[] compassMargins = new int[4];
    private final int[] logoMargins = new int[4];
    private final int[] mapScaleMargins = new int[4];
    private boolean compassEnabled = true;
    private boolean mapScaleEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private Drawable compassImage;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassImage(Drawable image) {
        // The drawable is only stored and never shown, since this stub has no compass view, unlike
        // the SDK, where it replaces the compass image.
        compassImage = image;
    }

    public void setCompassMargins(int left, int top, int right, int bottom) {
        set(compassMargins, left, top, right, bottom);
    }

    public int getCompassMarginLeft() {
        return compassMargins[0];
    }

    public int getCompassMarginTop() {
        return compassMargins[1];
    }

    public int getCompassMarginRight() {
        return compassMargins[2];
    }

    public int getCompassMarginBottom() {
        return compassMargins[3];
    }

    public void setLogoMargins(int left, int top, int right, int bottom) {
        set(logoMargins, left, top, right, bottom);
    }

    public void setMapScaleMargins(int left, int top, int right, int bottom) {
        set(mapScaleMargins, left, top, right, bottom);
    }

    public void setMapScaleEnabled(boolean enabled) {
        mapScaleEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    private static void set(int[] margins, int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }
}
