/*
 * Returns false from both touch hooks, so swipes are neither intercepted nor consumed. Pages
 * change only through setCurrentItem calls, and touches still reach the child views.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 路线页的分页：页面只随出行方式标签切换，不响应左右滑动
 */
public class RouteResultViewPager extends ViewPager {

    public RouteResultViewPager(Context context) {
        super(context);
    }

    public RouteResultViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
