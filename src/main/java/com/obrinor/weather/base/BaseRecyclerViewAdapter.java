/*
 * Gives RecyclerView adapters item clicks in the AdapterView style. Subclasses call bindClick for
 * each bound holder.
 */
package com.obrinor.weather.base;

import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;

/**
 * A list adapter whose rows report taps to an AdapterView.OnItemClickListener (parent is null).
 */
public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Call from onBindViewHolder: taps on the row go to the listener. */
    protected void bindClick(VH holder) {
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The listener and position are read at tap time, not bind time, so a listener set
                // later still works and the position follows moved rows. The position is
                // NO_POSITION (-1) for a removed row that has not been redrawn yet.
                onItemClickListener.onItemClick(null, v, holder.getAdapterPosition(), holder.getItemId());
            }
        });
    }
}
