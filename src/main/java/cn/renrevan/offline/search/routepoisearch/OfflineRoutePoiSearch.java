/*
 * Wraps the library's RoutePOISearch so that callers deal only with OfflineRoutePoiSearchQuery,
 * OfflineRoutePoiSearchResult and the local RoutePoiSearchType. Queries are converted on the way
 * in. Asynchronous results are converted on the way out before the caller's listener runs. The
 * synchronous path returns the library result and turns library errors into RenreVanException. If
 * construction fails, every later call becomes a no-op or returns null.
 */
package cn.renrevan.offline.search.routepoisearch;

import android.content.Context;

import cn.renrevan.offline.search.RenreVanException;

import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.routepoisearch.RoutePOIItem;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearch;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearchQuery;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearchResult;

import java.util.ArrayList;
import java.util.List;

public class OfflineRoutePoiSearch {

    /**
     * Remains null when building the library search throws in the constructor.
     */
    private RoutePOISearch routePOISearch;

    /**
     * Any exception during conversion or construction is printed and swallowed, including a
     * NullPointerException from a null query. The object is still created, but it will do nothing.
     */
    public OfflineRoutePoiSearch(Context context, OfflineRoutePoiSearchQuery offlineRoutePoiSearchQuery){
        if (routePOISearch == null){
            try {
                RoutePOISearchQuery routePOISearchQuery = offlineQueryToQuery(offlineRoutePoiSearchQuery);
                routePOISearch = new RoutePOISearch(context,routePOISearchQuery);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setPoiSearchListener(final OnRoutePoiSearchListener onRoutePoiSearchListener){
        if (routePOISearch!=null){
            RoutePOISearch.OnRoutePOISearchListener onRoutePOISearchListener = new RoutePOISearch.OnRoutePOISearchListener() {
                @Override
                public void onRoutePoiSearched(RoutePOISearchResult routePOISearchResult, int i) {
                    // The listener is the final parameter captured here. If it is null, the
                    // results are converted only when a listener is present and are otherwise
                    // dropped.
                    if (onRoutePoiSearchListener!=null){
                        OfflineRoutePoiSearchResult result = resultToOfflineResult(routePOISearchResult);
                        onRoutePoiSearchListener.onRoutePoiSearched(result,i);
                    }
                }
            };
            // Replaces any listener registered earlier on the library search.
            routePOISearch.setPoiSearchListener(onRoutePOISearchListener);
        }
    }



    /**
     * Unlike the constructor, this does not catch conversion errors. A null query or a null type
     * throws to the caller.
     */
    public void setQuery(OfflineRoutePoiSearchQuery offlineRoutePoiSearchQuery){
        if (routePOISearch!=null){
            RoutePOISearchQuery routePOISearchQuery = offlineQueryToQuery(offlineRoutePoiSearchQuery);
            routePOISearch.setQuery(routePOISearchQuery);
        }
    }

    /**
     * Does nothing if construction failed. Results arrive only through a listener set with
     * setPoiSearchListener.
     */
    public void searchRoutePOIAsyn(){
        if (routePOISearch!=null){
            routePOISearch.searchRoutePOIAsyn();
        }
    }

    /**
     * Returns null when construction failed; library errors are rethrown as RenreVanException with
     * the same message and code.
     */
    public RoutePOISearchResult searchRoutePOI() throws RenreVanException{
        RoutePOISearchResult result = null;
        try {
            if (routePOISearch!=null){
                result = routePOISearch.searchRoutePOI();
            }
        }catch (SGGISException e){
            throw new RenreVanException(e.getErrorMessage(),e.getErrorCode());
        }
        return result;
    }

    public interface OnRoutePoiSearchListener{
        /**
         * route poi搜索返回结果回调方法
         */
        void onRoutePoiSearched(OfflineRoutePoiSearchResult offlineRoutePoiSearchResult, int rCode);
    }

    /**
     * Maps between the enums by constant name. Each local constant must have a library constant
     * with the same name, or valueOf throws IllegalArgumentException.
     */
    private RoutePOISearch.RoutePOISearchType offlineTypeToType(RoutePoiSearchType routePoiSearchType){
        RoutePOISearch.RoutePOISearchType returnType;
        returnType = RoutePOISearch.RoutePOISearchType.valueOf(routePoiSearchType.name());
        return returnType;
    }

    /**
     * Maps by name in the opposite direction, so the same rule applies to library constants that
     * come back in results.
     */
    private RoutePoiSearchType typeToOfflineType(RoutePOISearch.RoutePOISearchType type){
        RoutePoiSearchType returnType;
        returnType = RoutePoiSearchType.valueOf(type.name());
        return returnType;
    }

    private RoutePOISearchQuery offlineQueryToQuery(OfflineRoutePoiSearchQuery query){
        RoutePOISearchQuery routePOISearchQuery;
        // 构造RoutePOISearchQuery类对象，其中包括检索类型以及道路ID列表

        RoutePOISearch.RoutePOISearchType routePOISearchType = offlineTypeToType(query.getRoutePoiSearchType());
        // The road id list is passed by reference, without copying it.
        routePOISearchQuery = new RoutePOISearchQuery(routePOISearchType,query.getRoadIds());

        return  routePOISearchQuery;
    }

    /**
     * Rebuilds the caller-side query from the query stored in the library result, so that it can
     * be returned with the items.
     */
    private OfflineRoutePoiSearchQuery queryToOfflineQuery(RoutePOISearchQuery query){
        OfflineRoutePoiSearchQuery searchQuery;
        RoutePoiSearchType poiSearchType = typeToOfflineType(query.getType());
        searchQuery = new OfflineRoutePoiSearchQuery(poiSearchType,query.getRoadIds());
        return  searchQuery;
    }

    private OfflineRoutePoiSearchResult resultToOfflineResult(RoutePOISearchResult result){
        OfflineRoutePoiSearchQuery query = queryToOfflineQuery(result.getQuery());
        List<RoutePOIItem> poiItems = result.getRoutePois();
        List<OfflineRoutePoiItem> offlinePoiItemList = new ArrayList<>();
        // A null or empty list from the library gives an empty list, so listeners never receive
        // null items.
        if(poiItems!=null && poiItems.size()>0){
            for(RoutePOIItem poiItem :poiItems){
                OfflineRoutePoiItem offlinePoiItem = poiItemToOfflinePoiItem(poiItem);
                offlinePoiItemList.add(offlinePoiItem);
            }
        }
        OfflineRoutePoiSearchResult routePoiSearchResult = new OfflineRoutePoiSearchResult(offlinePoiItemList,query);
        return routePoiSearchResult;
    }

    /**
     * Only the id, point and title are copied. The point object is shared with the library item.
     */
    private OfflineRoutePoiItem  poiItemToOfflinePoiItem(RoutePOIItem poiItem){
        OfflineRoutePoiItem offlinePoiItem = new OfflineRoutePoiItem();
        offlinePoiItem.setID(poiItem.getID());
        offlinePoiItem.setPoint(poiItem.getPoint());
        offlinePoiItem.setTitle(poiItem.getTitle());
        return offlinePoiItem;
    }

    /**
     * The constant names must stay the same as those in RoutePOISearch.RoutePOISearchType, because
     * conversion uses valueOf by name.
     */
    public enum RoutePoiSearchType {
        /**
         * 搜索ATM。
         */
        TypeATM,
        /**
         * 搜索加气站。
         */
        TypeFillingStation,
        /**
         * 搜索加油站。
         */
        TypeGasStation,
        /**
         * 搜索修车厂。
         */
        TypeMaintenanceStation,
        /**
         * 搜索服务区。
         */
        TypeServiceArea,
        /**
         * 搜索卫生间。
         */
        TypeToilet,
    }

}
