/*
 * Wires CollectFragment's views from an inflated layout. Four clickable views (a back image, two
 * text tabs and a "more" image) are looked up, cast into the fragment's fields and given click
 * listeners. Every one of those listeners forwards the clicked view to onViewPagedSwitch. The
 * ViewPager is only looked up. Each clickable view is also kept in a field of this class so unbind
 * can detach its listener. The constructor must run on the UI thread after the layout exists, and
 * unbind can clear everything only once.
 */
package com.obrinor.renrevan.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class CollectFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CollectFragment target;

    /**
     * Holds the back image only so unbind can remove its click listener after the fragment's own
     * field is cleared.
     */
    private View view2131296905;

    private View view2131297717;

    private View view2131297714;

    private View view2131296917;

    @UiThread
    public CollectFragment_ViewBinding(final CollectFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the quoted text only names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewPagedSwitch'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296905 = view;
        // A debouncing listener drops repeated clicks that arrive before the previous one has been
        // handled, so a quick double tap reaches onViewPagedSwitch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewPagedSwitch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect_point_list, "field 'tvCollectPointList' and method 'onViewPagedSwitch'");
        target.tvCollectPointList = Utils.castView(view, R.id.tv_collect_point_list, "field 'tvCollectPointList'", TextView.class);
        view2131297717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewPagedSwitch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect_line_list, "field 'tvCollectLineList' and method 'onViewPagedSwitch'");
        target.tvCollectLineList = Utils.castView(view, R.id.tv_collect_line_list, "field 'tvCollectLineList'", TextView.class);
        view2131297714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewPagedSwitch(p0);
            }
        });
        // The pager is only looked up and cast, with no listener, so this class keeps no extra
        // reference to it.
        target.vpContentViewpage = Utils.findRequiredViewAsType(source, R.id.vp_content_viewpage, "field 'vpContentViewpage'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_collect_more, "field 'ivCollectMore' and method 'onViewPagedSwitch'");
        target.ivCollectMore = Utils.castView(view, R.id.iv_collect_more, "field 'ivCollectMore'", ImageView.class);
        view2131296917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewPagedSwitch(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectFragment target = this.target;
        // A second call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvCollectPointList = null;
        target.tvCollectLineList = null;
        target.vpContentViewpage = null;
        target.ivCollectMore = null;

        // Listeners are removed through the stored views because the fragment's fields were
        // already set to null above.
        view2131296905.setOnClickListener(null);
        view2131296905 = null;
        view2131297717.setOnClickListener(null);
        view2131297717 = null;
        view2131297714.setOnClickListener(null);
        view2131297714 = null;
        view2131296917.setOnClickListener(null);
        view2131296917 = null;
    }
}
