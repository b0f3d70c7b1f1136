/*
 * Log record wrapping a throwable, with its type set to the exception constant; toString embeds
 * the throwable's own string form.
 */
package com.renrevan.api.offline.search.log;

public class SGGISExceptionLoggerInfo extends LoggerInfo {

    private final Throwable e;

    public SGGISExceptionLoggerInfo(Throwable e) {
        super();
        this.type = LOGGER_INFO_TYPE_EXCEPTION;
        this.e = e;
    }

    public Throwable getException() {
        return e;
    }

    @Override
    public String toString() {
        return "SGGISExceptionLoggerInfo{" +
                "e=" + e +
                '}';
    }
}
