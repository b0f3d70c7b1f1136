/*
 * Front end for POI searches: each PoiSearch wraps one SearchHelper built from a Context and a
 * Query, and the searches, setters and getters delegate to it. Callers describe a search with
 * Query (keyword, category, city, paging, location) and optionally a SearchBound (square around a
 * center, rectangle or polygon), or with FtsQuery for the full-text path, then call one of the
 * async search methods. The listener setters hand OnPoiSearchListener or OnFtsSearchListener to
 * the helper; nothing in this class invokes them. The bound and query getters read from the
 * helper, so they reflect what was last set there.
 */
package cn.renrevan.api.services.poisearch;

import android.content.Context;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.poisearch.helper.SearchHelper;

import java.util.List;

public class PoiSearch {
    public static final String EXTENSIONS_BASE = "base";
    public static final String EXTENSIONS_ALL = "all";
    /**
     * Assigned only in the constructor, so every delegate method works with the same helper for
     * the life of this object.
     */
    private SearchHelper searchHelper;
    private OnPoiSearchListener onPoiSearchListener;
    private OnFtsSearchListener onFtsSearchListener;

    /**
     * Keeps the listener here and passes the same object to the helper; since this class never
     * calls it, the helper's copy is what counts.
     */
    public void setOnPoiSearchListener(
            OnPoiSearchListener onPoiSearchListener) {
        this.onPoiSearchListener = onPoiSearchListener;
        searchHelper.setOnPlaceSearchListener(onPoiSearchListener);
    }

    public void setOnFtsSearchListener(
            OnFtsSearchListener onFtsSearchListener) {
        this.onFtsSearchListener = onFtsSearchListener;
        searchHelper.setOnFtsSearchListener(onFtsSearchListener);
    }

    /**
     * Callback type handed to the helper by setOnFtsSearchListener; its single method shares its
     * name with OnPoiSearchListener but receives an FtsResult instead of a PoiResult.
     */
    public interface OnFtsSearchListener {

        public void onPoiSearched(FtsResult result, int rCode);


    }

    /**
     * The query given here goes into the helper at construction; setQuery replaces it there later,
     * and getQuery reads it back from the helper.
     */
    public PoiSearch(Context context, PoiSearch.Query query) {
        searchHelper = new SearchHelper(context, query);
    }






    /**
     * 设置AppId
     *
     * @param appId
     */
    public void setAppId(String appId) {
        if (searchHelper != null) {
            searchHelper.setAppId(appId);
        }
    }

    public void searchFtsKeyword() {
        searchHelper.searchFtsKeyword();
    }


    public interface OnPoiSearchListener {
        /**
         * 返回POI搜索结果。
         *
         * @param result POI搜索结果
         * @param rCode  返回结果成功或者失败的响应码，0 为成功。参阅cn.renrevan.api.services.core.ApiResponse.
         */
        public void onPoiSearched(PoiResult result, int rCode);

        /**
         * 根据POI的ID搜索得到POI。
         *
         * @param result POI搜索结果
         * @param rCode  返回结果成功或者失败的响应码，0 为成功。参阅cn.renrevan.api.services.core.ApiResponse.
         */
        public void onPoiItemSearched(PoiItem result, int rCode);
    }

    /**
     * 搜索范围类。构造后不可修改
     */
    public static class SearchBound implements Cloneable {
        /**
         * 矩形
         */
        public final static String RECTANGLE_SHAPE = "Rectangle";
        /**
         * 椭圆
         */
        public final static String ELLIPSE_SHAPE = "Ellipse";
        /**
         * 环形
         */
        public final static String BOUND_SHAPE = "Bound";

        public final static String POLYGON_SHAPE = "Polygon";

        /**
         * Which fields are filled depends on the constructor: lowerLeft and upperRight only for
         * the rectangle, center for the square and rectangle, list only for the polygon; the rest
         * stay null or zero.
         */
        private LatLonPoint lowerLeft;
        private LatLonPoint upperRight;
        private LatLonPoint center;
        private int radiusInMeters;
        /**
         * 多边形
         */

        private List<LatLonPoint> list;
        /**
         * One of the shape constants; getShape returns it so a reader knows which of the fields
         * above were set.
         */
        private String shape;

