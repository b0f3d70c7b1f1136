/*
 * Checked exception carrying only a message; the list adapters' pause methods catch it and only
 * log it.
 */
package cn.renrevan.offline.api;

/**
 * Thrown by the offline managers when a request names no city or a city that is not there.
 */
public class OfflineException extends Exception {
    public OfflineException(String message) {
        super(message);
    }
}
