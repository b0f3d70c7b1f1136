// Stand-in for the map SDK's map view (the renderer is not rebuilt): a plain view with a plain
// background that owns the map controller (RenreVan), hands it to OnMapReadyCallbacks (on the main
// looper until the map is ready, then at once), passes taps and drags to it, and calls the style-loading listeners.
package cn.renrevan.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final RenreVan renreVan = new RenreVan(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnDidFinishLoadingStyleListener> didFinishLoadingStyleListeners = new ArrayList<>();
    private final List<OnWillStartLoadingMapListener> willStartLoadingMapListeners = new ArrayList<>();
    private boolean destroyed;
    private PointF touch;
    private boolean dragged;
    private boolean ready;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        setClickable(true);
    }

    /**
     * Hands the map to the callback: at once when the map is ready (it was handed out before), else on the
     * main looper, unless the view is destroyed by then.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (ready && !destroyed) {
            callback.onMapReady(renreVan);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    ready = true;
                    callback.onMapReady(renreVan);
                }
            }
        });
    }

    public String getEngineVersion() {
        return "stand-in";
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        didFinishLoadingStyleListeners.add(listener);
    }

    public void addOnWillStartLoadingMapListener(OnWillStartLoadingMapListener listener) {
        willStartLoadingMapListeners.add(listener);
    }

    void notifyWillStartLoadingMap() {
        for (OnWillStartLoadingMapListener l : new ArrayList<>(willStartLoadingMapListeners)) {
            l.onWillStartLoadingMap();
        }
    }

    void notifyDidFinishLoadingStyle() {
        for (OnDidFinishLoadingStyleListener l : new ArrayList<>(didFinishLoadingStyleListeners)) {
            l.onDidFinishLoadingStyle();
        }
    }

    /** The view's width, or the screen's while it is not laid out. */
    int getMapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int getMapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** A finger drag moves the map with it (a gesture); a touch that does not move is a tap. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PointF at = new PointF(event.getX(), event.getY());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touch = at;
            dragged = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && touch != null
                && (dragged || Math.hypot(at.x - touch.x, at.y - touch.y) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
            dragged = true;
            renreVan.onDrag(touch, at);
            touch = at;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragged) {
            renreVan.onTap(at);
        }
        return true;
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }

    public interface OnWillStartLoadingMapListener {
        void onWillStartLoadingMap();
    }
}
