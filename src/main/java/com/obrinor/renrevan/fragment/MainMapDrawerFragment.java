/*
 * Shows the map drawer menu and turns each entry into an action. Offline map, settings and map
 * info close the drawer and then, after a short delay, ask the parent fragment to push a new
 * screen; favorite closes the drawer and saves a flag; logout only closes it. The owner must pass
 * the DrawerLayout through setDrawerLayout, otherwise closing is skipped. The fragment must also
 * sit under a NodeFragment parent, because each delayed step casts getParentFragment to one.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.obrinor.renrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.offline.fragment.OfflineMapFragment;
import com.obrinor.renrevan.widget.CustomDrawerLayout;
import com.obrinor.renrevan.widget.DrawerLayout.DrawerLayout;
import com.obrinor.renrevan.widget.MapType;

import timber.log.Timber;

public class MainMapDrawerFragment extends NodeFragment {
    RenreVan aegisMap;
    Unbinder unbinder;
    /**
     * Supplied by the owner; mCloseDrawer casts it to CustomDrawerLayout, so the object passed in
     * must be one.
     */
    DrawerLayout mDrawerLayout;
    @BindView(R.id.btn_about_offlinemap)
    LinearLayout aboutOfflineMap;//离线地图
    @BindView(R.id.btn_about_favorite)
    LinearLayout aboutFavorite;//收藏
    @BindView(R.id.btn_about_settings)
    LinearLayout aboutSettings;//设置
    @BindView(R.id.btn_about_mapinfo)
    LinearLayout aboutMapInfo;//地图信息
    /**
     * Milliseconds between starting to close the drawer and starting the next fragment.
     */
    private static final long DELAY = 100L;
    /**
     * Only read through getMapType; nothing in this class changes it.
     */
    private MapType mapType = MapType.EVectorMap;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_main_map_drawer, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setDrawerLayout(DrawerLayout mDrawerLayout) {
        this.mDrawerLayout = mDrawerLayout;
    }

    public MapType getMapType() {
        return mapType;
    }

    public void setRenreVan(RenreVan aegisMap) {
        this.aegisMap = aegisMap;
    }

    @OnClick({R.id.btn_about_offlinemap, R.id.btn_about_favorite, R.id.btn_about_settings,
            R.id.btn_about_mapinfo, R.id.btn_about_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_about_offlinemap://离线地图
                mCloseDrawer();
                // The Handler is created on the click's thread, so the runnable runs there after
                // DELAY, and getParentFragment is looked up at that moment rather than at click
                // time.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((NodeFragment) getParentFragment()).startFragment(new OfflineMapFragment());
                    }
                }, DELAY);


                break;
            case R.id.btn_about_favorite://收藏
                mCloseDrawer();
                // Favorite opens no screen here; it only stores true through saveIsJumpCollect
                // after closing the drawer.
                SharedPreferencesUtil.saveIsJumpCollect(true);
                break;
            case R.id.btn_about_settings://系统设置
                mCloseDrawer();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((NodeFragment) getParentFragment()).startFragment(new SettingFragment());
                    }
                }, DELAY);


                break;
            case R.id.btn_about_mapinfo://地图信息
                mCloseDrawer();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((NodeFragment) getParentFragment()).startFragment(new MapInfoFragment());
                    }
                }, DELAY);
                break;
            case R.id.btn_about_logout://退出登录
                mCloseDrawer();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no drawer was supplied; otherwise it marks the custom drawer invisible and
     * applies the lock mode before closing the start-side drawer.
     */
    private void mCloseDrawer() {
        if (mDrawerLayout != null) {
            ((CustomDrawerLayout) mDrawerLayout).setIsVisiable(false);
            // lock the drawer closed
            mDrawerLayout.setDrawerLockMode(1);
            Timber.i("startFragment DrawerClosed LOCKED");
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the bound layouts and their listeners; unbinder is set in
        // onCreateView, so that must have run first.
        unbinder.unbind();
    }
}
