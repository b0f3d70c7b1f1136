/*
 * Binds the map display settings views into a SettingMapDisplayFragment and sends clicks on five
 * of them to its single onViewClicked handler, which tells them apart by view id. The more icon is
 * bound but gets no listener. Each clickable view is also kept here so unbind can detach its
 * listener after nulling the fragment's fields; unbind throws if called again.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class SettingMapDisplayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind clears this first, so a repeat call is detected.
   */
  private SettingMapDisplayFragment target;

  private View appIncludeTopBarBackView;
  private View appIncludeTopBarTitleView;
  private View btnAutoDaynightView;
  private View btnDayView;
  private View btnNightView;

  @UiThread
  public SettingMapDisplayFragment_ViewBinding(final SettingMapDisplayFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, if the layout
    // lacks this id; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.app_include_top_bar_back, "field 'appIncludeTopBarBack' and method 'onViewClicked'");
    target.appIncludeTopBarBack = Utils.castView(view, R.id.app_include_top_bar_back, "field 'appIncludeTopBarBack'", ImageView.class);
    appIncludeTopBarBackView = view;
    // Every listener passes on the clicked view itself, which onViewClicked needs for its switch
    // on getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is wired too, but the fragment's handler does nothing for it, so a title tap is
    // simply consumed.
    view = Utils.findRequiredView(source, R.id.app_include_top_bar_title, "field 'appIncludeTopBarTitle' and method 'onViewClicked'");
    target.appIncludeTopBarTitle = Utils.castView(view, R.id.app_include_top_bar_title, "field 'appIncludeTopBarTitle'", TextView.class);
    appIncludeTopBarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appIncludeTopBarMore = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_more, "field 'appIncludeTopBarMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_auto_daynight, "field 'btnAutoDaynight' and method 'onViewClicked'");
    target.btnAutoDaynight = Utils.castView(view, R.id.btn_auto_daynight, "field 'btnAutoDaynight'", Button.class);
    btnAutoDaynightView = view;
    // The debouncing listener drops a click arriving before clicks are re-enabled on the main
    // thread, so a fast double tap on a mode button runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_day, "field 'btnDay' and method 'onViewClicked'");
    target.btnDay = Utils.castView(view, R.id.btn_day, "field 'btnDay'", Button.class);
    btnDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_night, "field 'btnNight' and method 'onViewClicked'");
    target.btnNight = Utils.castView(view, R.id.btn_night, "field 'btnNight'", Button.class);
    btnNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingMapDisplayFragment target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIncludeTopBarBack = null;
    target.appIncludeTopBarTitle = null;
    target.appIncludeTopBarMore = null;
    target.btnAutoDaynight = null;
    target.btnDay = null;
    target.btnNight = null;

    // Clearing the listeners removes the anonymous classes' hold on the fragment before the kept
    // views are dropped.
    appIncludeTopBarBackView.setOnClickListener(null);
    appIncludeTopBarBackView = null;
    appIncludeTopBarTitleView.setOnClickListener(null);
    appIncludeTopBarTitleView = null;
    btnAutoDaynightView.setOnClickListener(null);
    btnAutoDaynightView = null;
    btnDayView.setOnClickListener(null);
    btnDayView = null;
    btnNightView.setOnClickListener(null);
    btnNightView = null;
  }
}
