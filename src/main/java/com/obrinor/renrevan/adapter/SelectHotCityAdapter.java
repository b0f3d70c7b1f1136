/*
 * Shows hot cities as a grid of plain text cells built in code rather than from a layout. Tapping
 * a cell passes that city's name to the SelectCityRecyclerAdapter.OnCityClickListener given to the
 * constructor.
 */
package com.obrinor.renrevan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 热门城市网格，点击回调城市名
 */
public class SelectHotCityAdapter extends RecyclerView.Adapter<SelectHotCityAdapter.Holder> {

    private final Context mContext;
    private final List<String> mCitys;
    private final SelectCityRecyclerAdapter.OnCityClickListener mListener;

    /**
     * The list is stored as given, not copied, so later changes to it need a notify call on this
     * adapter. A null listener makes the cells ignore taps.
     */
    public SelectHotCityAdapter(Context context, List<String> citys,
                                SelectCityRecyclerAdapter.OnCityClickListener listener) {
        mContext = context;
        mCitys = citys;
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, so the 8 and 24 do not scale with screen density.
        tv.setPadding(8, 24, 8, 24);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String city = mCitys.get(position);
        holder.name.setText(city);
        // The lambda captures this position's city when the row is bound, so a recycled holder
        // gets a fresh listener with the right name each time.
        holder.name.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCityClick(city);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mCitys == null ? 0 : mCitys.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
