/*
 * View contract receiving a list of search suggestions of type T.
 */
package com.obrinor.search.fragment.view;

import com.obrinor.common.base.mvp.IView;

import java.util.List;

/**
 * 搜索提示
 */

public interface ISuggestionView<T> extends IView {

    void onSearchResults(List<T> features);

}
