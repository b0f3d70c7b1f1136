/*
 * Process-wide singleton, created on the first getInstance call, holding connect and socket
 * timeouts of 20000 each, an optional logger that stays null until a caller sets one, and a method
 * that shuts down the shared search executor.
 */
package com.renrevan.api.offline.search.core;

import com.renrevan.api.col.search.ErrorHandler;
import com.renrevan.api.col.search.SearchExecutor;
import com.renrevan.api.offline.search.log.OfflineSearchLogger;

/**
 * services设置类，全局管理服务设置
 */
public class OfflineServiceSettings {

	private int connectTimeout;// 连接超时的时间
	
	private static OfflineServiceSettings instance;

	private int socketTimeout;// socket超时的时间
	
	private OfflineSearchLogger sdkLogger; // 日志输出接口
	
	private OfflineServiceSettings() {
		connectTimeout = 20000;
		socketTimeout = 20000;
		sdkLogger = null;
	}

	/**
	 * 获得实例
	 * @return services类的实例
	 */
	public static OfflineServiceSettings getInstance() {
		if (instance == null) {
			instance = new OfflineServiceSettings();
		}

		return instance;
	}

	
	/**
	 * 销毁内部线程池
	 */
	public void destroyInnerAsynThreadPool(){
		// Throwable is caught, so a failing shutdown is only logged and never reaches the caller.
		try{		
			SearchExecutor.shutdown();
		}
		catch (Throwable e) {
			ErrorHandler.logError(e);
		}
	}
	
	public void setSDKLogger(OfflineSearchLogger logger){
		this.sdkLogger = logger;
	}
	
	public OfflineSearchLogger getSDKLogger(){
		return this.sdkLogger;
	}

}
