/*
 * Runs point-of-interest searches for the search screen and hands every result, online or offline,
 * to one stored callback as the app's own PoiResult bean. Each public entry point first saves the
 * caller's callback in a shared field and then starts an asynchronous search. Full-text and nearby
 * searches try the online service first, and if the listener receives a null result they repeat
 * the request against the offline search. Keyword search has no offline retry. Because every
 * search shares one callback field, a later request or detachPresent decides who receives a result
 * that is still in flight.
 */
package com.obrinor.search.fragment.model;

import android.content.Context;
import android.util.Log;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.poisearch.FtsResult;
import cn.renrevan.api.services.poisearch.PoiSearch;
import cn.renrevan.api.utils.RenreVanUtils;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;
import cn.renrevan.offline.search.poisearch.OfflinePoiResult;
import cn.renrevan.offline.search.poisearch.OfflinePoiSearch;

import com.obrinor.common.base.mvp.IModel;
import com.obrinor.search.bean.PoiResult;
import com.obrinor.search.module.SearchModuleUtils;
import com.obrinor.search.utils.SearchUtils;
import com.renrevan.api.offline.search.core.LatLonPoint;

/**
 * Single shared model, reached only through getInstance because the constructor is private.
 */
public class SearchResultModel implements IModel {

    private String json="{\"pois\":[{\"id\":\"B0FFHPAN04\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"望京西路41号梦秀欢乐广场1层\",\"typecode\":\"050301\",\"name\":\"肯德基(望京西路店)\",\"location\":\"116.46034605219,39.991932221902\",\"type\":\"餐饮服务;快餐厅;肯德基\"},{\"id\":\"B000A7FVJQ\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"望京南湖东园201号楼1层\",\"typecode\":\"050301\",\"name\":\"肯德基(中福百货店)\",\"location\":\"116.46688609021,39.997579627563\",\"type\":\"餐饮服务;快餐厅;肯德基\"},{\"id\":\"B0FFKEPXS2\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"望京西园4区410号综合楼1层\",\"typecode\":\"050301\",\"name\":\"肯德基(望京西店)\",\"location\":\"116.47761066935,39.994950281883\",\"type\":\"餐饮服务;快餐厅;肯德基\"},{\"id\":\"B0FFIPRH9X\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"广顺北大街17号六佰本底商\",\"typecode\":\"050301\",\"name\":\"肯德基(望京六佰本店)\",\"location\":\"116.47008737296,40.008017757386\",\"type\":\"餐饮服务;快餐厅;肯德基\"},{\"id\":\"B000A7BM4H\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"花家地小区1号商业楼\",\"typecode\":\"050301\",\"name\":\"肯德基(花家地店)(装修中)\",\"location\":\"116.472851154,39.982717909676\",\"type\":\"餐饮服务;快餐厅;肯德基\"},{\"id\":\"B000A7I3Z7\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"小营东路3号凯基伦大厦1层西侧\",\"typecode\":\"050301\",\"name\":\"肯德基(育慧里店)\",\"location\":\"116.43002597235,39.991165749728\",\"type\":\"餐饮服务;快餐厅;肯德基\"},{\"id\":\"B000A9P8KT\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"太阳宫中路12号楼凯德Mall\",\"typecode\":\"050301\",\"name\":\"肯德基(太阳宫凯德mall店)\",\"location\":\"116.45200525937,39.968358740552\",\"type\":\"餐饮服务;快餐厅;肯德基\"},{\"id\":\"B000A8ZIKF\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"西坝河西里\",\"typecode\":\"050301\",\"name\":\"肯德基(西坝河店)\",\"location\":\"116.4396421943,39.966142049273\",\"type\":\"餐饮服务;快餐厅;肯德基\"},{\"id\":\"B000A843PA\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"樱花园东街5号新化信1-2层\",\"typecode\":\"050301\",\"name\":\"肯德基(樱花园东街店)\",\"location\":\"116.42796580826,39.970149204878\",\"type\":\"餐饮服务;快餐厅;肯德基\"},{\"id\":\"B000A7C99U\",\"adcode\":\"110105\",\"cityname\":\"北京市\",\"citycode\":\"010\",\"pcode\":\"110000\",\"pname\":\"北京市\",\"adname\":\"朝阳区\",\"address\":\"酒仙桥路12号\",\"typecode\":\"050301\",\"name\":\"肯德基(酒仙桥中路店)\",\"location\":\"116.49387811744,39.972662290652\",\"type\":\"餐饮服务;快餐厅;肯德基\"}],\"info\":\"OK\",\"count\":\"10\",\"infocode\":\"10000\",\"status\":\"1\"}";

