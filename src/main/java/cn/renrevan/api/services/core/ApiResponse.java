/*
 * Serializable base with the three common status fields and plain accessors; success and code
 * default to false and 0 until set, so an unfilled response reads as unsuccessful.
 */
package cn.renrevan.api.services.core;

import java.io.Serializable;

/**
 * 服务返回的公共状态：{"success":true,"code":200,"message":"..."}，各结果类继承它再加上自己的数据字段。
 */
public class ApiResponse implements Serializable {
    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
