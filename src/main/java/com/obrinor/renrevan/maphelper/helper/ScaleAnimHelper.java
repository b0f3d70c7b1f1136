/*
 * Swaps the map's scale bar and logo as the camera moves. When a move starts, the scale bar is
 * shown and the logo hidden; once the camera has been idle for 1.5 seconds, the logo fades in
 * while the scale bar fades out. Camera events reach this class only between addListeners and
 * removeListeners, which register and drop the same listener instances. Delayed work goes through
 * one Handler and one Runnable, so a new idle event or move start replaces any pending fade.
 */
package com.obrinor.renrevan.maphelper.helper;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import cn.renrevan.android.gestures.StandardScaleGestureDetector;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.scale.ScaleBarWidget;

/**
 * 比例尺、Logo动画辅助类
 */
public class ScaleAnimHelper {

    private RenreVan mRenreVan;
    /**
     * Built with no arguments, so it posts to the looper of the thread that creates this helper.
     */
    private Handler mHandler = new Handler();
    private ScaleBarWidget mapScaleView;
    private View logoView;
    private Runnable scaleRunnable = new Runnable() {
        @Override
        public void run() {
            scaleAnim();
        }
    };
    private Animation logoAnim = new AlphaAnimation(0.f, 1.0f);
    private Animation scaleAnim = new AlphaAnimation(1.0f, 0f);

    public ScaleAnimHelper(RenreVan renreVan, ScaleBarWidget mapScaleView, View logoView) {
        mRenreVan = renreVan;
        this.mapScaleView = mapScaleView;
        this.logoView = logoView;
    }

    public void showScaleAnim() {
        // Dropping the pending run first restarts the 1500 ms countdown on each idle event instead
        // of queuing several fades.
        mHandler.removeCallbacks(scaleRunnable);
        mHandler.postDelayed(scaleRunnable, 1500L);
    }

    public void cancelScaleAnim() {
        if (scaleAnim!=null) {
            scaleAnim.cancel();
        }
        if (logoAnim != null){
            logoAnim.cancel();
        }
    }

    /**
     * The logo fades from 0 to 1 over 1200 ms, while the scale bar fades from 1 to 0 over 1700 ms.
     */
    private void scaleAnim() {
        logoAnim.setDuration(1200);
        if (logoView != null){
            logoView.startAnimation(logoAnim);
            logoView.setVisibility(View.VISIBLE);
        }
        scaleAnim.setDuration(1700);
        if (mapScaleView!=null) {
            mapScaleView.setVisibility(View.GONE);
            mapScaleView.startAnimation(scaleAnim);
        }
    }

    public void addListeners() {
        if (mRenreVan !=null ) {
            mRenreVan.addOnCameraIdleListener(onCameraIdleListener);
            mRenreVan.addOnCameraMoveStartedListener(onCameraMoveStartedListener);
            mRenreVan.addOnCameraMoveListener(onCameraMoveListener);
            mRenreVan.addOnScaleListener(onScaleListener);
        }
    }

    public void removeListeners() {
        if (mRenreVan !=null ) {
            mRenreVan.removeOnCameraIdleListener(onCameraIdleListener);
            mRenreVan.removeOnCameraMoveStartedListener(onCameraMoveStartedListener);
            mRenreVan.removeOnCameraMoveListener(onCameraMoveListener);
            mRenreVan.removeOnScaleListener(onScaleListener);
        }
    }

    private RenreVan.OnCameraIdleListener onCameraIdleListener = new RenreVan.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            showScaleAnim();
        }
    };
    private RenreVan.OnCameraMoveStartedListener onCameraMoveStartedListener = new RenreVan.OnCameraMoveStartedListener() {
        @Override
        public void onCameraMoveStarted(int reason) {
            // Stops any running fades and any pending one, then restores the moving state: scale
            // bar visible, logo gone.
            cancelScaleAnim();
            mHandler.removeCallbacks(scaleRunnable);
            if (mapScaleView != null) {
                mapScaleView.setVisibility(View.VISIBLE);
            }
            if (logoView != null) {
                logoView.setVisibility(View.GONE);
            }
        }
    };
    private RenreVan.OnCameraMoveListener onCameraMoveListener = new RenreVan.OnCameraMoveListener() {
        @Override
        public void onCameraMove() {
        }
    };
    private RenreVan.OnScaleListener onScaleListener = new RenreVan.OnScaleListener() {
        @Override
        public void onScaleBegin(@NonNull StandardScaleGestureDetector renrevanScaleCpntureDetector) {
        }

        @Override
        public void onScale(@NonNull StandardScaleGestureDetector renrevanScaleCpntureDetector) {
        }

        @Override
        public void onScaleEnd(@NonNull StandardScaleGestureDetector renrevanScaleCpntureDetector) {

        }
    };
}
