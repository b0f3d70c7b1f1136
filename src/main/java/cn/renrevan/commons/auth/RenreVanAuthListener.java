package cn.renrevan.commons.auth;

/**
 * 鉴权结果监听
 */
public interface RenreVanAuthListener {
    /**
     * 获取成功
     *
     * @param credentials 认证信息
     */
    void onSuccess(final Credentials credentials);

    /**
     * 获取失败
     *
     * @param e 认证异常信息
     */
    void onFailure(final AuthenticationException e);
}
