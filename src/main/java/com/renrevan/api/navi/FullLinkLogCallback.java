/*
 * Receives each log message together with a long time value.
 */
package com.renrevan.api.navi;

/**
 * 全链路日志回调
 */
public interface FullLinkLogCallback {
    public void onLogCallback(String log, long time);
}
