/*
 * Animates a map marker by re-posting a Runnable on a Handler about every 16 ms until an
 * interpolated fraction reaches 1. Drop and bounce turn a screen point into a start coordinate
 * through the map's projection and blend from it to the marker's position, while grow rescales the
 * icon bitmap instead. Each method first checks that the map was supplied, and each creates its
 * Handler on the calling thread, which must have a Looper. The last scaled bitmap lives in a field
 * shared by grow runs.
 */
package com.obrinor.renrevan.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import cn.renrevan.api.annotations.IconFactory;
import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;

public class AnimationUtil {
    /**
     * Milliseconds; elapsed time divided by these gives the interpolator input, which reaches 1
     * once the duration has passed.
     */
    private static final int mGrowupDuration = 200;
    private static final int mAccelerateDuration= 350;
    private static final int mBounceDuration = 1350;

    private int nCount=0;

    private Context mContext;
    private RenreVan mRenreVan;
    private Bitmap scaledBitmap;

    /**
     * Leaves the map null, so any animation called on this instance throws at its first check.
     */
    public AnimationUtil() {

    }

    public AnimationUtil(Context context, RenreVan renreVan) {
        this.mContext = context;
        this.mRenreVan = renreVan;
    }

    /**
     * 标记 掉落动画（至上而下）
     * @param marker 标注
     */
    public void dropAnimation(Marker marker) {

        variableException();

        final long start = SystemClock.uptimeMillis();
        final Handler handler = new Handler();
        final LatLng markerLatLng = marker.getPosition();
        // 计算marker当前的屏幕坐标
        final PointF markerPoint = mRenreVan.getProjection().toScreenLocation(markerLatLng);
        // The start point keeps the marker's screen x with a screen y of 0 (the top), so the
        // marker falls straight down onto its place.
        PointF startPoint = new PointF(markerPoint.x, 0);
        final LatLng startLatLng = mRenreVan.getProjection().fromScreenLocation(startPoint);
        final Interpolator interpolator = new AccelerateInterpolator();

        final Runnable runnable = new Runnable() {

            @Override
            public void run() {

                long elapsed = SystemClock.uptimeMillis() - start;
                // AccelerateInterpolator returns the square of its input, so at 175 ms of 350 t is
                // 0.25 and the marker has covered a quarter of the way.
                float t = interpolator.getInterpolation((float) elapsed / mAccelerateDuration);
                // Linear blend: t of 0 gives the start coordinate and t of 1 the marker's own,
                // with longitude and latitude blended separately.
                double lng = t * markerLatLng.getLongitude() + (1 - t)
                        * startLatLng.getLongitude();
                double lat = t * markerLatLng.getLatitude() + (1 - t)
                        * startLatLng.getLatitude();
                LatLng p = new LatLng(lat, lng);

                marker.setPosition(p);
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                } else {
                    // t can pass 1 on the last frame, which would place the marker slightly beyond
                    // its spot, so the exact original position is set.
                    marker.setPosition(markerLatLng);
                }
            }
        };
        handler.post(runnable);

    }

    /**
     * 标记 弹跳动画（弹跳）
     * @param marker 标注
     */
    public void bounceAnimation(Marker marker) {
        variableException();

        final long start = SystemClock.uptimeMillis();
        final Handler handler = new Handler();
        final LatLng markerLatlng = marker.getPosition();
        // 计算marker当前的屏幕坐标
        final PointF markerPoint = mRenreVan.getProjection().toScreenLocation(markerLatlng);
        // Screen y grows downward, so subtracting 50 starts the marker 50 pixels above its place,
        // and the bounce curve settles it back.
        PointF startPoint = new PointF(markerPoint.x, markerPoint.y-50);
        final LatLng startLatLng = mRenreVan.getProjection().fromScreenLocation(startPoint);
        final Interpolator interpolator = new BounceInterpolator();

        final Runnable runnable = new Runnable() {

            @Override
            public void run() {

                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / mBounceDuration);
                double lng = t * markerLatlng.getLongitude() + (1 - t)
                        * startLatLng.getLongitude();
                double lat = t * markerLatlng.getLatitude() + (1 - t)
                        * startLatLng.getLatitude();
                LatLng p = new LatLng(lat, lng);

                marker.setPosition(p);
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                } else {
                    marker.setPosition(markerLatlng);
                }
            }
        };
        handler.post(runnable);
    }

    /**
     * Enlarges the icon to 1.5 times its size over 200 ms: a 40×60 icon grows by 20×30, giving
     * 50×75 at t 0.5 and 60×90 at the end. growH comes from the width and is passed as the new
     * width, growW likewise for the height.
     */
    public void growUpAnimation(Marker marker) {
        variableException();
        Bitmap bitmap = marker.getIcon().getBitmap();


        final int width = bitmap.getWidth();
        final int height= bitmap.getHeight();
        final int growWidht=(int) (bitmap.getWidth()*0.5f);
        final int growHight = (int) (bitmap.getHeight()*0.5f);
        final Handler handler = new Handler();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        final long start = SystemClock.uptimeMillis();
        nCount=0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                float t = interpolator.getInterpolation((float) elapsed / mGrowupDuration);
                // Caps t at 1 so the last frame never scales past the target size.
                t=t>1.0f?1.0f:t;
                int growH= (int) (width+growWidht*t);
                int growW= (int) (height+growHight*t);

                // On the first frame t is near 0, so the size equals the original; the frame is
                // posted again without changing the icon until the size has grown.
                if(growH>width&&growW>height){
                    if (scaledBitmap != null && scaledBitmap.isRecycled()) {
                        scaledBitmap.recycle();
                    }
                    // The field holds only the newest scaled bitmap, and the icon built from it
                    // replaces the marker's previous one.
                    scaledBitmap = Bitmap.createScaledBitmap(bitmap, growH, growW, true);
                    marker.setIcon(IconFactory.getInstance(mContext).fromBitmap(scaledBitmap));

                    if (t < 1.0f) {
                        handler.postDelayed(this, 16);
                    } else {
                        if (scaledBitmap != null && scaledBitmap.isRecycled()) {
                            scaledBitmap.recycle();
                        }
                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, growH, growW, true);
                        marker.setIcon(IconFactory.getInstance(mContext).fromBitmap(scaledBitmap));
                        // 32 ms after the last frame the icon is set once more from the original
                        // bitmap at exactly width + growWidht by height + growHight.
                        handler.postDelayed(()->{
                            if (scaledBitmap != null && scaledBitmap.isRecycled()) {
                                scaledBitmap.recycle();
                            }
                            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width+growWidht, height+growHight, true);
                            marker.setIcon(IconFactory.getInstance(mContext).fromBitmap(scaledBitmap));
                        },32);
                    }
                } else if (t < 1.0f) {
                    handler.postDelayed(this, 16);
                }
            }
        });

    }

    /**
     * 变量判空
     */
    private void variableException() {
        // Called first in each animation, so a missing map surfaces as a RuntimeException before
        // any Handler or projection work.
        if (mRenreVan == null) {
            throw new RuntimeException("mRenreVan can't null");
        }
    }
}
