// Stand-in for the gestures library's scale detector: the pinch that map scale listeners are told
// about, with its scale factor.
package cn.renrevan.android.gestures;

public class StandardScaleGestureDetector {

    private final float scaleFactor;

    public StandardScaleGestureDetector(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }
}
