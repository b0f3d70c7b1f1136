/*
 * Binds the settings screen's views into a SettingFragment, wires its clickable rows, and undoes
 * both on unbind. The constructor looks up each view by id in the source view and stores it in the
 * fragment's field. For each clickable view it also keeps the view here so unbind can later detach
 * its listener. Nine views get a debouncing click listener: eight pass the clicked view to
 * onItemClick, while the style row calls onViewClicked with no argument. The constructor must run
 * before the fragment reads any bound field, and unbind may run only once.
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

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private SettingFragment target;

  /**
   * These views are kept only so unbind can clear the click listeners set in the constructor; the
   * fragment's own fields are nulled separately there.
   */
  private View topBarBackView;
  private View llSettingMapView;
  private View llSettingNaviView;
  private View llSettingCityView;
  private View llSettingDelTempView;
  private View llSettingCheckUpdateView;
  private View llSettingLocationView;
  private View llSettingStyleView;
  private View btnAboutLabView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted field and method, if the id
    // is absent from source. A layout missing any of these ids therefore fails at bind time rather
    // than with a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.app_include_top_bar_back, "field 'ivBack' and method 'onItemClick'");
    // castView checks the found view against ImageView and throws with the same description if the
    // layout uses another type.
    target.ivBack = Utils.castView(view, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
    topBarBackView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled by a post
    // to the main thread, so a quick double tap on back or on any row reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The title and version texts get no listener, so taps on them never reach onItemClick or
    // onViewClicked.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_setting_map, "field 'llSettingMap' and method 'onItemClick'");
    target.llSettingMap = Utils.castView(view, R.id.ll_setting_map, "field 'llSettingMap'", LinearLayout.class);
    llSettingMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_navi, "field 'llSettingNavi' and method 'onItemClick'");
    target.llSettingNavi = Utils.castView(view, R.id.ll_setting_navi, "field 'llSettingNavi'", LinearLayout.class);
    llSettingNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_city, "field 'llSettingCity' and method 'onItemClick'");
    target.llSettingCity = Utils.castView(view, R.id.ll_setting_city, "field 'llSettingCity'", LinearLayout.class);
    llSettingCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_del_temp, "field 'llSettingDelTemp' and method 'onItemClick'");
    target.llSettingDelTemp = Utils.castView(view, R.id.ll_setting_del_temp, "field 'llSettingDelTemp'", LinearLayout.class);
    llSettingDelTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_check_update, "field 'llSettingCheckUpdate' and method 'onItemClick'");
    target.llSettingCheckUpdate = Utils.castView(view, R.id.ll_setting_check_update, "field 'llSettingCheckUpdate'", LinearLayout.class);
    llSettingCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_location, "field 'll_setting_location' and method 'onItemClick'");
    target.ll_setting_location = Utils.castView(view, R.id.ll_setting_location, "field 'll_setting_location'", LinearLayout.class);
    llSettingLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Both toggles are bound by type only; findRequiredViewAsType does the lookup and the cast in
    // one call and attaches no listener.
    target.toggleSettingPushMsg = Utils.findRequiredViewAsType(source, R.id.toggle_setting_push_msg, "field 'toggleSettingPushMsg'", ToggleButton.class);
    target.toggleSettingAutoCheckUpdate = Utils.findRequiredViewAsType(source, R.id.toggle_setting_auto_check_update, "field 'toggleSettingAutoCheckUpdate'", ToggleButton.class);
    // Unlike the other rows, this handler passes no view, so onViewClicked cannot tell which view
    // was tapped and is tied to this row alone.
    view = Utils.findRequiredView(source, R.id.ll_setting_style, "field 'llSettingStyle' and method 'onViewClicked'");
    target.llSettingStyle = Utils.castView(view, R.id.ll_setting_style, "field 'llSettingStyle'", LinearLayout.class);
    llSettingStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_lab, "field 'btnAboutLab' and method 'onItemClick'");
    target.btnAboutLab = Utils.castView(view, R.id.btn_about_lab, "field 'btnAboutLab'", LinearLayout.class);
    btnAboutLabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the steps below marks this binding as used even if one of them fails.
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view tree be released while the fragment
    // instance lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.llSettingMap = null;
    target.llSettingNavi = null;
    target.llSettingCity = null;
    target.llSettingDelTemp = null;
    target.llSettingCheckUpdate = null;
    target.ll_setting_location = null;
    target.toggleSettingPushMsg = null;
    target.toggleSettingAutoCheckUpdate = null;
    target.llSettingStyle = null;
    target.btnAboutLab = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it alive. The kept view reference is then dropped too.
    topBarBackView.setOnClickListener(null);
    topBarBackView = null;
    llSettingMapView.setOnClickListener(null);
    llSettingMapView = null;
    llSettingNaviView.setOnClickListener(null);
    llSettingNaviView = null;
    llSettingCityView.setOnClickListener(null);
    llSettingCityView = null;
    llSettingDelTempView.setOnClickListener(null);
    llSettingDelTempView = null;
    llSettingCheckUpdateView.setOnClickListener(null);
    llSettingCheckUpdateView = null;
    llSettingLocationView.setOnClickListener(null);
    llSettingLocationView = null;
    llSettingStyleView.setOnClickListener(null);
    llSettingStyleView = null;
    btnAboutLabView.setOnClickListener(null);
    btnAboutLabView = null;
  }
}
