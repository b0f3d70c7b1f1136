package com.obrinor.search.fragment.view;

import com.obrinor.common.base.mvp.IView;

/**
 * 探寻详情
 */

public interface INearbySearchView extends IView {

}
