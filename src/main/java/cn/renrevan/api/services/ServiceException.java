/*
 * Checked exception that carries the service's error code beside the message, read back through
 * getErrorCode.
 */
package cn.renrevan.api.services;

/**
 * 服务调用失败：服务返回的错误码和说明。
 */
public class ServiceException extends Exception {
    private final int errorCode;

    public ServiceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
