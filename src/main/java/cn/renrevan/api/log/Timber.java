/*
 * A static logging facade: d and i format the message once and pass the text to every planted
 * Tree. The copy-on-write list lets trees be planted while other threads log.
 */
package cn.renrevan.api.log;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map SDK's logger: messages go to every planted tree; nothing is logged until one is planted.
 */
public final class Timber {

    private static final List<Tree> FOREST = new CopyOnWriteArrayList<>();

    private Timber() {
    }

    public static void plant(Tree tree) {
        // Duplicates are not filtered, so planting the same tree twice logs each message twice.
        FOREST.add(tree);
    }

    public static void d(String message, Object... args) {
        log(Log.DEBUG, message, args);
    }

    public static void i(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    private static void log(int priority, String message, Object... args) {
        // With no args the message is used as it is, so a literal % is not read as a format
        // specifier.
        String text = args == null || args.length == 0 ? message : String.format(message, args);
        for (Tree tree : FOREST) {
            tree.log(priority, text);
        }
    }

    /** Where log messages go. */
    public abstract static class Tree {

        protected abstract void log(int priority, String message);
    }

    /** Logs to Android's log under the name of the class that called Timber. */
    public static class DebugTree extends Tree {

        @Override
        protected void log(int priority, String message) {
            Log.println(priority, callerTag(), message);
        }

        private static String callerTag() {
            // Walks the stack past Timber's own frames, including nested classes such as
            // DebugTree, and takes the simple name of the first outside class; a.b.Foo$Bar becomes
            // Foo.
            for (StackTraceElement element : new Throwable().getStackTrace()) {
                String name = element.getClassName();
                if (!name.startsWith(Timber.class.getName())) {
                    String tag = name.substring(name.lastIndexOf('.') + 1);
                    int inner = tag.indexOf('$');
                    return inner > 0 ? tag.substring(0, inner) : tag;
                }
            }
            return "Timber";
        }
    }
}
