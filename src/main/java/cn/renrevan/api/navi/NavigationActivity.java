/*
 * Hosts a full-screen navigation screen. In onCreate it makes the status bar transparent, keeps
 * the screen on and requests location permission if it is missing. It then reads navi type, night
 * mode and traffic flags from the intent extras, configures and creates the NavigationView, and
 * starts navigation through the BririZa singleton. Each lifecycle callback is passed on to the
 * NavigationView. Back press and the view's exit callback both stop navigation and finish the
 * activity, and onDestroy detaches the listener before destroying the view.
 */
package cn.renrevan.api.navi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.renrevan.api.log.Timber;
import cn.renrevan.api.navi.listeners.OnBririZaViewListener;

import java.util.List;

public class NavigationActivity extends Activity implements PermissionsListener,
        OnBririZaViewListener {

    private NavigationView navigationView;

    private PermissionsManager permissionsManager;

    private final static String TAG = NavigationActivity.class.getSimpleName();


    /**
     * Defaults to 1 and stays 1 when the intent has no extras or no INTENT_IS_SIMULATE_NAVI key;
     * it is passed unchanged to startNavi.
     */
    private int naviType = 1;

    private boolean isNightMode = false;

    private boolean isOpenTraffic = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // layout uses the no-action-bar theme.
        setTheme(R.style.Theme_AppCompat_NoActionBar);
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate()");
        setStatusBarFullTransparent();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initPermissions();

        if (getIntent() != null) {
            Bundle intentBundle = getIntent().getExtras();
            if (intentBundle != null) {
                // Each extra falls back to its field default when it is absent; for example, a
                // bundle holding only isNightMode=true gives naviType 1, night mode on and traffic
                // off.
                naviType = intentBundle.getInt(Constants.INTENT_IS_SIMULATE_NAVI, 1);
                isNightMode = intentBundle.getBoolean(Constants.INTENT_IS_NIGHT_MODE, false);
                isOpenTraffic = intentBundle.getBoolean(Constants.INTENT_IS_OPEN_TRAFFIC, false);
            }
        }

        setContentView(R.layout.sg_activity_navigation);
        navigationView = (NavigationView) findViewById(R.id.navigationView);

        // The options are fetched, changed and set back before navigationView.onCreate runs, so
        // preview, settings, night and traffic choices are in place at creation.
        BririZaViewOptions options = navigationView.getViewOptions();
        options.setVisbileNaviPreview(true);
        options.setVisbileSettingView(true);
        options.setNaviNight(isNightMode);
        options.setIsOpenTraffic(isOpenTraffic);

        navigationView.setViewOptions(options);
        navigationView.setNaviViewListener(this);
        navigationView.onCreate(savedInstanceState);

        // Starts navigation in the mode read from the intent, once the view has been created.
        BririZa.getInstance().startNavi(naviType);
    }


    /**
     * 沉浸式状态栏
     */

    public void setStatusBarFullTransparent() {
        // Below API 21 the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();

            //清除透明状态栏标记，采用沉浸式状态栏不需要此步骤
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //布局延伸到状态栏下，状态栏使用深色图标
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect;
            // the transparent color then lets the content show behind the status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 沉浸式状态栏
     */

    public void setStatusBarFullTransparentLight() {
        // Same steps as setStatusBarFullTransparent, except that LAYOUT_STABLE replaces
        // LIGHT_STATUS_BAR, so the status-bar icons keep their default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            Window window = getWindow();

            //清除透明状态栏标记，采用沉浸式状态栏不需要此步骤
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //布局延伸到状态栏下，保持布局稳定
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Each lifecycle call runs the superclass first and then passes the event on to
     * navigationView.
     */
    @Override
    protected void onStart() {
        super.onStart();
        navigationView.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        navigationView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigationView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        navigationView.onStop();
    }

    /**
     * Requests location permission only when it is not already granted; this activity is the
     * PermissionsListener passed to the manager, and both its callbacks are empty.
     */
    private void initPermissions() {
        permissionsManager = new PermissionsManager(this);
        if (!PermissionsManager.areLocationPermissionsGranted(this)) {
            Timber.d("onViewCreated() requestLocationPermissions");
            permissionsManager.requestLocationPermissions(this);
        } else {
            Timber.d("onViewCreated() permissionsManager else ");
        }
    }


    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {
    }

    @Override
    public void onPermissionResult(boolean granted) {
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        navigationView.onLowMemory();
    }

    /**
     * Does not call super; it stops navigation and finishes through onNaviExit, the same path the
     * view's exit callback takes.
     */
    @Override
    public void onBackPressed() {
        onNaviExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener before onDestroy drops the view's reference to this activity.
        navigationView.setNaviViewListener(null);
        navigationView.onDestroy();
    }

    @Override
    public void onNaviExit() {
        // stopNavi runs before finish, so navigation stops whether exit comes from back press or
        // from the view.
        BririZa.getInstance().stopNavi();
        finish();
    }

    /**
     * 导航预览
     *
     * @param isPrevew
     */
    @Override
    public void onNaviMapMode(boolean isPrevew) {

    }

    /**
     * 导航设置
     *
     */
    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onScanViewButtonClick() {
        /*
          用户点击了扫描控件
         */
    }
}
