/*
 * Loads the library at most once. The method is synchronized, and loaded is set only after
 * loadLibrary returns, so a failed load is retried on the next call.
 */
package cn.renrevan.commons;

/**
 * Loads the SDK's native library (auth, coordinate conversion, track) once for the classes with
 * native methods.
 */
public class LibraryLoader {

    private static final String LIBRARY_NAME = "renrevan_commons";

    private static boolean loaded;

    public static synchronized void load() {
        if (!loaded) {
            System.loadLibrary(LIBRARY_NAME);
            loaded = true;
        }
    }
}
