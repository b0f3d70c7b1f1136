/*
 * Connects RecommendFragment's four views to its fields and routes top-bar back clicks to
 * onBackClick. The constructor finds the back view as a required view, casts it into target.ivBack
 * and keeps it so its listener can be removed later. The title, QR container and QR image are each
 * found and cast in a single step. unbind nulls target and every field, then clears the back
 * button's listener.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    private RecommendFragment target;

    /**
     * Holds the back view so unbind can clear its listener after target.ivBack has been nulled.
     */
    private View view7f090054;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.app_include_top_bar_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
        view7f090054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        // A missing id or a view of the wrong class makes these typed lookups fail during binding.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'tvTitle'", TextView.class);
        target.llQr = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQr'", LinearLayout.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        // Guards against clearing twice; the first unbind sets target to null, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.llQr = null;
        target.ivQr = null;

        view7f090054.setOnClickListener(null);
        view7f090054 = null;
    }
}
