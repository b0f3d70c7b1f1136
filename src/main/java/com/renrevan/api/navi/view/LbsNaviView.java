/*
 * Forwards everything to one NaviViewController created with this view. The host activity calls
 * onCreate, onResume, onPause, onDestroy and onSaveInstanceState at the matching points of its
 * lifecycle. Custom views and markers are passed straight on. After every layout pass and
 * configuration change, the controller is told to recompute its layout.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renrevan.api.col.navi.NaviViewController;
import com.renrevan.api.navi.SGGISNaviMarkerOptions;
import com.renrevan.api.navi.SGGISRouteActivity;

/**
 * The navigation page's view: hosts the layout that NaviViewController builds and hands it the
 * page's lifecycle, size and orientation changes, custom views and markers.
 */
public class LbsNaviView extends FrameLayout {
    private final NaviViewController controller;

    public LbsNaviView(Context context) {
        this(context, null);
    }

    public LbsNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built in the constructor, so the controller exists before any lifecycle call or layout
        // pass reaches it.
        controller = new NaviViewController(this);
    }

    /**
     * The only call that gives the controller the activity and the saved Bundle.
     */
    public void onCreate(SGGISRouteActivity activity, Bundle bundle) {
        controller.onCreate2(activity, bundle);
    }

    public void onResume() {
        controller.onResume2();
    }

    public void onPause() {
        controller.onPause2();
    }

    public void onDestroy() {
        controller.onDestroy2();
    }

    public void onSaveInstanceState(Bundle bundle) {
        controller.onSaveInstanceState2(bundle);
    }

    public void setCustomNaviView(View view) {
        controller.addMainCustomView(view);
    }

    public void setCustomNaviBottomView(View view) {
        controller.addBottomCustomView(view);
    }

    public void setCustomMiddleView(View view) {
        controller.addTopCustomView(view);
    }

    /** Back with the exit dialog enabled: a shown exit button opens (or closes) the confirmation. */
    public void showExitDialog() {
        controller.dismissPopups();
    }

    public void back() {
        controller.onCloseClick();
    }

    public void addPositionMarker(SGGISNaviMarkerOptions options) {
        controller.addMarker(options);
    }

    public void updateMarkerPosition(SGGISNaviMarkerOptions options) {
        controller.updateMarker(options);
    }

    public void removePositionMarker(SGGISNaviMarkerOptions options) {
        controller.removeMarker(options);
    }

    /** The controller re-lays its panels out for a new size once this layout pass is over. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Posting defers the controller's work until the current layout pass has finished, so it
        // works with the final sizes instead of running inside layout.
        post(relayout);
    }

    /**
     * A field initializer, so it is set during construction, before any layout can happen, even
     * though it is declared after onLayout.
     */
    private final Runnable relayout = new Runnable() {
        @Override
        public void run() {
            controller.onLayoutChanged();
        }
    };

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called only after the superclass has handled the change.
        controller.onConfigChanged();
    }
}
