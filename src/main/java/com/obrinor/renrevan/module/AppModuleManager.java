/*
 * Implements the app side of IAppModuleManager: it opens the app's own fragments and the feedback
 * activity for a calling NodeFragment, resets the map style through MapLayerManager, and reads and
 * writes favorites through the CollectDaoManager singleton obtained with the application context.
 * The fragment launchers attach the given Bundle as the new fragment's arguments before starting
 * it. Every database method catches DBException, prints its stack trace and falls back to false,
 * to null or to doing nothing, so callers never see the exception.
 */
package com.obrinor.renrevan.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.CollectInfo;
import com.obrinor.common.db.DBException;
import com.obrinor.common.module.IAppModuleManager;
import com.obrinor.renrevan.favorite.CollectPointFragmentForRoute;
import com.obrinor.renrevan.favorite.db.CollectDaoManager;
import com.obrinor.renrevan.feekback.PublishFeedBackActivity;
import com.obrinor.renrevan.fragment.OfflineAQFragment;
import com.obrinor.renrevan.fragment.PvReportFragment;
import com.obrinor.renrevan.fragment.SelectPoiFromMapFragment;
import com.obrinor.renrevan.maphelper.MapLayerManager;

import java.util.List;

public class AppModuleManager implements IAppModuleManager {

    @Override
    public void startSelectPoiFromMapFragmentForResult(NodeFragment fragment, Bundle data, int requestCode) {
        // The new fragment receives data as its arguments and is started with requestCode, so the
        // caller can tell this result apart from others.
        SelectPoiFromMapFragment selectPoiFromMapFragment = new SelectPoiFromMapFragment();
        selectPoiFromMapFragment.setArguments(data);
        fragment.startFragmentForResult(selectPoiFromMapFragment, requestCode);
    }

    @Override
    public void resetMapStyle(MapView mapView, RenreVan renreVan, Context context) {
        // MapLayerManager.getInstance is handed the map view, map and context on every call; the
        // style reset itself happens inside MapLayerManager.
        MapLayerManager.getInstance(mapView, renreVan, context).resetMapStyle();
    }

    @Override
    public void startCollectPointFragmentForResult(NodeFragment fragment, Bundle data, int requestCode) {
        CollectPointFragmentForRoute collectPointFragment = new CollectPointFragmentForRoute();
        collectPointFragment.setArguments(data);
        fragment.startFragmentForResult(collectPointFragment, requestCode);
    }

    @Override
    public void startOfflineAQFragment(NodeFragment fragment) {
        // Started with no arguments and no request code, unlike the for-result launchers above.
        OfflineAQFragment offlineAQFragment = new OfflineAQFragment();
        fragment.startFragment(offlineAQFragment);
    }

    @Override
    public void startPvReportFragment(NodeFragment fragment, Bundle bundle) {
        PvReportFragment reportFragment = new PvReportFragment();
        reportFragment.setArguments(bundle);
        fragment.startFragment(reportFragment);
    }

    @Override
    public void startToFeedbackActivity(NodeFragment fragment, String poiName) {
        // The poi name travels as the string extra "poi_name", so the receiving activity has to
        // read that same key.
        Intent intent = new Intent(fragment.getActivity(), PublishFeedBackActivity.class);
        intent.putExtra("poi_name", poiName);
        fragment.startActivity(intent);
    }


    @Override
    public void turnTrafficlineColorWhite(RenreVan renreVan) {
    }

    @Override
    public void restoreTrafficlineColor(RenreVan renreVan) {
    }

    /**
     * 判断是否已经收藏过了
     */
    @Override
    public boolean hasCollected(String collectName, AddressItem addressItem,
                                boolean isfromMap) {
        CollectDaoManager collectDaoManager =
                CollectDaoManager.getInstance(RenreVanManager.getApplicationContext());
        try {
            // A DBException is swallowed and reported as false, so a database failure looks the
            // same as "not collected" to the caller.
            return collectDaoManager.hasCollected(collectName, addressItem, isfromMap);
        } catch (DBException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void addCollectlist(CollectInfo info) {
        try {
            // On DBException the entry is simply not stored and the caller is not told.
            CollectDaoManager.
                    getInstance(RenreVanManager.getApplicationContext()).addCollectlist(info);
        } catch (DBException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean delectCollections(AddressItem addressItem, String collectName) {
        // Stays false unless at least one entry matches and its delete call returns without
        // throwing.
        boolean isDeleteSucess = false;
        CollectDaoManager collectDaoManager = CollectDaoManager.
                getInstance(RenreVanManager.getApplicationContext());
        try {
            // Starts from the regular favorites list and appends the home and company entries, but
            // only those with a non-null feature, so one pass can match all three kinds.
            List<CollectInfo> devo = collectDaoManager.getCollectList("", "-2");
            CollectInfo homeCollectInfo = collectDaoManager.getCollectHome();
            CollectInfo compCollectInfo = collectDaoManager.getCollectCompany();
            if (null != homeCollectInfo && null != homeCollectInfo.getFeature()) {
                devo.add(homeCollectInfo);
            }

            if (null != compCollectInfo && null != compCollectInfo.getFeature()) {
                devo.add(compCollectInfo);
            }

            // Every matching entry is deleted, not just the first. The target is collectName, or
            // addressItem's feature name when collectName is null: with collectName null, feature
            // name "Park" and two "Park" entries, both are deleted and true is returned; with no
            // match, false.
            for (int i = 0; i < devo.size(); i++) {
                if (devo.get(i).getFeature().equals(
                        collectName == null ? addressItem.getFeatureName() : collectName)) {
                    // Logged-in sessions delete by uuid, otherwise by the numeric id turned into a
                    // string, e.g. id 7 becomes "7".
                    collectDaoManager.deleteCollectById(SharedPreferencesUtil.isLogin() ?
                            devo.get(i).getUuid() : String.valueOf(devo.get(i).getId()));
                    isDeleteSucess = true;
                }
            }

        } catch (DBException e) {
            e.printStackTrace();
        }
        return isDeleteSucess;
    }

    @Override
    public CollectInfo getCollectHomeOrComapy(int ishomeorcompay) {
        CollectInfo info = null;
        try {
            CollectDaoManager collectDaoManager = CollectDaoManager.
                    getInstance(RenreVanManager.getApplicationContext());
            // 0 selects home and 1 selects company; any other value, or a DBException, leaves info
            // null.
            if (ishomeorcompay == 0) {
                info = collectDaoManager.getCollectHome();
            } else if (ishomeorcompay == 1) {
                info = collectDaoManager.getCollectCompany();
            }
        } catch (DBException e) {
            e.printStackTrace();
        }
        return info;
    }


}
