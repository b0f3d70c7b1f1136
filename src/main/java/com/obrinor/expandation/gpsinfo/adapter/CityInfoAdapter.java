/*
 * Shows a list of CityBean entries in a RecyclerView, one inflated city_info_recycle_item row
 * each. The constructor keeps the caller's list by reference. onCreateViewHolder builds a
 * StarInfokqHolder that looks up its four text views once. onBindViewHolder hands that holder the
 * bean and its position to fill in.
 */
package com.obrinor.expandation.gpsinfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.expandation.R;
import com.obrinor.expandation.gpsinfo.CityBean;

import java.util.List;

public class CityInfoAdapter extends RecyclerView.Adapter {


    private List<CityBean> mStarInfokqList;

    public CityInfoAdapter(List<CityBean> starInfokqList) {
        mStarInfokqList = starInfokqList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_info_recycle_item, parent, false);
        return new StarInfokqHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StarInfokqHolder) holder).setData(mStarInfokqList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return mStarInfokqList != null ? mStarInfokqList.size() : 0;
    }

    class StarInfokqHolder extends RecyclerView.ViewHolder {

        TextView tv_sort;
        TextView tv_city;
        TextView tv_dis;
        TextView tv_fangwei;

        private StarInfokqHolder(View view) {
            super(view);
            tv_sort = view.findViewById(R.id.tv_sort);
            tv_city = view.findViewById(R.id.tv_city);
            tv_dis = view.findViewById(R.id.tv_dis);
            tv_fangwei = view.findViewById(R.id.tv_fangwei);
        }

        /**
         * Each view is null-checked, so a layout lacking one of the ids still binds the rest. A
         * null bean sets nothing, so a recycled holder keeps its previous text.
         */
        private void setData(CityBean bean, int position) {
            if (bean != null) {
                if (tv_sort != null) {
                    // Rank is 1-based: position 0 shows "1".
                    tv_sort.setText((position + 1) + "");
                }

                if (tv_city != null) {
                    tv_city.setText(bean.adname);
                }

                if (tv_dis != null) {
                    // The int cast truncates, so a distance of 12.7 shows as "12km".
                    tv_dis.setText((int) bean.dis + "km");
                }

                if (tv_fangwei != null) {
                    tv_fangwei.setText((int) bean.bearing + "");
                }

            }
        }
    }
}