    private static SearchResultModel instance;
    private Context mContext;
    /**
     * Shared by all search types and overwritten on each public call, so the newest caller
     * receives whatever result arrives next. Null means results are dropped.
     */
    private NearbyPoiSearchCallback mCallback;
    /**
     * Built once in init and reused for the online nearby and keyword searches.
     */
    private SearchModuleUtils searchModuleUtils;

    private SearchResultModel(Context context) {
        // Keeps the application context instead of the caller's, so the long-lived singleton does
        // not hold a screen's context.
        mContext = context.getApplicationContext();
        init();
    }

    /**
     * Creates the instance lazily on the first call. Later calls ignore their context argument and
     * return the same object.
     */
    public static SearchResultModel getInstance(Context context) {
        if (instance == null) {
            instance = new SearchResultModel(context);
        }
        return instance;
    }

    private void init() {
        searchModuleUtils = new SearchModuleUtils(mContext, null);
    }

    @Override
    public void detachPresent() {
        // Clearing the callback makes every listener below skip delivery, while the search itself
        // keeps running.
        mCallback = null;
    }

    /**
     * Stores the callback before starting the search because the listener reads mCallback when the
     * result arrives, not when the request is made.
     */
    public void nearbyPoiSearch(NearbySearchRequest request, NearbyPoiSearchCallback callback) {
        mCallback = callback;
        ftsSearch(request);
    }

    private void ftsSearch(NearbySearchRequest request) {
        PoiSearch poiSearch = new PoiSearch(mContext, null);
        PoiSearch.FtsQuery query = new PoiSearch.FtsQuery();
        query.setKeywords(request.getKeyword());
        String city = request.getCity();
        // Both null and empty city leave the query without a city filter.
        if (city != null && !city.equals("")) {
            query.setCity(city);
        }
        // The online query takes page number and size as strings. Page size 10 matches the factor
        // of 10 used in the offline result caps.
        query.setPageNum("" + request.getPageNum());
        query.setPageSize("10");
        // The geometry string comes from the request as is. getGeoobj shows the "lng,lat;lng,lat"
        // format it produces.
        query.setGeoobj(request.getGeoobj());
        poiSearch.setFtsQuery(query);
        poiSearch.setOnFtsSearchListener(new PoiSearch.OnFtsSearchListener() {
            @Override
            public void onPoiSearched(FtsResult result, int destance) {
                if (result == null) { // 服务不可达：改用离线数据
                    offlinePoiSearch(request);
                    return;
                }
                ftsSearchResult(result, destance);
            }
        });
        poiSearch.searchFtsKeyword();
    }

    private void offlinePoiSearch(NearbySearchRequest nearbySearchRequest) {
        OfflinePoiSearch.FtsQuery query = new OfflinePoiSearch.FtsQuery(nearbySearchRequest.getKeyword(), nearbySearchRequest.getCity());
        OfflinePoiSearch search = new OfflinePoiSearch(mContext, query);
        // Offline search uses the request point as its location because no bounding box is passed
        // to it.
        query.setLocation(new LatLonPoint(nearbySearchRequest.getPoint().getLatitude(), nearbySearchRequest.getPoint().getLongitude()));
        // The offline cap covers every page up to the requested one. For example, pageNum 3 allows
        // at most 30 results, and pageNum is also passed on to the conversion.
        query.setResMaxCount(nearbySearchRequest.getPageNum() * 10);
        search.setOnOfflinePoiSearchListener(new OfflinePoiSearch.OnOfflinePoiSearchListener() {
            @Override
            public void onPoiSearched(OfflinePoiResult offlinePoiResult, int i) {
                offlinePoiSearchResult(nearbySearchRequest.getPageNum(), offlinePoiResult, i);
            }
        });
        search.searchPOIAsyn();
    }

    /**
     * Shared by both offline paths. SearchUtils converts the offline result with the page number,
     * and the callback gets the listener's integer code unchanged.
     */
    private void offlinePoiSearchResult(int pageNum, OfflinePoiResult result, int i) {
        PoiResult poiResult = SearchUtils.offlinePoiResultToPoiResult(pageNum, result);
        if (mCallback != null) {
            mCallback.onNearbyPoiSearchResult(poiResult, i);
        }
    }

    // Bounding box "lng,lat;lng,lat" from corners 1 km south-west and north-east of the point
    private String getGeoobjStr(cn.renrevan.api.services.core.LatLonPoint point) {
        Point mPoint = Point.fromLatLng(point.getLatitude(), point.getLongitude());
        Point p1 = TurfMeasurement.destination(mPoint, 1 * 1000, -135, "metres");
        Point p2 = TurfMeasurement.destination(mPoint, 1 * 1000, 45, "metres");
        double dis = RenreVanUtils.calculateLineDistance(new LatLng(p1.latitude(), p1.longitude()), new LatLng(p2.latitude(), p2.longitude()));
        Log.i("SearchResultModel", "dis:" + dis);
        String lowerLeft = p1.longitude() + "," + p1.latitude();
        String upperRight = p2.longitude() + "," + p2.latitude();
        return lowerLeft + ";" + upperRight;
    }

