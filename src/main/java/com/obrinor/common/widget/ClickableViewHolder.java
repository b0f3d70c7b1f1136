/*
 * Forwards item clicks to an OnRecyclerItemClickListener together with the holder's adapter
 * position. Clicks arrive only after addOnItemViewClickListener() has registered the holder as the
 * item view's click listener.
 */
package com.obrinor.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 点击时把视图与所在位置交给 OnRecyclerItemClickListener 的 ViewHolder
 */
public class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnRecyclerItemClickListener mListener;

    public ClickableViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * 整项可点击
     */
    public void addOnItemViewClickListener() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // NO_POSITION occurs while the item is being removed or the adapter is updating; clicks in
        // that state are dropped.
        if (mListener != null && position != RecyclerView.NO_POSITION) {
            mListener.onClick(v, position);
        }
    }
}
