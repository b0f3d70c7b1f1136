/*
 * Draws a radar-style sky plot of GPS satellites and drives a rotating compass, both inside one
 * fragment. The GPS status listener pulls the current satellite list and tallies satellites, and
 * those used in the fix, into four PRN ranges shown in text views. It then renders every satellite
 * as an icon plus PRN label onto a fresh bitmap handed to compassView. Separately, the orientation
 * sensor listener only stores a target heading, and a background thread posts a message every 10
 * ms whose handler eases mDirection toward that target. onViewCreated must bind views before
 * initCompass and initLocation, and onResume and onPause gate compass drawing through
 * mStopDrawing.
 */
package com.obrinor.expandation.gpsinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.DisplayUtil;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.expandation.R;
import com.obrinor.expandation.widget.CompassView;
import com.obrinor.expandation.widget.RadarView;

import java.util.ArrayList;
import java.util.Iterator;

public class GPSInfoRadarFragment extends NodeFragment {

    CompassView compassView;
    ImageView imageView;
    RadarView radarView;
    TextView usCountView;
    TextView usConnectCountView;
    TextView ruCountView;
    TextView ruConnectCountView;
    TextView jpCountView;
    TextView jpConnectCountView;
    TextView cnCountView;
    TextView cnConnectCountView;

    /**
     * Rebuilt on each satellite-status event: cleared, filled from the satellite iterator, then
     * read back by the drawing loop in the same call.
     */
    ArrayList<starPosition> position_listStar = new ArrayList<starPosition>();//星点位置
    private LocationManager pLocationManager;
    /**
     * Created with the fragment, so its Handler field binds to the Looper of the thread that
     * constructs the fragment; started in initCompass and stopped in onDestroy.
     */
    private CompassThread cthread = new CompassThread();

    /**
     * Current drawn heading in degrees, moved a step per tick toward mTargetDirection by
     * showDirection; mTargetDirection is written only by the sensor listener.
     */
    private float mDirection;//指南针方向
    private float mTargetDirection;
    private AccelerateInterpolator mInterpolator;
    private SensorManager mSensorManager;
    private Sensor mOrientationSensor;
    /**
     * True until onResume and again after onPause, so the handler's ticks draw nothing while the
     * fragment is not resumed.
     */
    private boolean mStopDrawing;
    /**
     * Caps the clamped distance computed in showDirection at one degree.
     */
    private final float MAX_ROATE_DEGREE = 1.0f;
    /**
     * Set through setScrolling; while true, updateGpsStatus returns before doing any work.
     */
    private boolean isScrolling = false;
    private boolean isDestroy = false;

