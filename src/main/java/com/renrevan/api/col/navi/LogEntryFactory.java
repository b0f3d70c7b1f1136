/*
 * Creates immutable log entries for LogManager. Each entry's time is taken when it is created, not
 * when it is flushed. The local flag decides which file flush writes it to.
 */
package com.renrevan.api.col.navi;

/** Entries of the navigation SDK's full-link log, stamped with the time they are made. */
public final class LogEntryFactory {

    private LogEntryFactory() {
    }

    /** One log line: its tag (the device id), its JSON content, its time and whether it stays local. */
    public static final class Entry {
        final String tag;
        final String content;
        final long time;
        final boolean local;

        Entry(String tag, String content, boolean local) {
            this.tag = tag;
            this.content = content;
            // The time is taken in the constructor, so an entry shows when it was made, even if it
            // sits in the buffer until a later flush.
            this.time = System.currentTimeMillis();
            this.local = local;
        }

        String line() {
            // Fields are joined with "|" and nothing is escaped. A tag "abc" with content "{}"
            // made at time 42 gives "42|abc|{}".
            return time + "|" + tag + "|" + content;
        }
    }

    /** An entry that is written and uploaded. */
    public static Entry create(String tag, String content) {
        // local is false, so flush writes the entry to upload.log.
        return new Entry(tag, content, false);
    }

    /** An entry that is only written to the local file. */
    public static Entry createLocal(String tag, String content) {
        return new Entry(tag, content, true);
    }
}
