/*
 * Plain BaseHttpRequest carrying a fixed URL, body, header map and parameter map that are given at
 * construction. Each getter returns the stored reference unchanged, so null arguments reach the
 * engine as null.
 */
package com.renrevan.api.navi.core.network;

import android.content.Context;

import com.renrevan.api.col.navi.BaseHttpRequest;

import java.util.Map;

public final class NaviHttpRequest extends BaseHttpRequest {
	private Context context = null;
	private String url = "";
	private byte[] body = null;
	private Map<String, String> headers = null, params = null;

	/**
	 * The maps are kept by reference, so later changes the caller makes to them show up in this
	 * request.
	 */
	public NaviHttpRequest(Context context, String url, byte[] body, Map<String, String> header, Map<String, String> params) {
		this.context = context;
		this.url = url;
		this.body = body;
		this.headers = header;
		this.params = params;
	}

	@Override
	public final String getUrl() {
		return this.url;
	}

	@Override
	public final Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public final Map<String, String> getParams() {
		return params;
	}

	@Override
	public final byte[] getBody() {
		return body;
	}
}
