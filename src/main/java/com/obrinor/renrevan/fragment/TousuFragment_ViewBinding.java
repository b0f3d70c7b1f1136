/*
 * Connects TousuFragment's back icon, title and list view fields to its layout, and clears them on
 * unbind. No click listeners are attached here; the fragment sets its own in onViewCreated.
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

public class TousuFragment_ViewBinding implements Unbinder {
    private TousuFragment target;

    @UiThread
    public TousuFragment_ViewBinding(TousuFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'title'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.safe_company_listview, "field 'mListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TousuFragment target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.title = null;
        target.mListview = null;
    }
}
