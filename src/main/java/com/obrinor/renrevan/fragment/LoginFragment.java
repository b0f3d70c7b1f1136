/*
 * Drives a sign-in screen with two panels, login and register, and inside login two modes, account
 * password or phone plus SMS code. Clicks on the bound views all arrive at onItemClick, which
 * switches panels and modes, restarts SMS countdowns and checks the form fields in order, showing
 * the first failing message as a toast. Only password login goes to the network: loginMethod
 * hashes the password, sends it through UserClient and, on a good reply, stores tokens and the
 * user name in SharedPreferencesUtil before loginSucess closes the screen with RESULT_OK. The SMS
 * login and register paths stop after validation with a toast. The view fields are usable only
 * between the ButterKnife bind in onCreateView and the unbind in onDestroyView.
 */
package com.obrinor.renrevan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.renrevan.commons.Constants;
import com.obrinor.service.crypto.util.CryptoUtil;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.utils.ToastHelper;
import cn.renrevan.api.route.ProgressDialog;
import com.obrinor.service.user.v1.UserClient;
import com.obrinor.service.user.v1.model.UserLoginResponse;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.utilities.FileUtil;
import com.obrinor.renrevan.widget.SmsTimeUtils;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends NodeFragment {

    /**
     * These ButterKnife fields are filled when onCreateView binds the view, so they are null
     * before that and must not be touched after onDestroyView unbinds them.
     */
    @BindView(R.id.app_include_top_bar_title)
    TextView tvTitle;
    @BindView(R.id.app_include_top_bar_back)
    ImageView ivBack;
    @BindView(R.id.tv_register)
    TextView register;
    @BindView(R.id.tv_login)
    TextView login;
    @BindView(R.id.iv_login_password)
    ImageView ivPassWord;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.app_login_username)
    EditText userName; //用户名
    @BindView(R.id.app_login_password)
    EditText passWord; //密码
    @BindView(R.id.app_login_tel)
    EditText loginTel; //登录时候的手机
    @BindView(R.id.app_login_code)
    EditText loginCode;//登录时候的验证码
    @BindView(R.id.app_register_username)
    TextView registerUserName;
    @BindView(R.id.app_register_password)
    TextView registerPassword;
    @BindView(R.id.app_register_password2)
    TextView registerPassword2;
    @BindView(R.id.app_register_tel)
    TextView registerTel;
    @BindView(R.id.app_register_code)
    TextView registerCode;
    @BindView(R.id.iv_login_refresh_code)
    TextView loginRefreshCode;  //登陆时刷新Code
    @BindView(R.id.app_register_refresh_code)
    TextView registerRefreshCode; //注册时刷新code
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_register)
    LinearLayout ll_register;
    @BindView(R.id.ll_login_code)
    LinearLayout loginCodeLl; // 使用验证码登录的布局
    @BindView(R.id.ll_login_password)
    LinearLayout loginPasswordLl; //使用密码登陆的布局
    @BindView(R.id.login_with_code)
    TextView loginWithCode; //验证码选择按钮
    @BindView(R.id.login_with_password)
    TextView loginWithPassWord; //密码选择按钮

    /**
     * Kept from onCreateView so that onDestroyView can release exactly the bindings it made.
     */
    private Unbinder mUnbinder;
    private boolean isVisable; //密码是否显示

    /**
     * Only the tv_login branch reads this, to pick which fields to validate.
     */
    private int loginType = 0; // 0标识使用用户名密码登录；1标识使用验证码登录！
    /**
     * Decides what clickBack does: 1 returns to the login panel, 0 closes the screen.
     */
    private int loginStep = 0; // 0标识登录界面；1标识注册界面！

    /**
     * Set in onViewCreated and used later for the progress dialog and the success toast.
     */
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here; onCreateView then binds the view that the base class returns.
        setContentView(R.layout.app_login_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mode flags and panel visibilities are reset here so every new view starts on the
        // login panel in password mode.
        mContext = getActivity();
        isVisable = false;
        tvTitle.setText("账号登录");
        userName.setText(SharedPreferencesUtil.getLastUserName()); //设置上一次输入的用户
        loginType = 0; //默认使用密码登录！
        loginStep = 0; //默认显示登录界面！
        ll_login.setVisibility(View.VISIBLE);
        ll_register.setVisibility(View.GONE);
        loginPasswordLl.setVisibility(View.VISIBLE);
        loginCodeLl.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must finish before onViewCreated runs, since that method writes straight into
        // the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.app_include_top_bar_back, R.id.tv_register, R.id.iv_login_refresh_code,
            R.id.btn_register, R.id.wx_login, R.id.ali_login, R.id.iv_login_password,
            R.id.app_register_refresh_code, R.id.login_with_code, R.id.login_with_password,
            R.id.tv_login})
    public void onItemClick(View view) {
        String sMsg;
        switch (view.getId()) {
            case R.id.app_include_top_bar_back:
                clickBack();
                break;
            // The eye icon and the input type are swapped together so that the icon always matches
            // whether the text is masked.
            case R.id.iv_login_password: //隐藏与显示密码
                if (isVisable) {
                    isVisable = false;
                    passWord.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPassWord.setImageDrawable(getResources().getDrawable(R.drawable.eye_close));
                } else {
                    isVisable = true;
                    ivPassWord.setImageDrawable(getResources().getDrawable(R.drawable.eye_open));
                    passWord.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }

                // Changing the input type can move the cursor, so it is put back at the end of the
                // typed password.
                passWord.setSelection(passWord.getText().length());
                break;
            case R.id.tv_login://登录
                // Checks run in order and the first failure sets sMsg. A valid password login
                // returns early, so no toast is shown and the request's own callback reports the
                // result.
                hideSoftInput();
                if(loginType == 0){  //使用密码方式登录
                    if (userName.getText().toString().trim().equals(""))
                        sMsg = "请输入用户名";
                    else if (passWord.getText().toString().trim().equals(""))
                        sMsg = "请输入密码";
                    else {
                        loginMethod(userName.getText().toString().trim(),passWord.getText().toString().trim());
                        return;
                    }
                }else{  //使用短信方式登录
                    if (loginTel.getText().toString().trim().equals(""))
                        sMsg = "请输入手机号码！";
                    else if (!isMobileNO(loginTel.getText().toString().trim()))
                        sMsg = "请输入有效的手机号码！";
                    else if (loginCode.getText().toString().trim().equals(""))
                        sMsg = "请输入验证码";
                    else{
                        // Even when every SMS field passes, this path only reports that the
                        // feature is not yet available.
                        sMsg = "短信登录方式（即将开放）";
                    }
                }

                ToastHelper.showToast(sMsg);
                break;
            case R.id.wx_login:
                break;
            case R.id.ali_login:

                break;
            case R.id.login_with_code:   //选择验证码登录
                // Switching modes clears the password, phone and code fields and reloads the last
                // stored user name, so nothing typed in one mode carries over to the other.
                loginType = 1;   //使用验证码方式登录
                userName.setText(SharedPreferencesUtil.getLastUserName());
                passWord.setText("");
                loginTel.setText("");
                loginCode.setText("");
                loginWithPassWord.setTextColor(getResources().getColor(R.color.black));
                loginWithCode.setTextColor(getResources().getColor(R.color.blue));
                loginCodeLl.setVisibility(View.VISIBLE);
                loginPasswordLl.setVisibility(View.GONE);
                // When SmsTimeUtils.check(1, true) returns true, a countdown is started on the
                // login code button if that view is bound.
                if(SmsTimeUtils.check(1,true)){
                    TextView messageTextView = loginRefreshCode;
                    if (messageTextView != null) {
                        SmsTimeUtils.startCountdown(messageTextView);
                    }
                }
                break;
            case R.id.login_with_password:  //选择密码登陆
                loginType = 0;   //默认使用密码方式登录
                userName.setText(SharedPreferencesUtil.getLastUserName());
                passWord.setText("");
                loginTel.setText("");
                loginCode.setText("");
                loginWithPassWord.setTextColor(getResources().getColor(R.color.blue));
                loginWithCode.setTextColor(getResources().getColor(R.color.black));
                loginPasswordLl.setVisibility(View.VISIBLE);
                loginCodeLl.setVisibility(View.GONE);
                break;
            case R.id.tv_register: //进入注册界面
                // Shows the register panel and sets loginStep so that the back button returns here
                // rather than closing the screen.
                loginStep = 1;
                ll_login.setVisibility(View.GONE);
                ll_register.setVisibility(View.VISIBLE);
                if(SmsTimeUtils.check(1,true)) {
                    TextView messageTextView = registerRefreshCode;
                    if (messageTextView != null) {
                        SmsTimeUtils.startCountdown(messageTextView);
                    }
                }
                break;
            case R.id.btn_register: //注册
                // Checks run in the listed order. The length check reads the untrimmed password,
                // so surrounding spaces count toward the six characters. Passing every check only
                // gives the not-yet-available message.
                if (registerUserName.getText().toString().trim().equals(""))
                    sMsg = "请输入用户名！";
                else if (registerPassword.getText().toString().trim().equals(""))
                    sMsg = "请输入密码！";
                else if (registerTel.getText().toString().trim().equals(""))
                    sMsg = "请输入手机号码！";
                else if (!isMobileNO(registerTel.getText().toString().trim()))
                    sMsg = "请输入有效的手机号码！";
                else if (registerPassword2.getText().toString().trim().equals(""))
                    sMsg = "请再次输入密码！";
                else if (!registerPassword.getText().toString().trim().equals(registerPassword2.getText().toString().trim()))
                    sMsg = "两次输入密码不一致！";
                else if (registerPassword.getText().toString().length() < 6)
                    sMsg = "密码长度必须6位及以上！";
                else if (registerCode.getText().toString().trim().equals(""))
                    sMsg = "请输入验证码";
                else
                    sMsg = "用户注册（即将开放）";

                ToastHelper.showToast(sMsg);
                break;
            case R.id.app_register_refresh_code:
                // A valid phone number runs check(1, false), ignoring its result, and starts the
                // countdown, then returns so that no toast is shown. A null button also returns
                // silently.
                if (registerTel.getText().toString().trim().equals(""))
                    sMsg = "请输入手机号码！";
                else if (!isMobileNO(registerTel.getText().toString().trim()))
                    sMsg = "请输入有效的手机号码！";
                else if (registerRefreshCode != null) {
                    SmsTimeUtils.check(1, false);
                    SmsTimeUtils.startCountdown(registerRefreshCode);
                    return;
                } else
                    return;
                ToastHelper.showToast(sMsg);
                break;
            case R.id.iv_login_refresh_code:
                // Works like the register code button, but reads the login phone field and counts
                // down on the login code button.
                if (loginTel.getText().toString().trim().equals(""))
                    sMsg ="请输入手机号码！";
                else if (!isMobileNO(loginTel.getText().toString().trim()))
                    sMsg = "请输入有效的手机号码！";
                else if(loginRefreshCode != null){
                    SmsTimeUtils.check(1, false);
                    SmsTimeUtils.startCountdown(loginRefreshCode);
                    return;
                }else{
                    return;
                }

                ToastHelper.showToast(sMsg);

                break;
        }
    }

    /**
     * The register fields are cleared on every back press. From the register panel the login panel
     * is shown again and its code countdown is restarted under the same check as above. From the
     * login panel the host is finished.
     */
    private void clickBack() {
        hideSoftInput();
        registerUserName.setText("");
        registerPassword.setText("");
        registerPassword2.setText("");
        registerTel.setText("");
        registerCode.setText("");

        if (loginStep == 1) {
            ll_register.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            loginStep = 0;
            if(SmsTimeUtils.check(1,true)){
                TextView messageTextView = loginRefreshCode;
                if (messageTextView != null) {
                    SmsTimeUtils.startCountdown(messageTextView);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Only the SM3 digest of the trimmed password leaves the device. The call is asynchronous, so
     * a progress dialog stays up until onResponse or onFailure dismisses it.
     */
    private void loginMethod(String userName,String psw){
        String pswMD ;
        pswMD = CryptoUtil.SM3Digest(psw);
        ProgressDialog.show(mContext,false,null);
        UserClient userClient = new UserClient();
        userClient.setBaseUrl(Constants.USER_BASE_API_URL);
        userClient.setUserName(userName);
        userClient.setPsw(pswMD);
        userClient.enqueueCall(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                ProgressDialog.dimiss();
                String  sMsg;
                // Success needs a body, a 2xx status, the body's success flag and a non-null
                // resultValue. If success is false, the server's own message is shown.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().success) {
                        JsonObject jsonObject = response.body().resultValue;
                        if (jsonObject != null) {
                            JsonObject jsonObject1
                                    = (JsonObject) jsonObject.get("token");
                            JsonObject jsonObject2
                                    = (JsonObject) jsonObject.get("user");
                            if (jsonObject1 != null)
                            {
                                // JsonElement.toString gives the JSON form with quotes, for
                                // example "abc" with its quotes becomes abc after the replaceAll.
                                // Each token is read only when the token object is present.
                                String accessToken = jsonObject1.get("accessToken").toString()
                                        .replaceAll("\"", "");
                                SharedPreferencesUtil.saveAccessToken(accessToken);

                                String refreshToken = jsonObject1.get("refreshToken")
                                        .toString().replaceAll("\"", "");
                                SharedPreferencesUtil.saveRefreshToken(refreshToken);
                            }
                            if (jsonObject2 != null)
                            {
                                // The same user name is stored both as the current user and as the
                                // last user, so the next login screen fills it in through
                                // getLastUserName.
                                String name = jsonObject2.get("userName").toString()
                                        .replaceAll("\"", "");
                                SharedPreferencesUtil.saveUserName(name);
                                String lastName = jsonObject2.get("userName").toString()
                                        .replaceAll("\"", "");
                                SharedPreferencesUtil.saveLastUserName(lastName);
                            }
                            // This is reached whenever resultValue exists, even if the token or
                            // user object is missing.
                            loginSucess();
                            return;
                        }
                        sMsg = "获取的json数据有误！";
                    } else {
                        sMsg = response.body().message;
                    }
                } else {
                    // 404 and 502 get fixed messages. A 500 with a readable error body appends
                    // that body's text, and every other case gets a generic message.
                    if (response.code() == 404) {
                        sMsg = "404错误，服务不存在！";
                    } else if (response.code() == 502) {
                        sMsg = "502错误，服务无效应！";
                    } else if (response.code() == 500 && response.errorBody() != null
                            && response.errorBody().byteStream() != null) {
                        sMsg = "500错误，" + FileUtil.inputStream2String(response.errorBody().byteStream());
                    } else {
                        sMsg = "服务响应未知错误！";
                    }
                }
                ToastHelper.showToast(sMsg);
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                // Runs when no HTTP reply arrives at all. It dismisses the dialog so the screen is
                // not left blocked.
                ProgressDialog.dimiss();
                ToastHelper.showToast("请求失败！");
            }
        });
    }

    /**
     * The isLogin flag and the collection change flag are both set before RESULT_OK is returned to
     * the caller and the screen is finished.
     */
    private void loginSucess() {
        Toast.makeText(mContext, "登录成功！", Toast.LENGTH_SHORT).show();
        //登录成功后，本地保存登陆信息
        SharedPreferencesUtil.saveIsLogin(true);
        //登录成功后，同步收藏信息
        SharedPreferencesUtil.saveIsCollectChange(true);
        setResult(Activity.RESULT_OK);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检测字符串是否只由字母和数字组成
     */
    public static boolean isLetterOrDigit(String str) {
        // The loop only proves there is at least one Unicode letter or digit, while the regex
        // requires every character to be an ASCII letter or digit. So "ab12" gives true, "ab_1"
        // gives false, and an empty string gives false.
        boolean isDigit = false;
        for (int i = 0; i < str.length(); ++i) {
            if (Character.isLetterOrDigit(str.charAt(i))) {
                isDigit = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        return isDigit && str.matches(regex);
    }

    public static boolean isMobileNO(String mobiles) {
        // Null or empty input returns false before the regex runs.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            // 前三位为号段，"[579]"表示可以是5,7,9中的任意一位，[0-35-9]表示除4以外的任何一位数字，"\\d{8}"代表后面是8位0～9的数字
            return mobiles.matches("^((13[0-9])|(14[579])|(15[0-35-9])|(16[0-9])|(18[0-9])|(17[0135678])|(19[0-9]))\\d{8}$");
    }
    //隐藏软键盘
    private void hideSoftInput() {
        // getActivity is null once the fragment is detached, and the service lookup can also
        // return null, so either case skips hiding the keyboard.
        if(getActivity() != null){
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (im != null){
                // The decor view's token belongs to the whole window, so the keyboard is hidden
                // whichever field has focus. The flag 0 requests no extra hide behaviour.
                im.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

}
