/*
 * Shows one pager page per power-grid feature, with a row of dot indicators beneath.
 * showPowerGridView gives the pager a fresh adapter and rebuilds one dot per feature. On each page
 * change it highlights the matching dot and passes the selected feature and its index to the
 * listener.
 */
package com.obrinor.plugin.grid.power.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrinor.common.utils.DisplayUtil;
import com.obrinor.plugin.grid.power.PowerGridFeature;
import com.obrinor.plugin.grid.power.PowerGridPagerAdapter;
import com.obrinor.renrevan.R;

import java.util.ArrayList;
import java.util.List;

public class PowerEquipmentView extends LinearLayout {

    /**
     * Root returned by inflating the layout into this view; it is used to look up the pager and
     * the dot row.
     */
    private View view;

    private Context mContext;

    public PowerEquipmentView(Context context) {
        this(context, null);
    }

    public PowerEquipmentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this view as parent attaches the layout as its children, so the widget is
     * ready right after construction.
     */
    public PowerEquipmentView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        view = LayoutInflater.from(mContext).inflate(R.layout.app_power_grid, this);

    }

    public interface OnPowerGridSelectListener {

        void onPowerGridSelect(PowerGridFeature feature, int position);
    }


    /**
     * Safe to call again with a new list: the dot row is cleared and a new adapter replaces the
     * old one, so the indicators always match the current features.
     */
    public void showPowerGridView(final List<PowerGridFeature> powerGridFeatures,
                                  final OnPowerGridSelectListener onPowerGridSelectListener) {
        final List<ImageView> mDots = new ArrayList<>();
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.lineLayout_dot);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        PowerGridPagerAdapter adapter = new PowerGridPagerAdapter(mContext, powerGridFeatures, viewPager, this);
        viewPager.setAdapter(adapter);

        ll.removeAllViews();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Index i points straight into both the dot list and the feature list. Both hold one
            // entry per feature in the same order.
            @Override
            public void onPageSelected(int i) {
                for (ImageView dot : mDots) {
                    dot.setImageResource(com.obrinor.login.R.drawable.dot_normal);
                }
                mDots.get(i).setImageResource(com.obrinor.login.R.drawable.dot_focused);

                if (onPowerGridSelectListener != null) {

                    onPowerGridSelectListener.onPowerGridSelect(powerGridFeatures.get(i), i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // Each dot is 10dp square with a 10dp margin on every side, converted to pixels for the
        // screen density.
        for (int i = 0; i < powerGridFeatures.size(); i++) {
            ImageView dot = new ImageView(mContext);
            int width = DisplayUtil.dp2px(mContext, 10.0F);
            int height = DisplayUtil.dp2px(mContext, 10.0F);
            int margin = DisplayUtil.dp2px(mContext, 10.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(margin, margin, margin, margin);
            dot.setLayoutParams(params);
            dot.setImageResource(com.obrinor.login.R.drawable.dot_normal);
            ll.addView(dot);

            mDots.add(dot);
        }


        // The first dot is marked here directly, because the listener above only reacts to page
        // changes and does not run for the starting page.
        if (mDots.size() > 0) {
            mDots.get(0).setImageResource(com.obrinor.login.R.drawable.dot_focused);
        }
    }

}
