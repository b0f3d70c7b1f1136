/*
 * Signed request built on SignedRequestBase, which the constructor initialises with the SDK key
 * from DisplayUtil2. It also holds a fixed URL, body and headers and exposes the body through
 * getEntityBody.
 */
package com.renrevan.api.navi.core.network;

import android.content.Context;

import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.SignedRequestBase;

import java.util.Map;

public final class SignedHttpRequest extends SignedRequestBase {
	private Context context = null;
	private String url = "";
	private byte[] body = null;
	private Map<String, String> headers = null, customParams = null;

	public SignedHttpRequest(Context context, String url, byte[] body, Map<String, String> header, Map<String, String> customParams) {
		super(context, DisplayUtil2.getSdkKey());
		this.context = context;
		this.url = url;
		this.body = body;
		this.headers = header;
		this.customParams = customParams;
	}

	@Override
	public final String getUrl() {
		return this.url;
	}

	@Override
	public final Map<String, String> getParams() {
		// Custom parameters, when present, replace the base class's parameters entirely instead of
		// being added to them; with null, the base class's own set is used.
		if(customParams!=null) return customParams;
		return super.getParams();
	}

	@Override
	public final byte[] getEntityBody() {
		return body;
	}

	@Override
	public final Map<String, String> getHeaders() {
		return headers;
	}
}
