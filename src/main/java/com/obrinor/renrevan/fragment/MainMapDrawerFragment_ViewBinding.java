/*
 * Connects a MainMapDrawerFragment to its drawer layout. Each of the five menu views is looked up
 * under source, four are stored in the fragment's LinearLayout fields, and all five get a
 * debounced listener that calls onViewClicked. The private view fields keep those views so unbind
 * can detach the listeners. unbind may run only once, and it clears both the fragment fields and
 * the listeners.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class MainMapDrawerFragment_ViewBinding implements Unbinder {
  private MainMapDrawerFragment target;

  /**
   * Each view field holds one clickable view so unbind can remove its listener; the last one, for
   * btn_about_logout, is the sole reference to that view.
   */
  private View view2131296417;

  private View view2131296413;

  private View view2131296418;

  private View view2131296416;

  private View view2131296415;

  /**
   * A missing id, or a view that is not a LinearLayout, makes the Utils lookups throw here during
   * binding, not on first click.
   */
  @UiThread
  public MainMapDrawerFragment_ViewBinding(final MainMapDrawerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_about_offlinemap, "field 'aboutOfflineMap' and method 'onViewClicked'");
    target.aboutOfflineMap = Utils.castView(view, R.id.btn_about_offlinemap, "field 'aboutOfflineMap'", LinearLayout.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_favorite, "field 'aboutFavorite' and method 'onViewClicked'");
    target.aboutFavorite = Utils.castView(view, R.id.btn_about_favorite, "field 'aboutFavorite'", LinearLayout.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_settings, "field 'aboutSettings' and method 'onViewClicked'");
    target.aboutSettings = Utils.castView(view, R.id.btn_about_settings, "field 'aboutSettings'", LinearLayout.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about_mapinfo, "field 'aboutMapInfo' and method 'onViewClicked'");
    target.aboutMapInfo = Utils.castView(view, R.id.btn_about_mapinfo, "field 'aboutMapInfo'", LinearLayout.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout view is bound only for its click, so onViewClicked sees its id even though the
    // fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_about_logout, "method 'onViewClicked'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMapDrawerFragment target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutOfflineMap = null;
    target.aboutFavorite = null;
    target.aboutSettings = null;
    target.aboutMapInfo = null;

    // All five fields were assigned in the constructor, so none is null here; dropping the
    // listeners releases their reference to the fragment.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
