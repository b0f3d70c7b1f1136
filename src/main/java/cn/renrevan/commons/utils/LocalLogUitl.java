/*
 * Appends timestamped lines to two log files held in static fields shared by the whole process.
 * createSGFile must run first to set the directory. The two collector methods then name the files,
 * and they do nothing if the directory is not set. Each write opens its file in append mode, and
 * one class-wide lock serialises writes to both files.
 */
package cn.renrevan.commons.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Local log files of the SDK (in the app's files dir, "sglog"): the common log and the GPS log.
 * Lines are written only while isLocalLogEnable is set and after createSGFile.
 */
public class LocalLogUitl {

    public static boolean isLocalLogEnable = false;

    private static File logDir;
    private static File commonLog;
    private static File gpsLog;

    public static void createSGFile(Context context) {
        logDir = new File(context.getFilesDir(), "sglog");
        // If the directory cannot be made, later writes fail with IOException, which append only
        // prints.
        logDir.mkdirs();
    }

    public static void createLogCollector() {
        if (logDir != null) {
            gpsLog = new File(logDir, "gps.log");
        }
    }

    public static void createCommonLogCollector() {
        if (logDir != null) {
            commonLog = new File(logDir, "common.log");
        }
    }

    public static void saveSGGps(String msg) {
        append(gpsLog, msg);
    }

    public static void saveCommon(String msg) {
        append(commonLog, msg);
    }

    private static synchronized void append(File file, String msg) {
        // Both the flag and the file are checked on every call, so logging can be switched on or
        // off at any time.
        if (!isLocalLogEnable || file == null) {
            return;
        }
        // A new formatter is built on each call. Since this runs under the class lock, no
        // formatter is shared between threads.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            // Write failures are printed and dropped, so the caller never sees them.
            e.printStackTrace();
        }
    }
}
