package com.obrinor.login.util;

/**
 * Settings of the account (login) screens.
 */
public class Constants {

    /** Whether the account panel and its screens are offered; set from BUILD_TYPE at start. */
    public static boolean IS_LOGIN_ENABLE = false;
}
