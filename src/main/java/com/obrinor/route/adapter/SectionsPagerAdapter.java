/*
 * Backs a ViewPager whose pages come from fragmentList, which holds four route-planning fragments,
 * four result fragments, or none. The init methods replace the whole set in drive, foot, bike,
 * truck order, and getIndex turns a navStyleId into a position in that order. The other methods
 * walk the current list and call the matching hook on each fragment of the right base type,
 * skipping the rest. Because getItemPosition always reports POSITION_NONE, calling
 * notifyDataSetChanged after an init method makes the pager drop its old pages and fetch new ones
 * through getItem.
 */
package com.obrinor.route.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.obrinor.route.fragment.BaseResultFragment;
import com.obrinor.route.fragment.BaseRouteFragment;
import com.obrinor.route.fragment.BikeResultFragment;
import com.obrinor.route.fragment.BikeRouteFragment;
import com.obrinor.route.fragment.DriveResultFragment;
import com.obrinor.route.fragment.DriveRouteFragment;
import com.obrinor.route.fragment.FootResultFragment;
import com.obrinor.route.fragment.FootRouteFragment;
import com.obrinor.route.fragment.RouteBusResultDetailFragment;
import com.obrinor.route.fragment.TruckResultFragment;
import com.obrinor.route.fragment.TruckRouteFragment;
import com.obrinor.route.widget.StickyNavRouteLayout;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 路线及推荐路线导航页面适配器
 */
public class SectionsPagerAdapter extends FragmentStatePagerAdapter {
    private final String TAG = SectionsPagerAdapter.class.getSimpleName();
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Does not notify the pager itself, so callers need notifyDataSetChanged afterwards for the
     * new pages to show.
     */
    public void initRouteFragment() {
        fragmentList.clear();
        fragmentList.add(DriveRouteFragment.newInstance());
        fragmentList.add(FootRouteFragment.newInstance());
        fragmentList.add(BikeRouteFragment.newInstance());
        fragmentList.add(TruckRouteFragment.newInstance());

    }

    /**
     * 初始化routePlan Fragment
     */
    public void initResultFragment() {
        fragmentList.clear();
        fragmentList.add(DriveResultFragment.newInstance());
        fragmentList.add(FootResultFragment.newInstance());
        fragmentList.add(BikeResultFragment.newInstance());
        fragmentList.add(TruckResultFragment.newInstance());
    }

    /**
     * 清空页面列表（公交详情页面不再添加）
     *
     * @param size
     */
    public void initBusDetailFragment(int size, StickyNavRouteLayout stickyNavRouteLayout) {
        Timber.d("initBusDetailFragment() count = " + size);
        // Leaves zero pages, so getCount returns 0 until another init method fills the list.
        fragmentList.clear();
        for (int i = 0; i < size; i++) {
        }
    }

    /**
     * 刷新所有Fragment
     */
    public void refreshAllFragment() {
        // Fragments that are not BaseRouteFragment, such as result fragments, are skipped.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BaseRouteFragment) {
                BaseRouteFragment routeFragment = (BaseRouteFragment) fragment;
                routeFragment.refreshData();
            }
        }
    }

    /**
     * 所有detect取消tab高亮
     */
    public void unTabSelectResultFragment() {
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BaseResultFragment) {
                BaseResultFragment currentFragment = (BaseResultFragment) fragment;
                currentFragment.unTabSelect();

            }
        }
    }

    /**
     * 主页移除路线
     */
    public void removeRoute() {
        Log.d(TAG, "removeRoute()");
        // 所有detect fragment取消tab高亮
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BaseResultFragment) {
                BaseResultFragment currentFragment = (BaseResultFragment) fragment;
                currentFragment.unTabSelect();
            }
        }
    }

    /**
     * 退出时销毁所有fragment
     */
    public void destroyAllFragment() {
        // Calls onExit on result and bus detail fragments but keeps them in fragmentList.
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BaseResultFragment) {
                BaseResultFragment currentFragment = (BaseResultFragment) fragment;
                currentFragment.onExit();
            } else if (fragment instanceof RouteBusResultDetailFragment) {
                RouteBusResultDetailFragment detailFragment = (RouteBusResultDetailFragment) fragment;
                detailFragment.onExit();
            }
        }
    }

    /**
     * 刷新家公司fragment
     */
    public void refreshHomeCompay() {
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof BaseRouteFragment) {
                BaseRouteFragment routeFragment = (BaseRouteFragment) fragment;
                routeFragment.updateView();
            }
        }
    }

    /**
     * 更新货车fragment
     */
    public void updateTruckFragment() {
        // getIndex(4) is 3, the fourth entry. The list must hold at least four entries and that
        // entry must be a BaseRouteFragment, as after initRouteFragment, or get or the cast
        // throws.
        int index = getIndex(4);
        BaseRouteFragment routeFragment = (BaseRouteFragment) fragmentList.get(index);
        routeFragment.updateView();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past the end yield null rather than throwing.
        return fragmentList == null || position >= fragmentList.size() ? null
                : fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public int getIndex(int navStyleId) {
        // Maps navStyleId 0, 2, 3 and 4 to positions 0 to 3; 1 and any other value fall back to 0,
        // the drive page.
        switch (navStyleId) {
            case 0:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 0;
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every notifyDataSetChanged rebuild all pages, since a swapped fragment set would
        // otherwise leave the old fragments at unchanged positions.
        return POSITION_NONE;
    }
}
