/*
 * Runs route planning and turn-by-turn navigation inside one fullscreen activity by swapping page
 * controllers instead of starting new activities. onCreate reads a theme bundle and a
 * point-and-car bundle from the intent, fills the shared SearchResult, saves route-preference
 * flags and opens the first page. Pages live in a 32-slot circular stack: newScr pushes an entry
 * and switches to it, and backScr pops one and switches back. switchScr destroys the old
 * controller before initialising the new one. Lifecycle, configuration and back events go to
 * whichever controller is current, and the SGGISNaviPage singleton is told when the activity is
 * created and destroyed.
 */
package com.renrevan.api.navi;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.minemap.R;
import com.renrevan.api.col.navi.BaseNaviPage;
import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.FeatureFlags;
import com.renrevan.api.col.navi.NaviPageController;
import com.renrevan.api.col.navi.PageEntry;
import com.renrevan.api.col.navi.ResourceHelper;
import com.renrevan.api.col.navi.RouteOptionHelper;
import com.renrevan.api.col.navi.RoutePageController;
import com.renrevan.api.col.navi.RouteStrategyConverter;
import com.renrevan.api.col.navi.SearchInputPage;
import com.renrevan.api.col.navi.SearchResult;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.SGGISCarInfo;

import java.util.List;

public class SGGISRouteActivity extends CheckPermissionsActivity {
    
    /**
     * Keys inside the POI_DATA bundle: start and end are parcelable NaviPoi, ways is a parcelable
     * list, and car info is an SGGISCarInfo.
     */
    public static final String POI_START = "start_poi";
    public static final String POI_END = "end_poi";
    public static final String POI_WAYS = "ways";
    public static final String CAR_INFO = "car_info";
    
    /**
     * THEME_DATA names the intent bundle, and THEME_ID is the int inside it that is passed to
     * ResourceHelper.applyTheme.
     */
    public static final String THEME_DATA = "theme";
    public static final String THEME_ID = "themeId";
    
    /**
     * Intent extra holding the point and car data; the same bundle later becomes the first page's
     * bundle.
     */
    public static final String POI_DATA = "data";
    
    /**
     * Sentinel orientation value that onCreate replaces with getRequestedOrientation().
     */
    public static final int DEFAULT_ORIENTATION = 999;
    
    /**
     * Capacity of the circular page stack; the top index wraps modulo this value.
     */
    public static final int PAGE_STACK_LENGTH = 32;
    /**
     * pageStackLength counts pushes not yet popped, and backScr compares it with 1. pageStackTop
     * indexes the newest entry and starts at -1, so the first push lands in slot (-1 + 1) % 32 =
     * 0.
     */
    private int pageStackLength = 0;
    private int pageStackTop = -1;

    public int orientation = DEFAULT_ORIENTATION;
    private PageEntry[] pageStack = new PageEntry[PAGE_STACK_LENGTH];
    /**
     * Receives the lifecycle and back events; the three controllers below are created lazily by
     * creator and then reused.
     */
    private BaseNaviPage currentModule;
    private RoutePageController routePage;
    private NaviPageController naviPage;
    private SearchInputPage searchPage;
    /**
     * Shared with the pages through getSearchResult; it holds the car info and the points set by
     * initPoi.
     */
    private SearchResult searchResult = new SearchResult();
    public static boolean isMuteMode;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Window features must be requested before any content is set, so this comes ahead of
            // the first page being opened.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            // Records the orientation the activity was launched with, replacing
            // DEFAULT_ORIENTATION.
            orientation = getRequestedOrientation();

            // 主题
            final Bundle theme = getIntent().getBundleExtra(THEME_DATA);
            // Without a theme bundle, a fixed color resource id is passed in place of a theme id.
            ResourceHelper.applyTheme(this, theme != null ? theme.getInt(THEME_ID) : R.color.abc_background_cache_hint_selector_material_dark);

            // 页面数据
            Bundle data = getIntent().getBundleExtra(POI_DATA);
            SGGISCarInfo carInfo = data.getParcelable(CAR_INFO);
            // For motorcycle navigation a missing car info is replaced by a new SGGISCarInfo, so
            // the car type can always be set on it.
            if (SGGISNaviPage.getInstance().getNaviType() == SGGISNaviType.MOTORCYCLE) {
                carInfo = carInfo != null ? carInfo : new SGGISCarInfo();
                carInfo.setCarType("11");
            }
            searchResult.setCarInfo(carInfo);

