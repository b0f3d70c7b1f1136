/*
 * IOException subclass that only carries a caller-supplied message.
 */
package cn.renrevan.commons.crypto.coder;

import java.io.IOException;

public class CEFormatException extends IOException {
    public CEFormatException(String message) {
        super(message);
    }
}
