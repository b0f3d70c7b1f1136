/*
 * Keeps a static log file set by init and appends one line to it for each device or program entry,
 * falling back to logcat until init has run. Writing is synchronized with init on the class, so
 * each line is written whole and sees a finished file setting.
 */
package cn.renrevan.commons.logger;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The SDK's program and device log: after init, each entry is a line of the log file
 * "sglog/program.log" in the app's files dir (time|kind|code|class|method|message), a file
 * SendFileLogRunnable can upload. Before init entries go to logcat only.
 */
public class LogManager {

    private static final String TAG = "LogManager";

    private static File logFile;
    private static String appKey;

    public static synchronized void init(Context context, String key, String secret) {
        appKey = key;
        File dir = new File(context.getFilesDir(), "sglog");
        dir.mkdirs();
        logFile = new File(dir, "program.log");
    }

    public static void writeDeviceLog() {
        write("device", 0, Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " appKey=" + appKey, "", "");
    }

    public static void writeProgramLog(int code, String message, String className, String method) {
        write("program", code, message, className, method);
    }

    private static synchronized void write(String kind, int code, String message, String className, String method) {
        // For a device entry the class and method are empty, giving time|device|0|||text. Before
        // init, appKey is null and prints as "null".
        String line = System.currentTimeMillis() + "|" + kind + "|" + code + "|" + className + "|" + method + "|" + message;
        if (logFile == null) {
            Log.d(TAG, line);
            return;
        }
        // The file is opened in append mode for each line and closed right after. A failed write
        // is only logged and never thrown to the caller.
        try (FileWriter writer = new FileWriter(logFile, true)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log write failed", e);
        }
    }
}
