/*
 * Shows the personal center screen and switches between a logged-in account view and a logged-out
 * prompt, based on LoginSPUtil.isLogin(). Button clicks open the login, password-reset and bind
 * activities, or start unbind and logout requests through LoginApi. The request callbacks wrap
 * each result in a LoginResponse and post it to mHandler, which updates the views and dismisses
 * the progress dialog. ButterKnife binds the view fields in onCreateView and unbinds them in
 * onDestroyView, so the update methods check them for null. onResume re-reads the login state each
 * time the fragment returns to the front.
 */
package com.obrinor.renrevan.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renrevan.commons.utils.SharedPreferencesUtil;
import cn.renrevan.commons.utils.TextUtils;

import com.obrinor.common.utils.ClickUtil;
import com.obrinor.common.widget.CommonDialog;
import com.obrinor.login.BindISCActivity;
import com.obrinor.login.LoginSMSActivity;
import com.obrinor.login.ResetPasswordActivity;
import com.obrinor.login.util.Constants;
import com.obrinor.login.widget.CommonProgressDialog;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.service.login.LoginApi;
import com.obrinor.service.login.bean.LoginResponse;
import com.obrinor.service.login.bean.UserBean;
import com.obrinor.renrevan.R;

import java.util.List;
import java.util.Map;

/**
 * 个人中心界面
 * <p>
 * 根据当前登录状态刷新账号信息的显示
 */

public class AboutMoreFragment extends PersonBaseFragment {

    @BindView(R.id.loginLayout)
    ScrollView accountLoginLayout; // 已登陆

    @BindView(R.id.account_no_loginlayout)
    LinearLayout accountLogoutLayout; // 未登录

    @BindView(R.id.tv_login_tel)
    TextView loginTelTextView; // 登录账号

    @BindView(R.id.btn_unbind_isc)
    Button btnUnBindIsc; // 解绑

    @BindView(R.id.btn_isc_account_loginout)
    Button btnLoginOut; // 注销

    @BindView(R.id.btn_isc_account_switch)
    Button btnSwitchAccount; // 切换账号

    @BindView(R.id.btn_bind_isc)
    Button btnBindIsc; // 绑定

    @BindView(R.id.isc_bind_success_Layout)
    LinearLayout iscBindSuccessLayout; // 绑定成功界面

    @BindView(R.id.app_include_top_bar_back)
    ImageView ivBack;

    @BindView(R.id.isc_userName)
    TextView iscUserName;

    @BindView(R.id.isc_realName)
    TextView iscRealName;

    @BindView(R.id.isc_org)
    TextView iscOrg;

    @BindView(R.id.isc_state)
    TextView iscState;

    @BindView(R.id.accountLayout)
    LinearLayout accountLayout;

    @BindView(R.id.login_tel_layout)
    LinearLayout loginTelLayout;



    private ViewGroup iscLayout;
    /*登陆的上下文*/
    private Context mContext;
    private Unbinder mUnbinder;

    @BindView(R.id.app_include_top_bar_title)
    TextView title;

    private SimpleAdapter adapter;
    private List<Map<String, Object>> data;
    private RecyclerView recyclerView;
    private ViewGroup mapRecommend;
    /*等待进度条*/
    private CommonProgressDialog progressDialog;
    /**
     * Created in onCreate before any request can start; the LoginApi callbacks still check it for
     * null before posting.
     */
    private Handler mHandler = null;

