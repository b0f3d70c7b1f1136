/*
 * Finds and fills the offline search engine's storage. getMapBaseStorage picks a saved directory
 * from SharedPreferences when checkCanWrite accepts it, otherwise internal storage.
 * readFileContentsFromAssets loads a bundled resource fully into memory, and decompress writes a
 * zip stream's entries under a target directory. All reading and writing goes through the private
 * copy loop.
 */
package com.bririza.offline.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Files of the offline search engine: its base directory (the map base path the offline data
 * module saves, else the app's files dir), its resources in the assets, unzipping them.
 */
public class FileUtil {

    public static String getMapBaseStorage(Context context) {
        // SDK 19 and above read a different preference key than older releases, so the two keys
        // can hold different paths.
        String key = Build.VERSION.SDK_INT > 18 ? "map_base_path_v44" : "map_base_path";
        SharedPreferences sp = context.getSharedPreferences("base_path", Context.MODE_PRIVATE);
        String saved = sp.getString(key, "");
        // A saved path must be longer than two characters and pass checkCanWrite, which may create
        // the directory as a side effect; an empty default fails the length test.
        if (saved != null && saved.length() > 2 && checkCanWrite(new File(saved))) {
            return saved;
        }
        // Fallback is the app's internal files directory, which needs no permission.
        return context.getFilesDir().getAbsolutePath();
    }

    /** The bytes of an asset, or null when it is missing. */
    public static byte[] readFileContentsFromAssets(Context context, String name) {
        // The asset stream is closed by try-with-resources whether the copy succeeds or fails.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toByteArray();
        } catch (IOException e) {
            // A missing asset and a read error part way through both end here, so callers see null
            // for either.
            return null;
        }
    }

    /** Unzips a zip stream into the directory. */
    public static void decompress(InputStream in, String targetDir) throws IOException {
        File dir = new File(targetDir);
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            // Entry names are resolved against the target directory, and an existing file with the
            // same name is overwritten.
            File out = new File(dir, entry.getName());
            if (entry.isDirectory()) {
                out.mkdirs();
            } else {
                // Parent directories are made first because an archive can list a file before, or
                // without, its directory entry.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // copy stops at the end of the current entry, and the ZipInputStream itself is
                    // never closed here, so the stream passed in stays the caller's to close.
                    copy(zip, os);
                }
            }
        }
    }

    /** A directory that exists (or can be made) and can be written. */
    public static boolean checkCanWrite(File dir) {
        // A plain file with that name fails both tests, so the result is false.
        return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream, which ends the loop; each pass moves at most
        // 8192 bytes.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
