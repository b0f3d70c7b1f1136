/*
 * Checked wrapper around a cause, raised by controller database calls.
 */
package cn.renrevan.offline.api;

public class DBException extends Exception {
    public DBException(Throwable cause) {
        super(cause);
    }
}
