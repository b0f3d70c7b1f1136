/*
 * Hands out a new GET request builder whose URL is already set to the API base URL from Constants.
 */
package com.obrinor.plugin.grid.layers.detail;

import android.content.Context;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.http.FastHttpClient;
import cn.renrevan.commons.http.GetBuilder;

/**
 * 请求图层详细属性
 */
public class LayerHttpClient {

    public static GetBuilder get(Context context) {
        return FastHttpClient.get().url(Constants.getApiBaseUrl());
    }


}
