// Stand-in for the map SDK's tile and resource cache (renderer side): there is no cache here, so it
// only keeps whether it is active.
package cn.renrevan.api.storage;

import android.content.Context;

public final class FileSource {

    private static FileSource instance;

    private boolean active = true;

    private FileSource() {
    }

    public static synchronized FileSource getInstance(Context context) {
        if (instance == null) {
            instance = new FileSource();
        }
        return instance;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }
}
