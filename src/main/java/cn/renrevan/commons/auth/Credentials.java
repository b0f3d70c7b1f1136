/*
 * An immutable value object built from an authentication reply: all four fields are final and set
 * once in the constructor, and the class has no logic beyond its getters.
 */
package cn.renrevan.commons.auth;

import java.util.Date;

/**
 * 鉴权成功后的凭证：访问令牌、刷新令牌、过期时间和授权范围位。
 */
public class Credentials {
    private final String accessToken;
    private final String refreshToken;
    private final Date expiry;
    private final int scopes;

    public Credentials(String accessToken, String refreshToken, Date expiry, int scopes) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiry = expiry;
        this.scopes = scopes;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Date getExpiry() {
        return expiry;
    }

    public int getScopes() {
        return scopes;
    }
}
