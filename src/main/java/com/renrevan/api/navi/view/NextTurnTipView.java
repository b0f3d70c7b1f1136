/*
 * Shows the next turn either as a supplied bitmap or as a type icon, and remembers which one is
 * showing so that switching back restores the icon.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import cn.renrevan.api.navi.utils.IconUtil;

/**
 * 下一个转向的图标：导航给出图片时显示图片，否则按转向类型显示默认图标。
 */
public class NextTurnTipView extends cn.renrevan.api.navi.view.NextTurnTipView {

    /** 转向类型 0 到 15 的默认图标，按类型下标取。 */
    public static final int[] defaultIconTypes = new int[16];

    static {
        // Entry n holds IconUtil's drawable for type n, so a type outside 0 to 15 has no entry
        // here.
        for (int type = 0; type < defaultIconTypes.length; type++) {
            defaultIconTypes[type] = IconUtil.getDrawableId(type);
        }
    }

    private boolean showingBitmap;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconBitmap(Bitmap bitmap) {
        // Marks the view so the next setIconType restores an icon even for an unchanged type.
        showingBitmap = true;
        setImageBitmap(bitmap);
    }

    @Override
    public void setIconType(int type) {
        if (showingBitmap) {
            // The type icon was replaced by a bitmap, so it is shown again even for the same type.
            showingBitmap = false;
            setImageResource(IconUtil.getDrawableId(type));
        }
        super.setIconType(type);
    }
}
