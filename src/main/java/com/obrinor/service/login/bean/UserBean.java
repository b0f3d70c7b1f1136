/*
 * One user record used in both directions. For a request, setters fill the login credentials,
 * captcha, dynamic code and ISC credentials. For a reply, only the ISC profile and map areas are
 * read, and these have getters only. iscState is a primitive int, so it reads 0 when the JSON
 * leaves it out.
 */
package com.obrinor.service.login.bean;

import java.util.List;

/**
 * Account user, sent as the JSON body of the account requests and returned by the login calls:
 * credentials, the bound ISC (internal) account and the permitted map areas (adcodes).
 */
public class UserBean {

    private String userName;
    private String password;
    private String captcha;
    private String dynamicCode;
    private String iscAccount;
    private String iscPassword;
    private String iscUserid;
    private String iscRealName;
    private String iscUserName;
    private String iscOrg;
    private int iscState;
    /**
     * Null, not empty, when the reply has no map areas.
     */
    private List<String> mapAreas;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /**
     * dynamicCode, iscAccount and iscPassword have setters but no getters; they only travel out in
     * the serialized request body.
     */
    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public void setIscAccount(String iscAccount) {
        this.iscAccount = iscAccount;
    }

    public void setIscPassword(String iscPassword) {
        this.iscPassword = iscPassword;
    }

    public String getIscUserid() {
        return iscUserid;
    }

    public String getIscRealName() {
        return iscRealName;
    }

    public String getIscUserName() {
        return iscUserName;
    }

    public String getIscOrg() {
        return iscOrg;
    }

    public int getIscState() {
        return iscState;
    }

    public List<String> getMapAreas() {
        return mapAreas;
    }

    @Override
    public String toString() {
        // Leaves out the password, captcha, dynamic code and ISC credentials, so logging the
        // object does not print them.
        return "UserBean{userName='" + userName + "', iscUserName='" + iscUserName + "', iscState=" + iscState + '}';
    }
}
