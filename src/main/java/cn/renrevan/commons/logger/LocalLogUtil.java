/*
 * Forwards a message to LocalLogUitl.saveCommon and adds nothing of its own.
 */
package cn.renrevan.commons.logger;

import cn.renrevan.commons.utils.LocalLogUitl;

/**
 * Writes a line to the SDK's common local log (see LocalLogUitl).
 */
public class LocalLogUtil {

    public static void saveLocalLog(String msg) {
        LocalLogUitl.saveCommon(msg);
    }
}
