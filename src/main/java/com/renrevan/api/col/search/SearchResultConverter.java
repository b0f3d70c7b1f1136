/*
 * Checks native search status and turns native POIs into SDK POI items. Coordinates travel as
 * integers in millionths of a degree: toMicroDegrees scales request coordinates up, and
 * toLatLonPoint scales result coordinates back down. convertPois fills full PoiItems, with an
 * optional distance from the match info at the same index. convertRoutePois keeps only id, name
 * and location.
 */
package com.renrevan.api.col.search;

import com.renrevan.api.offline.search.core.LatLonPoint;
import com.renrevan.api.offline.search.core.PoiItem;
import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.routepoisearch.RoutePOIItem;
import com.bririza.offline.search.bean.OfflinePoi;
import com.bririza.offline.search.bean.OfflineSearchMatchInfo;
import com.bririza.offline.search.bean.OfflineSearchResult;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultConverter {

    /**
     * Status 0 passes; any other status throws an SGGISException carrying the native message, with
     * the status as its code. A null result raises NullPointerException, which is logged and
     * turned into an SGGISException with code -1.
     */
    public static void checkStatus(OfflineSearchResult result) throws SGGISException {
        try {
            if (result.status != 0) {
                throw new SGGISException(result.statusMsg, result.status);
            }
        } catch (Exception e) {
            if (e instanceof SGGISException) {
                throw e;
            }
            ErrorHandler.logError(e);
            throw new SGGISException("离线搜索返回为空", -1);
        }
    }

    public static ArrayList<PoiItem> convertPois(OfflineSearchResult poiResult) {
        ArrayList<PoiItem> items = new ArrayList<PoiItem>();
        if (poiResult == null) {
            return items;
        } else {
            List<OfflinePoi> poiList = poiResult.pois;
            // Null entries are skipped but the index still advances, so match info stays aligned
            // with the original positions; with pois [a, null, c], c takes searchMatchInfos[2].
            for (int index = 0; index < poiList.size(); index++) {
                OfflinePoi offlinePoi = poiList.get(index);
                OfflineSearchMatchInfo matchInfo = null;
                // Missing or too-short match info only leaves distance unset.
                if (poiResult.searchMatchInfos != null && poiResult.searchMatchInfos.size() > index) {
                    matchInfo =  poiResult.searchMatchInfos.get(index);
                }
                if (offlinePoi != null)
                    items.add(toPoiItem(offlinePoi, matchInfo));
            }
            return items;
        }
    }

    private static PoiItem toPoiItem(OfflinePoi offlinePoi, OfflineSearchMatchInfo matchInfo) {
        if (offlinePoi == null) {
            return null;
        }
        String id = offlinePoi.pid;
        LatLonPoint laLonPoint = toLatLonPoint(offlinePoi.locatedCoord_lat, offlinePoi.locatedCoord_lon);
        String name = offlinePoi.name;
        String addString = offlinePoi.address;
        PoiItem poiItem = new PoiItem(id, laLonPoint, name, addString);
        // Admin and category codes are turned into strings by concatenation.
        poiItem.setAdCode(offlinePoi.adminCode + "");
        poiItem.setTel(offlinePoi.telephone);
        poiItem.setTypeCode(offlinePoi.categoryCode + "");
        poiItem.setTypeDes(offlinePoi.categoryName);
        // The navigation point uses the same micro-degree scaling as the located point.
        poiItem.setNaviPoint(toLatLonPoint(offlinePoi.navigationalCoord_lat, offlinePoi.navigationalCoord_lon));
        poiItem.setAlias(offlinePoi.alias);
        if (matchInfo != null) {
            poiItem.setDistance(matchInfo.distance);
        }
        return poiItem;
    }

    private static LatLonPoint toLatLonPoint(int lat, int lon) {
        // A lat of 39500000 gives 39.5 degrees.
        return new LatLonPoint(lat / (double) 1000000, lon / (double) 1000000);
    }

    public static ArrayList<RoutePOIItem> convertRoutePois(OfflineSearchResult poiResult) {
        ArrayList<RoutePOIItem> items = new ArrayList<RoutePOIItem>();
        if (poiResult == null) {
            return items;
        }
        // A null or empty pois list yields an empty list.
        if (poiResult.pois == null || poiResult.pois.size() == 0) {
            return items;
        }
        for (int index = 0; index < poiResult.pois.size(); index++) {
            OfflinePoi offlinePoi = poiResult.pois.get(index);
            if (offlinePoi != null)
                items.add(toRoutePoiItem(offlinePoi));

        }
        return items;
    }

    private static RoutePOIItem toRoutePoiItem(OfflinePoi offlinePoi) {
        RoutePOIItem routeItem = new RoutePOIItem();
        routeItem.setID(offlinePoi.pid);
        routeItem.setTitle(offlinePoi.name);
        routeItem.setPoint(toLatLonPoint(offlinePoi.locatedCoord_lat, offlinePoi.locatedCoord_lon));
        return routeItem;
    }

    public static int toMicroDegrees(double degrees) {
        // The int cast truncates toward zero: 116.5 gives 116500000 and 0.0000015 gives 1. A value
        // of ±180 degrees gives ±180000000, which is within int range.
        return (int) (degrees * 1E6);
    }


}
