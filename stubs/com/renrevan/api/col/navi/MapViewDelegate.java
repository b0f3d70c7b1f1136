/*
 * Stand-in for the navigation map renderer's view (not available here): it hosts a plain view that
 * draws nothing, forwards its touches to the map stand-in (NaviMapDelegate) and tells the map it
 * is loaded once the view is created.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class MapViewDelegate implements IMapViewDelegate {
    private Context context;
    private NaviMapDelegate map;
    private View view;

    @Override
    public void initialize(Context context) {
        this.context = context;
        this.map = new NaviMapDelegate();
    }

    @Override
    public IMapDelegate getMap() {
        return map;
    }

    @Override
    public View onCreateView(Bundle bundle) {
        view = new View(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return map.dispatchTouch(event);
            }

            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                map.setViewSize(w, h);
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                map.onLoaded();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        map.setPaused(false);
    }

    @Override
    public void onPause() {
        map.setPaused(true);
    }

    @Override
    public void onDestroy() {
        map.release();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (bundle != null && map.getCameraPosition() != null) {
            bundle.putParcelable("camera", map.getCameraPosition());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
