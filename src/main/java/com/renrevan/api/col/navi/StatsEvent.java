/*
 * Holds a fixed module, version and code with a settable data string; toString renders them as
 * module/version/code followed by the data.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

/** One usage-statistics record of the SDK: module, SDK version, event code and its JSON data. */
public final class StatsEvent {
    private final String module;
    private final String version;
    private final String code;
    private String data;

    public StatsEvent(Context context, String module, String version, String code) {
        this.module = module;
        this.version = version;
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Data that was never set prints as the text "null"; for example, module m, version v and
        // code c give "m/v/c null".
        return module + "/" + version + "/" + code + " " + data;
    }
}
