/*
 * Wires MapInfoFragment's views for ButterKnife. The constructor looks up four views in the source
 * view, stores them in the target's fields, and attaches click listeners that forward to the
 * fragment's handlers. unbind reverses this by nulling the fields and detaching both listeners,
 * and it may run only once per binding.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

/**
 * Binds the about page: back button and map info icon with their click methods, title and version.
 */
public class MapInfoFragment_ViewBinding implements Unbinder {
  private MapInfoFragment target;

  /**
   * Kept beside the target so unbind can still detach the listener after it has nulled the
   * target's ivBack.
   */
  private View backView;

  private View infoView;

  @UiThread
  public MapInfoFragment_ViewBinding(final MapInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.app_include_top_bar_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Debounced: a second tap that arrives before the library's posted re-enable runs is ignored,
    // so a rapid double tap gives one onBackClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_info, "field 'ivMapInfo' and method 'onIvMpaInfo'");
    target.ivMapInfo = Utils.castView(view, R.id.iv_map_info, "field 'ivMapInfo'", ImageView.class);
    infoView = view;
    // Not debounced: the easter egg counts quick repeated taps.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onIvMpaInfo(p0);
      }
    });
    target.tvCurrentAppVersion = Utils.findRequiredViewAsType(source, R.id.current_app_version, "field 'tvCurrentAppVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapInfoFragment target = this.target;
    // A second unbind call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivMapInfo = null;
    target.tvCurrentAppVersion = null;

    backView.setOnClickListener(null);
    backView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
