/*
 * Pages through a list of PowerGridFeature items, inflating one detail card per position that
 * shows sbmc, sbid, a dydj label and a sbzlx label. Each label is found by matching the raw value
 * against every MapCode code, and the raw value is shown when nothing matches. Pages go to and
 * from the ViewPager passed to the constructor rather than the container argument, and each card's
 * dismiss icon hides the parent view that was passed in.
 */
package com.obrinor.plugin.grid.power;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinor.common.utils.MapCode;
import com.obrinor.renrevan.R;

import java.util.List;

public class PowerGridPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference, so getCount sees later changes to the caller's list.
     */
    private List<PowerGridFeature> mData;
    private ViewPager viewPager;
    private ViewGroup parentView;

    public PowerGridPagerAdapter(Context mContext, List<PowerGridFeature> datas, ViewPager viewPager,ViewGroup parentView) {
        this.mContext = mContext;
        mData = datas;
        this.viewPager =viewPager;
        this.parentView = parentView;

    }

    @Override
    public int getCount() {
        return mData.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the root view returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.app_power_grid_line_item, null);
        TextView tvBuilding = (TextView) view.findViewById(R.id.tv_building);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        TextView tvFeatureId = (TextView) view.findViewById(R.id.tv_feature_id);
        TextView tvDydj = (TextView) view.findViewById(R.id.tv_dydj);
        TextView tvShowSvg = (TextView) view.findViewById(R.id.tv_show_svg);
        ImageView ivDismiss = (ImageView) view.findViewById(R.id.iv_theme_dismiss);
        PowerGridFeature powerGridFeature = mData.get(position);
        String sbmc = powerGridFeature.sbmc;
        String sbzlx = powerGridFeature.sbzlx;
        tvBuilding.setText(sbmc);

        tvFeatureId.setText(powerGridFeature.sbid);

        // The last matching MapCode entry wins. A null dydj matches no entry and falls through to
        // the fallback below.
        for (int i = 0; i < MapCode.values().length; i++) {
            if (("" + MapCode.values()[i].getCode()).equals(powerGridFeature.dydj)) {
                tvDydj.setText(MapCode.values()[i].getName());
            }
        }

        // Example: a dydj of "x" that matches no code leaves the text empty, so "x" is shown; a
        // null or empty dydj shows "-".
        if (TextUtils.isEmpty(tvDydj.getText().toString())) {
            tvDydj.setText(TextUtils.isEmpty(powerGridFeature.dydj) ? "-" : powerGridFeature.dydj);
        }

        // Same lookup for sbzlx, but equals is called on sbzlx itself, so it must be non-null, and
        // an unmatched value is shown as is with no "-" fallback.
        for (int i = 0; i < MapCode.values().length; i++) {
            if (sbzlx.equals("" + MapCode.values()[i].getCode())) {
                tvType.setText(MapCode.values()[i].getName());
            }
        }

        if (TextUtils.isEmpty(tvType.getText().toString())) {
            tvType.setText(sbzlx);
        }
        tvShowSvg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(parentView != null)
                    parentView.setVisibility(View.GONE);
            }
        });
        viewPager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page from viewPager, the same view group instantiateItem added it to.
        viewPager.removeView((View) object);
    }
}
