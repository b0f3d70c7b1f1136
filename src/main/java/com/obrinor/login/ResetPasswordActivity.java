/*
 * Checks a phone number with an SMS code and sets a new password for it. The get-code button
 * chooses between two LoginApi calls, depending on whether a session is stored. Submit needs the
 * phone, the code and the new password. It packs them into a UserBean with the password digested
 * and calls LoginApi.forgetPwd. Both answers are shown on the main thread, and a successful reset
 * closes the screen with RESULT_OK.
 */
package com.obrinor.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.obrinor.service.crypto.util.CryptoUtil;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.service.login.LoginApi;
import com.obrinor.service.login.bean.UserBean;

/**
 * Sets a new password after an SMS code check; opened from the person centre it starts with the
 * logged-in phone number.
 */
public class ResetPasswordActivity extends AppCompatActivity {

    /** Extra: true when the logged-in user changes the password. */
    public static final String IS_RESET_WORD = "is_reset_word";

    private EditText phone;
    private EditText code;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_reset_password);
        phone = findViewById(R.id.reset_pwd_phone);
        code = findViewById(R.id.reset_pwd_code);
        password = findViewById(R.id.reset_pwd_new);
        // Only a true extra fills in the stored user name. Without the extra the default is false,
        // and the field starts empty for the user to type.
        if (getIntent().getBooleanExtra(IS_RESET_WORD, false)) {
            phone.setText(LoginSPUtil.getUserName());
        }
        findViewById(R.id.reset_pwd_get_code).setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone.getText())) {
                Toast.makeText(this, R.string.login_phone_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // One callback serves both code requests, so either request shows the same sent notice
            // or server message.
            LoginApi.SysCallback sent = (c, m, d, b) -> runOnUiThread(() ->
                    Toast.makeText(this, LoginApi.SUCCESS_CODE.equals(c) ? getString(R.string.login_code_sent) : m,
                            Toast.LENGTH_SHORT).show());
            // A signed-in user asks within the session (x-sid), so the server keeps it.
            if (LoginSPUtil.isLogin()) {
                new LoginApi(this).requestCodeWidthXsid(phone.getText().toString().trim(), sent);
            } else {
                new LoginApi(this).requestCode(phone.getText().toString().trim(), sent);
            }
        });
        findViewById(R.id.reset_pwd_submit).setOnClickListener(v -> {
            // All three fields must be non-empty. Whichever one is missing, the same message used
            // for a missing code is shown.
            if (TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(code.getText())
                    || TextUtils.isEmpty(password.getText())) {
                Toast.makeText(this, R.string.login_code_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            UserBean user = new UserBean();
            // The account comes from the phone field, not from the stored user name, so a
            // prefilled number can still be edited before submit.
            user.setUserName(phone.getText().toString().trim());
            user.setDynamicCode(code.getText().toString().trim());
            // Only the digest of the new password is sent, and the typed text is not trimmed
            // first.
            user.setPassword(CryptoUtil.SM3Digest(password.getText().toString()));
            new LoginApi(this).forgetPwd(user, (c, m, d, b) -> runOnUiThread(() -> onReset(c, m)));
        });
    }

    private void onReset(String resultCode, String message) {
        // Any other code, null included, keeps the screen open and shows the server's message.
        if (LoginApi.SUCCESS_CODE.equals(resultCode)) {
            Toast.makeText(this, R.string.login_password_reset, Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
