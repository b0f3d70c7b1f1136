// Stand-in for the gestures library's scale detector: the type the map's scale listeners are
// handed. Nothing here detects pinches, so no listener is called with one.
package cn.renrevan.android.gestures;

public class StandardScaleGestureDetector {
}
