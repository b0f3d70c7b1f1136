/*
 * Dialog whose constructors chain to one that sets the theme, content layout, close behaviour and
 * position; flags left out default to false.
 */
package com.obrinor.renrevan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * 可配置弹窗的BaseDialog
 */

public class UpdateBaseDialog extends Dialog {

    private int layoutRes;

    public UpdateBaseDialog(Context context, int layoutRes,int childLayoutRes){
        this(context,layoutRes,childLayoutRes,false);
    }
    public UpdateBaseDialog(Context context, int layoutRes,int childLayoutRes, boolean showBottom){
        this(context,layoutRes,childLayoutRes,showBottom,false);
    }
    public UpdateBaseDialog(Context context, int layoutRes,int childLayoutRes, boolean showBottom,boolean touchClose) {
        // The layoutRes argument goes to Dialog's theme parameter, and childLayoutRes becomes the
        // content. touchClose controls both closing on an outside tap and back-key cancelling.
        super(context,layoutRes);
        setContentView(childLayoutRes);
        this.layoutRes = childLayoutRes;
        setCanceledOnTouchOutside(touchClose);
        setCancelable(touchClose);
        if (getWindow() != null && showBottom) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

}
