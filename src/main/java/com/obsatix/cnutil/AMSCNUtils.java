/*
 * Stores the push registration id in private SharedPreferences, reached through the application
 * context of the running GameActivity.
 */
package com.obsatix.cnutil;

import android.content.Context;

import com.obsatix.notifylib.GameActivity;

public class AMSCNUtils {
    public static final String PREFS_NAME = "ams_cn";
    public static final String KEY_PUSH_REGID = "push_regid";

    /**
     * Keeps the push registration id in the app's SharedPreferences.
     */
    public static void SavePushRegid(String regid) {
        // GameActivity.onCreate must have run first, because getInstance is null before then and
        // this line would throw. apply writes to disk in the background, but a read right after
        // already sees the new value.
        GameActivity.getInstance().getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(KEY_PUSH_REGID, regid).apply();
    }
}
