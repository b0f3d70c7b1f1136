/*
 * Log record holding a plain informational message, typed with the string-info constant; toString
 * wraps the message in single quotes.
 */
package com.renrevan.api.offline.search.log;

public class SGGISStrInfo extends LoggerInfo {

    private final String message;

    public SGGISStrInfo(String message) {
        super();
        this.type = LOGGER_INFO_TYPE_STR_INFO;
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
