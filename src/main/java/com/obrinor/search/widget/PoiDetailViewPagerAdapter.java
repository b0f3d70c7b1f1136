/*
 * Serves ViewPager pages straight from a view list the caller owns, so changes to that list show
 * up after notifyDataSetChanged. Each page object is the view itself, which instantiateItem adds
 * to the container and destroyItem removes.
 */
package com.obrinor.search.widget;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PoiDetailViewPagerAdapter extends PagerAdapter {

    private List<View> mListViews;

    public PoiDetailViewPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;// 构造方法，参数是页卡
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the view at child index 0; getCount limits positions to the list size.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 返回POSITION_NONE，使notifyDataSetChanged时重建所有页
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
