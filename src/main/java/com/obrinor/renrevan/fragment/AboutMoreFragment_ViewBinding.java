/*
 * Connects AboutMoreFragment's view fields to views in the inflated layout and sends eight
 * clickable views to target.onItemClick. The constructor fills the fields and listeners; unbind
 * later clears every field and listener and drops the target, and it may run only once. Any
 * missing view or view of the wrong type makes construction fail, with the string argument naming
 * the field or method in the error. Field ids and click ids overlap only partly, so a view can be
 * both a field and a click source.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

/**
 * Binds the personal centre: account panels, ISC fields and the buttons routed to onItemClick.
 */
public class AboutMoreFragment_ViewBinding implements Unbinder {
  private AboutMoreFragment target;

  /**
   * Eight slots, one for each id in the click list; unbind walks all eight, so this size and the
   * ids array must stay the same length.
   */
  private final View[] clickViews = new View[8];

  @UiThread
  public AboutMoreFragment_ViewBinding(final AboutMoreFragment target, View source) {
    this.target = target;

    target.accountLoginLayout = Utils.findRequiredViewAsType(source, R.id.loginLayout, "field 'accountLoginLayout'", ScrollView.class);
    target.accountLogoutLayout = Utils.findRequiredViewAsType(source, R.id.account_no_loginlayout, "field 'accountLogoutLayout'", LinearLayout.class);
    target.loginTelTextView = Utils.findRequiredViewAsType(source, R.id.tv_login_tel, "field 'loginTelTextView'", TextView.class);
    target.btnUnBindIsc = Utils.findRequiredViewAsType(source, R.id.btn_unbind_isc, "field 'btnUnBindIsc'", Button.class);
    target.btnLoginOut = Utils.findRequiredViewAsType(source, R.id.btn_isc_account_loginout, "field 'btnLoginOut'", Button.class);
    target.btnSwitchAccount = Utils.findRequiredViewAsType(source, R.id.btn_isc_account_switch, "field 'btnSwitchAccount'", Button.class);
    target.btnBindIsc = Utils.findRequiredViewAsType(source, R.id.btn_bind_isc, "field 'btnBindIsc'", Button.class);
    target.iscBindSuccessLayout = Utils.findRequiredViewAsType(source, R.id.isc_bind_success_Layout, "field 'iscBindSuccessLayout'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
    target.iscUserName = Utils.findRequiredViewAsType(source, R.id.isc_userName, "field 'iscUserName'", TextView.class);
    target.iscRealName = Utils.findRequiredViewAsType(source, R.id.isc_realName, "field 'iscRealName'", TextView.class);
    target.iscOrg = Utils.findRequiredViewAsType(source, R.id.isc_org, "field 'iscOrg'", TextView.class);
    target.iscState = Utils.findRequiredViewAsType(source, R.id.isc_state, "field 'iscState'", TextView.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.accountLayout, "field 'accountLayout'", LinearLayout.class);
    target.loginTelLayout = Utils.findRequiredViewAsType(source, R.id.login_tel_layout, "field 'loginTelLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'title'", TextView.class);

    // btn_logout is a click source only and has no field, while account_no_loginlayout and
    // login_tel_layout are both fields and click sources.
    int[] ids = {R.id.account_no_loginlayout, R.id.btn_logout, R.id.btn_bind_isc, R.id.btn_unbind_isc,
        R.id.btn_isc_account_switch, R.id.btn_isc_account_loginout, R.id.app_include_top_bar_back, R.id.login_tel_layout};
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onItemClick'");
      // DebouncingOnClickListener drops a second click that arrives before the first has been
      // handled, so a double tap calls onItemClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onItemClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMoreFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so unbind fails fast on reuse even if a later step
    // throws.
    this.target = null;

    target.accountLoginLayout = null;
    target.accountLogoutLayout = null;
    target.loginTelTextView = null;
    target.btnUnBindIsc = null;
    target.btnLoginOut = null;
    target.btnSwitchAccount = null;
    target.btnBindIsc = null;
    target.iscBindSuccessLayout = null;
    target.ivBack = null;
    target.iscUserName = null;
    target.iscRealName = null;
    target.iscOrg = null;
    target.iscState = null;
    target.accountLayout = null;
    target.loginTelLayout = null;
    target.title = null;

    // Listeners are removed before the references are dropped, so a detached view can no longer
    // call back into the fragment.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
