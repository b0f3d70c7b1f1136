/*
 * Connects SettingStyleFragment's annotated fields to the views in its layout and forwards clicks
 * to its onViewClicked method. The constructor looks up every required view. Six of them get a
 * click listener, and each of those six is also kept in its own field. unbind then nulls the
 * fragment's fields and detaches those six listeners, and it refuses to run twice. The fragment
 * creates this object through ButterKnife.bind in onCreateView and calls unbind in onDestroyView.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class SettingStyleFragment_ViewBinding implements Unbinder {
    /**
     * Nulled at the start of unbind; a null value here means the bindings have already been
     * cleared.
     */
    private SettingStyleFragment target;

    /**
     * The six clickable views are kept here so that unbind can remove their listeners. Views that
     * have no listener are not stored.
     */
    private View view2131296340;
    private View view2131296342;
    private View view2131296921;
    private View view2131296762;
    private View view2131296942;
    private View view2131296764;

    @UiThread
    public SettingStyleFragment_ViewBinding(final SettingStyleFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the text passed in names the
        // field and method for that error message. castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.app_include_top_bar_back, "field 'appIncludeTopBarBack' and method 'onViewClicked'");
        target.appIncludeTopBarBack = Utils.castView(view, R.id.app_include_top_bar_back, "field 'appIncludeTopBarBack'", ImageView.class);
        view2131296340 = view;
        // The debouncing listener suppresses rapid repeat taps and passes each accepted click to
        // onViewClicked, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_include_top_bar_title, "field 'appIncludeTopBarTitle' and method 'onViewClicked'");
        target.appIncludeTopBarTitle = Utils.castView(view, R.id.app_include_top_bar_title, "field 'appIncludeTopBarTitle'", TextView.class);
        view2131296342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound with no click listener, so unbind only has to null the field.
        target.appIncludeTopBarMore = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_more, "field 'appIncludeTopBarMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_day_checked, "field 'ivDayChecked' and method 'onViewClicked'");
        target.ivDayChecked = Utils.castView(view, R.id.iv_day_checked, "field 'ivDayChecked'", ImageView.class);
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_day, "field 'flDay' and method 'onViewClicked'");
        target.flDay = Utils.castView(view, R.id.fl_day, "field 'flDay'", FrameLayout.class);
        view2131296762 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_night_checked, "field 'ivNightChecked' and method 'onViewClicked'");
        target.ivNightChecked = Utils.castView(view, R.id.iv_night_checked, "field 'ivNightChecked'", ImageView.class);
        view2131296942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_night, "field 'flNight' and method 'onViewClicked'");
        target.flNight = Utils.castView(view, R.id.fl_night, "field 'flNight'", FrameLayout.class);
        view2131296764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two preview overlays are bound only as fields, for the fragment to recolour; they
        // take no clicks.
        target.ivBgDay = Utils.findRequiredViewAsType(source, R.id.iv_bg_day, "field 'ivBgDay'", ImageView.class);
        target.ivBgNight = Utils.findRequiredViewAsType(source, R.id.iv_bg_night, "field 'ivBgNight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingStyleFragment target = this.target;
        // Guards against a double unbind; target is cleared before the fields so that a second
        // call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appIncludeTopBarBack = null;
        target.appIncludeTopBarTitle = null;
        target.appIncludeTopBarMore = null;
        target.ivDayChecked = null;
        target.flDay = null;
        target.ivNightChecked = null;
        target.flNight = null;
        target.ivBgDay = null;
        target.ivBgNight = null;
        // Each stored view loses its listener before its reference is dropped, so a late click
        // cannot reach the unbound fragment.
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
        view2131296342.setOnClickListener(null);
        view2131296342 = null;
        view2131296921.setOnClickListener(null);
        view2131296921 = null;
        view2131296762.setOnClickListener(null);
        view2131296762 = null;
        view2131296942.setOnClickListener(null);
        view2131296942 = null;
        view2131296764.setOnClickListener(null);
        view2131296764 = null;
    }
}
