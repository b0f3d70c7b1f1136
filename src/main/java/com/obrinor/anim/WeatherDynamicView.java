/*
 * Plays a timed weather animation inside the layout it inflates. Cloudy and sunny run a pan or a
 * rotation on an inner view while an overlay fades in after one second and later fades out and is
 * hidden. Rain and snow show their layer with a one-second fade-in of the whole view, then after
 * five seconds start a fade-out, hide the view and notify the listener. Rain also starts both
 * panning clouds and a lightning flicker. Every delayed step goes through one Handler, and the
 * Animation objects built in init are shared by all calls.
 */
package com.obrinor.anim;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.obrinor.anim.panningview.PanningView;
import com.obrinor.weather.R;

public class WeatherDynamicView extends RelativeLayout {
    /**
     * Created without a Looper, so it binds to the thread that builds the view. Nothing here
     * removes posted callbacks, so steps from an earlier start still fire after a later start.
     */
    private final Handler handler = new Handler();
    private View lightningLayout;
    private PanningView cloudBehind;
    private PanningView cloudHead;
    private View rainLayout;
    private View snowLayout;
    private View backgroundCanvas;
    /**
     * Set only by the start methods that take a listener and kept afterwards, so later no-arg
     * starts also report to it. While it is null, finishing notifies no one.
     */
    private OnWeatherAnimListener onWeatherAnimListener;

    private View weatherOvercastView;
    private View weatherOvercastLayout;
    private View weatherSunnyLayout;
    private View weatherSunnyView;
    /**
     * Built once in init and reused. The show and disappear fades serve both the overcast and the
     * sunny overlay.
     */
    private Animation mAlphaShow;
    private Animation mAlphaDisappear;
    private Animation mShowAnim;
    private Animation mRotateAnim;

    public WeatherDynamicView(Context context) {
        this(context, null);
    }

