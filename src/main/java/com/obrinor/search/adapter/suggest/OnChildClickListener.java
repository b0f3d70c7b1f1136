/*
 * Gets the tapped row's view, its group index and its index within that group, both counted from
 * 0.
 */
package com.obrinor.search.adapter.suggest;

import android.view.View;

/**
 * A tap on a child row of a GroupRecyclerAdapter.
 */
public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPositionInGroup);
}
