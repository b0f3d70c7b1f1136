/*
 * A subclass of the support-library DrawerLayout that only forwards its three constructors.
 * CustomDrawerLayout builds its touch handling on top of it.
 */
package com.obrinor.renrevan.widget.DrawerLayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 主页面的侧滑抽屉，基于支持库的 DrawerLayout
 */
public class DrawerLayout extends android.support.v4.widget.DrawerLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
