/*
 * Checked exception carrying an error message and an integer code, with constants for status codes
 * and two fixed client messages.
 */
package com.renrevan.api.offline.search.core;

/**
 * SGGISException是产生异常时对应的类。
 */
public class SGGISException extends Exception{
    public static final int CODE_SUCCESS = 0; // 返回结果成功
    /**
     * Several constants share values: CODE_SUCCESS and CODE_SEARCHSTATUSSUCCEED are both 0, so a
     * code comparison cannot tell them apart.
     */
    public static final int CODE_SEARCHSTATUSFAILED = -1; // 未知的结果类是
    public static final int CODE_CLIENT_INVALID_PARAMETER = -2; // 调用方传参有误
    public static final int CODE_SEARCHSTATUSSUCCEED = 0; // 数据查询成功
    public static final int CODE_SEARCHSTATUSNODATA = 1; // 数据查询结束但是无数据
    public static final int CODE_SEARCHSTATUSABORTED = 2; // 数据查询被中断
    public static final int CODE_SEARCHSTATUSNOMEMORY = 3; // 内存不足
    public static final int CODE_SEARCHSTATUSIDNOTFOUND = 4; // 查询ID不存在
    public static final int CODE_SEARCHSTATUSIDEXISTED = 5; // 同一数据只允许一次查询
    public static final int CODE_SEARCHSTATUSERRDATA = 6; // 数据错误，不完整
    public static final int CODE_SEARCHSTATUSWRITEFILEERR = 7; // 写入文件错误
    public static final int CODE_SEARCHSTATUSENOUGH = 8; // 已经足够数据可以结束搜索，提前结束搜索

    public static final String CLIENT_ERROR_OFFLINE_NULL = "离线搜索返回为空";
    public static final String CLIENT_INVALID_PARAMETER = "参数错误";

    private String errorMessage = "";
    /**
     * The no-argument constructor leaves code 1000, which matches none of the declared constants,
     * together with an empty message.
     */
    private int errorCode = 1000;

    public SGGISException() {
        super();
    }

    public SGGISException(String eMessage, int eCode) {
        super();
        this.errorMessage = eMessage;
        this.errorCode = eCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        // Returns the stored message instead of the superclass one, which is never set because
        // both constructors call super() with no arguments.
        return this.errorMessage;
    }
}
