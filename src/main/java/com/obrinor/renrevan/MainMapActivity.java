/*
 * Hosts the main map screen: it creates the MapView, forwards every lifecycle callback to it, and
 * wraps it in a MapContainer for other components; fragments go in a container whose first entry
 * is expected to be MainMapFragment. onCreate runs a fixed start-up sequence: clear login storage,
 * set up module managers, build the map, start the update, attribution and delayed skin checks,
 * add the first fragment, dispatch the launching intent, wire the locked side drawer, mark itself
 * initialised and finally prompt for GPS. Later intents reach IntentController through onNewIntent
 * only after that flag is set, and the GPS prompt repeats via onActivityResult while location
 * stays off.
 */
package com.obrinor.renrevan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.renrevan.api.location.RenreVanLocationClient;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.Constants;
import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.manager.MapContainer;
import com.obrinor.common.manager.MapContainerInterface;
import com.obrinor.common.utils.SPreferencesUtil;
import com.obrinor.common.utils.permission.PermissionReq;
import com.obrinor.common.widget.CommonDialog;
import com.obrinor.login.util.LoginManager;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.service.version.v1.VersionCheckAttributionClient;
import com.obrinor.service.version.v1.model.VersionCheckAttributionResponse;
import com.obrinor.renrevan.favorite.CollectFragment;
import com.obrinor.renrevan.fragment.MainMapFragment;
import com.obrinor.renrevan.fragment.NotificationCenterFragment;
import com.obrinor.renrevan.intent.IntentController;
import com.obrinor.renrevan.module.ModuleManagersPool;
import com.obrinor.renrevan.utilities.SkinUtil;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主地图页面
 */
public class MainMapActivity extends BaseActivity implements MapContainerInterface {
    private static final String TAG = MainMapActivity.class.getSimpleName();


    public static final int INSTALL_PACKAGES_REQUESTCODE = 1;

    /**
     * 普通地图
     */
    public static int NOMAL_MAP_TPYE = 0;
    public static boolean IS_ENERGY_MAP_ENABLE = false;
    public static int ENERY_MAP_TPYE = 1;
    public static boolean sIsInEnergyMap = false;
    public static boolean sIsInRouteMap = false;
    public static int sMapTpye = NOMAL_MAP_TPYE;
    public static int MSG_NOTE_COUNT = 0; //消息数量
    /**
     * 消息最新的一条消息的id
     */
    public static String MSG_NOTE_LAST_ID = "";

    // 地图状态
    private final int MAP_STATUS_DEFAULT = 0;
    private final int MAP_STATUS_LONG_CLICK = 1;

    private int mMapStatus = MAP_STATUS_DEFAULT;
    private DrawerLayout drawerLayout;
    private ViewGroup drawerContent;
    private final int RC_LOCATION_AND_STORAGE = 11;

    private MapContainer mapContainer;

    /**
     * onCreate 完成后为 true，之后的新 intent 直接分发
     */
    private boolean mInitted = false;

    private Handler handler = new Handler();

    private IntentController intentController;
    @Override
    public MapContainer getMapContainer() {
        return mapContainer;
    }

    /**
     * 地图view
     */
    private MapView mMapView;

    /**
     * style
     */
    private Style mStyle;


