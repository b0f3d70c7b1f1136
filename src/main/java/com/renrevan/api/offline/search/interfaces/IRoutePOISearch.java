package com.renrevan.api.offline.search.interfaces;

import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearch;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearchQuery;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearchResult;

/**
 * 该接口定义了搜索沿途兴趣点相关的方法
 */
public interface IRoutePOISearch {

    /**
     * 根据设置的参数请求，异步发起搜索沿途兴趣点请求。
     */
    void searchRoutePOIAsyn();


    /**
     * 设置搜索沿途兴趣点监听
     * @param routePOISearchListener
     *            {@link RoutePOISearch.OnRoutePOISearchListener}。
     * @see RoutePOISearch.OnRoutePOISearchListener
     */
    void setRoutePOISearchListener(RoutePOISearch.OnRoutePOISearchListener routePOISearchListener);


    /**
     * 同步发起搜索沿途兴趣点请求。<br>
     *
     * @see #searchRoutePOIAsyn()
     */
    RoutePOISearchResult searchRoutePOI() throws SGGISException;

    /**
     * 设置搜索沿途兴趣点查询属性类。
     *
     */
    void setQuery(RoutePOISearchQuery query);

    /**
     * 获取搜索沿途兴趣点查询属性类。
     */
    RoutePOISearchQuery getQuery();
}
