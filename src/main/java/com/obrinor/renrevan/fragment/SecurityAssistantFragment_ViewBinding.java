/*
 * Connects SecurityAssistantFragment's annotated fields to views in its root view and routes their
 * taps to onItemClick. The constructor, which ButterKnife.bind invokes with the fragment and its
 * root view, looks up each id, casts the view to the field's type and stores it on the fragment.
 * For every clickable view it also keeps its own reference and installs a listener that forwards
 * to the fragment. unbind undoes both: it clears the fragment's fields and the listeners, then
 * drops its reference to the fragment so that a second call fails.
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

public class SecurityAssistantFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks this binding as spent.
   */
  private SecurityAssistantFragment target;

  /**
   * Each clickable view is kept here as well as on the fragment, because unbind nulls the
   * fragment's fields before removing the listeners and needs its own handle to reach the views.
   */
  private View backClickView;
  private View call122ClickView;
  private View call110ClickView;
  private View call119ClickView;
  private View call120ClickView;
  private View call114ClickView;
  private View call95518ClickView;
  private View call95511ClickView;
  private View call95500ClickView;
  private View call95585ClickView;
  private View call95590ClickView;
  private View call95510ClickView;
  private View call12315ClickView;
  private View call12301ClickView;
  private View call12358ClickView;
  private View call12365ClickView;
  private View call12331ClickView;
  private View call12369ClickView;
  private View safeCompanyClickView;
  private View tousuClickView;

  /**
   * Must run on the main thread because it touches views; any missing id or view of the wrong type
   * fails here during binding rather than at first use.
   */
  @UiThread
  public SecurityAssistantFragment_ViewBinding(final SecurityAssistantFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.app_include_top_bar_back, "field 'ivBack' and method 'onItemClick'");
    // castView checks that the found view is an ImageView and otherwise throws, naming the field.
    target.ivBack = Utils.castView(view, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove this listener later.
    backClickView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding, so a quick double
    // tap is not handled as two separate actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view itself so onItemClick can switch on its id; every listener here
        // calls that same method.
        target.onItemClick(p0);
      }
    });
    // The title has no click handler, so it is found and cast in one step, and no view is kept for
    // unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'title'", TextView.class);
    // Each hotline row repeats the pattern above: find, cast to SecurityItemView, keep the view,
    // attach a forwarding listener. The cast fails if the layout declares this id on any other
    // view type.
    view = Utils.findRequiredView(source, R.id.security_call_122, "field 'call_122' and method 'onItemClick'");
    target.call_122 = Utils.castView(view, R.id.security_call_122, "field 'call_122'", SecurityItemView.class);
    call122ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_110, "field 'call_110' and method 'onItemClick'");
    target.call_110 = Utils.castView(view, R.id.security_call_110, "field 'call_110'", SecurityItemView.class);
    call110ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_119, "field 'call_119' and method 'onItemClick'");
    target.call_119 = Utils.castView(view, R.id.security_call_119, "field 'call_119'", SecurityItemView.class);
    call119ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_120, "field 'call_120' and method 'onItemClick'");
    target.call_120 = Utils.castView(view, R.id.security_call_120, "field 'call_120'", SecurityItemView.class);
    call120ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_114, "field 'call_114' and method 'onItemClick'");
    target.call_114 = Utils.castView(view, R.id.security_call_114, "field 'call_114'", SecurityItemView.class);
    call114ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_95518, "field 'call_95518' and method 'onItemClick'");
    target.call_95518 = Utils.castView(view, R.id.security_call_95518, "field 'call_95518'", SecurityItemView.class);
    call95518ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_95511, "field 'call_95511' and method 'onItemClick'");
    target.call_95511 = Utils.castView(view, R.id.security_call_95511, "field 'call_95511'", SecurityItemView.class);
    call95511ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_95500, "field 'call_95500' and method 'onItemClick'");
    target.call_95500 = Utils.castView(view, R.id.security_call_95500, "field 'call_95500'", SecurityItemView.class);
    call95500ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_95585, "field 'call_95585' and method 'onItemClick'");
    target.call_95585 = Utils.castView(view, R.id.security_call_95585, "field 'call_95585'", SecurityItemView.class);
    call95585ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_95590, "field 'call_95590' and method 'onItemClick'");
    target.call_95590 = Utils.castView(view, R.id.security_call_95590, "field 'call_95590'", SecurityItemView.class);
    call95590ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_95510, "field 'call_95510' and method 'onItemClick'");
    target.call_95510 = Utils.castView(view, R.id.security_call_95510, "field 'call_95510'", SecurityItemView.class);
    call95510ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_12315, "field 'call_12315' and method 'onItemClick'");
    target.call_12315 = Utils.castView(view, R.id.security_call_12315, "field 'call_12315'", SecurityItemView.class);
    call12315ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_12301, "field 'call_12301' and method 'onItemClick'");
    target.call_12301 = Utils.castView(view, R.id.security_call_12301, "field 'call_12301'", SecurityItemView.class);
    call12301ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_12358, "field 'call_12358' and method 'onItemClick'");
    target.call_12358 = Utils.castView(view, R.id.security_call_12358, "field 'call_12358'", SecurityItemView.class);
    call12358ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_12365, "field 'call_12365' and method 'onItemClick'");
    target.call_12365 = Utils.castView(view, R.id.security_call_12365, "field 'call_12365'", SecurityItemView.class);
    call12365ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_12331, "field 'call_12331' and method 'onItemClick'");
    target.call_12331 = Utils.castView(view, R.id.security_call_12331, "field 'call_12331'", SecurityItemView.class);
    call12331ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_call_12369, "field 'call_12369' and method 'onItemClick'");
    target.call_12369 = Utils.castView(view, R.id.security_call_12369, "field 'call_12369'", SecurityItemView.class);
    call12369ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // These last two entries are stored as plain View, so no cast is done and any view type with
    // this id is accepted.
    view = Utils.findRequiredView(source, R.id.security_safe_company, "field 'SafeCompanyView' and method 'onItemClick'");
    target.SafeCompanyView = view;
    safeCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_tousu, "field 'TousuView' and method 'onItemClick'");
    target.TousuView = view;
    tousuClickView = view;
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
    // Read into a local before the field is cleared, so the fragment's fields can still be reached
    // below.
    SecurityAssistantFragment target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the check above rejects later calls even if something
    // below throws.
    this.target = null;

    // Nulling the fragment's view fields means the fragment no longer holds views from the
    // destroyed hierarchy.
    target.ivBack = null;
    target.title = null;
    target.call_122 = null;
    target.call_110 = null;
    target.call_119 = null;
    target.call_120 = null;
    target.call_114 = null;
    target.call_95518 = null;
    target.call_95511 = null;
    target.call_95500 = null;
    target.call_95585 = null;
    target.call_95590 = null;
    target.call_95510 = null;
    target.call_12315 = null;
    target.call_12301 = null;
    target.call_12358 = null;
    target.call_12365 = null;
    target.call_12331 = null;
    target.call_12369 = null;
    target.SafeCompanyView = null;
    target.TousuView = null;

    // Removing each listener breaks the link from the views back to the fragment, which every
    // listener captured. Each stored view is non-null here because the constructor either set all
    // of them or threw before a binding existed.
    backClickView.setOnClickListener(null);
    backClickView = null;
    call122ClickView.setOnClickListener(null);
    call122ClickView = null;
    call110ClickView.setOnClickListener(null);
    call110ClickView = null;
    call119ClickView.setOnClickListener(null);
    call119ClickView = null;
    call120ClickView.setOnClickListener(null);
    call120ClickView = null;
    call114ClickView.setOnClickListener(null);
    call114ClickView = null;
    call95518ClickView.setOnClickListener(null);
    call95518ClickView = null;
    call95511ClickView.setOnClickListener(null);
    call95511ClickView = null;
    call95500ClickView.setOnClickListener(null);
    call95500ClickView = null;
    call95585ClickView.setOnClickListener(null);
    call95585ClickView = null;
    call95590ClickView.setOnClickListener(null);
    call95590ClickView = null;
    call95510ClickView.setOnClickListener(null);
    call95510ClickView = null;
    call12315ClickView.setOnClickListener(null);
    call12315ClickView = null;
    call12301ClickView.setOnClickListener(null);
    call12301ClickView = null;
    call12358ClickView.setOnClickListener(null);
    call12358ClickView = null;
    call12365ClickView.setOnClickListener(null);
    call12365ClickView = null;
    call12331ClickView.setOnClickListener(null);
    call12331ClickView = null;
    call12369ClickView.setOnClickListener(null);
    call12369ClickView = null;
    safeCompanyClickView.setOnClickListener(null);
    safeCompanyClickView = null;
    // After the last listener is removed, this binding holds no references and cannot be reused.
    tousuClickView.setOnClickListener(null);
    tousuClickView = null;
  }
}
