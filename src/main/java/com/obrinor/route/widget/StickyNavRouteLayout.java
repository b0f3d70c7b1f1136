/*
 * Sets its own layout height. setBottomViewHeight applies the collapsed height at once, and
 * startUpScroll expands the panel to the parent's height minus the stored top area.
 */
package com.obrinor.route.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 地图上方的公交详情面板：平时只露出底部 bottomViewHeight 高，点标题后展开；topActionViewHeight 是展开后留给
 * 顶部操作区（地图）的高度
 */
public class StickyNavRouteLayout extends LinearLayout {

    private int mBottomViewHeight;
    private int mTopActionViewHeight;

    public StickyNavRouteLayout(Context context) {
        this(context, null);
    }

    public StickyNavRouteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setBottomViewHeight(int height) {
        mBottomViewHeight = height;
        setPanelHeight(height);
    }

    public void setTopActionViewHeight(int height) {
        mTopActionViewHeight = height;
    }

    /**
     * 展开面板：占满父布局，只留顶部操作区
     */
    public void startUpScroll() {
        // A parent height of 1000 with a top area of 300 gives 700. If the parent is unmeasured or
        // not taller than the top area, MATCH_PARENT is used.
        int parentHeight = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).getHeight() : 0;
        setPanelHeight(parentHeight > mTopActionViewHeight ? parentHeight - mTopActionViewHeight
                : ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void setPanelHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Height 0 and a view without layout params are ignored; MATCH_PARENT is nonzero, so it
        // passes.
        if (params != null && height != 0) {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
