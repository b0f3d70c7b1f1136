/*
 * An ImageView that shows the icon for a turn type code, mapping the code to a drawable through
 * IconUtil.
 */
package cn.renrevan.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.renrevan.api.navi.utils.IconUtil;

/**
 * 下一个转向的图标。
 */
public class NextTurnTipView extends ImageView {

    /**
     * -1 means nothing shown yet, so the first call with any other type always loads an icon.
     */
    private int iconType = -1;

    public NextTurnTipView(Context context) {
        super(context);
    }

    public NextTurnTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按转向类型显示对应图标（IconUtil 的对照表）。
     */
    public void setIconType(int type) {
        // Repeated types are skipped, so frequent guidance updates with the same turn don't reload
        // the drawable.
        if (type != iconType) {
            iconType = type;
            setImageResource(IconUtil.getDrawableId(type));
        }
    }
}
