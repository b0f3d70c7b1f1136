/*
 * Connects PvReportFragment's back button to its field and click handler, and undoes that
 * connection on unbind. The constructor finds the required iv_back view in the given root and
 * casts it into target.ivBack. It then sets a debouncing listener that forwards clicks to
 * onBackClick. unbind clears the target, the field and the listener.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class PvReportFragment_ViewBinding implements Unbinder {
    private PvReportFragment target;

    /**
     * Kept so unbind can remove the listener from the same view after target.ivBack has been
     * nulled.
     */
    private View view7f090289;

    @UiThread
    public PvReportFragment_ViewBinding(final PvReportFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PvReportFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;

        view7f090289.setOnClickListener(null);
        view7f090289 = null;
    }
}
