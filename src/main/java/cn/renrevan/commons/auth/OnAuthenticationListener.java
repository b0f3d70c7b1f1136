package cn.renrevan.commons.auth;

import java.util.Date;

/**
 * 鉴权结果回调
 */
public interface OnAuthenticationListener {
    /**
     * 成功
     *
     * @param accessToken AccessToken
     * @param refreshToken RefreshToken
     * @param expiry 过期日期
     * @param scopes Scope
     */
    void onSuccess(final String accessToken, final String refreshToken, final Date expiry, final double scopes);

    /**
     * 失败
     *
     * @param errorCode 错误码
     * @param resultMsg 信息
     */
    void onFailure(final int errorCode, final String resultMsg);

    /**
     * 刷新
     *
     * @param accessToken AccessToken
     * @param refreshToken RefreshToken
     */
    void onRefreshSuccess(final String accessToken, final String refreshToken);
}
