/*
 * Lists GpsSatellite entries in a RecyclerView, one gps_info_recycle_item row per satellite. Each
 * holder finds its views once when created. setData then writes the PRN, an icon picked by PRN
 * range, and the SNR, elevation and azimuth as text. The list is read by reference, so a caller
 * that changes it must notify the adapter for rows to refresh.
 */
package com.obrinor.expandation.gpsinfo.adapter;

import android.location.GpsSatellite;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.expandation.R;

import java.util.ArrayList;

public class GPSInfoAdapter extends RecyclerView.Adapter {


    private ArrayList<GpsSatellite> mStarInfokqList;

    public GPSInfoAdapter(ArrayList<GpsSatellite> starInfokqList) {
        mStarInfokqList = starInfokqList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gps_info_recycle_item, parent, false);
        return new StarInfokqHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StarInfokqHolder) holder).setData(mStarInfokqList.get(position));
    }

    @Override
    public int getItemCount() {
        return mStarInfokqList != null ? mStarInfokqList.size() : 0;
    }

    class StarInfokqHolder extends RecyclerView.ViewHolder {

        ImageView gnss;
        TextView prn;
        TextView snr;
        TextView height;
        TextView fangwei;
        TextView biaoshi;

        private StarInfokqHolder(View view) {
            super(view);
            gnss = view.findViewById(R.id.iv_gnss);
            prn = view.findViewById(R.id.tv_prn);
            snr = view.findViewById(R.id.tv_snr);
            height = view.findViewById(R.id.tv_height);
            fangwei = view.findViewById(R.id.tv_fangwei);
            biaoshi = view.findViewById(R.id.tv_biaoshi);
        }

        private void setData(GpsSatellite bean) {
            if (bean != null) {

                if (prn != null) {
                    prn.setText(String.valueOf(bean.getPrn()));
                }

                if (gnss != null) {
                    // PRN ranges pick the icon: up to 32 uses c9, 33 to 150 uses c8, 151 to 199
                    // uses c7, and 200 or more uses c6. For example, PRN 120 falls in the second
                    // branch.
                    if (bean.getPrn() <= 32) {
                        gnss.setImageResource(R.drawable.c9);
                    } else if (bean.getPrn() <= 150) {
                        gnss.setImageResource(R.drawable.c8);
                    } else if (bean.getPrn() < 200) {
                        gnss.setImageResource(R.drawable.c7);
                    } else {
                        gnss.setImageResource(R.drawable.c6);
                    }

                }

                if (snr != null) {
                    // Rounds half-up to one decimal, so an SNR of 35.46 shows "35.5db".
                    // String.format uses the default locale, which may render the decimal
                    // separator as a comma.
                    snr.setText(String.valueOf(String.format("%.1f", bean.getSnr()) + "db"));
                }

                if (height != null) {
                    // Elevation here and azimuth below use the same one-decimal format with a
                    // degree sign, so 45 shows as "45.0°".
                    height.setText(String.format("%.1f", bean.getElevation()) + "°");
                }

                if (fangwei != null) {
                    fangwei.setText(String.format("%.1f", bean.getAzimuth()) + "°");
                }

            }
        }
    }
}