        /**
         * 是否按照距离排序
         */
        private boolean isDistanceSort = true;

        /**
         * 根据中心点和边长，构造一个正方形。在中心点的东北、东南、西南和西北方向分别延伸边长的一半距离，确定四个点经纬度，作为搜索区域。单位：米
         *
         * @param center         中心点
         * @param radiusInMeters 正方形边长的一半
         */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            // Uses BOUND_SHAPE and leaves isDistanceSort at its default of true; no corners are
            // computed from the radius here, only center and radius are stored.
            shape = BOUND_SHAPE;
            this.radiusInMeters = radiusInMeters;
            this.center = center;
        }

        /**
         * 根据中心点和半径，构造多边形。在中心点的东北、东南、西南和西北方向分别延伸半径，确定四个点经纬度，作为搜索区域。单位：米
         *
         * @param center         中心点
         * @param radiusInMeters 半径。多边形中心点到多边形边的距离。
         * @param isDistanceSort 是否按照距离排序
         */
        public SearchBound(LatLonPoint center, int radiusInMeters,
                           boolean isDistanceSort) {
            // Same as the two-argument form except that the caller decides whether results are
            // sorted by distance.
            shape = BOUND_SHAPE;
            this.radiusInMeters = radiusInMeters;
            this.center = center;
            this.isDistanceSort = isDistanceSort;
        }


        /**
         * 根据西南和东北角的经纬度，构造矩形
         *
         * @param lowerLeft  西南角
         * @param upperRight 东北角
         */
        public SearchBound(LatLonPoint lowerLeft, LatLonPoint upperRight) {
            // The shape is set first; setRectBounds then stores the corners and derives the center
            // from them.
            shape = RECTANGLE_SHAPE;
            setRectBounds(lowerLeft, upperRight);
        }

        /**
         * 按给定的全部字段构造
         */
        private SearchBound(LatLonPoint lowerLeft, LatLonPoint upperRight,
                            int radiusInMeters, LatLonPoint center, String shape,
                            List<LatLonPoint> polyGonList, boolean isDistanceSort) {
            this.lowerLeft = lowerLeft;
            this.upperRight = upperRight;
            this.radiusInMeters = radiusInMeters;
            this.center = center;
            this.shape = shape;
            list = polyGonList;
            this.isDistanceSort = isDistanceSort;
        }

        /**
         * 构造多边形
         *
         * @param polyGonList 多边形边界点的经纬度的列表。注意：首尾点坐标需要相同
         */
        public SearchBound(List<LatLonPoint> polyGonList) {
            // Stores the caller's list reference, not a copy, so later changes to that list change
            // this bound; center, corners and radius stay unset.
            shape = POLYGON_SHAPE;
            list = polyGonList;
        }

        private void setRectBounds(LatLonPoint lowerLeft,
                                   LatLonPoint upperRight) {
            this.lowerLeft = lowerLeft;
            this.upperRight = upperRight;
            if (this.lowerLeft.getLatitude() >= this.upperRight.getLatitude()
                    || this.lowerLeft.getLongitude() >= this.upperRight
                    .getLongitude()) {
                new IllegalArgumentException(
                        "invalid rect ").printStackTrace();
            }
            // The center is the plain average of the corners: lowerLeft (30.0, 120.0) and
            // upperRight (32.0, 122.0) give center (31.0, 121.0), passed as latitude then
            // longitude.
            center = new LatLonPoint((this.lowerLeft.getLatitude() + this.upperRight
                    .getLatitude()) / 2, (this.lowerLeft.getLongitude() + this.upperRight
                    .getLongitude()) / 2);
        }

        /**
         * 返回矩形的左下角
         *
         * @return 矩形的左下角
         */
        public LatLonPoint getLowerLeft() {
            return lowerLeft;
        }

        /**
         * 返回矩形的右上角
         *
         * @return 矩形的右上角
         */
        public LatLonPoint getUpperRight() {
            return upperRight;
        }

        /**
         * 返回中心点。
         *
         * @return 中心点
         */
        public LatLonPoint getCenter() {
            // Null for a polygon bound, which never sets a center.
            return center;
        }

