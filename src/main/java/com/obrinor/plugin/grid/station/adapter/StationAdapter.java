/*
 * Shows a list of Features in a RecyclerView, one row per item, with the row text taken from each
 * feature's sbmc property. The list reference is swapped through setDatas, and the owner then
 * calls notifyDataSetChanged itself. Taps on a row's text go to an optional listener along with
 * the bound position and feature.
 */
package com.obrinor.plugin.grid.station.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obrinor.plugin.grid.station.bean.Features;
import com.obrinor.renrevan.R;

import java.util.List;

public class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationViewHolder> {

    private Context mContext;
    private List<Features> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public StationAdapter(Context context, List<Features> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Replaces only the list reference and does not notify the RecyclerView, so callers must
     * request a refresh afterwards, as StationView does.
     */
    public void setDatas(List<Features> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Each bind installs a new click listener on the row's text, replacing the one left from that
     * row's previous binding.
     */
    @Override
    public void onBindViewHolder(@NonNull StationViewHolder holder, final int position) {
        // The guard skips reading from a null or empty list; getItemCount reports zero in both
        // cases, so rows are normally bound only when data is present.
        if (mDatas != null && mDatas.size() > 0) {
            holder.gridName.setText(mDatas.get(position).getProperties().getSbmc());
        }
        //添加点击事件
        holder.gridName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time, so a listener registered after binding
                // still receives clicks.
                if (mOnItemClickListener != null) {
                    int layoutPosition = position;
                    mOnItemClickListener.onItemClick(layoutPosition, mDatas.get(position));
                }
            }
        });

    }

    @NonNull
    @Override
    public StationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new StationViewHolder(mInflater.inflate(R.layout.adapter_station_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    protected class StationViewHolder extends RecyclerView.ViewHolder {

        private TextView gridName;
        private CheckBox checkBox;

        public StationViewHolder(View itemView) {
            super(itemView);
            gridName = (TextView) itemView.findViewById(R.id.grid_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int layoutPosition, Features features);
    }

}
