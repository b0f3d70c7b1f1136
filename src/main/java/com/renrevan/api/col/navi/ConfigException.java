/*
 * Checked exception for failed SDK requests or setup steps, built from either a message or a
 * cause.
 */
package com.renrevan.api.col.navi;

/** A request or a configuration step of the navigation SDK that failed. */
public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(Throwable cause) {
        super(cause);
    }
}
