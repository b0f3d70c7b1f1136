/*
 * Lets a vertical RecyclerView measure itself to fit all of its items and never scroll on its own,
 * so the enclosing scrolling view does all the scrolling.
 */
package com.obrinor.common.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在可滚动父布局中的纵向列表：由父布局滚动，列表自身展开全部项
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