    //卫星码对应的国家的分割码
    private int usCode = 32;
    /**
     * Counting puts PRN 1..32 in the us group, 33..150 in ru, 151..199 in jp and everything else
     * in cn.
     */
    private int ruCode = 150;
    private int cnCode = 200;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps_radar_container);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Binds every widget by id; the rest of the class null-checks these fields, so an id absent
     * from the layout only skips that one update.
     */
    private void initView() {
        compassView = (CompassView) findViewById(R.id.compass_pointer);
        imageView = (ImageView) findViewById(R.id.iv_compass_pointer);
        radarView = (RadarView) findViewById(R.id.radar_view);
        usCountView = (TextView) findViewById(R.id.radar_us_count);
        usConnectCountView = (TextView) findViewById(R.id.radar_us_connect_count);
        ruCountView = (TextView) findViewById(R.id.radar_ru_count);
        ruConnectCountView = (TextView) findViewById(R.id.radar_ru_connect_count);
        jpCountView = (TextView) findViewById(R.id.radar_jp_count);
        jpConnectCountView = (TextView) findViewById(R.id.radar_jp_connect_count);
        cnCountView = (TextView) findViewById(R.id.radar_cn_count);
        cnConnectCountView = (TextView) findViewById(R.id.radar_cn_connect_count);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first because updateGpsStatus, reached at the end of initLocation,
        // returns at once while compassView is null.
        initView();
        initCompass();
        initLocation();
    }

    private void initCompass() {
        isScrolling = false;
        // Thread.start throws if called twice on one Thread, so the isAlive guard keeps a repeated
        // onViewCreated from starting it again while it runs.
        if (!cthread.isAlive()) {
            cthread.start();
        }
        mDirection = 0f;
        mTargetDirection = 0f;
        mInterpolator = new AccelerateInterpolator();
        // Drawing stays off until onResume clears this flag.
        mStopDrawing = true;
        if (getActivity() != null) {
            mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager != null) {
            // Stays null when the device lacks this sensor type; onResume then shows a toast
            // instead of registering.
            mOrientationSensor = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
    }

    @SuppressLint("MissingPermission")
    private void initLocation() {
        if (getActivity() != null) {
            pLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        }
        if (pLocationManager != null) {
            pLocationManager.addGpsStatusListener(statusListener);
            // With a null status this only computes the geometry and returns, so nothing is drawn
            // until the first real satellite event.
            updateGpsStatus(0, null);
        } else {
            System.out.println("无法初始化获取地理信息");
        }
    }

    private void updateGpsStatus(int event, GpsStatus status) {
        // Skips all work while scrolling, before views are bound, or once isDestroy is set.
        if (isScrolling || compassView == null || isDestroy) return;
        try {
            FragmentActivity activity = getActivity();
            //获取指南针的中心和半径
            float cx = 220;
            float cy = 220;
            float radius = 190;
            int min = 440;
            if (activity != null) {
                min = DisplayUtil.getDisplayWidth(getActivity().getApplicationContext());
                // min / 2 is integer division; a width of 1080 gives cx = cy = 540 and radius =
                // 540 * 0.8636364, about 466.4.
                cx = min / 2;
                cy = min / 2;
                // about 19/22 of the half width
                radius = min / 2 * 0.8636364f;
            }
            // Checked after the geometry, so the early call from initLocation is harmless.
            if (status == null) {
                return;
            }
            /** 状态改变 **/
            switch (event) {
                /** 卫星状态改变 **/
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    //获取当前状态 最大卫星数
                    int maxSatellites = status.getMaxSatellites();
                    Iterator<GpsSatellite> it = status.getSatellites().iterator();
                    // Only satellite-status events reach this branch, so other event types leave
                    // the previous plot untouched.
                    position_listStar.clear();
                    int count = 0;
                    int usNum = 0;
                    int usUsedNum = 0;
                    int ruNum = 0;
                    int ruUsedNum = 0;
                    int jpNum = 0;
                    int jpUsedNum = 0;
                    int cnNum = 0;
                    int cnUsedNum = 0;
                    while (it.hasNext() && count <= maxSatellites) {
                        GpsSatellite s = it.next();
                        count++;
                        // Each satellite lands in exactly one of four groups; anything outside
                        // 1..199, including PRN 0 or below, falls to the last branch.
                        if (s.getPrn() > 0 && s.getPrn() <= usCode) {//美国
                            usNum++;
                            if (s.usedInFix()) {
                                usUsedNum++;
                            }
                        } else if (s.getPrn() > usCode && s.getPrn() <= ruCode) {//俄罗斯
                            ruNum++;
                            if (s.usedInFix()) {
                                ruUsedNum++;
                            }
                        } else if (s.getPrn() > ruCode && s.getPrn() < cnCode) {//日本
                            jpNum++;
                            if (s.usedInFix()) {
                                jpUsedNum++;
                            }

                        } else {//中国
                            cnNum++;
                            if (s.usedInFix()) {
                                cnUsedNum++;
                            }
                        }

                        // Keeps only the values the drawing loop needs, with the PRN stored as a
                        // decimal string for the label.
                        starPosition mStarPosition = new starPosition();
                        mStarPosition.aziMuth = s.getAzimuth();//方向角
                        mStarPosition.eleVation = s.getElevation();//高度角
                        mStarPosition.sPrn = String.valueOf(s.getPrn());//卫星码
                        mStarPosition.pSnr = s.getSnr();//信号噪声比
                        position_listStar.add(mStarPosition);
                    }
                    if (usCountView != null) {
                        usCountView.setText(String.valueOf(usNum));
                    }
                    if (usConnectCountView != null) {
                        usConnectCountView.setText(String.valueOf(usUsedNum));
                    }
                    if (ruCountView != null) {
                        ruCountView.setText(String.valueOf(ruNum));
                    }
                    if (ruConnectCountView != null) {
                        ruConnectCountView.setText(String.valueOf(ruUsedNum));
                    }
                    if (jpCountView != null) {
                        jpCountView.setText(String.valueOf(jpNum));
                    }
                    if (jpConnectCountView != null) {
                        jpConnectCountView.setText(String.valueOf(jpUsedNum));
                    }
                    if (cnCountView != null) {
                        cnCountView.setText(String.valueOf(cnNum));
                    }
                    if (cnConnectCountView != null) {
                        cnConnectCountView.setText(String.valueOf(cnUsedNum));
                    }
                    // A new min-by-min bitmap per event; with an activity attached, the disk
                    // background from drawableToBitmap is the same size and is drawn at the
                    // origin.
                    Bitmap mBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
                    Canvas mCanvas = new Canvas(mBitmap);
                    Paint mPaint = new Paint();
                    mPaint.setAntiAlias(true);
                    mPaint.setColor(Color.GRAY);
                    Bitmap dst = drawableToBitmap(getResources().getDrawable(R.drawable.rotatingdisk), 1);
                    mCanvas.drawBitmap(dst, 0, 0, mPaint);

                    Bitmap mBitmap_us = ((BitmapDrawable) getResources().getDrawable(R.drawable.satellite_us)).getBitmap();
                    // The us icon's size sets the source and destination rectangles for all four
                    // icons.
                    int bitmapWidthUs = mBitmap_us.getWidth();
                    int bitmapHeightUs = mBitmap_us.getHeight();
                    Bitmap mBitmap_ru = ((BitmapDrawable) getResources().getDrawable(R.drawable.satellite_ru)).getBitmap();
                    Bitmap mBitmap_jp = ((BitmapDrawable) getResources().getDrawable(R.drawable.satellite_jp)).getBitmap();
                    Bitmap mBitmap_cn = ((BitmapDrawable) getResources().getDrawable(R.drawable.satellite_cn)).getBitmap();

                    int mDrawLableCount = position_listStar.size();
                    double mRMax = radius;
                    for (int i = 0; i < mDrawLableCount; i++) {
                        starPosition mStarPosition = position_listStar.get(i);
                        float aziMuth = mStarPosition.aziMuth;
                        float eleVation = mStarPosition.eleVation;
                        float pSnr = mStarPosition.pSnr;
                        // Elevation maps linearly to distance from the centre: 90 degrees sits at
                        // the centre and 0 on the rim at radius. Azimuth runs clockwise from
                        // straight up, since canvas y grows downward. With cx = cy = 540, radius
                        // 466.4, azimuth 90 and elevation 45: d_H = 233.2, x = 773.2, y = 540,
                        // right of centre.
                        double d_H = mRMax * (1 - eleVation / 90.0f);
                        double d_PointX = d_H * Math.sin(aziMuth * Math.PI / 180.0) + cx;
                        double d_PointY = cy - d_H * Math.cos(aziMuth * Math.PI / 180.0);
                        Paint pPaint = new Paint();
                        // Saturation 0 turns the icon grey for satellites with no signal;
                        // saturation 1 leaves its colours unchanged.
                        if (pSnr <= 0) {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0);
                            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                            pPaint.setColorFilter(f);
                        } else {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(1);
                            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                            pPaint.setColorFilter(f);
                        }
                        Rect rectSrcUs = new Rect(0, 0, bitmapWidthUs, bitmapHeightUs);
                        // Centres the icon on the computed point; integer halving drops a pixel
                        // for odd icon sizes.
                        Rect rectDestUs = new Rect((int) d_PointX - (bitmapWidthUs / 2), (int) d_PointY - (bitmapHeightUs / 2), (int) d_PointX + (bitmapWidthUs / 2), (int) d_PointY + (bitmapHeightUs / 2));
                        // Icon choice parses the PRN string back: up to usCode the us icon, from
                        // cnCode up the cn icon, from ruCode up to below cnCode the jp icon,
                        // otherwise ru.
                        if (mStarPosition.sPrn != null && !"".equals(mStarPosition.sPrn)
                                && Integer.valueOf(mStarPosition.sPrn) <= usCode) {
                            mCanvas.drawBitmap(mBitmap_us, rectSrcUs, rectDestUs, pPaint);
                        } else if (mStarPosition.sPrn != null && !"".equals(mStarPosition.sPrn)
                                && Integer.valueOf(mStarPosition.sPrn) >= cnCode) {
                            mCanvas.drawBitmap(mBitmap_cn, rectSrcUs, rectDestUs, pPaint);
                        } else {
                            if (mStarPosition.sPrn != null && (!"".equals(mStarPosition.sPrn)
                                    && Integer.valueOf(mStarPosition.sPrn) < cnCode && Integer.valueOf(mStarPosition.sPrn) >= ruCode)) {
                                mCanvas.drawBitmap(mBitmap_jp, rectSrcUs, rectDestUs, pPaint);
                            } else {
                                mCanvas.drawBitmap(mBitmap_ru, rectSrcUs, rectDestUs, pPaint);
                            }

                        }
                        Paint tPaint = new Paint();
                        // SNR bands pick the label colour: up to 10, up to 20, up to 30, up to 40,
                        // and above 40; zero and negative values fall in the first band.
                        if (pSnr <= 10) {
                            tPaint.setColor(getResources().getColor(R.color.colorsnr_10));
                        } else if (10 < pSnr && pSnr <= 20) {
                            tPaint.setColor(getResources().getColor(R.color.colorsnr_20));
                        } else if (20 < pSnr && pSnr <= 30) {
                            tPaint.setColor(getResources().getColor(R.color.colorsnr_30));
                        } else if (30 < pSnr && pSnr <= 40) {
                            tPaint.setColor(getResources().getColor(R.color.colorsnr_40));
                        } else {
                            tPaint.setColor(getResources().getColor(R.color.colorsnr_other));
                        }
                        tPaint.setTextSize(25);
                        // The label sits 6 px left of and 44 px below the icon centre, at a fixed
                        // 25 px text size.
                        mCanvas.drawText(mStarPosition.sPrn, (int) d_PointX - 6, (int) d_PointY + 44, tPaint);
                    }
                    // The finished plot replaces the compass image in one step.
                    compassView.setImageBitmap(mBitmap);
                    compassView.invalidate();
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a drawable that is not a BitmapDrawable, is printed and that
            // frame is skipped.
            e.printStackTrace();
        }
    }

    /**
     * With an activity attached, ignores the intrinsic size and uses a display-width square, then
     * divides both sides by divisor, which must be nonzero; divisor 2 on a 1080-pixel display
     * gives 540 by 540. Opaque drawables get RGB_565, others ARGB_8888 to keep alpha.
     */
    public Bitmap drawableToBitmap(Drawable drawable, int divisor) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        if (getActivity() != null) {
            width = DisplayUtil.getDisplayWidth(getActivity().getApplicationContext());
            height = width;
        }
        width = width / divisor;
        height = height / divisor;
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Lets a caller pause plot updates; the compass animation is unaffected.
     */
    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    @Override
    public void onDestroyView() {
        isDestroy = false;
        if (pLocationManager != null) {
            // Detaching here stops status callbacks once the view is gone.
            pLocationManager.removeGpsStatusListener(statusListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Stops drawing before unregistering so queued handler ticks do nothing; the last target
        // heading stays in mTargetDirection.
        mStopDrawing = true;
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mOrientationSensorEventListener);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // running ends the loop, interrupt wakes the thread from sleep, and clearing queued
        // messages keeps showDirection from running after destruction.
        cthread.running = false;
        cthread.interrupt();
        cthread.h.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mOrientationSensor is set only when mSensorManager was obtained, so this check also
        // covers the manager.
        if (mOrientationSensor != null) {
            mSensorManager.registerListener(mOrientationSensorEventListener,
                    mOrientationSensor,
                    SensorManager.SENSOR_DELAY_GAME);
        } else {
            ToastHelper.showToast("无传感器");
        }
        mStopDrawing = false;
    }

    /**
     * Maps any angle from -720 upward into [0, 360); -30 becomes 690 % 360 = 330.
     */
    private float normalizeDegree(float rawfDegree) {

        return (rawfDegree + 720f) % 360f;

    }

    private void showDirection() {
        // Runs on every handler tick; returns while paused or before views are bound.
        if (compassView == null || mStopDrawing) {
            return;
        }
        if (mDirection != mTargetDirection) {

            // calculate the short routine
            float to = mTargetDirection;
            // Takes the shorter way round: at 350 with target 10, to becomes 370, a 20-degree turn
            // instead of -340.
            if (to - mDirection > 180) {
                to -= 360;
            } else if (to - mDirection < -180) {
                to += 360;
            }

            // limit the max speed to MAX_ROTATE_DEGREE
            float distance = to - mDirection;
            // distance feeds only the interpolation argument below, and once clamped to at most
            // one degree the 0.3 branch is the one taken.
            if (Math.abs(distance) > MAX_ROATE_DEGREE) {
                distance = distance > 0 ? MAX_ROATE_DEGREE
                        : (-1.0f * MAX_ROATE_DEGREE);
            }

            // The step is the full remaining arc times the interpolation; AccelerateInterpolator
            // with its default factor returns t squared, 0.09, so 350 toward 370 moves to 351.8,
            // then the result is renormalised into [0, 360).
            mDirection = normalizeDegree(mDirection
                    + ((to - mDirection) * mInterpolator
                    .getInterpolation(Math.abs(distance) > MAX_ROATE_DEGREE ? 0.4f
                            : 0.3f)));
            compassView.updateDirection(mDirection);

        }
    }

    @SuppressLint("HandlerLeak")
    private class CompassThread extends Thread {

        /**
         * volatile so the write from onDestroy on another thread is seen by this loop.
         */
        private volatile boolean running = true;

        @Override
        public void run() {
            while (running) {
                try {
                    // Only posts a message; showDirection runs on the handler's thread, not here.
                    // With a 10 ms sleep that is at most about 100 ticks a second.
                    h.sendEmptyMessage(0);
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A no-argument Handler binds to the Looper of the thread that creates it, here the thread
         * constructing the fragment.
         */
        private Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showDirection();
            }

        };

    }

    private final GpsStatus.Listener statusListener = new GpsStatus.Listener() {

        @SuppressLint("MissingPermission")
        @Override
        public void onGpsStatusChanged(int event) {
            if (isDestroy) return;
            // Passing null makes LocationManager return a newly filled GpsStatus on each event.
            GpsStatus gpsStatus = pLocationManager.getGpsStatus(null);//取当前状态
            updateGpsStatus(event, gpsStatus);
        }
    };

    //传感器
    private SensorEventListener mOrientationSensorEventListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // values[0] of the orientation sensor is the azimuth in degrees; negating it turns the
            // compass against the device, so 30 becomes 330.
            float direction = event.values[0] * -1.0f;
            mTargetDirection = normalizeDegree(direction);
        }
    };

    /**
     * Holder for one satellite's plot data, refilled on each status event.
     */
    private class starPosition {
        String sPrn;
        float aziMuth;//方向角
        float eleVation;//高度角
        float pSnr;//信噪比
    }
}
