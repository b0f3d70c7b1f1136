/*
 * Binds the location settings views into a SettingLocationFragment and wires only the back button,
 * whose debounced click calls onItemClick with the tapped view. The toggles and the tips row are
 * bound by type alone; their clicks are handled by listeners the fragment attaches itself. unbind
 * nulls every field and the back listener, and throws if run a second time.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class SettingLocationFragment_ViewBinding implements Unbinder {
  private SettingLocationFragment target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View topBarBackView;

  @UiThread
  public SettingLocationFragment_ViewBinding(final SettingLocationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_include_top_bar_back, "field 'ivBack' and method 'onItemClick'");
    target.ivBack = Utils.castView(view, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
    topBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType throws if an id is missing or the view is not a ToggleButton, so the
    // layout must contain all three toggles.
    target.location1 = Utils.findRequiredViewAsType(source, R.id.toggle_setting_location_1, "field 'location1'", ToggleButton.class);
    target.location2 = Utils.findRequiredViewAsType(source, R.id.toggle_setting_location_2, "field 'location2'", ToggleButton.class);
    target.location3 = Utils.findRequiredViewAsType(source, R.id.toggle_setting_location_3, "field 'location3'", ToggleButton.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_setting_location_tips, "field 'llTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingLocationFragment target = this.target;
    // A repeat unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.location1 = null;
    target.location2 = null;
    target.location3 = null;
    target.llTips = null;

    topBarBackView.setOnClickListener(null);
    topBarBackView = null;
  }
}