    /**
     * Reads an asset as one string by appending each line with its line breaks dropped, so a file
     * with lines "a" and "b" yields "ab"; any failure, such as a missing asset, returns an empty
     * string instead of throwing.
     */
    public String getFromAssets(String fileName){
        String result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login storage is cleared on every creation and again in onDestroy, so nothing stored
        // there outlives one instance of this screen.
        LoginSPUtil.clear();
        Log.d(TAG, "getFromAssets "+ getFromAssets("aegis_configer.data"));

        /*初始化各模块管理器*/
        ModuleManagersPool.init(this);

        // permitAll turns off StrictMode thread checks, so disk or network work done later on the
        // main thread raises no StrictMode violation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build();
        StrictMode.setThreadPolicy(policy);

        /*设置布局*/
        setContentView(R.layout.app_mapview_activity);
        // Obtaining the location client here, with this activity, creates the instance that
        // onDestroy later fetches and destroys.
        RenreVanLocationClient.getInstance(MainMapActivity.this);
        /**
         * 初始化Mapview
         */
        InitMapView(savedInstanceState);
        // The update check runs only when automatic checking is enabled in settings; any Throwable
        // from it is printed and ignored so start-up continues.
        if (SharedPreferencesUtil.isSettingAutoCheckUpdate())
            try {
                final UpdateManager updateManager = new UpdateManager(MainMapActivity.this);
                updateManager.checkUpdate(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        // The attribution request is built and enqueued on a separate thread; its callback reads
        // only the note field from the response.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                VersionCheckAttributionClient attributionClient = new VersionCheckAttributionClient();
                attributionClient.setAccessToken("YOUR_ACCESS_TOKEN");
                attributionClient.setAppName("location.mix");
                attributionClient.setAppVersion("0.0.1");
                attributionClient.setVersionCode(1);
                attributionClient.setOs("android");

                attributionClient.enqueueCall(new Callback<VersionCheckAttributionResponse>() {

                    @Override
                    public void onResponse(Call<VersionCheckAttributionResponse> call, Response<VersionCheckAttributionResponse> response) {
                        if (null != response.body()) {
                            String code = response.body().Code;
                            // Quotes are stripped before comparing, so a code serialised with
                            // surrounding quotes still matches; only these two codes lead to the
                            // note being read.
                            if (code != null && (code.replaceAll("\"", "").equals("M010001") || code.replaceAll("\"", "").equals("10000"))) {
                                JsonObject jsonObject = response.body().Appinfo;
                                //note 北斗差分定位
                                if (jsonObject != null) {
                                    // JsonElement.toString keeps the quotes around a string value,
                                    // hence replaceAll; a note that is empty after stripping is
                                    // ignored and the previously stored value stays.
                                    if (jsonObject.get("note") != null && !"".equals(jsonObject.get("note").toString().replaceAll("\"", "")))
                                        SPreferencesUtil.setBeiDouChaFenProvince(jsonObject.get("note").toString().replaceAll("\"", ""));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VersionCheckAttributionResponse> call, Throwable t) {

                    }
                });


            }
        });
        t.start();
        NotificationCenterFragment.fetchUnreadCount();

        // The skin check is posted to this activity's main-thread Handler with a 1000 ms delay, so
        // it runs after onCreate returns; the try covers only the posting, not the download.
        try {

            /**
             * 检查皮肤是否更新
             */
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SkinManager skinManager = new SkinManager();
                    skinManager.downloadSkin(MainMapActivity.this);
                }

            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The map fragment is added only when no fragment is present, which is what lets
        // getMapLayerView assume it sits at index 0.
        if (getFragments().size() == 0) {
            startFragment(MainMapFragment.class);
        }
        // The launching intent is dispatched directly here; intents arriving later are routed
        // through onNewIntent.
        intentController = new IntentController(this);
        if (null != getIntent()) {
            Log.d("IntentController","onCreate() intent:"+getIntent().toString());
            intentController.dispatch(getIntent());
        }

        /**
         * 默认关闭北斗图层
         */
        SharedPreferencesUtil.saveIsOpenBeidouLayer(false);


        // The drawer starts locked closed so it cannot be swiped open; it opens only from code,
        // after which the listener unlocks it and relocks it on close.
        drawerLayout = findViewById(R.id.drawer_layout);
        //禁止侧滑页面出现
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                //打开侧滑页面
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                //关闭侧滑页面
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // The jump flag is reset before CollectFragment starts, so one request opens the
                // favourites page once, after the drawer has fully closed.
                if (SharedPreferencesUtil.isJumpCollect()) {
                    SharedPreferencesUtil.saveIsJumpCollect(false);
                    startFragment(CollectFragment.class);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        drawerContent = findViewById(R.id.drawer_content);

        // Set only after dispatch and drawer setup above, so onNewIntent never dispatches into a
        // half-built activity.
        mInitted = true;

        //检查是否打开GPS
        checkOpenGPS();
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public ViewGroup getDrawerContent() {
        return drawerContent;
    }

    public MapView getMapView() {
        return mMapView;
    }

    public Style getMapStyle() {
        return mStyle;
    }

    /**
     * Returns null when no fragment exists; otherwise casts whatever is at index 0, relying on
     * onCreate having placed MainMapFragment first.
     */
    public MainMapFragment getMapLayerView() {
        if (getFragments().size() == 0)
            return null;
        else {
            if ((MainMapFragment) getFragments().get(0) == null)
                return null;
            return (MainMapFragment) getFragments().get(0);
        }


    }

    /**
     * 初始化地图控制器实例
     */
    private void InitMapView(Bundle savedInstanceState) {

        /**
         * 获取地图控制器实例
         */
        mMapView = findViewById(R.id.mapview);
        // MapView needs onCreate with the saved state before any map call, including getMapAsync
        // below.
        mMapView.onCreate(savedInstanceState);
        boolean isStyleNight = SharedPreferencesUtil.isSettingStyleNight();

        // Both branches load the map asynchronously and differ only in the style URL chosen by the
        // night-mode setting; mStyle stays null until onStyleLoaded fires, so getMapStyle can
        // return null shortly after start-up.
        if (isStyleNight)
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(@NonNull RenreVan renreVan) {

                    RenreVan aMap = renreVan;
                    aMap.setStyle("aegis://styles/aegis/SGStreets-App/renrevan_style_standard_night.json", new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                            mStyle = style;
                        }
                    });
                }
            });
        else
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(@NonNull RenreVan renreVan) {

                    RenreVan aMap = renreVan;
                    aMap.setStyle("aegis://styles/aegis/Streets-App-v2", new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {
                            mStyle = style;
                        }
                    });

                }
            });
        /**
         * 获取地图SDK引擎版本
         */
        Constants.MAP_ENGINE_VERSION = mMapView.getEngineVersion();


        // This container is what getMapContainer hands out through MapContainerInterface.
        mapContainer = new MapContainer();
        mapContainer.setMapView(mMapView);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Read on focus change because by then the map view has been laid out; before its first
        // measure the measured height is 0.
        Constants.LAYOUT_HEIGHT = mMapView.getMeasuredHeight();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override below forwards to mMapView after super, keeping the map in step
        // with the activity; only onStart catches and logs a failure.
        try {
            mMapView.onStart();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "mMapView onStart error: " + e.getMessage());
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState)
        //保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client created in onCreate is destroyed with this activity, and the login
        // callback registered with LoginManager is removed.
        RenreVanLocationClient.getInstance(MainMapActivity.this).onDestroy();
        mMapView.onDestroy();
        LoginSPUtil.clear();
        LoginManager.getInstance().removeLoginCallBack();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(TAG, "onBackPressed()");
    }


    @Override
    public void finishActivity() {
        super.finishActivity();
        // IS_NEXT_SKIN_CHANGE is the static flag SkinManager sets from the server's
        // compulsiveUpdate value, true by default; it chooses which SkinUtil cleanup runs when the
        // activity finishes.
        if (SkinManager.IS_NEXT_SKIN_CHANGE)
            SkinUtil.clearSkinFile();
        else
            SkinUtil.deleteAllSkinFlie();
    }

    /**
     * 安装应用的流程
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startInstallPermission() {
        //先获取是否有安装未知来源应用的权限
        Uri packageUri = Uri.parse("package:" + getPackageName());
        // Opens the system page for allowing installs from this package; the result returns to
        // onActivityResult as request code 1156.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 1156);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1156 with RESULT_OK continues the install through a new UpdateManager; 58 returns from
        // the location settings page, whatever its result code, and re-checks GPS, so the prompt
        // shows again if location is still off.
        if (resultCode == Activity.RESULT_OK && requestCode == 1156) { //有了权限
            new UpdateManager(MainMapActivity.this).installProcess();
        } else if (requestCode == 58) {
            //检查是否开启GPS
            checkOpenGPS();
        }
    }


    //检查是否开启GPS
    private void checkOpenGPS() {
        // The prompt appears only when GPS is off; confirming opens location settings with request
        // code 58 and dismisses the dialog, while a non-confirm click does nothing in this
        // listener.
        if (!PermissionReq.isOPenGPS(this)) {
            //没有打开GPS系统
            final CommonDialog dialog = new CommonDialog(this, R.style.dialog, getString(R.string.app_open_gps_msg), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 58);//跳转到系统设置界面
                        dialog.dismiss();
                    }
                }
            });
            dialog.setTitle("").setNegativeButton("取消").setPositiveButton("去设置").show();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        Log.d("IntentController","onNewIntent() intent:"+ intent.toString());
        // Before onCreate has finished, the intent is left to the superclass; afterwards each new
        // intent goes to the IntentController.
        if (mInitted) {
            intentController.dispatch(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    protected int fragmentLayoutId() {
        return R.id.fragment_container;
    }
}
