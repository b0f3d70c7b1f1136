/*
 * Maps the reply of the account service's login-style calls, with the result narrowed to a
 * ResultValue that wraps the returned UserBean. Code and message can also be set directly.
 */
package com.obrinor.service.login.bean;

/**
 * Answer of the account service's login, bind and logout calls: code ("10000" on success),
 * message, and the logged-in user.
 */
public class LoginResponse {

    private String code;
    private String message;
    private ResultValue resultValue;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null when the reply carried no result value, so check it before calling getUser.
     */
    public ResultValue getResultValue() {
        return resultValue;
    }

    @Override
    public String toString() {
        // Nests UserBean.toString, so passwords and codes are never part of this text.
        return "LoginResponse{code='" + code + "', message='" + message + "', resultValue=" + resultValue + '}';
    }

    /**
     * Mirrors the result object; the user is its only member.
     */
    public static class ResultValue {

        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        @Override
        public String toString() {
            return "ResultValue{user=" + user + '}';
        }
    }
}
