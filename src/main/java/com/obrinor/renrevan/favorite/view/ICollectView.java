/*
 * Marker view type for the favorites screens; it adds nothing to IView.
 */
package com.obrinor.renrevan.favorite.view;

import com.obrinor.common.base.mvp.IView;

public interface ICollectView extends IView {

}
