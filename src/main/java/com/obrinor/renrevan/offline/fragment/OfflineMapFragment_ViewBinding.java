/*
 * Connects OfflineMapFragment's annotated fields and click handler to the views of its layout, and
 * undoes that link on unbind. The constructor looks up each view by id, casts it into the
 * fragment's field, and for the five clickable ones installs a debouncing listener that forwards
 * to onItemClick. Those five views are also kept in fields here so unbind can detach their
 * listeners. unbind clears the fragment's fields and the listeners, and a second call throws.
 */
package com.obrinor.renrevan.offline.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class OfflineMapFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private OfflineMapFragment target;

  /**
   * Kept only so unbind can remove the listener installed on this view; the title view gets no
   * listener and so has no such field.
   */
  private View view2131296340;

  private View view2131296952;

  private View view2131297212;

  private View view2131297214;

  private View view2131297213;

  @UiThread
  public OfflineMapFragment_ViewBinding(final OfflineMapFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks this id, and the description string goes into the error message.
    view = Utils.findRequiredView(source, R.id.app_include_top_bar_back, "field 'ivBack' and method 'onItemClick'");
    target.ivBack = Utils.castView(view, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
    view2131296340 = view;
    // The debouncing listener drops extra clicks arriving in quick succession, so a rapid double
    // tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'iv_question' and method 'onItemClick'");
    target.iv_question = Utils.castView(view, R.id.iv_question, "field 'iv_question'", ImageView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // Looked up and cast in one step, since no click listener is needed for the title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.offline_map_layout, "field 'offlineMap' and method 'onItemClick'");
    target.offlineMap = Utils.castView(view, R.id.offline_map_layout, "field 'offlineMap'", LinearLayout.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_poi_layout, "field 'offlinePoi' and method 'onItemClick'");
    target.offlinePoi = Utils.castView(view, R.id.offline_poi_layout, "field 'offlinePoi'", LinearLayout.class);
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offline_navi_layout, "field 'offlineNavi' and method 'onItemClick'");
    target.offlineNavi = Utils.castView(view, R.id.offline_navi_layout, "field 'offlineNavi'", LinearLayout.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineMapFragment target = this.target;
    // Reading the target into a local first lets the null check and the clearing below work on one
    // value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.iv_question = null;
    target.tvTitle = null;
    target.offlineMap = null;
    target.offlinePoi = null;
    target.offlineNavi = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
  }
}
