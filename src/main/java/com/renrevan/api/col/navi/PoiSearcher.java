/*
 * Provides ID-based POI search and a search-condition value type. The constructor creates a
 * DefaultPoiQueryService and swallows any exception, leaving the service null; in that case search
 * returns null instead of throwing. Otherwise search delegates to the service and passes any
 * PoiSearchException through. PoiSearchQuery holds keyword, category, city, paging, filter flags
 * and a center point. Its constructor and setters are private, so instances are made only inside
 * the class, and clone rebuilds a new query field by field.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.navi.model.search.LatLonPoint;
import com.renrevan.api.navi.model.search.PoiItem;

import java.util.Map;

/**
 * POI 搜索类
 */
public final class PoiSearcher {
    /**
     * Null only when creating the default service threw; search checks for this.
     */
    private PoiQueryService service = null;

    public PoiSearcher(Context context) {
        try {
            if (this.service == null) {
                this.service = new DefaultPoiQueryService(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索 POI
     */
    public final Map<String, PoiItem> search(PoiIdsRequest request) throws PoiSearchException {
        // A null return means no service exists, so callers must handle both a null map and a
        // thrown PoiSearchException.
        return service != null ? service.queryPois(request) : null;
    }

    /**
     * Marker interface with no methods; implementing it adds no callbacks.
     */
    public interface PoiSearchListener {
    }

    /**
     * POI 搜索条件
     */
    public static final class PoiSearchQuery implements Cloneable {
        private String keyword;// 要搜索的关键词
        private String category;// 要搜索的POI分类
        private String city;// 要搜索的POI所在城市名称或区域编码
        private String extra;// 其他特殊要求
        private int page = 1;// 要查询第几页
        /**
         * setPageSize enforces the 1..30 range; this default of 20 is also what it falls back to
         * for zero or negative input.
         */
        private int pageSize = 20;// 设置一页检索返回POI条数，默认为20条，最大不能超过30条
        private boolean filter = false;// 是否需要过滤
        private boolean subFilter = false;// 是否需要过滤子POI
        private boolean returnDetail = true;// 是否返回扩展信息
        private LatLonPoint location;// 中心点的经纬度

        /**
         * copy catches CloneNotSupportedException itself, so this method never actually propagates
         * it.
         */
        @Override
        public final Object clone() throws CloneNotSupportedException {
            return copy();
        }

        private PoiSearchQuery(String keyword, String category, String city) {
            this.keyword = keyword;// 查询的关键字
            this.category = category;// 查询的分类
            this.city = city;// 查询的城市
        }

        /**
         * 设置其他特殊查询要求
         *
         * @param extra 其他特殊要求
         */
        private void setExtra(String extra) {
            this.extra = extra;
        }

        /**
         * 设置分页第几页
         *
         * @param page 分页
         */
        private void setPage(int page) {
            this.page = page;
        }

        /**
         * 设置分页条目数
         *
         * @param pageSize 设置分页条目数，范围是1到30
         */
        private void setPageSize(int pageSize) {
            // Examples: 0 or -5 gives 20, 45 gives 30, and 15 is kept as 15.
            if (pageSize <= 0) {// 不大于0条时，默认为20条
                this.pageSize = 20;
            } else if (pageSize > 30) {// 大于30条时，默认为30条
                this.pageSize = 30;
            } else {
                this.pageSize = pageSize;
            }
        }

        /**
         * 设置是否需要过滤
         *
         * @param filter true：需要过滤
         *               false：不需要过滤
         */
        private void setFilter(boolean filter) {
            this.filter = filter;
        }

        /**
         * 设置是否需要过滤子POI
         *
         * @param subFilter true：需要过滤
         *                  false：不需要过滤
         */
        private void setSubFilter(boolean subFilter) {
            this.subFilter = subFilter;
        }

        /**
         * 设置是否返回扩展数据
         *
         * @param returnDetail true：返回扩展数据
         *                     false：不需要返回扩展数据
         */
        private void setReturnDetail(boolean returnDetail) {
            this.returnDetail = returnDetail;
        }

        /**
         * 设置中心点经纬度
         */
        private void setLocation(LatLonPoint location) {
            this.location = location;
        }

        @Override
        public final int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((category == null) ? 0 : category.hashCode());
            result = prime * result + ((city == null) ? 0 : city.hashCode());
            result = prime * result + (filter ? 1231 : 1237);
            result = prime * result + (subFilter ? 1231 : 1237);
            result = prime * result + page;
            result = prime * result + pageSize;
            result = prime * result + ((keyword == null) ? 0 : keyword.hashCode());
            result = prime * result + ((extra == null) ? 0 : extra.hashCode());
            return result;
        }

        @Override
        public final boolean equals(Object obj) {
            // Compares the same eight fields as hashCode; because of the getClass check, only
            // instances of exactly this class can be equal.
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            PoiSearchQuery other = (PoiSearchQuery) obj;
            if (category == null) {
                if (other.category != null)
                    return false;
            } else if (!category.equals(other.category))
                return false;
            if (city == null) {
                if (other.city != null)
                    return false;
            } else if (!city.equals(other.city))
                return false;
            if (page != other.page)
                return false;
            if (pageSize != other.pageSize)
                return false;
            if (keyword == null) {
                if (other.keyword != null)
                    return false;
            } else if (!keyword.equals(other.keyword))
                return false;
            if (extra == null) {
                if (other.extra != null)
                    return false;
            } else if (!extra.equals(other.extra))
                return false;
            if (filter != other.filter)
                return false;
            if (subFilter != other.subFilter)
                return false;
            return true;
        }

        private PoiSearchQuery copy() {
            try {
                // The copy that is returned is the one built below from the constructor and
                // setters, not the result of Object.clone.
                super.clone();
            } catch (CloneNotSupportedException e) {
                ErrorLogger
                        .log(e, "PoiSearch", "queryclone");
            }
            PoiSearchQuery poiquery = new PoiSearchQuery(keyword, category, city);
            poiquery.setPage(page);
            // Going through setPageSize keeps the stored value within 1..30, which the source
            // value already is.
            poiquery.setPageSize(pageSize);
            poiquery.setFilter(filter);
            poiquery.setSubFilter(subFilter);
            poiquery.setExtra(extra);
            // The same LatLonPoint object is shared with the original; it is not deep-copied.
            poiquery.setLocation(location);

            poiquery.setReturnDetail(returnDetail);
            return poiquery;
        }
    }
}
