/*
 * Base for log uploaders: set the file before the runnable is started, since run does nothing
 * while none is set. Subclasses implement sendLog and call finish, which only writes a debug line.
 */
package cn.renrevan.commons.logger;

import java.io.File;

/**
 * Uploads one log file on a worker thread: run() hands the file set with setLogFile to sendLog,
 * which calls finish() when it is done.
 */
public abstract class SendLogRunnable implements Runnable {

    private File logFile;

    public void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    @Override
    public void run() {
        if (logFile != null) {
            sendLog(logFile);
        }
    }

    public abstract void sendLog(File logFile);

    protected void finish() {
        Logger.d("log upload finished");
    }
}
