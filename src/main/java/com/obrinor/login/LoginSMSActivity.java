/*
 * Two buttons drive the flow. One checks the phone field and calls LoginApi.requestCode. The other
 * needs both phone and code and calls LoginApi.loginByTel. Each answer goes through runOnUiThread
 * to onCodeSent or onLogin, which read only the result code and the message. A successful login
 * tells LoginManager's listener, then the screen closes with RESULT_OK.
 */
package com.obrinor.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.obrinor.login.util.LoginManager;
import com.obrinor.service.login.LoginApi;

/**
 * Login by phone number and SMS code: asks the account service for a code, then logs in with it.
 * The account calls may answer off the main thread, so their results are shown on it.
 */
public class LoginSMSActivity extends AppCompatActivity {

    private EditText phone;
    private EditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_sms);
        phone = findViewById(R.id.login_sms_phone);
        code = findViewById(R.id.login_sms_code);
        findViewById(R.id.login_sms_get_code).setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone.getText())) {
                Toast.makeText(this, R.string.login_phone_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            new LoginApi(this).requestCode(phone.getText().toString().trim(),
                    (c, m, d, b) -> runOnUiThread(() -> onCodeSent(c, m)));
        });
        findViewById(R.id.login_sms_submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(code.getText())) {
                Toast.makeText(this, R.string.login_code_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // Both fields are trimmed before sending, and the callback's last two arguments are
            // ignored.
            new LoginApi(this).loginByTel(phone.getText().toString().trim(), code.getText().toString().trim(),
                    (c, m, d, b) -> runOnUiThread(() -> onLogin(c, m)));
        });
    }

    private void onCodeSent(String resultCode, String message) {
        // Any code other than LoginApi.SUCCESS_CODE, null included, shows the server's message
        // instead of the sent notice.
        Toast.makeText(this, LoginApi.SUCCESS_CODE.equals(resultCode)
                ? getString(R.string.login_code_sent) : message, Toast.LENGTH_SHORT).show();
    }

    private void onLogin(String resultCode, String message) {
        if (LoginApi.SUCCESS_CODE.equals(resultCode)) {
            // The listener runs before finish(), so it is told while this screen is still open.
            LoginManager.getInstance().notifyLogin();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
