/*
 * Dialog with a given theme and layout that cannot be dismissed by the back key or by touching
 * outside it. When showPin is true, its window is placed at the bottom.
 */
package com.obrinor.plugin.grid.power.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

public class UpdateBaseDialog extends Dialog {
    private int res;
    public UpdateBaseDialog(Context context, int theme, int layout) {
        this(context, theme, layout, false);
    }
    public UpdateBaseDialog(Context context, int theme, int layout, boolean showPin) {
        super(context, theme);
        setContentView(layout);
        res = layout;

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if(getWindow()!=null && showPin){
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
