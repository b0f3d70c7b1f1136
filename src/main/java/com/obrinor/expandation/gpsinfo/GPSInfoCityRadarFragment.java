/*
 * Shows nearby cities as labels on a round disk and in a list, and turns a compass dial with the
 * device heading. onViewCreated starts the redraw thread, looks up the orientation sensor and
 * registers a GPS status listener. It then asks CityRadarHelper for the cities sorted by distance
 * and gives them to the list adapter. showInfoView draws each city name on a bitmap, placed by its
 * north and east offsets, and sets it on compassView; it runs on every layout pass and on a click
 * of the test view. The sensor heading is stored as a target, and CompassThread's handler eases
 * compassView toward it about every 10 ms while drawing is enabled.
 */
package com.obrinor.expandation.gpsinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.DisplayUtil;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.common.widget.recycleview.FullyLinearLayoutManager;
import com.obrinor.expandation.R;
import com.obrinor.expandation.gpsinfo.adapter.CityInfoAdapter;
import com.obrinor.expandation.widget.CompassView;

import java.util.List;

/**
 * 城市定位雷达fragment
 */

public class GPSInfoCityRadarFragment extends NodeFragment {
    CompassView compassView;
    ImageView imageView;
    private RecyclerView recyclerView;
    private LocationManager pLocationManager;
    private SensorManager mSensorManager;
    private final String TAG = GPSInfoCityRadarFragment.class.getSimpleName();
    private Sensor mOrientationSensor;
    /**
     * Heading currently shown, kept in 0..360 and moved toward mTargetDirection by showDirection.
     */
    private float mDirection;
    /**
     * Latest sensor heading, negated and normalized to 0..360.
     */
    private float mTargetDirection;
    private AccelerateInterpolator mInterpolator;
    /**
     * While true, showDirection draws nothing; initCompass sets it and onResume clears it.
     */
    private boolean mStopDrawing;
    private CompassThread cthread = new CompassThread();

    /**
     * Cities from CityRadarHelper, sorted nearest first; both drawing methods and the adapter read
     * this list.
     */
    private List<CityBean> cityBeans;
    private CityRadarHelper helper;
    private CityInfoAdapter mAdapter;

