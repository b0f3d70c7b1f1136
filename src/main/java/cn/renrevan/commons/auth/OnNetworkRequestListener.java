/*
 * Callback through which native network calls report timestamp, signature and success.
 */
package cn.renrevan.commons.auth;

public interface OnNetworkRequestListener {
    /**
     * 返回指定的请求数据
     */
    void onNetworkRequest(final String timestamp, final String signature, final boolean isSuccess);

    void onInitNetworkRequest(final String timestamp, final boolean isSuccess);

}
