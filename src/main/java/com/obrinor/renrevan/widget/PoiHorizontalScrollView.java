/*
 * Horizontal strip that fills its first child, a LinearLayout, with one view per adapter item.
 */
package com.obrinor.renrevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.obrinor.renrevan.adapter.PoiHorizontalScrollAdapter;

import java.util.HashMap;
import java.util.Map;

public class PoiHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {
    private LinearLayout mContainer;
    private PoiHorizontalScrollAdapter mAdapter;
    private Map<View,Integer> mViewPos = new HashMap<>();


    public PoiHorizontalScrollView(Context context) {
        super(context);
    }

    public PoiHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PoiHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PoiHorizontalScrollAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(PoiHorizontalScrollAdapter adapter){
        mAdapter = adapter;
        // mContainer is taken from the first child before the rebuild, so this may be called
        // before the first measure pass.
        initAdapterData();
    }

    /**
     * Requires the first child to be a LinearLayout. The container is emptied and refilled in
     * adapter order. Each view is built with no convertView, so no view is reused. An adapter with
     * zero items leaves the strip empty.
     */
    private void initAdapterData() {
        mContainer = (LinearLayout) this.getChildAt(0);
        mContainer.removeAllViews();
        mViewPos.clear();
        for (int i = 0; i <mAdapter.getCount() ; i++) {
            View view = mAdapter.getView(i, null, mContainer);
            mContainer.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the base measure, mContainer is read again so it points at the current first
        // child.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获得容器
       mContainer = (LinearLayout) this.getChildAt(0);
    }

}
