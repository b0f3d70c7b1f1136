/*
 * One method carrying a text and a long, so it can be implemented as a lambda.
 */
package com.renrevan.api.location;

/**
 * Log callback of the location engine: a message and a value (a time, an interval or a count).
 */
public interface SGLocationLog {
    void onLogCallback(String msg, long value);
}
