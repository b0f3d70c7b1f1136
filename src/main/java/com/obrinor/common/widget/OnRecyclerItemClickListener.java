/*
 * Receives the clicked view and the adapter position that ClickableViewHolder reports.
 */
package com.obrinor.common.widget;

import android.view.View;

/**
 * 列表项点击
 */
public interface OnRecyclerItemClickListener {

    void onClick(View view, int position);
}
