/*
 * Carries the query given to JniSearchHandle.makeRequest: keyword, result limit, admin code,
 * radius, reference point, optional route road ids, plus language, search type and search form
 * codes. Unset numeric filters use -1000 from OfflineSearchUtils.
 */
package com.bririza.offline.search.bean;

import com.bririza.offline.search.jbinding.JBindingInclude;

import java.util.Arrays;

@JBindingInclude
public class OfflineSearchCondition {
    /**
     * Upper bound on returned results, 30 by default.
     */
    public int resultMaxCount;
    /**
     * 所在的地点AdCode，有行政区限制条件的时候为这个区域的adcode
     */
    public int locatedAdminCode;
    /**
     * 检索半径
     */
    public int aroundRadius;
    /**
     * 参考点经度
     */
    public int referenceCoord_lon;
    /**
     * 参考点纬度
     */
    public int referenceCoord_lat;
    /**
     * 关键字
     */
    public String keyword;

    /**
     * 在路线上检索的时候，传递路线信息 路段id个数
     */
    public int guideRoadSize;
    /**
     * 在路线上检索的时候，传递路线信息，路段id数组
     */
    public long[] guideRoads;

    /**
     * 输出语言类型：0-简体中文,1-英文,2-繁体中文
     */
    public int languageType;

    /**
     * 老形态标识
     */
    public int searchType;

    /**
     * 新形态标识
     */
    public int searchForm;

    /**
     * languageType, searchType and searchForm are not set here and start at 0. That equals
     * LanguageTypeSimpleChinese but matches none of the search type or form constants, which run 1
     * to 6 and 1 to 3.
     */
    public OfflineSearchCondition() {
        this.resultMaxCount = 30;
        // Admin code, radius and both reference coordinates all start at -1000, for example
        // referenceCoord_lon = -1000.
        this.locatedAdminCode = OfflineSearchUtils.DEFAULT_INT_VALUE_1000;
        this.aroundRadius = OfflineSearchUtils.DEFAULT_INT_VALUE_1000;
        this.referenceCoord_lon = OfflineSearchUtils.DEFAULT_INT_VALUE_1000;
        this.referenceCoord_lat = OfflineSearchUtils.DEFAULT_INT_VALUE_1000;
        this.keyword = "";
        // guideRoads stays null; guideRoadSize is a separate count, so anyone setting roads must
        // set the matching size too.
        this.guideRoadSize = 0;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" while guideRoads is unset.
        return "OfflineSearchCondition{" +
                "languageType=" + languageType +
                ", searchType=" + searchType +
                ", searchForm=" + searchForm +
                ", resultMaxCount=" + resultMaxCount +
                ", locatedAdminCode=" + locatedAdminCode +
                ", aroundRadius=" + aroundRadius +
                ", referenceCoord_lon=" + referenceCoord_lon +
                ", referenceCoord_lat=" + referenceCoord_lat +
                ", keyword='" + keyword + '\'' +
                ", guideRoadSize=" + guideRoadSize +
                ", guideRoads=" + Arrays.toString(guideRoads) +
                '}';
    }
}
