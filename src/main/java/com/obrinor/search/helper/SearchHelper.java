/*
 * Opens the route screen from the location that SearchModuleUtils.getCurrentLoc returns to a
 * chosen point. Both ends become NaviPoi values built longitude first; the start gets a fixed
 * label and the end gets the given name and uuid. They are passed in a bundle under start_loc and
 * end_loc to the route module.
 */
package com.obrinor.search.helper;

import android.os.Bundle;

import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.commons.geojson.Point;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.search.module.SearchModuleUtils;

public class SearchHelper {
    public void startRouteFragment(NodeFragment nodeFragment, Point point, String name, String uuid) {
        Bundle bundle = new Bundle();
        Point currentLoc = SearchModuleUtils.getCurrentLoc(nodeFragment.getContext().getApplicationContext());
        NaviPoi naviPointStart = new NaviPoi(currentLoc.longitude(), currentLoc.latitude(),"我的位置");
        NaviPoi naviPointEnd = new NaviPoi(point.longitude(), point.latitude(),name);
        naviPointEnd.setId(uuid);
        bundle.putParcelable("start_loc", naviPointStart);
        bundle.putParcelable("end_loc", naviPointEnd);
        ModuleManager.getRouteModuleManager().startRouteFragment(nodeFragment,bundle);
    }
}
