/*
 * Declares what other modules may call on the app module: opening its pages from a calling
 * NodeFragment, changing map style and traffic line color, and reading and changing collected
 * places. It holds no logic. Callers reach the implementation through
 * ModuleManager.getAppModuleManager, which returns null until one is registered.
 */
package com.obrinor.common.module;

import android.content.Context;
import android.os.Bundle;

import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.RenreVan;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.bean.AddressItem;
import com.obrinor.common.db.CollectInfo;

/**
 * 主模块（app）对其他模块开放的功能
 */
public interface IAppModuleManager {

    void startSelectPoiFromMapFragmentForResult(NodeFragment fragment, Bundle data, int requestCode);

    void resetMapStyle(MapView mapView, RenreVan renreVan, Context context);

    void startCollectPointFragmentForResult(NodeFragment fragment, Bundle data, int requestCode);

    void startOfflineAQFragment(NodeFragment fragment);

    void startPvReportFragment(NodeFragment fragment, Bundle bundle);

    void startToFeedbackActivity(NodeFragment fragment, String poiName);

    /**
     * Declared as a pair with restoreTrafficlineColor; both act on the RenreVan instance passed
     * in.
     */
    void turnTrafficlineColorWhite(RenreVan renreVan);

    void restoreTrafficlineColor(RenreVan renreVan);

    boolean hasCollected(String collectName, AddressItem addressItem, boolean isfromMap);

    void addCollectlist(CollectInfo info);

    boolean delectCollections(AddressItem addressItem, String collectName);

    /**
     * @param ishomeorcompay 0 家，1 公司
     */
    CollectInfo getCollectHomeOrComapy(int ishomeorcompay);
}
