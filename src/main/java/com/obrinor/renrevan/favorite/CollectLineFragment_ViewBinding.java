/*
 * Binds CollectLineFragment's list, empty-state layout and add button from the inflated view into
 * its fields. No click listeners are set here, so unbind only sets those three fields to null and
 * refuses a second call.
 */
package com.obrinor.renrevan.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class CollectLineFragment_ViewBinding implements Unbinder {
    private CollectLineFragment target;

    @UiThread
    public CollectLineFragment_ViewBinding(CollectLineFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, naming
        // the field in the message.
        target.rvCollectLine = Utils.findRequiredViewAsType(source, R.id.rv_collect_line, "field 'rvCollectLine'", RecyclerView.class);
        target.rlCollectNone = Utils.findRequiredViewAsType(source, R.id.rl_collect_none, "field 'rlCollectNone'", RelativeLayout.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.btn_collect_add, "field 'add'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectLineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCollectLine = null;
        target.rlCollectNone = null;
        target.add = null;
    }
}