    /**
     * Turn size in degrees that showDirection uses to clamp the remaining turn and to choose the
     * easing input.
     */
    private final float MAX_ROATE_DEGREE = 1.0f;
    /**
     * Set through setScrolling; while true, both drawing methods return without drawing.
     */
    private boolean isScrolling = false;
    private boolean isDestroy = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_radar_container);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        compassView = (CompassView) findViewById(R.id.compass_pointer);
        imageView = (ImageView) findViewById(R.id.iv_compass_pointer);
        recyclerView = (RecyclerView) findViewById(R.id.rc_coordinates);

        // Clicking the view with id test redraws the city disk.
        findViewById(R.id.test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfoView();
            }
        });

        // Draws the disk once compassView has been laid out; the listener stays registered, so
        // every later layout pass redraws it as well.
        compassView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                showInfoView();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout listener added here fires only on a later layout pass, after helper and
        // cityBeans below are set, and showInfoView needs both.
        initView();
        initCompass();
        initLocation();
        helper = new CityRadarHelper(getContext());
        // Null when the asset gives no cities; showInfoView's loop then throws and its catch skips
        // the redraw.
        cityBeans = helper.getFiterBeans();

        mAdapter = new CityInfoAdapter(cityBeans);
        // 设置item视图布局管理器
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // 添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void initCompass() {
        isScrolling = false;
        // Guards against a second start of the same thread, which Thread.start would reject.
        if(!cthread.isAlive()) {
            cthread.start();
        }

        mDirection = 0;
        mTargetDirection = 0;
        mInterpolator = new AccelerateInterpolator();
        // Drawing stays off until onResume.
        mStopDrawing = true;
        if (getActivity() != null) {
            mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager != null) {
            // TYPE_ORIENTATION reports the azimuth in values[0], in degrees from north.
            mOrientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }

    }

    @SuppressLint("MissingPermission")
    private void initLocation() {
        if(getActivity() != null)
            pLocationManager = (LocationManager)getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (pLocationManager != null) {
            pLocationManager.addGpsStatusListener(statusListener);
            // Called with no status, so it stops at the null check after working out the size and
            // draws nothing.
            updateGpsStatus(0,null);
        }
        else{
            System.out.println("无法初始化获取地理信息");
        }

    }

    private class starPosition{
        String sPrn;
        float aziMuth;
        float eleVation;
        float pSnr;
    }

    /**
     * 更新卫星的状态方法
     */
    private void updateGpsStatus(int event,GpsStatus gpsStatus) {
        Log.d(TAG, "updateGpsStatus() event =" + event);

        // Nothing is drawn while scrolling or before the views exist.
        if(isScrolling || compassView == null ||isDestroy) {
            return;
        }
        try {
            float x = 220;
            float y = 220;
            float radius = 190;
            int width = 440;
            // Without an activity the disk is 440 px with its centre at (220, 220) and radius 190.
            // Otherwise the centre is half the screen width and the radius is 0.8636364 of that,
            // e.g. a 1080 px screen gives centre 540 and radius about 466.
            if(getActivity() != null) {
                width = DisplayUtil.getDisplayWidth(getActivity().getApplicationContext()); //获取视窗的宽高

                x = width/2;
                y = width/2;
                radius = (width/2) * 0.8636364f;
            }

            if (gpsStatus == null) {
                Log.w(TAG, "卫星状态为空");
                return;
            }

            // Only satellite status events draw.
            switch (event) {
                // 卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint1 = new Paint();
                    paint1.setAntiAlias(true);// 抗锯齿
                    paint1.setColor(Color.GRAY);
                    // 获取圆盘背景
                    Drawable drawable = getResources().getDrawable(R.drawable.rotatingdisk);
                    Bitmap diskBitmap = drawableToBitmap(drawable, 1);

                    canvas.drawBitmap(diskBitmap, 0, 0, paint1);

                    for(int i = 0;i<cityBeans.size();i++) {
                        CityBean bean = cityBeans.get(i);
                        double bear = bean.bearing;
                        double dis  = bean.dis;
                        // Nearer cities land farther out: distance 0 is at the full radius and 90
                        // at the centre, e.g. distance 45 with radius 466 gives about 233.
                        dis = (1 - dis/90.0f)*radius;
                        double x1 = bear * Math.PI / 180.0d;
                        // The bearing is clockwise from north, so sin gives the east offset and
                        // subtracting cos puts north at the top; e.g. bearing 90 moves the label
                        // right by the full scaled distance.
                        double sx = x + Math.sin(x1)*dis;
                        double sy = y - Math.cos(x1)*dis;
                        Paint o = new Paint();
                        o.setColor(getResources().getColor(R.color.colorsnr_10));
                        o.setTextSize(25);
                        canvas.drawText(bean.adname, (int)sx - 6, (int)sy + 44, o);
                    }

                    compassView.setImageBitmap(bitmap);//给ImageView设置图片
                    compassView.invalidate();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("MissingPermission")
    private final GpsStatus.Listener statusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            Log.d(TAG, "onGpsStatusChanged() event =" + event);
            if(isDestroy) {
                return;
            }
            pLocationManager.getGpsStatus(null);
        }
    };

    private void showInfoView() {
        if(isScrolling || compassView == null ||isDestroy) {
            return;
        }
        try {

            float radius = 190;
            // The radius is half the screen width by integer division, e.g. 1080 px gives 540.
            if(getActivity() != null) {
                int width = DisplayUtil.getDisplayWidth(getActivity().getApplicationContext());
                int x = width / 2;
                int y = width / 2;
                radius = width / 2;
            }


            int width = DisplayUtil.getDisplayWidth(getActivity().getApplicationContext());
            Log.d(TAG, "width=" + width);

            Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint1 = new Paint();
            paint1.setAntiAlias(true);// 抗锯齿
            paint1.setColor(Color.GRAY);
            // 获取圆盘背景
            Drawable drawable = getResources().getDrawable(R.drawable.rotatingdisk);
            // drawableToBitmap scales the disk to the screen width, so it fills this square
            // bitmap.
            Bitmap diskBitmap = drawableToBitmap(drawable, 1);

            canvas.drawBitmap(diskBitmap, 0, 0, paint1);

            LatLng curl = helper.getCurPos();
            Point cp = Point.fromLatLng(curl.getLatitude(), curl.getLongitude());
            // Points 2.4 degrees north and east give the distances that map to the disk edge. The
            // helper's two-degree filter therefore keeps each city within about 2/2.4, or 0.83, of
            // the radius along each axis.
            Point end_x = Point.fromLatLng(curl.getLatitude() + 2.4, curl.getLongitude());
            Point end_y = Point.fromLatLng(curl.getLatitude(), curl.getLongitude() + 2.4);
            double x_r = TurfMeasurement.distance(cp, end_x);
            double y_r = TurfMeasurement.distance(cp, end_y);
            Log.d(TAG, "x_r=" + x_r +" , y_r=" + y_r);

            for(int i = 0; i < cityBeans.size(); i++) {
                //计算距离
                CityBean bean = cityBeans.get(i);
                // Px shares the current longitude and Py the current latitude, so their distances
                // split the offset into a north part and an east part. Distances are unsigned, so
                // the signs are restored from the coordinate comparisons below.
                Point Px = Point.fromLatLng(bean.lat, curl.getLongitude());
                Point Py = Point.fromLatLng(curl.getLatitude(),bean.lon);
                double x = TurfMeasurement.distance(cp, Px);
                double y = TurfMeasurement.distance(cp, Py);
                if(bean.lat < curl.getLatitude()) {
                    x = -x;
                }
                if(bean.lon < curl.getLongitude())
                    y = -y;
                Log.d(TAG, "xtmp=" + x + " ,ytmp=" + y+ " , " + bean.adname);
                // The east offset gives the screen column and the north offset the row, with
                // north pointing up.
                double north = x;
                // E.g. with radius 540, a city at half of y_r to the east and a quarter of x_r to
                // the north lands at x = 540 + 270 = 810 and y = 540 - 135 = 405.
                x = radius + (y/y_r)*radius;
                y = radius - (north/x_r)*radius;
                Log.d(TAG, "x=" + x + " ,y=" + y);


                Rect rect = new Rect();
                Paint p2 = new Paint();//写文字画笔
                p2.setTextSize(35);
                p2.setColor(getResources().getColor(R.color.white));
                // The text bounds are relative to the baseline origin, so top is negative;
                // shifting them by (x, y) and padding by 3 px frames the text drawn at that point.
                p2.getTextBounds(bean.adname, 0, bean.adname.length(), rect);
                Log.d(TAG, rect.toString() + " , " + rect.bottom + "," + rect.left+ "," + rect.top+ ", " + rect.right);
                rect.top = (int) (rect.top + y - 3);
                rect.bottom = (int) (rect.bottom + y + 3);
                rect.left = (int) (rect.left + x - 3);
                rect.right = (int) (rect.right + x + 3);
                // p2 fills the box before the name is drawn over it in another colour.
                canvas.drawRect(rect, p2);

                Paint o = new Paint();
                o.setColor(getResources().getColor(R.color.colorsnr_10));
                o.setTextSize(35);

                canvas.drawText(bean.adname, (float)x, (float)y, o);
            }

            compassView.setImageBitmap(bitmap);//给ImageView设置图片
            compassView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * 将drawable转化为bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable, int k) {
        // 取 drawable 的宽高
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // 有界面时改用屏幕宽度
        if(getActivity() != null) {
            width = DisplayUtil.getDisplayWidth(getActivity().getApplicationContext());
            height = width;
        }
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(width / k, height / k, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds match the bitmap so the drawable is stretched to fill it. k divides both
        // sides, e.g. k = 2 on a 1080 px screen gives 540 px, while the callers here pass 1.
        drawable.setBounds(0, 0, width / k, height / k);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Lets the host stop and resume disk drawing, for example around a scroll.
     */
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    @Override
    public void onDestroyView() {
        isDestroy = false;
        //解除gps监听
        if(pLocationManager != null) {
            // Stops the GPS status callbacks once the view is gone.
            pLocationManager.removeGpsStatusListener(statusListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Ends the redraw loop and drops queued redraw messages, so showDirection stops being
        // called after destroy.
        cthread.running = false;
        cthread.h.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sensor listener is registered only while resumed and removed in onPause; with no
        // orientation sensor a toast is shown and the dial never turns.
        if (mOrientationSensor != null) {
            mSensorManager.registerListener(mOrientationSensorEventListener,
                    mOrientationSensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            ToastHelper.showToast("无传感器");
        }
        mStopDrawing = false;
    }

    @Override
    public void onPause() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mOrientationSensorEventListener);
        }
        super.onPause();
    }

    private SensorEventListener mOrientationSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {

            // The azimuth is negated so the dial turns against the device heading, e.g. 30 becomes
            // -30, which normalizes to 330.
            float direction = event.values[0] * -1.0f;
            mTargetDirection = normalizeDegree(direction);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Posts a redraw about every 10 ms. The Handler is created on the fragment's thread, so
     * showDirection runs on the UI thread. onDestroy sets running to false.
     */
    private class CompassThread extends Thread {
        private volatile boolean running = true;

        public void run() {
            while (running) {
                try {
                    h.sendEmptyMessage(0);
                    // The sleep sets the roughly 10 ms pace; an interrupt is printed and the loop
                    // continues while running is true.
                    Thread.sleep(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @SuppressLint("HandlerLeak")
        private Handler h = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                showDirection();
            }
        };
    }

    /**
     * Runs on every handler tick and moves the dial only while drawing is enabled and the shown
     * heading differs from the target.
     */
    private void showDirection() {
        if (compassView == null) {
            return;
        }
        if (!mStopDrawing) {
            if (mDirection != mTargetDirection) {

                // calculate the short routine
                float to = mTargetDirection;
                // Takes the shorter way round, e.g. from 350 to a target of 10: 10 - 350 = -340 is
                // below -180, so to becomes 370 and the turn is +20 rather than -340.
                if (to - mDirection > 180) {
                    to -= 360;
                } else if (to - mDirection < -180) {
                    to += 360;
                }

                // limit the max speed to MAX_ROTATE_DEGREE
                float distance = to - mDirection;
                if (Math.abs(distance) > MAX_ROATE_DEGREE) {
                    distance = distance > 0 ? MAX_ROATE_DEGREE : (-1.0f * MAX_ROATE_DEGREE);
                }
                // Each tick moves a fraction of the remaining turn. With input 0.3,
                // AccelerateInterpolator's default t squared gives 0.09, so a 20 degree turn
                // advances 1.8 degrees.
                mDirection = normalizeDegree(mDirection
                        + ((to - mDirection) * mInterpolator
                        .getInterpolation(Math.abs(distance) > MAX_ROATE_DEGREE ? 0.4f
                                : 0.3f)));
                compassView.updateDirection(mDirection);
            }
        }
    }

    /**
     * Adding 720 keeps the value positive for inputs down to -720, so % gives 0..360, e.g. -30
     * gives 330 and 370 gives 10.
     */
    private float normalizeDegree(float degree) {
        return (degree + 720) % 360;
    }

}
