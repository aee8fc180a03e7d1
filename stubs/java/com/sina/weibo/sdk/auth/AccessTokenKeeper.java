// Stand-in for the Weibo SDK (not served): keeps the token in SharedPreferences.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessTokenKeeper {
    private static final String PREFS_NAME = "com_weibo_sdk_android";
    private static final String KEY_UID = "uid";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_EXPIRES_TIME = "expires_time";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        prefs(context).edit()
                .putString(KEY_UID, token.getUid())
                .putString(KEY_ACCESS_TOKEN, token.getToken())
                .putLong(KEY_EXPIRES_TIME, token.getExpiresTime())
                .apply();
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences prefs = prefs(context);
        return new Oauth2AccessToken(prefs.getString(KEY_ACCESS_TOKEN, ""),
                prefs.getString(KEY_UID, ""), prefs.getLong(KEY_EXPIRES_TIME, 0));
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