    /**
     * Same computation as getGeoobjStr. Corners 1000 m away at bearings -135 and 45 lie on one
     * diagonal, so the logged distance should be near 2000 m and each side near 1414 m.
     */
    private String getGeoobj(cn.renrevan.api.services.core.LatLonPoint point) {
        Point mPoint = Point.fromLatLng(point.getLatitude(), point.getLongitude());
        Point p1 = TurfMeasurement.destination(mPoint, 1 * 1000, -135, "metres");
        Point p2 = TurfMeasurement.destination(mPoint, 1 * 1000, 45, "metres");
        double dis = RenreVanUtils.calculateLineDistance(new LatLng(p1.latitude(),p1.longitude()),new LatLng(p2.latitude(),p2.longitude()));
        Log.i("SearchResultModel", "dis:" + dis);
        String lowerLeft = p1.longitude() + "," + p1.latitude();
        String upperRight = p2.longitude() + "," + p2.latitude();
        return lowerLeft + ";" + upperRight;
    }

    /**
     * Converts the full-text result with SearchUtils and delivers it only if a callback is still
     * attached.
     */
    private void ftsSearchResult(FtsResult ftsResult, int i) {
        PoiResult poiResult = SearchUtils.FtsResultToPoiResult(ftsResult);
        if (mCallback != null) {
            mCallback.onNearbyPoiSearchResult(poiResult, i);
        }
    }

    /**
     * Sets the callback and then runs the overload below, which reuses whatever callback is
     * stored.
     */
    public void aroundSearch(NearbySearchRequest request, NearbyPoiSearchCallback callback) {
        mCallback = callback;
        aroundSearch(request);
    }

    public void aroundSearch (NearbySearchRequest request){
        searchModuleUtils.nearbyPoiSearch(request, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(cn.renrevan.api.services.poisearch.PoiResult poiResult, int i) {
                // A null online result triggers the offline around-query with the same request,
                // mirroring the full-text fallback.
                if (poiResult == null) {
                    offlineAroundSearch(request);
                    return;
                }
                if (mCallback != null) {
                    // Builds the bean from only the page count and the POI list.
                    PoiResult result = new PoiResult(poiResult.getPageCount(), poiResult.getPois());
                    mCallback.onNearbyPoiSearchResult(result, i);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    private void offlineAroundSearch(NearbySearchRequest nearbySearchRequest) {
        LatLonPoint latLonPoint = new LatLonPoint(nearbySearchRequest.getPoint().getLatitude(), nearbySearchRequest.getPoint().getLongitude());
        // The offline around-query takes keyword, the request point and the request radius. The
        // second argument is passed as an empty string.
        OfflinePoiSearch.PoiAroundQuery query = new OfflinePoiSearch.PoiAroundQuery(nearbySearchRequest.getKeyword(), "", latLonPoint, nearbySearchRequest.getRadius());
        // As in offlinePoiSearch, pageNum 2 caps the result at 20 items.
        query.setResMaxCount(nearbySearchRequest.getPageNum() * 10);
        OfflinePoiSearch search = new OfflinePoiSearch(mContext, query);
        search.setOnOfflinePoiSearchListener(new OfflinePoiSearch.OnOfflinePoiSearchListener() {
            @Override
            public void onPoiSearched(OfflinePoiResult offlinePoiResult, int i) {
                offlinePoiSearchResult(nearbySearchRequest.getPageNum(), offlinePoiResult, i);
            }
        });
        search.searchPOIAsyn();
    }

    /**
     * Keyword searches go through searchModuleUtils with the fixed flag true.
     */
    public void keywordSearch(String keyword, String city, int pageNum, NearbyPoiSearchCallback callback) {
        mCallback = callback;
        searchModuleUtils.keywordSearch(keyword, city, pageNum, true, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(cn.renrevan.api.services.poisearch.PoiResult poiResult, int i) {
                // A null result ends the search silently, with no offline retry, and so does a
                // cleared callback.
                if (poiResult == null || mCallback == null) {
                    return;
                }
                PoiResult result = new PoiResult(poiResult.getPageCount(), poiResult.getPois());
                mCallback.onNearbyPoiSearchResult(result, i);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * Receives the converted result and the integer code passed on unchanged from the underlying
     * search listener.
     */
    public interface NearbyPoiSearchCallback {
        void onNearbyPoiSearchResult(PoiResult poiResult, int i);
    }
}