    public WeatherDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.weather_anim_view, this, true);
        lightningLayout = findViewById(R.id.lightning_layout);
        cloudBehind = (PanningView) findViewById(R.id.cloud_behind);
        cloudHead = (PanningView) findViewById(R.id.cloud_head);
        rainLayout = findViewById(R.id.rain_layout);
        snowLayout = findViewById(R.id.snow_layout);
        backgroundCanvas = findViewById(R.id.background_canvas);

        weatherOvercastView = findViewById(R.id.weather_overcast_view);
        weatherOvercastLayout = findViewById(R.id.weather_overcast_layout);
        weatherSunnyLayout = findViewById(R.id.weather_sunny_layout);
        weatherSunnyView = findViewById(R.id.weather_sunny_view);
        init();
    }

    /**
     * Must run before any start method, because the start methods use these fields without null
     * checks.
     */
    private void init() {
        // 透明度渐显动画
        mAlphaShow = new AlphaAnimation(0F, 1F);
        mAlphaShow.setDuration(2000);
        // 透明度渐隐动画
        mAlphaDisappear = new AlphaAnimation(1F, 0F);
        mAlphaDisappear.setDuration(2000);
        mAlphaDisappear.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The one disappear animation serves both overlays, so its end hides both without
                // tracking which one faded.
                weatherOvercastLayout.setVisibility(View.GONE);
                weatherSunnyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //多云天气
        // 向左平移
        mShowAnim = new TranslateAnimation(0, -1600, 0, 0);
        // Moves 1600 pixels left over 18 seconds, using absolute pixel values rather than a
        // fraction of the view size.
        mShowAnim.setDuration(18000);
        mShowAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The pan view is made visible only once the pan begins.
                weatherOvercastView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 晴天旋转动画
        mRotateAnim = new RotateAnimation(0, 30, 500, 500);
        // Turns from 0 to 30 degrees over 7 seconds around the point 500,500 pixels from the
        // view's top-left corner.
        mRotateAnim.setDuration(7000);
        mRotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                weatherSunnyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Timeline: the pan runs from 0 to 18 s. The overlay fades in from 1 s to 3 s, fades out from
     * 9 s to 11 s, and is then set GONE by the disappear listener.
     */
    public void startCloudy() {
        weatherOvercastLayout.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                weatherOvercastLayout.startAnimation(mAlphaShow);
                // The view is set visible in the same step that starts the fade, so it appears
                // from alpha 0 rather than flashing at full opacity.
                weatherOvercastLayout.setVisibility(View.VISIBLE);
            }
        }, 1000);
        rainLayout.setVisibility(View.GONE);
        snowLayout.setVisibility(View.GONE);
        backgroundCanvas.setVisibility(View.GONE);
        // Drops any fill-after alpha still held on this view, such as the alpha 0 left by a rain
        // or snow fade-out, before the view is shown again.
        clearAnimation();
        setVisibility(View.VISIBLE);
        weatherOvercastView.startAnimation(mShowAnim);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                weatherOvercastLayout.startAnimation(mAlphaDisappear);
            }
        },9000);

    }

    /**
     * Timeline: the rotation runs from 0 to 7 s. The overlay fades in from 1 s to 3 s, fades out
     * from 6 s to 8 s, and is then hidden.
     */
    public void startSunny() {
        weatherSunnyLayout.setVisibility(View.GONE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                weatherSunnyLayout.startAnimation(mAlphaShow);
                weatherSunnyLayout.setVisibility(View.VISIBLE);
            }
        }, 1000);
        rainLayout.setVisibility(View.GONE);
        snowLayout.setVisibility(View.GONE);
        backgroundCanvas.setVisibility(View.GONE);
        clearAnimation();
        setVisibility(View.VISIBLE);
        weatherSunnyView.startAnimation(mRotateAnim);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                weatherSunnyLayout.startAnimation(mAlphaDisappear);
            }
        },6000);
    }

    /**
     * The listener is stored before starting, so the finish call made five seconds later reaches
     * it.
     */
    public void startRain(OnWeatherAnimListener l) {
        this.onWeatherAnimListener = l;
        startRain();
    }

    public void startSnow(OnWeatherAnimListener l) {
        this.onWeatherAnimListener = l;
        startSnow();
    }

    /**
     * Within the five-second window, lightning fires at 3 s and the clouds keep panning until the
     * view is hidden.
     */
    public void startRain() {
        backgroundCanvas.setVisibility(View.VISIBLE);
        cloudBehind.start();
        cloudHead.start();
        lightning();
        setRainViewAppear();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewDisappear();
            }
        }, 5000);
    }

    /**
     * Unlike rain, hides the background canvas and starts no clouds or lightning.
     */
    public void startSnow() {
        backgroundCanvas.setVisibility(View.GONE);
        setSnowViewAppear();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewDisappear();
            }
        }, 5000);
    }

    // 3秒后闪电闪烁两次
    private void lightning() {
        // Each nested post is timed from the moment the previous one runs. The layer is shown at
        // 3000 ms, hidden at 3100, shown at 3200 and hidden at 3300 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lightningLayout.setVisibility(VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run(){
                        lightningLayout.setVisibility(GONE);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run(){
                                lightningLayout.setVisibility(VISIBLE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run(){
                                        lightningLayout.setVisibility(GONE);
                                    }
                                }, 100);
                            }
                        }, 100);
                    }
                }, 100);
            }
        }, 3000);
    }

    /**
     * Hides the snow layer so that only one precipitation layer is visible, then fades the whole
     * view in.
     */
    public void setRainViewAppear() {
        rainLayout.setVisibility(View.VISIBLE);
        snowLayout.setVisibility(View.GONE);
        appearAnim();
        setVisibility(View.VISIBLE);
    }

    public void setSnowViewAppear() {
        rainLayout.setVisibility(View.GONE);
        snowLayout.setVisibility(View.VISIBLE);
        appearAnim();
        setVisibility(View.VISIBLE);
    }

    private void appearAnim() {
        AlphaAnimation alphaAnim = new AlphaAnimation(0F, 1F);
        alphaAnim.setDuration(1000);
        // fillAfter keeps the whole view at alpha 1 after the fade-in. The matching fade-out is
        // also kept, so every show runs this fade-in again or, for cloudy and sunny, clears it.
        alphaAnim.setFillAfter(true);
        // Runs on this view itself, so the fade covers every child, including the background
        // canvas.
        startAnimation(alphaAnim);
    }

    private void disappearAnim() {
        AlphaAnimation alphaAnim = new AlphaAnimation(1F, 0F);
        alphaAnim.setDuration(1000);
        alphaAnim.setFillAfter(true);
        startAnimation(alphaAnim);
    }

    /**
     * The fade-out is started, but the view is set GONE and the listener is called in this same
     * step rather than when the fade ends.
     */
    public void setViewDisappear() {
        disappearAnim();
        setVisibility(GONE);

        if (onWeatherAnimListener != null)
            onWeatherAnimListener.onWeatherAnimFinish();

    }

    /**
     * 监听天气动画播放状态.
     */
    public interface OnWeatherAnimListener {
        /**
         * Called from setViewDisappear. On the timed path it runs on the handler's thread five
         * seconds after a rain or snow start.
         */
        void onWeatherAnimFinish();
    }
}
