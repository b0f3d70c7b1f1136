package com.renrevan.api.navi.core.network;

import com.renrevan.api.col.navi.ConfigException;
import com.renrevan.api.col.navi.HttpEngine;
import com.renrevan.api.col.navi.HttpException;
import com.renrevan.api.col.navi.HttpRequest;
import com.renrevan.api.col.navi.HttpResponse;
import com.renrevan.api.col.navi.SessionInfo;
import com.renrevan.api.navi.enums.NetWorkingProtocol;

public final class NetworkClient {
	public static int readTimeout = 20000;
	public static int connectTimeout = 20000;
	public static NetWorkingProtocol protocol = NetWorkingProtocol.HTTP;

	/**
	 * The protocol and both timeouts come from the static fields when sending, so changes affect
	 * later requests only.
	 */
	public static HttpResponse execute(boolean needValidate,HttpRequest task) throws HttpException {
		boolean isHttps = protocol == NetWorkingProtocol.HTTPS;
		task.setProtocol(isHttps? HttpRequest.Protocol.HTTPS: HttpRequest.Protocol.HTTP);
		task.setConnectTimeout(connectTimeout);
		task.setReadTimeout(readTimeout);
		// needValidate picks the checked send path; otherwise the raw path is used.
		if(needValidate) {
			HttpEngine.init();
			return HttpEngine.send(task);
		} else {
			HttpEngine.init();
			return HttpEngine.sendRaw(task);
		}
	}

	/**
	 * 销毁网络服务
	 */
	public static void shutdown() {
		HttpEngine.release();
	}

	/**
	 * Sends a request the engine asked for and hands back its answer; a request that cannot be sent
	 * or that the server refuses is a ConfigException. HttpEngine posts a request that has a body.
	 */
	public static SessionInfo request(boolean isPost, HttpRequest task) throws ConfigException {
		try {
			HttpResponse response = execute(true, task);
			SessionInfo info = new SessionInfo();
			info.code = response.code;
			info.data = response.data;
			return info;
		} catch (HttpException e) {
			throw new ConfigException(e);
		}
	}
}
