/*
 * Exercises the account screens and LoginApi against the local backend, taking SMS codes from
 * BackendEndpoints so the whole request flow runs. Answers arrive on the main looper, so await
 * spins that looper with a thirty-second limit, and call turns one LoginApi request into a
 * blocking wait for its result code. Login state lives in LoginSPUtil, which setUp initialises for
 * each test; signIn leaves a session there that later steps in the same test depend on.
 */
package com.obrinor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.utils.ToastHelper;
import com.obrinor.renrevan.AppScreensTest;
import com.obrinor.renrevan.fragment.AboutMoreFragment;
import com.obrinor.renrevan.fragment.LoginFragment;
import com.obrinor.service.crypto.util.CryptoUtil;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.service.login.LoginApi;
import com.obrinor.service.login.bean.UserBean;
import com.obrinor.service.user.v1.UserClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.BackendEndpoints;
import server.LocalBackend;

/**
 * SMS login and password reset on the account screens; ISC binding, unbinding and logout through LoginApi;
 * logout on the person page and a signed-in password change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountScreensTest {

    /**
     * Phone used for SMS sign-in; the server's code for it is read through
     * BackendEndpoints.smsCode.
     */
    private static final String PHONE = "13800138001";

    @Before
    public void setUp() throws Exception {
        Constants.initServiceUrl(LocalBackend.start());
        LoginSPUtil.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the account call has answered. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the main looper, where the callbacks run, then sleeps briefly while
        // background work goes on.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer from the account service", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Sends one LoginApi request and returns the result code its callback receives; the other
     * callback arguments are ignored.
     */
    private static String call(java.util.function.Consumer<LoginApi.SysCallback> request) throws InterruptedException {
        AtomicReference<String> code = new AtomicReference<>();
        request.accept((c, m, d, b) -> code.set(c));
        await(() -> code.get() != null);
        return code.get();
    }

    @Test
    public void smsLoginThenIscBindUnbindAndLogout() throws Exception {
        LoginSMSActivity screen = Robolectric.buildActivity(LoginSMSActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_sms_phone)).setText(PHONE);
        screen.findViewById(R.id.login_sms_get_code).performClick();
        // Asking for a code stores a session id, which the test takes as the sign that the code
        // request has been answered.
        await(() -> !LoginSPUtil.getSpXsid().isEmpty());

        EditText code = screen.findViewById(R.id.login_sms_code);
        // Appending a digit makes the code wrong while keeping the server's code as its prefix.
        code.setText(BackendEndpoints.smsCode(PHONE) + "0");
        screen.findViewById(R.id.login_sms_submit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the screen open and the user signed out.
        assertFalse(screen.isFinishing());
        assertFalse(LoginSPUtil.isLogin());

        code.setText(BackendEndpoints.smsCode(PHONE));
        screen.findViewById(R.id.login_sms_submit).performClick();
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(LoginSPUtil.isLogin());
        // The signed-in user's map areas are stored on login.
        assertEquals("350100", LoginSPUtil.getMapAreas());

        LoginApi api = new LoginApi(screen);
        UserBean isc = new UserBean();
        isc.setIscAccount("isc_linw");
        isc.setIscPassword(CryptoUtil.SM3Digest("wrong"));
        // A wrong ISC password is answered with 14020 instead of the success code.
        assertEquals("14020", call(cb -> api.bindISC(isc, cb)));
        isc.setIscPassword(CryptoUtil.SM3Digest("Isc#2024"));
        assertEquals(LoginApi.SUCCESS_CODE, call(cb -> api.bindISC(isc, cb)));
        // Binding stores the ISC user id locally, and unbinding below clears it to an empty
        // string.
        assertEquals("ISC350100017", LoginSPUtil.getIscUserId());
        assertEquals(LoginApi.SUCCESS_CODE, call(cb -> api.unBindISC(new UserBean(), cb)));
        assertEquals("", LoginSPUtil.getIscUserId());

        // Logout clears the local login flag.
        assertEquals(LoginApi.SUCCESS_CODE, call(api::logOut));
        assertFalse(LoginSPUtil.isLogin());
        // The session is gone: the service answers "session timed out" as AboutMoreFragment expects.
        assertEquals(LoginApi.TIMEOUT_SESSION_CODE, call(api::logOut));
    }

    /** Signs in on the SMS login screen with the code the server sent. */
    private static void signIn(String phone) throws InterruptedException {
        LoginSMSActivity screen = Robolectric.buildActivity(LoginSMSActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.login_sms_phone)).setText(phone);
        screen.findViewById(R.id.login_sms_get_code).performClick();
        await(() -> !LoginSPUtil.getSpXsid().isEmpty());
        ((EditText) screen.findViewById(R.id.login_sms_code)).setText(BackendEndpoints.smsCode(phone));
        screen.findViewById(R.id.login_sms_submit).performClick();
        await(screen::isFinishing);
    }

    @Test
    public void logoutOnThePersonPageEndsTheSessionHereAndOnTheServer() throws Exception {
        SharedPreferencesUtil.init(RuntimeEnvironment.getApplication());
        signIn(PHONE);
        // Kept so the session can be restored after the page's logout has cleared it.
        String sid = LoginSPUtil.getSpXsid();
        AppScreensTest.Host host = Robolectric.buildActivity(AppScreensTest.Host.class).setup().get();
        // AboutMoreFragment shows the signed-in layout only because signIn left a session.
        host.startFragment(AboutMoreFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.loginLayout).getVisibility());

        host.findViewById(R.id.btn_logout).performClick();
        // The logout button opens a confirmation dialog; submitting it switches the page to the
        // signed-out layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.account_no_loginlayout).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.loginLayout).getVisibility());
        assertFalse(LoginSPUtil.isLogin());
        // On the server the session ends as well: once the logout has arrived, a call in it is refused.
        LoginSPUtil.saveSpXsid(sid);
        // The old session id is back in place, so the next calls are made in it.
        String code = null;
        // The server may not have received the page's logout yet, so the call is repeated up to 50
        // times until it answers with the timeout code.
        for (int i = 0; i < 50 && !LoginApi.TIMEOUT_SESSION_CODE.equals(code); i++) {
            code = call(cb -> new LoginApi(host).unBindISC(new UserBean(), cb));
        }
        assertEquals(LoginApi.TIMEOUT_SESSION_CODE, code);
    }

    @Test
    public void codeLoginOnTheLoginPageChecksThePhoneAndCode() {
        // Both helpers are initialised before the fragment uses them.
        SharedPreferencesUtil.init(RuntimeEnvironment.getApplication());
        ToastHelper.init(RuntimeEnvironment.getApplication());
        AppScreensTest.Host host = Robolectric.buildActivity(AppScreensTest.Host.class).setup().get();
        host.startFragment(LoginFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Switches the page to code login before the phone and code are filled in.
        host.findViewById(R.id.login_with_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) host.findViewById(R.id.app_login_tel)).setText(PHONE);
        ((EditText) host.findViewById(R.id.app_login_code)).setText("123456");
        host.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A well-formed phone gets past the check, and code login is reported as not yet open.
        assertEquals("短信登录方式（即将开放）", ShadowToast.getTextOfLatestToast());

        ((EditText) host.findViewById(R.id.app_login_tel)).setText("19912345678");
        host.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("短信登录方式（即将开放）", ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.app_login_tel)).setText("14,12345678");
        // A comma in the number fails the phone check, so the invalid-phone toast shows instead.
        host.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入有效的手机号码！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sends the password as an SM3 digest, as the client does, and returns the server's success
     * flag; used to prove which password is now accepted.
     */
    private static boolean passwordLogin(String userName, String password) throws java.io.IOException {
        UserClient client = new UserClient();
        client.setBaseUrl(Constants.USER_BASE_API_URL);
        client.setUserName(userName);
        client.setPsw(CryptoUtil.SM3Digest(password));
        return client.executeCall().body().success;
    }

    @Test
    public void passwordResetWithAnSmsCodeReplacesThePassword() throws Exception {
        // Both password tests use this phone, and each asserts only the password it has just set.
        String phone = "13700137003";
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.reset_pwd_phone)).setText(phone);
        screen.findViewById(R.id.reset_pwd_get_code).performClick();
        // The session id appears once the code request has been answered.
        await(() -> !LoginSPUtil.getSpXsid().isEmpty());
        ((EditText) screen.findViewById(R.id.reset_pwd_code)).setText(BackendEndpoints.smsCode(phone));
        ((EditText) screen.findViewById(R.id.reset_pwd_new)).setText("Qz-88-new");
        screen.findViewById(R.id.reset_pwd_submit).performClick();
        await(screen::isFinishing);

        assertTrue(passwordLogin(phone, "Qz-88-new"));
        // Another password is refused, so only the new one is accepted.
        assertFalse(passwordLogin(phone, "Qz-77-pass"));
    }

    @Test
    public void passwordChangeWhileSignedInKeepsTheSession() throws Exception {
        String phone = "13700137003";
        signIn(phone);
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra(ResetPasswordActivity.IS_RESET_WORD, true)).setup().get();
        // Reset so the wait below sees only the toast from this code request.
        ShadowToast.reset();
        screen.findViewById(R.id.reset_pwd_get_code).performClick();
        // signIn has already stored a session id, so waiting on it would return at once; the sent
        // toast marks the answer instead.
        await(() -> screen.getString(R.string.login_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.reset_pwd_code)).setText(BackendEndpoints.smsCode(phone));
        ((EditText) screen.findViewById(R.id.reset_pwd_new)).setText("Qz-99-kept");
        screen.findViewById(R.id.reset_pwd_submit).performClick();
        await(screen::isFinishing);

        assertTrue(passwordLogin(phone, "Qz-99-kept"));
        // The next account call is served in the signed-in session.
        assertEquals(LoginApi.SUCCESS_CODE, call(new LoginApi(screen)::logOut));
    }
}
