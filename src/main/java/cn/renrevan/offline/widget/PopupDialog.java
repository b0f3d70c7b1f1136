/*
 * Wraps a platform Dialog built from a layout resource. builder() inflates the layout and sets up
 * the window, and only after it has run do getLayoutView(), show() and dismiss() have a dialog to
 * work on.
 */
package cn.renrevan.offline.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.renrevan.api.mapsdk.R;

/**
 * A dialog that shows a given layout across the bottom of the screen (the offline city actions:
 * download, delete, cancel). The caller fills the views of getLayoutView() before show().
 */
public class PopupDialog {
    private final Context context;
    private final int layoutId;
    private Dialog dialog;
    private View layoutView;

    public PopupDialog(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public PopupDialog builder() {
        // Inflated with no parent, so the root's own layout parameters are dropped, and the window
        // size set below decides the width instead.
        layoutView = LayoutInflater.from(context).inflate(layoutId, null);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(layoutView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public void show() {
        // Throws NullPointerException if builder() has not been called, because dialog is still
        // null.
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
