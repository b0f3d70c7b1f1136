/*
 * Connects a LoginFragment to its inflated view tree. The constructor finds each required view
 * under source and stores it in the fragment's matching field with the expected type. Every
 * clickable view also gets a debounced listener that forwards to the fragment's single onItemClick
 * handler, and is kept in a private field so unbind can later detach that listener. Construction
 * must come before any use of those fragment fields, and unbind may run once afterwards; it nulls
 * the fragment's view fields and listeners so the fragment stops referring to views it no longer
 * shows.
 */
package com.obrinor.renrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
   * second call.
   */
  private LoginFragment target;

  /**
   * Each of these view fields keeps one clicked view so unbind can call setOnClickListener(null)
   * on it; the fields for wx_login and ali_login are the only reference to views that have no
   * field in the fragment.
   */
  private View view2131296340;

  private View view2131296935;

  private View view2131297765;

  private View view2131297796;

  private View view2131296936;

  private View view2131296350;

  private View view2131296451;

  private View view2131297078;

  private View view2131297077;

  private View view2131297924;

  private View view2131296322;

  /**
   * Runs on the UI thread. findRequiredView throws if an id is absent from source, and castView
   * throws if the view is not of the requested class, so removing or retyping any of these views
   * in the layout fails here while binding rather than at first use.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The description text only feeds the exception message raised when the view is missing or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.app_include_top_bar_back, "field 'ivBack' and method 'onItemClick'");
    target.ivBack = Utils.castView(view, R.id.app_include_top_bar_back, "field 'ivBack'", ImageView.class);
    view2131296340 = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        // All clickable views share this one handler, so onItemClick has to tell them apart by the
        // clicked view's id.
        target.onItemClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.app_include_top_bar_title, "field 'tvTitle'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.app_login_username, "field 'userName'", EditText.class);
    target.passWord = Utils.findRequiredViewAsType(source, R.id.app_login_password, "field 'passWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_password, "field 'ivPassWord' and method 'onItemClick'");
    target.ivPassWord = Utils.castView(view, R.id.iv_login_password, "field 'ivPassWord'", ImageView.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'login' and method 'onItemClick'");
    target.login = Utils.castView(view, R.id.tv_login, "field 'login'", TextView.class);
    view2131297765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'register' and method 'onItemClick'");
    target.register = Utils.castView(view, R.id.tv_register, "field 'register'", TextView.class);
    view2131297796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // These register inputs are only looked up and cast, with no listener, so unbind only has to
    // null their fields.
    target.registerUserName = Utils.findRequiredViewAsType(source, R.id.app_register_username, "field 'registerUserName'", TextView.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.app_register_password, "field 'registerPassword'", TextView.class);
    target.registerPassword2 = Utils.findRequiredViewAsType(source, R.id.app_register_password2, "field 'registerPassword2'", TextView.class);
    target.registerTel = Utils.findRequiredViewAsType(source, R.id.app_register_tel, "field 'registerTel'", TextView.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.app_register_code, "field 'registerCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_login_refresh_code, "field 'loginRefreshCode' and method 'onItemClick'");
    // castView requires the view with id iv_login_refresh_code to be a TextView or a subclass,
    // whatever its id suggests.
    target.loginRefreshCode = Utils.castView(view, R.id.iv_login_refresh_code, "field 'loginRefreshCode'", TextView.class);
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_register_refresh_code, "field 'registerRefreshCode' and method 'onItemClick'");
    target.registerRefreshCode = Utils.castView(view, R.id.app_register_refresh_code, "field 'registerRefreshCode'", TextView.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Both the login and the register containers are bound in one pass, so both must exist in the
    // same layout.
    target.ll_register = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onItemClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_password, "field 'loginWithPassWord' and method 'onItemClick'");
    target.loginWithPassWord = Utils.castView(view, R.id.login_with_password, "field 'loginWithPassWord'", TextView.class);
    view2131297078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_with_code, "field 'loginWithCode' and method 'onItemClick'");
    target.loginWithCode = Utils.castView(view, R.id.login_with_code, "field 'loginWithCode'", TextView.class);
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.loginTel = Utils.findRequiredViewAsType(source, R.id.app_login_tel, "field 'loginTel'", EditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.app_login_code, "field 'loginCode'", EditText.class);
    target.loginCodeLl = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'loginCodeLl'", LinearLayout.class);
    target.loginPasswordLl = Utils.findRequiredViewAsType(source, R.id.ll_login_password, "field 'loginPasswordLl'", LinearLayout.class);
    // wx_login and ali_login are bound only for their click, so onItemClick receives them even
    // though the fragment holds no field for either.
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onItemClick'");
    view2131297924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_login, "method 'onItemClick'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * Releases the bindings made by the constructor; the CallSuper annotation asks any overriding
   * subclass to call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind fails with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment does not keep views alive after its view is destroyed;
    // fragment code that touches them after unbind sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.userName = null;
    target.passWord = null;
    target.ivPassWord = null;
    target.login = null;
    target.register = null;
    target.registerUserName = null;
    target.registerPassword = null;
    target.registerPassword2 = null;
    target.registerTel = null;
    target.registerCode = null;
    target.loginRefreshCode = null;
    target.registerRefreshCode = null;
    target.ll_register = null;
    target.ll_login = null;
    target.btnRegister = null;
    target.loginWithPassWord = null;
    target.loginWithCode = null;
    target.loginTel = null;
    target.loginCode = null;
    target.loginCodeLl = null;
    target.loginPasswordLl = null;

    // Every view field is non-null here because the constructor either assigned all of them or
    // threw; removing the listener drops each anonymous listener's reference to the fragment.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
    view2131297796.setOnClickListener(null);
    view2131297796 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
    view2131297924.setOnClickListener(null);
    view2131297924 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
  }
}
