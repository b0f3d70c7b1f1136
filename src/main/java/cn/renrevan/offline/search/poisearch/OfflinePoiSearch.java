/*
 * Wraps the library's PoiSearch so that callers work only with this package's Query and result
 * types. Every query passed in is converted to a library query before it reaches PoiSearch. Every
 * asynchronous result is converted back into an OfflinePoiResult before the registered listener
 * sees it. The wrapped PoiSearch is created once in the constructor, and every other method
 * delegates to it. Register a listener before calling searchPOIAsyn if results are to be
 * delivered.
 */
package cn.renrevan.offline.search.poisearch;

import android.content.Context;

import com.renrevan.api.offline.search.core.LatLonPoint;
import com.renrevan.api.offline.search.core.PoiItem;
import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.poisearch.PoiResult;
import com.renrevan.api.offline.search.poisearch.PoiSearch;

import java.util.ArrayList;

public class OfflinePoiSearch {

    /**
     * Created in the constructor and reused for every search. Each public method checks it for
     * null and does nothing, or returns null, when it is missing.
     */
    private PoiSearch poiSearch;

    /**
     * Only stored here. The callback relies on the listener captured when it was registered, not
     * on this field.
     */
    private OnOfflinePoiSearchListener onOfflinePoiSearchListener;

    /**
     * The query is dereferenced during conversion, so passing null throws a NullPointerException.
     */
    public OfflinePoiSearch(Context context,Query query){
        poiSearch = new  PoiSearch(context,offlineQueryToQuery(query));
    }

    public void searchPOIAsyn(){
        if(poiSearch!=null){
            poiSearch.searchPOIAsyn();
        }
    }

