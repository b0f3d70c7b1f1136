/*
 * Callback receiving either a failure message string or a success result object.
 */
package cn.renrevan.api.plugins.powergrid.listener;

/**
 * 配电网自定义回调监听
 */
public interface PowerGridListener {
    void onFailure(String exception);
    void onSuccess(Object object);
}
