/*
 * Layer tree builder contract: init must run first, then getParentBeans returns the filled parent
 * nodes.
 */
package com.obrinor.plugin.grid.layers.helper;

import android.content.Context;

import com.obrinor.plugin.grid.layers.bean.GridLayerParentBean;

import java.util.List;

public abstract class AbsGridDataHelper {

    public abstract void init(Context context);

    public abstract List<GridLayerParentBean> getParentBeans();
}
