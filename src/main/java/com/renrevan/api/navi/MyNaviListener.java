/*
 * Extends SGGISNaviListener with the callbacks the SDK's internal pages use; an implementer must
 * supply every method of both interfaces, since none has a default body.
 */
package com.renrevan.api.navi;

import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.NaviCongestionInfo;
import com.renrevan.api.navi.model.NaviPath;

/**
 * The SDK's own navigation listener: the public callbacks plus the inner guidance, route selection,
 * backup paths, traffic and stop events that its pages, voice and sounds use.
 */
public interface MyNaviListener extends SGGISNaviListener {

    /**
     * Called with one guidance snapshot; the overload below takes several snapshots in a single
     * call.
     */
    void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo);

    void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos);

    void onStopNavi();

    void onSelectRouteId(int routeId);

    void onUpdateNaviPath();

    void onSuggestChangePath(long newPathId, long oldPathId, int saveTime, String roadName);

    void onUpdateGpsSignalStrength(int strength);

    void onUpdateTmcStatus(NaviCongestionInfo info);

    void updateBackupPath(NaviPath[] backupPaths);
}
