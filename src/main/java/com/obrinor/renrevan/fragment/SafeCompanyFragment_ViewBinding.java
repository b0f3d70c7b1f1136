/*
 * Fills SafeCompanyFragment's three view fields from the root view and clears them on unbind. Each
 * lookup is required and typed, so a missing id or a wrong view class fails at bind time. No
 * listeners are set here; the fragment wires its own back and item clicks.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class SafeCompanyFragment_ViewBinding implements Unbinder {
    private SafeCompanyFragment target;

    @UiThread
    public SafeCompanyFragment_ViewBinding(SafeCompanyFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'title'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.safe_company_listview, "field 'mListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeCompanyFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.title = null;
        target.mListview = null;
    }
}
