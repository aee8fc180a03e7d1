// Stand-in for the XinGe push SDK (not served): the device's push token and the vendor-push flag,
// kept in the app's SharedPreferences.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {
    private static final String KEY_TOKEN = "token";
    private static final String KEY_OTHER_PUSH = "other_push_enabled";
    private static final String KEY_OTHER_PUSH_TOKEN = "other_push_token";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("tpush", Context.MODE_PRIVATE);
    }

    /**
     * The value kept under key, made once from a random UUID.
     */
    static String keptToken(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(key, null);
        if (token == null) {
            // Made locally from a random UUID; the real SDK gets the token from its push service
            // when the device registers.
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    static String registerToken(Context context) {
        return keptToken(context, KEY_TOKEN);
    }

    public static void enableOtherPush(Context context, boolean enable) {
        prefs(context).edit().putBoolean(KEY_OTHER_PUSH, enable).apply();
    }

    /**
     * The vendor's push token, or null while vendor push is off.
     */
    public static String getOtherPushToken(Context context) {
        if (!prefs(context).getBoolean(KEY_OTHER_PUSH, false)) {
            return null;
        }
        return keptToken(context, KEY_OTHER_PUSH_TOKEN);
    }
}
