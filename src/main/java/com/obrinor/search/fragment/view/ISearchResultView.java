/*
 * View callbacks for nearby POI search results, first and further pages, each with a position.
 */
package com.obrinor.search.fragment.view;

import com.obrinor.common.base.mvp.IView;
import com.obrinor.search.bean.PoiResult;

/**
 * 探寻详情
 */

public interface ISearchResultView extends IView {

    void onNearbySearchResults(PoiResult result, int position);

    void onNearbyMoreSearchResults(PoiResult  result, int position);

}
