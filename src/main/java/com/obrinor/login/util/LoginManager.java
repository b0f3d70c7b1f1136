/*
 * Lazily created singleton that holds at most one LoginCallBack. Setting a new listener replaces
 * the old one, and notifyLogin does nothing while none is set.
 */
package com.obrinor.login.util;

/**
 * Holds the one listener told when a login on the account screens succeeds.
 */
public class LoginManager {

    private static LoginManager instance;

    private LoginCallBack loginCallBack;

    public interface LoginCallBack {
        void onLogin();
    }

    private LoginManager() {
    }

    /**
     * synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    /**
     * Clears whatever listener is set, whichever screen registered it.
     */
    public void removeLoginCallBack() {
        loginCallBack = null;
    }

    /** Called by the account screens after a successful login. */
    public void notifyLogin() {
        if (loginCallBack != null) {
            loginCallBack.onLogin();
        }
    }
}
