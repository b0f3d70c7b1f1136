/*
 * Binds GridLayerRecode records to RecyclerView rows inflated from adapter_station_item, each
 * showing the record's name and a check box. Each record's isCheck flag sets the box at bind time.
 * A click writes the box's new state back into that record before telling the optional listener.
 * The adapter keeps the list reference it was given, so the flags in those records carry the check
 * state across row recycling.
 */
package com.obrinor.plugin.grid.layers.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obrinor.plugin.grid.layers.bean.GridLayerRecode;
import com.obrinor.renrevan.R;

import java.util.List;

/**
 * Flat list of grid layer records, one row with a check box each.
 */
public class PowerGridAdapter extends RecyclerView.Adapter<PowerGridAdapter.GridViewHolder> {
    private final LayoutInflater mInflater;
    private List<GridLayerRecode> mDatas;
    private OnGridLayerCheckListener mListener;

    public PowerGridAdapter(Context context, List<GridLayerRecode> list) {
        mInflater = LayoutInflater.from(context);
        mDatas = list;
    }

    public void setDatas(List<GridLayerRecode> datas) {
        // Only the reference is swapped and the adapter is not notified here, so rows change only
        // after the caller calls a notify method.
        mDatas = datas;
    }

    public void setOnGridLayerCheckListener(OnGridLayerCheckListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GridViewHolder(mInflater.inflate(R.layout.adapter_station_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final GridViewHolder holder, int position) {
        final GridLayerRecode bean = mDatas.get(position);
        holder.name.setText(bean.getName());
        holder.checkBox.setChecked(bean.isCheck());
        // The listener is replaced on every bind and captures this position's bean, so a recycled
        // holder never writes into a record it showed before.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setCheck(holder.checkBox.isChecked());
                if (mListener != null) {
                    // getAdapterPosition is read at click time, so it follows later moves; it can
                    // be NO_POSITION (-1) while the row is being removed.
                    mListener.onGridLayerCheck(holder.getAdapterPosition(), bean, holder.checkBox.isChecked());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setDatas(null) shows no rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox checkBox;

        GridViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.grid_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    public interface OnGridLayerCheckListener {
        void onGridLayerCheck(int position, GridLayerRecode bean, boolean isChecked);
    }
}