            initPoi(data);
            // The "from" entry is added only after initPoi has read the points out of this bundle.
            data.putInt("from", 4);
            int route = SGGISNaviPage.getInstance().getRouteStrategy();
            // Any strategy other than -1 is split into four flags, which are saved to the
            // motorcycle tabs or the car tabs depending on navigation type. With -1 the strategy
            // is read back from saved options through RouteOptionHelper instead.
            if (route != -1) {
                if (SGGISNaviPage.getInstance().getNaviType() == SGGISNaviType.MOTORCYCLE) {
                    boolean[] motorcycleFlag = RouteStrategyConverter.toMotorcycleFlags(route);
                    FeatureFlags.saveMotoTab1(this, motorcycleFlag[0]);
                    FeatureFlags.saveMotoTab2(this, motorcycleFlag[1]);
                    FeatureFlags.saveMotoTab3(this, motorcycleFlag[2]);
                    FeatureFlags.saveMotoTab4(this, motorcycleFlag[3]);
                } else {
                    boolean[] carFlag = RouteStrategyConverter.toCarFlags(route);
                    FeatureFlags.saveTab1(this, carFlag[0]);
                    FeatureFlags.saveTab2(this, carFlag[1]);
                    FeatureFlags.saveTab3(this, carFlag[2]);
                    FeatureFlags.saveTab4(this, carFlag[3]);
                }
            } else {
                route = RouteOptionHelper.resolveStrategy(this);
            }
            // The first page is the navigation page (type 2) when isNaviPage() is true, and
            // otherwise the route page (type 1).
            newScr(new PageEntry(
                    SGGISNaviPage.getInstance().isNaviPage() ? 2 : 1, data));
            // The singleton learns about this activity only after the first page exists. The
            // callback then receives the strategy actually in use, whether it came from the
            // singleton or from saved options.
            SGGISNaviPage.getInstance().onRouteActivityCreated(this);
            INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
            if (callback != null) {
                callback.onStrategyChanged(route);
            }
        } catch (Throwable e) {
            // Any failure is only logged, including the one thrown when the intent has no data
            // bundle, so the activity stays open with whatever was set up before it.
            e.printStackTrace();
        }
    }

    /**
     * Copies the endpoints and the first three waypoints into searchResult, drops any point that
     * DisplayUtil2.isValidPoi rejects, and gives unnamed points a default label.
     */
    private void initPoi(Bundle data) {
        NaviPoi start = data.getParcelable(POI_START);
        NaviPoi end = data.getParcelable(POI_END);
        List<NaviPoi> ways = data.getParcelableArrayList(POI_WAYS);
        start = DisplayUtil2.isValidPoi(start) ? start : null;
        end = DisplayUtil2.isValidPoi(end) ? end : null;
        NaviPoi poi1 = null, poi2 = null, poi3 = null;
        // A via slot is filled only when the list reaches that index and the point passes
        // validation. For example, a two-element list whose second point is invalid leaves poi2
        // and poi3 null.
        if (ways != null && ways.size() > 0 && DisplayUtil2.isValidPoi(ways.get(0))) {
            poi1 = ways.get(0);
            // setName changes the NaviPoi objects inside ways itself, so the renamed entries are
            // also what setWayPoints stores.
            if (TextUtils.isEmpty(poi1.getName()))
                poi1.setName("途经点1");
        }

        if (ways != null && ways.size() > 1 && DisplayUtil2.isValidPoi(ways.get(1))) {
            poi2 = ways.get(1);
            if (TextUtils.isEmpty(poi2.getName()))
                poi2.setName("途经点2");
        }

        if (ways != null && ways.size() > 2 && DisplayUtil2.isValidPoi(ways.get(2))) {
            poi3 = ways.get(2);
            if (TextUtils.isEmpty(poi3.getName()))
                poi3.setName("途经点3");
        }
        if (start != null && TextUtils.isEmpty(start.getName()))
            start.setName("起点");
        if (end != null && TextUtils.isEmpty(end.getName()))
            end.setName("终点");
        searchResult.setEndPoi(end);
        searchResult.setStartPoi(start);
        searchResult.setViaPoi1(poi1);
        searchResult.setViaPoi2(poi2);
        searchResult.setViaPoi3(poi3);
        // The whole ways list is stored as received, including entries past the third and entries
        // that failed validation.
        searchResult.setWayPoints(ways);
    }

    /**
     * Maps a page type to its controller: 1 is the route page, 2 navigation and 3 search input.
     * Each controller is built once and the same instance is returned afterwards. Any other type
     * yields null, which leaves switchScr with no current page.
     */
    private BaseNaviPage creator(PageEntry page) {
        switch (page.type) {
            case 1:
                if (routePage == null)
                    routePage = new RoutePageController(this);
                return routePage;
            case 2:
                if (naviPage == null)
                    naviPage = new NaviPageController(this);
                return naviPage;
            case 3:
                if (searchPage == null)
                    searchPage = new SearchInputPage(this);
                return searchPage;
        }
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            // 保存页面状态
            if (currentModule != null) {
                currentModule.onSaveInstanceState(outState);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A recreated activity finishes rather than rebuild its page stack from saved state.
        finish();
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (currentModule != null) {
                currentModule.onResume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            if (currentModule != null) {
                currentModule.onPause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void switchScr(PageEntry page) {
        try {
            // Because controllers are cached, switching to the type already shown runs onDestroy
            // and then initPage on the same instance.
            if (currentModule != null)
                currentModule.onDestroy();
            currentModule = creator(page);
            if (currentModule != null)
                currentModule.initPage(page.bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转至新页面
     * @param page 跳转的页面
     */
    public void newScr(PageEntry page) {
        try {
            pageStackLength++;
            switchScr(page);
            // Advances the top index with wraparound: from slot 31 the next entry goes to slot 0,
            // replacing what was stored there.
            pageStackTop = (pageStackTop + 1) % PAGE_STACK_LENGTH;
            pageStack[pageStackTop] = page;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回上个页面
     */
    public void closeScr() {
        try {
            // When backScr finds no earlier page, the activity finishes.
            if (!backScr(null))
                finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回上个页面
     *
     * @param bundle 新页面拿到的bundle
     */
    public void closeScr(Bundle bundle) {
        try {
            // The bundle is given to the page being returned to, replacing the bundle that page
            // was first opened with.
            if (!backScr(bundle))
                finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only after switching back to an earlier page; false tells the caller to leave
     * the activity.
     */
    private boolean backScr(Bundle bundle) {
        try {
            // 在主页面且不为空不需要返回
            if (pageStackLength == 1 && currentModule != null) {
                return false;
            }
            // Adding PAGE_STACK_LENGTH before the modulo keeps the index non-negative, so from
            // slot 0 it moves to 31. The entry's bundle is overwritten, even with null, before the
            // entry is re-initialised.
            if (pageStackLength > 1) {
                pageStackLength--;
                pageStackTop = (pageStackTop - 1 + PAGE_STACK_LENGTH) % PAGE_STACK_LENGTH;
                PageEntry page = pageStack[pageStackTop];
                page.bundle = bundle;
                switchScr(page);
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Also reached when the length is 0 or less, and after an exception has been logged.
        return false;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (currentModule != null) {
                currentModule.onConfigurationChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if(null != currentModule) {
                // A page that returns false from handleBack has consumed the press. Otherwise the
                // stack is popped, and the default back handling runs only when there is nothing
                // to pop or an exception was logged.
                if (!currentModule.handleBack()) {
                    return;
                }
            }
            if (backScr(null)) {
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }



    @Override
    protected void onDestroy() {
        try {
            // The current page is destroyed first, then the navigation manager only if the
            // singleton asks for that, and then resources are released.
            if (currentModule != null)
                currentModule.onDestroy();
            if(SGGISNaviPage.getInstance().needDestroyManagerOnExit()) {
                SGGISNavi.destroy();
            }
            ResourceHelper.release();
            // The exit callback has its own try, so a failure there still lets
            // onRouteActivityDestroyed run.
            try{
                INaviInfoCallback callback = SGGISNaviPage.getInstance().getCallback();
                if(callback != null){
                    callback.onExitPage(2);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            SGGISNaviPage.getInstance().onRouteActivityDestroyed();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void addPositionMarker(SGGISNaviMarkerOptions options) {
        // Marker calls take effect only while the navigation page is current; on the route or
        // search page they are ignored.
        if (currentModule instanceof NaviPageController) {
            naviPage.addMarker(options);
        }
    }

    public void updateMarkerPosition(SGGISNaviMarkerOptions options) {
        if (currentModule instanceof NaviPageController) {
            naviPage.updateMarker(options);
        }
    }

    public void removePositionMarker(SGGISNaviMarkerOptions options) {
        if (currentModule instanceof NaviPageController) {
            naviPage.removeMarker(options);
        }
    }

}
