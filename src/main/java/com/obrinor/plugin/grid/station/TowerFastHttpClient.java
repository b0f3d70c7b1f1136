/*
 * Returns a POST builder preset with the shared API base URL, to which callers add a path, headers
 * and parameters before building.
 */
package com.obrinor.plugin.grid.station;

import android.content.Context;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.http.FastHttpClient;
import cn.renrevan.commons.http.PostBuilder;

public class TowerFastHttpClient {
    public static PostBuilder post(Context context) {
        return FastHttpClient.post().url(Constants.getApiBaseUrl());
    }
}
