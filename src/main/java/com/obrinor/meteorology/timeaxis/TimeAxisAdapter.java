/*
 * Binds a list of TimeInfo slots to rows inflated from a layout id the caller supplies. Each bind
 * sets the label and picks its colour from the slot's state. It also attaches a click listener
 * that forwards the row's current adapter position to the single OnItemClickListener. refresh
 * swaps in a new list and redraws every row.
 */
package com.obrinor.meteorology.timeaxis;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.meteorology.R;

import java.util.List;

/**
 * The time axis of the meteorology layers: one row a slot, coloured by its state (grey no data,
 * blue shown now, black available); a tap reports the slot's position.
 */
public class TimeAxisAdapter extends RecyclerView.Adapter<TimeAxisAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Must not be null, because getItemCount and onBindViewHolder read it without a check.
     */
    private List<TimeInfo> timeInfos;
    private final Context context;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public TimeAxisAdapter(List<TimeInfo> timeInfos, Context context, int layoutId) {
        this.timeInfos = timeInfos;
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The new list replaces the old reference, with no copy, and notifyDataSetChanged rebinds
     * every visible row.
     */
    public void refresh(List<TimeInfo> timeInfos) {
        this.timeInfos = timeInfos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TimeInfo info = timeInfos.get(position);
        holder.text.setText(info.getMsg());
        // State -1 gives light grey and 0 gives blue. Any other value gives black, so 1, or even
        // 2, shows as available.
        holder.text.setTextColor(info.getState() == -1 ? Color.LTGRAY : info.getState() == 0 ? Color.BLUE : Color.BLACK);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read at click time, so a row that moved after binding reports
                // where it is now. A row already removed gives RecyclerView.NO_POSITION.
                onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeInfos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(View view) {
            super(view);
            // The layout passed as layoutId must contain time_axis_text. Otherwise text is null
            // and binding throws.
            text = view.findViewById(R.id.time_axis_text);
        }
    }
}