    public void setOnOfflinePoiSearchListener(OnOfflinePoiSearchListener onOfflinePoiSearchListener) {
        this.onOfflinePoiSearchListener = onOfflinePoiSearchListener;
        if(poiSearch!=null){
            // Each call replaces the library listener. The wrapper converts every result before
            // passing it on.
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int code) {
                    // This checks the captured parameter, so registering null installs a wrapper
                    // that silently drops results.
                    if(onOfflinePoiSearchListener!=null){
                        OfflinePoiResult offlinePoiResult = resultToOfflineResult(result);
                        onOfflinePoiSearchListener.onPoiSearched(offlinePoiResult,code);
                    }
                }
            });
        }
    }

    /**
     * Unlike the asynchronous path, this returns the library's PoiResult without converting it,
     * and library errors propagate as SGGISException.
     */
    public PoiResult searchPOI() throws SGGISException {
        if(poiSearch!=null){
            return poiSearch.searchPOI();
        }else{
            return null;
        }
    }

    /**
     * The query goes through the same conversion as in the constructor, so the same rules apply to
     * searchType and location.
     */
    public void setQuery(Query query){
        if(poiSearch!=null){
            poiSearch.setQuery(offlineQueryToQuery(query));
        }
    }

    /**
     * Builds a new Query from the library's current query each time, so changing the returned
     * object does not affect the search.
     */
    public Query getQuery(){
        Query queryReturn;
        if(poiSearch!=null){
            queryReturn = queryToOfflineQuery(poiSearch.getQuery());
        }else{
            queryReturn = null;
        }
        return queryReturn;
    }

    /**
     * Always produces a plain Query, even when the library query was an around or full-text query.
     * The kind is carried only in the copied searchType field. The location is copied into a new
     * LatLonPoint.
     */
    private Query queryToOfflineQuery(PoiSearch.Query query){
        Query returnQuery = new Query(query.getQueryString(),query.getAdcode());
        returnQuery.radius = query.getRadius();
        if(query.getLocation()!=null){
            returnQuery.latLonPoint = new LatLonPoint(query.getLocation().getLatitude(),query.getLocation().getLongitude());
        }
        returnQuery.searchType = query.getSearchType();
        returnQuery.resMaxCount = query.getResMaxCount();
        return returnQuery;
    }

    /**
     * Picks the library query class from searchType. For example, type 2 with a location gives a
     * PoiAroundQuery that carries the radius. Type 2 without a location, or the default 6, gives a
     * plain Query, and the radius is not passed on.
     */
    private   PoiSearch.Query offlineQueryToQuery(Query query){
        PoiSearch.Query returnQuery;
        returnQuery = new  PoiSearch.Query(query.query,query.adcode);
        // Type 2 becomes an around query only when a centre point exists. Otherwise the plain
        // query built above is kept.
        if(query.searchType == 2){
            if(query.getLocation()!=null){
                returnQuery = new PoiSearch.PoiAroundQuery(query.query,query.adcode
                        ,new LatLonPoint(query.getLocation().getLatitude(),query.getLocation().getLongitude()),query.getRadius());
            }
        }else if(query.searchType == 1){
            // A full-text query needs no location, but the location is still applied below when
            // one is set.
            returnQuery = new  PoiSearch.FtsQuery(query.query,query.adcode);
        }
        // The location is copied onto every kind of library query, including the around query that
        // already received it.
        if(query.getLocation()!=null){
            returnQuery.setLocation(new LatLonPoint(query.getLocation().getLatitude(),query.getLocation().getLongitude()));
        }
        // The page size is forwarded for every query type. The default is 30.
        returnQuery.setResMaxCount(query.resMaxCount);
        return returnQuery;
    }

    /**
     * A null or empty item list from the library gives an empty list, never null, so listeners can
     * iterate without checking.
     */
    private OfflinePoiResult resultToOfflineResult(PoiResult result){
        Query query = queryToOfflineQuery(result.getQuery());
        ArrayList<PoiItem> poiItems = result.getPois();
        ArrayList<OfflinePoiItem> offlinePoiItemList = new ArrayList<>();
        if(poiItems!=null && poiItems.size()>0){
            for(PoiItem poiItem :poiItems){
                OfflinePoiItem offlinePoiItem = poiItemToOfflinePoiItem(poiItem);
                offlinePoiItemList.add(offlinePoiItem);
            }
        }
        OfflinePoiResult offlineResult = new OfflinePoiResult(query,offlinePoiItemList);
       return offlineResult;
    }

    /**
     * Copies eleven fields one by one. A field added to PoiItem will not appear in OfflinePoiItem
     * until it is added here.
     */
    private OfflinePoiItem poiItemToOfflinePoiItem(PoiItem poiItem){
        OfflinePoiItem offlinePoiItem = new OfflinePoiItem();
        offlinePoiItem.setAdCode(poiItem.getAdCode());
        offlinePoiItem.setAlias(poiItem.getAlias());
        offlinePoiItem.setDistance(poiItem.getDistance());
        offlinePoiItem.setLatLonPoint(poiItem.getLatLonPoint());
        offlinePoiItem.setNaviPoint(poiItem.getNaviPoint());
        offlinePoiItem.setPoiId(poiItem.getPoiId());
        offlinePoiItem.setSnippet(poiItem.getSnippet());
        offlinePoiItem.setTel(poiItem.getTel());
        offlinePoiItem.setTitle(poiItem.getTitle());
        offlinePoiItem.setTypeCode(poiItem.getTypeCode());
        offlinePoiItem.setTypeDes(poiItem.getTypeDes());
        return offlinePoiItem;
    }

    /**
     * poi搜索回调接口
     */
    public interface OnOfflinePoiSearchListener {
        /**
         * poi搜索返回结果回调方法
         */
        void onPoiSearched(OfflinePoiResult result, int rCode);
    }
    /**
     * POI 查询条件类
     */
    public  static class Query {

        //搜索查询关键字
        String query;
        //城市编码
        String adcode;
        //搜索半径
        int radius = -1000;
        //中心点经纬度
        LatLonPoint latLonPoint;

        /**
         * 当前查询方式，周边（2有中心点）或城市范围（1无中心点）
         */
        protected int searchType = 6;

        /**
         * 单页最大记录数
         * 默认为30
         */
        protected int resMaxCount = 30;

        /**
         * Leaves radius at -1000, searchType at 6 and resMaxCount at 30. With type 6, the
         * conversion builds a plain library Query.
         */
        public Query(String query, String adcode){
            this.query = query;
            this.adcode = adcode;
        }

        public String getQueryString(){
            return this.query;
        }

        public String getAdcode(){
            return  this.adcode;
        }

        public LatLonPoint getLocation(){
            return latLonPoint;
        }

        public void setLocation(LatLonPoint latLonPoint){
            this.latLonPoint = latLonPoint;
        }

        public int getRadius(){
            return this.radius;
        }

        /**
         * The radius only reaches the library for an around query (type 2) that also has a
         * location.
         */
        public void setRadius(int radius){
            this.radius = radius;
        }

        public int getSearchType(){
            return searchType;
        }

        public void setSearchType(int type){
            searchType = type;
        }

        public int getResMaxCount() {
            return resMaxCount;
        }

        public void setResMaxCount(int resMaxCount) {
            this.resMaxCount = resMaxCount;
        }
    }

    /**
     * 周边搜索
     */
    public static class PoiAroundQuery  extends Query{

        /**
         * Sets the fields that offlineQueryToQuery checks, so this query becomes a library
         * PoiAroundQuery whenever latLonPoint is non-null.
         */
        public PoiAroundQuery(String query, String adcode,LatLonPoint latLonPoint,int radius){
            super(query,adcode);
            this.setLocation(latLonPoint);
            this.radius = radius;
            this.searchType = 2;
        }
    }

    /**
     * 城市检索
     */
    public static class FtsQuery extends Query{
        /**
         * Type 1 makes offlineQueryToQuery build a library FtsQuery.
         */
        public FtsQuery(String query,String adcode){
            super(query,adcode);
            this.searchType = 1;
        }
    }

}
