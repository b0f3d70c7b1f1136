/*
 * A plain LinearLayout with only the two standard view constructors; nothing here adds children,
 * so its rows come from whoever fills the panel.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 前方服务区、收费站信息的面板。
 */
public class NaviServiceView extends LinearLayout {

    public NaviServiceView(Context context) {
        super(context);
    }

    public NaviServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
