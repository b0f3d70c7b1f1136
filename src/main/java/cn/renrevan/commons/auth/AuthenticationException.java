/*
 * A checked exception that carries only a message.
 */
package cn.renrevan.commons.auth;

/**
 * 鉴权失败。
 */
public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
