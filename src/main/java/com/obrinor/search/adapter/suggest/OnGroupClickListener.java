/*
 * Gets the tapped header's view and its group index, counted from 0.
 */
package com.obrinor.search.adapter.suggest;

import android.view.View;

/**
 * A tap on a group header of a GroupRecyclerAdapter.
 */
public interface OnGroupClickListener {
    void onGroupItemClick(View view, int groupPosition);
}
