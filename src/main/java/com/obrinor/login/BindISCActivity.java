/*
 * Screen that collects an ISC account and password and asks the account service to bind them to
 * the stored user. A submit tap checks both fields. It then builds a UserBean from the saved user
 * name, the trimmed account and a digest of the password, and hands it to LoginApi.bindISC. The
 * answer comes back through onBind on the main thread.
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
 * Binds an ISC (internal) account to the logged-in user.
 */
public class BindISCActivity extends AppCompatActivity {

    private EditText account;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_bind_isc);
        account = findViewById(R.id.bind_isc_account);
        password = findViewById(R.id.bind_isc_password);
        findViewById(R.id.bind_isc_submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(account.getText()) || TextUtils.isEmpty(password.getText())) {
                Toast.makeText(this, R.string.login_isc_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            UserBean user = new UserBean();
            user.setUserName(LoginSPUtil.getUserName());
            user.setIscAccount(account.getText().toString().trim());
            // Only CryptoUtil.SM3Digest's result goes into the bean, never the typed text. The
            // password is not trimmed, unlike the account.
            user.setIscPassword(CryptoUtil.SM3Digest(password.getText().toString()));
            // Of the callback's four arguments, only the result code and the message are passed
            // on.
            new LoginApi(this).bindISC(user, (c, m, d, b) -> runOnUiThread(() -> onBind(c, m)));
        });
    }

    private void onBind(String resultCode, String message) {
        // The constant is on the left, so a null result code falls into the failure branch instead
        // of throwing.
        if (LoginApi.SUCCESS_CODE.equals(resultCode)) {
            Toast.makeText(this, R.string.login_isc_bound, Toast.LENGTH_SHORT).show();
            // RESULT_OK tells the opening screen that the bind succeeded. A failure leaves this
            // screen open and shows the server's message.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
