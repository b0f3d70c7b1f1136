/*
 * Buffers log entries, writes them to two files and uploads one of them, all through one
 * singleton. Its monitor guards the buffer, the switches and the file contents. add appends under
 * the lock and calls flush once 50 entries build up. upload checks its conditions on the calling
 * thread and then runs send on the pool. send reads the file under the lock, posts it without
 * holding the lock, and afterwards removes only the bytes it sent.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.renrevan.commons.Constants;

import com.renrevan.api.navi.core.network.NetworkClient;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The full-link log of the navigation SDK. Entries are kept in memory while logging is on; flush
 * appends them to files/navi/log (upload.log for the entries to upload, local.log for the others)
 * when writing is on; upload posts upload.log to the server's /navi/v1/log on the SDK's background
 * pool when uploading is on or forced, over mobile data only when that is allowed, and empties it
 * once the server took it.
 */
public final class LogManager {
    /**
     * The entry count at which add triggers a flush.
     */
    private static final int FLUSH_SIZE = 50;
    private static LogManager instance;

    private final List<LogEntryFactory.Entry> buffer = new ArrayList<>();
    private Context context;
    private boolean able = true;
    private boolean mobile;
    private boolean write = true;
    private boolean upload;
    private boolean forced;

    private LogManager() {
    }

    /** The one log; the first non-null context given is the one its files go under. */
    public static synchronized LogManager getInstance(Context context) {
        // Creation and the context check both run in this static synchronized method, so
        // concurrent callers share one instance. The application context is stored so that the
        // singleton does not keep an activity alive.
        if (instance == null) {
            instance = new LogManager();
        }
        if (context != null && instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void configure(Context context, boolean able, boolean mobile, boolean write, boolean upload) {
        configure(able, mobile, write, upload, context);
    }

    public synchronized void configure(boolean able, boolean mobile, boolean write, boolean upload, Context context) {
        if (context != null) {
            // A null context leaves the current one in place, while the four switches are always
            // overwritten.
            this.context = context.getApplicationContext();
        }
        this.able = able;
        this.mobile = mobile;
        this.write = write;
        this.upload = upload;
    }

    /** Forced upload sends the log at once, whatever the upload switch says. */
    public void setForcedUpload(boolean forced) {
        // The flag stays set after the call, so later upload calls go ahead even when the upload
        // switch is off.
        this.forced = forced;
        if (forced) {
            upload();
        }
    }

    public void add(LogEntryFactory.Entry entry) {
        boolean full;
        synchronized (this) {
            // When logging is off, entries are dropped, not buffered.
            if (!able || entry == null) {
                return;
            }
            buffer.add(entry);
            full = buffer.size() >= FLUSH_SIZE;
        }
        // The flush runs after the lock is released. It is synchronized itself, so another thread
        // may flush the buffer first; in that case this flush writes whatever has been added
        // since.
        if (full) {
            flush();
        }
    }

    public synchronized void flush() {
        // The buffer is cleared below even when writing is off or there is no context, so those
        // entries are discarded.
        if (write && context != null) {
            try (FileWriter up = new FileWriter(file("upload.log"), true);
                 FileWriter local = new FileWriter(file("local.log"), true)) {
                for (LogEntryFactory.Entry e : buffer) {
                    (e.local ? local : up).write(e.line() + "\n");
                }
            } catch (IOException e) {
                ErrorLogger.logException(e, "LogManager", "flush");
            }
        }
        buffer.clear();
    }

    public void upload() {
        final Context ctx = context;
        // These checks run on the caller's thread and read fields without the lock. If any of them
        // fails, the upload is simply skipped, with no retry.
        if (!able || !(upload || forced) || ctx == null || Constants.getApiBaseUrl() == null || !networkAllowed(ctx)) {
            return;
        }
        TaskExecutor.getInstance().submit(new Task() {
            @Override
            public void run() {
                send(ctx);
            }
        });
    }

    private boolean networkAllowed(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns true for a connected network of any type other than mobile. A mobile network
        // counts only when the mobile switch is on.
        return info != null && info.isConnected() && (mobile || info.getType() != ConnectivityManager.TYPE_MOBILE);
    }

    private void send(Context ctx) {
        File log;
        final byte[] body;
        synchronized (this) {
            log = file("upload.log");
            try {
                // An empty file gives a null body, so send returns without making a request.
                body = log.length() == 0 ? null : Files.readAllBytes(log.toPath());
            } catch (IOException e) {
                ErrorLogger.logException(e, "LogManager", "upload");
                return;
            }
        }
        if (body == null) {
            return;
        }
        SignedRequestBase request = new SignedRequestBase(ctx, ApiKeyStore.getAppKey(ctx)) {
            @Override
            public String getUrl() {
                return Constants.getApiBaseUrl() + "/navi/v1/log";
            }

            @Override
            public byte[] getEntityBody() {
                return body;
            }
        };
        // The request is signed for this context before it is executed.
        request.setSignParams(RequestSigner.sign(ctx));
        try {
            NetworkClient.execute(true, request);
            synchronized (this) {
                // Lines flushed while the upload ran stay for the next one.
                byte[] now = Files.readAllBytes(log.toPath());
                // The first body.length bytes were sent, so only the bytes after them are kept.
                // For example, 300 bytes sent with the file now at 420 leaves the last 120. The
                // min keeps the range valid if the file has shrunk in the meantime.
                byte[] rest = java.util.Arrays.copyOfRange(now, Math.min(body.length, now.length), now.length);
                Files.write(log.toPath(), rest);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e, "LogManager", "upload");
        }
    }

    private File file(String name) {
        // The directory is created on every call, so both files can be opened without checking for
        // it first.
        File dir = new File(context.getFilesDir(), "navi/log");
        dir.mkdirs();
        return new File(dir, name);
    }
}
