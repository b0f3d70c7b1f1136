/*
 * A DrawerLayout that refuses to intercept touches unless setIsVisiable(true) was called. While it
 * is marked hidden, every gesture reaches the child views instead of being taken for a drawer
 * drag.
 */
package com.obrinor.renrevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obrinor.renrevan.widget.DrawerLayout.DrawerLayout;

/**
 * 侧滑抽屉：不可见（setIsVisiable(false)）时不拦截触摸，地图照常接收手势
 */
public class CustomDrawerLayout extends DrawerLayout {

    private boolean isVisiable = false;

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIsVisiable(boolean isVisiable) {
        this.isVisiable = isVisiable;
    }

    public boolean isVisiable() {
        return isVisiable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while hidden the parent's drag logic does not even see the
        // event.
        return isVisiable && super.onInterceptTouchEvent(ev);
    }
}
