// Stand-in for the Weibo SDK (not served): an OAuth token, its uid and its expiry time.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private final String token;
    private final String uid;
    private final long expiresTime;

    /**
     * An empty token.
     */
    public Oauth2AccessToken() {
        this("", "", 0);
    }

    /**
     * @param expiresTime when the token expires, in milliseconds since the epoch
     */
    public Oauth2AccessToken(String token, String uid, long expiresTime) {
        this.token = token;
        this.uid = uid;
        this.expiresTime = expiresTime;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }
}
