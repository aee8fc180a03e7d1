// Stand-in for the Sobot chat SDK (not served): keeps the app key for the set host, and the
// switch flags.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.apiUtils.SobotBaseUrl;

import java.util.HashMap;
import java.util.Map;

public class ZCSobotApi {
    private static final String TAG = "ZCSobotApi";
    private static final Map<String, String> appKeys = new HashMap<>();
    private static int switchMarks;

    public static void initSobotSDK(Context context, String appkey, String partnerid) {
        String host = SobotBaseUrl.getApi_Host();
        appKeys.put(host, appkey);
        Log.i(TAG, "Sobot set up against " + host + " with app key " + appkey
                + ", partner id '" + partnerid + "'");
    }

    public static void setSwitchMarkStatus(int mark, boolean on) {
        switchMarks = on ? switchMarks | mark : switchMarks & ~mark;
    }
}
