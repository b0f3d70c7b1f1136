/*
 * Abstract RelativeLayout base for navigation info panels; subclasses decide how to expand or
 * collapse, toggle the GPS view and render each InnerNaviInfo update.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renrevan.api.navi.model.InnerNaviInfo;

public abstract class BaseNaviInfoLayout extends RelativeLayout {
    /**
     * 显示当前步骤距离
     */
    public static final int SHOW_NOW_DIS = 10;

    public BaseNaviInfoLayout(Context context)
    {
        super(context);
    }

    /**
     * Android's layout inflater calls this two-argument constructor when the view is declared in
     * XML.
     */
    public BaseNaviInfoLayout(Context context, AttributeSet attributeSet)
    {
        super(context,attributeSet);
    }

    /**
     * 收缩或展开终到点信息NaviInfo布局
     */
    public abstract void expandNaviInfo(boolean isExpand);


    public abstract void setGPSViewVisible(boolean visible);

    /**
     * Subclasses refresh their displayed values from the given info object.
     */
    public abstract void updateNaviInfo(InnerNaviInfo innerNaviInfo);

}
