/*
 * Log record holding a plain error message, typed with the string-error constant so a logger can
 * tell it from the info record of the same shape.
 */
package com.renrevan.api.offline.search.log;

public class SGGISStrError extends LoggerInfo {

    private final String message;

    public SGGISStrError(String message) {
        super();
        this.type = LOGGER_INFO_TYPE_STR_ERROR;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SGGISStrInfo{" +
                "message='" + message + '\'' +
                '}';
    }
}
