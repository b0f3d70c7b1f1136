/*
 * Wraps a Dialog that shows the caller's layout full width at the bottom of the screen, without a
 * title. builder must be called first: it inflates the layout and creates the dialog that show and
 * dismiss use. Callers reach their own views through getLayoutView.
 */
package com.obrinor.renrevan.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的菜单对话框，内容为调用方给出的布局
 */
public class PopupDialog {

    private final Context mContext;
    private final int mLayoutRes;
    private Dialog mDialog;
    private View mLayoutView;

    public PopupDialog(Context context, int layoutRes) {
        mContext = context;
        mLayoutRes = layoutRes;
    }

    public PopupDialog builder() {
        // The layout is inflated without a parent, so the root's layout params from XML are not
        // applied; the window layout below sets the size instead.
        mLayoutView = LayoutInflater.from(mContext).inflate(mLayoutRes, null);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mLayoutView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This is set after setContentView so the width fills the screen and the height wraps
            // the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public View getLayoutView() {
        return mLayoutView;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