    /**
     * initHandler runs on the thread creating the fragment, so the no-argument Handler uses that
     * thread's Looper, and results posted from request callbacks are handled there.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化handle消息回调
        initHandler();
        setContentView(R.layout.app_about_more_card_fragment);
    }

    /**
     * Checked on every resume, so returning from the login, bind or reset activities refreshes the
     * screen. A logged-in state calls updateLogout, which shows the logged-in layout and refills
     * the bind rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (LoginSPUtil.isLogin()) {
            updateLogout();
        } else {
            updateLogin();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is taken here and used later by dialogs, toasts and LoginApi. title and
        // accountLayout are already bound, because onCreateView runs before this method.
        mContext = getActivity();
        title.setText("个人中心");

        // accountLayout is shown only when Constants.IS_LOGIN_ENABLE is true.
        if (Constants.IS_LOGIN_ENABLE) {
            accountLayout.setVisibility(View.VISIBLE);
        } else {
            accountLayout.setVisibility(View.GONE);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        mapRecommend = (ViewGroup) findViewById(R.id.map_recommend);
        iscLayout = (ViewGroup) findViewById(R.id.iscLayout);

        initViewRecycler(recyclerView);

        mapRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 我的推荐
                startFragment(new RecommendFragment());
            }
        });
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();

    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are bound on the view the base class returns; the Unbinder is kept so
        // onDestroyView can release it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Only request code 57 is handled: RESULT_OK shows the logged-in layout, and any other code or
     * result leaves the screen as it is.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle results) {
        switch (requestCode) {
            case 57:
                // 用户登录界面返回结果 ，RESULT_OK表示登录成功
                if (resultCode == Activity.RESULT_OK) {
                    // 刷新布局
                    updateLogout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 进行一些跳转到具体界面的接口操作，是button点击的事件触发
     *
     * @param view 对应的添加到控件上的view
     */
    @OnClick({R.id.account_no_loginlayout, R.id.btn_logout, R.id.btn_bind_isc, R.id.btn_unbind_isc,
        R.id.btn_isc_account_switch, R.id.btn_isc_account_loginout, R.id.app_include_top_bar_back,R.id.login_tel_layout})
    public void onItemClick(View view) {
        // Login, switch account and bind all start their activity with login_form set to
        // form_user_count; the password reset instead passes IS_RESET_WORD as true.
        switch (view.getId()) {
            //退出登录
            case R.id.btn_logout:
                // Logout and the dismiss run only when the dialog reports a confirm.
                new CommonDialog(getContext(), R.style.dialog, "确定退出登录？", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Logout();
                            dialog.dismiss();
                        }
                    }
                }).setTitle("").show();
                break;
            case R.id.app_include_top_bar_back:
                finish();
                break;
            //账号登录
            case R.id.account_no_loginlayout:
                Intent intenta = new Intent(getContext(), LoginSMSActivity.class);
                Bundle bundleb = new Bundle();
                bundleb.putString("login_form", "form_user_count");
                intenta.putExtras(bundleb);
                startActivity(intenta);
                break;
            /*注销*/
            case R.id.btn_isc_account_loginout:
                // Returns early when isFastDoubleClick reports true, so repeated taps don't start
                // a second request and dialog.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Shown before the request starts; case 1 of mHandler dismisses it once the result
                // comes back.
                showDialog("注销登录..");
                new LoginApi(mContext).logOut(new LoginApi.SysCallback() {
                    @Override
                    public void callback(String code, String msg, Object data, Bitmap bitmap) {
                        if (mHandler != null) {
                            LoginResponse loginResponse = new LoginResponse();
                            loginResponse.setCode(code);
                            loginResponse.setMessage(msg);
                            // what 1 selects the logout branch in mHandler, with the code and
                            // message carried in a LoginResponse as obj.
                            mHandler.obtainMessage(1, loginResponse).sendToTarget();
                        }
                    }
                });
                break;
            /*切换账号*/
            case R.id.btn_isc_account_switch:
                Intent intent = new Intent(getContext(), LoginSMSActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("login_form", "form_user_count");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            /*解绑*/
            case R.id.btn_unbind_isc:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                LoginApi loginApi = new LoginApi(mContext);
                UserBean userBeanUnBind = new UserBean();
                // The unbind request names the account by the stored ISC user id.
                userBeanUnBind.setIscAccount(LoginSPUtil.getIscUserId());
                showDialog("解绑中..");
                loginApi.unBindISC(userBeanUnBind, new LoginApi.SysCallback() {
                    @Override
                    public void callback(String code, String msg, Object data, Bitmap bitmap) {
                        if (mHandler != null) {
                            LoginResponse loginResponse = new LoginResponse();
                            loginResponse.setCode(code);
                            loginResponse.setMessage(msg);
                            // what 0 selects the unbind branch in mHandler.
                            mHandler.obtainMessage(0, loginResponse).sendToTarget();
                        }
                    }
                });
                break;
            case R.id.btn_bind_isc:
                Intent bindISCIntent = new Intent(mContext, BindISCActivity.class);
                Bundle bundleBind = new Bundle();
                bundleBind.putString("login_form", "form_user_count");
                bindISCIntent.putExtras(bundleBind);
                startActivity(bindISCIntent);
                break;

            case R.id.login_tel_layout:
                Intent intentReset = new Intent(getContext(), ResetPasswordActivity.class);
                Bundle bundleReset = new Bundle();
                bundleReset.putBoolean(ResetPasswordActivity.IS_RESET_WORD, true);
                intentReset.putExtras(bundleReset);
                startActivity(intentReset);
                // 修改密码
                break;
        }
    }

    /**
     * Each call creates a new dialog and overwrites progressDialog, so only the latest one is
     * tracked for dismissal.
     */
    private void showDialog(String msg) {
        progressDialog = CommonProgressDialog.create(mContext, false, null);
        progressDialog.setProgressMsg(msg);
        progressDialog.show();
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    private void dissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Description：初始化Handler<br>
     */
    private void initHandler() {
        // dispatchMessage calls super first, then routes on msg.what: 0 carries unbind results and
        // 1 carries logout results, each as a LoginResponse in obj. Both branches end by
        // dismissing the progress dialog, whatever the code.
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                LoginResponse loginResponse = null;
                switch (msg.what) {
                    /*解绑回调*/
                    case 0:
                        loginResponse = (LoginResponse) msg.obj;
                        // Code 10000 refreshes the bind rows (only while the views are still
                        // bound) and shows a success toast. 14003 opens a dialog built from
                        // login_session_timeout. Any other code shows the server message in a
                        // toast.
                        if ("10000".equals(loginResponse.getCode())) {
                            if (loginTelTextView != null) {
                                updateBindAndUnBindUI();
                            }
                            Toast.makeText(mContext, "解绑成功", Toast.LENGTH_LONG).show();
                        } else if ("14003".equals(loginResponse.getCode())) {
                            CommonDialog dialog = new CommonDialog(mContext, R.style.dialog, getString(R.string.login_session_timeout), new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // The logged-out layout is shown whether or not the user
                                    // confirms; confirming also opens the SMS login screen.
                                    updateLogin();
                                    if (confirm) {
                                        Intent intent = new Intent(mContext, LoginSMSActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("login_form", "form_user_count");
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.setTitle("").show();
                        } else {
                            Toast.makeText(mContext, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        dissDialog();
                        break;
                    /*注销回调*/
                    case 1:
                        loginResponse = (LoginResponse) msg.obj;
                        // Both 10000 and 14003 switch to the logged-out layout, each with its own
                        // toast; other codes leave the layout as it is and show the message.
                        if ("10000".equals(loginResponse.getCode())) {
                            updateLogin();
                            Toast.makeText(mContext, "注销成功", Toast.LENGTH_LONG).show();
                        } else if ("14003".equals(loginResponse.getCode())) {
                            updateLogin();

                            Toast.makeText(mContext, "会话已过期，注销成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mContext, loginResponse.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        dissDialog();
                        break;
                    default:
                        break;
                }

            }

        };

    }


    /**
     * 更新布局，显示未登录界面布局
     *
     */
    private void updateLogin() {
        // The null checks let this run from handler or dialog callbacks after onDestroyView has
        // unbound the views.
        if (accountLogoutLayout != null) {
            accountLogoutLayout.setVisibility(View.VISIBLE);
        }
        if (accountLoginLayout != null) {
            accountLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新布局，显示已登录界面布局
     *
     */
    private void updateLogout() {
        if (accountLogoutLayout != null) {
            accountLogoutLayout.setVisibility(View.GONE);
        }
        if (accountLoginLayout != null) {
            accountLoginLayout.setVisibility(View.VISIBLE);
        }
        // The account and bind rows are refilled each time the logged-in layout is shown, so they
        // reflect values saved by the login or bind activities.
        updateBindAndUnBindUI();
    }

    /**
     * 退出登录，清除本地登录数据，并将状态置为未登录的状态
     */
    private void Logout() {
        // Clears the saved login flag and tokens, sets the shown user name back to 登录, and empties
        // the synced collection while marking it as changed.
        SharedPreferencesUtil.saveIsLogin(false);
        SharedPreferencesUtil.saveIsLoginSyncCollect(false);
        SharedPreferencesUtil.saveAccessToken("");
        SharedPreferencesUtil.saveUserName("登录");
        SharedPreferencesUtil.saveRefreshToken("");
        SharedPreferencesUtil.saveSyncCollect("");// 退出登录将收藏记录至为空
        // 退出登录时，将收集变更的标识置为true
        SharedPreferencesUtil.saveIsCollectChange(true);
        // 结束服务端会话（请求已带上当前 x-sid），再清除本地会话
        new LoginApi(mContext).logOut((code, msg, data, bitmap) -> { });
        // The server call's callback is empty, so the local session is cleared right away, without
        // waiting for or checking the result.
        LoginSPUtil.clear();
        Toast.makeText(mContext, "已注销登录", Toast.LENGTH_SHORT).show();
        updateLogin();
    }

    /**
     * An empty ISC user id shows the bind button and hides the success block. Otherwise the ISC
     * user name, real name and org are filled in from LoginSPUtil.
     */
    private void updateBindAndUnBindUI() {
        loginTelTextView.setText(LoginSPUtil.getUserName());
        if (TextUtils.isEmpty(LoginSPUtil.getIscUserId())) {
            iscBindSuccessLayout.setVisibility(View.GONE);
            btnBindIsc.setVisibility(View.VISIBLE);
        } else {
            iscBindSuccessLayout.setVisibility(View.VISIBLE);
            btnBindIsc.setVisibility(View.GONE);
            iscUserName.setText(LoginSPUtil.getIscUserName());
            iscRealName.setText(LoginSPUtil.getIscRealName());
            iscOrg.setText(LoginSPUtil.getIscOrg());
        }
    }

}