        /**
         * 周边查询的范围.单位：米
         *
         * @return 返回周边查询的范围, 单位：米
         */
        public int getRange() {
            // Zero for rectangle and polygon bounds, since only the two center-based constructors
            // set the radius.
            return radiusInMeters;
        }

        /**
         * 返回图形形状
         *
         * @return 返回图形形状。 Rectangle：矩形,Ellipse：椭圆,Polygon：多边形,Bound：环形
         */
        public String getShape() {
            return shape;
        }

        /**
         * 是否按照距离排序
         *
         * @return 是否按照距离排序
         */
        public boolean isDistanceSort() {
            return isDistanceSort;
        }

        /**
         * 多边形边界点的集合的坐标列表。
         * poly边界点可以是多个，首尾点坐标需要相同
         * 注意：首尾点坐标需要相同
         */
        public List<LatLonPoint> getPolyGonList() {
            return list;
        }

    }

    /**
     * Mutable search conditions built by the caller; paging is changed through setPageNum and
     * setPageSize, and the category is normalized on read by getCategory.
     */
    public static class Query implements Cloneable {
        private LatLonPoint location;
        private String query;
        private String city;
        private String ctgr;
        private String building;
        /**
         * Defaults: first page, 20 results per page, Chinese language, no city limit, no sub-POIs,
         * and distance sorting on.
         */
        private int pageNum = 1;
        private int pageSize = 20;
        private String language = "zh-CN";
        private boolean isLimit = false;
        private boolean isSubPois = false;
        private boolean distanceSort = true;


        /**
         * 构造Query对象
         *
         * @param query     查询关键字。
         * @param category  查询分类。
         */
        public Query(String query, String category) {
            // Passes a null city, so getCity returns null for queries built with this constructor.
            this(query, category, null);
        }

        /**
         * 构造Query对象。
         *
         * @param query          查询关键字。
         * @param category       查询分类。
         * @param city           查询城市。
         */
        public Query(String query, String category, String city) {
            super();
            this.query = query;
            ctgr = category;
            this.city = city;
        }



        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        /**
         * 查询关键字
         *
         * @return 查询关键字。
         */
        public String getQueryString() {
            return query;
        }

        /**
         * 查询类别。为空或为 "00"、"00|" 时返回默认类别
         *
         * @return 查询类别
         */
        public String getCategory() {
            // null, "00" and "00|" all mean no category and come back as the empty string from
            // defaultCategory; any other value, including the empty string itself, is returned
            // unchanged.
            if (ctgr == null || ctgr.equals("00") || ctgr.equals("00|")) {
                return defaultCategory();
            } else {
                return ctgr;
            }
        }

        /**
         * 返回默认查询类别：空串
         *
         * @return 默认查询类别（空串）
         */
        private String defaultCategory() {
            return "";
        }

        /**
         * 查询的城市
         *
         * @return 查询的城市。
         */
        public String getCity() {
            return city;
        }

        /**
         * 获取POI查询第几页。
         *
         * @return 查询结果分页序号
         */
        public int getPageNum() {
            return pageNum;
        }

        /**
         * 设置即将要返回POI检索结果的第几页。
         *
         * @param pageNum 即将要返回POI检索结果的第几页。
         */
        public void setPageNum(int pageNum) {
            // Stored as given with no range check, unlike setPageSize.
            this.pageNum = pageNum;
        }

        /**
         * 请求指定每页返回的POI数据的个数。
         *
         * @param pageSize 请求每页返回的POI数据的个数。
         */
        public void setPageSize(int pageSize) {
            // Clamps into 1..30: 0 or -5 fall back to the default 20, 50 becomes 30, and 15 is
            // kept as is.
            if (pageSize <= 0) {
                this.pageSize = 20;
            } else if (pageSize > 30) {
                this.pageSize = 30;
            } else {
                this.pageSize = pageSize;
            }
        }

        /**
         * 获取每页返回的POI数据的个数。
         *
         * @return POI数据的个数。
         */
        public int getPageSize() {
            return this.pageSize;
        }

        /**
         * 设置是否按照城市检索POI。 true按城市检索，false不按城市检索。
         *
         * @param isLimit 是否按照城市检索POI。
         */
        public void setCityLimit(boolean isLimit) {
            this.isLimit = isLimit;
        }

        /**
         * 获取是否按照城市检索POI。
         *
         * @return 是否按照城市检索POI。
         */
        public boolean getCityLimit() {
            return this.isLimit;
        }

        /**
         * 设置是否同时返回子POI数据。
         *
         * @param isSubPois
         *            是否同时返回子POI数据。
         */
        public void requireSubPois(boolean isSubPois) {
            this.isSubPois = isSubPois;
        }

        /**
         * 获取是否同时返回子POI数据。
         *
         * @return 是否同时返回子POI数据。
         */
        public boolean isRequireSubPois() {
            return this.isSubPois;
        }

        /**
         * 是否按照距离排序
         *
         * @return  true为 是，false为否
         */
        public boolean isDistanceSort() {
            return distanceSort;
        }

        /**
         * Affects only the Query; SearchBound carries its own isDistanceSort flag set through its
         * constructor.
         */
        public void setDistanceSort(boolean distanceSort) {
            this.distanceSort = distanceSort;
        }

        public LatLonPoint getLocation() {
            return location;
        }

        /**
         * 中心点经纬度
         */
        public void setLocation(LatLonPoint location) {
            this.location = location;
        }


    }

    /**
     * 开始异步查询
     */
    public void searchAroundAsyn() {
        if (searchHelper != null) {
            searchHelper.searchAroundAsyn();
        }
    }

    /**
     * 异步查询多边形区域内的POI
     */
    public void searchPolygonAsyn() {
        if (searchHelper != null) {
            searchHelper.searchPolygonAsyn();
        }
    }

    /**
     * 根据POI的ID异步查询具体POI的信息
     *
     * @param poiID - 查询POI的ID， 不能为空或者空串。
     */
    public void searchPOIIdAsyn(String poiID) {
        if (searchHelper != null) {
            searchHelper.searchPOIIdAsyn(poiID);
        }
    }

    /**
     * 设置查询区域。
     *
     * @param bound 查询区域
     */
    public void setBound(SearchBound bound) {
        if (searchHelper != null) {
            searchHelper.setBound(bound);
        }
    }

    /**
     * 返回查询区域
     *
     * @return PoiSearch#SearchBound 查询区域
     */
    public SearchBound getBound() {
        // Returns null only when there is no helper; otherwise whatever bound the helper currently
        // holds.
        if (searchHelper != null) {
            return searchHelper.getBound();
        }
        return null;
    }

    /**
     * 设置查询条件。
     *
     * @param query PoiSearch#Query 查询条件
     */
    public void setQuery(Query query) {
        if (searchHelper != null) {
            searchHelper.setQuery(query);
        }
    }

    /**
     * 返回查询条件
     *
     * @return PoiSearch#Query 查询条件
     */
    public Query getQuery() {
        if (searchHelper != null) {
            // Reads the query back from the helper, so it is the constructor's query unless
            // setQuery replaced it.
            return searchHelper.getQuery();
        }
        return null;
    }

    /**
     * 开始异步查询
     */
    public void searchPOIAsyn() {
        searchHelper.searchPoiAsyn();
    }

    public void setFtsQuery(FtsQuery query) {
        if (searchHelper != null) {
            searchHelper.setFtsQuery(query);
        }
    }

    /**
     * Null only when there is no helper; otherwise the full-text query last set on the helper.
     */
    public FtsQuery getFtsQuery() {
        if (searchHelper != null) {
            return searchHelper.getFtsQuery();
        }
        return null;
    }

    /**
     * Full-text query parameters, all public strings, pageSize and pageNum included, so unlike
     * Query no defaults or clamping apply and unset fields stay null.
     */
    public static class FtsQuery {
        public String geoobj;
        public String keywords;
        public String city;
        public String pageSize;
        public String pageNum;

        public String getGeoobj() {
            return geoobj;
        }

        public void setGeoobj(String geoobj) {
            this.geoobj = geoobj;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageNum() {
            return pageNum;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }
    }
}
