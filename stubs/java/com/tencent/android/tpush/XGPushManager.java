// Stand-in for the XinGe push SDK (not served): registration gives the device's kept token, and
// the default notification builder is kept.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {
    private static final String TAG = "XGPushManager";
    private static XGCustomPushNotificationBuilder defaultBuilder;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        // Always succeeds synchronously, unlike the real SDK, which registers over the network.
        callback.onSuccess(XGPushConfig.registerToken(context), 0);
    }

    public static void setDefaultNotificationBuilder(Context context,
                                                     XGCustomPushNotificationBuilder builder) {
        defaultBuilder = builder;
        Log.i(TAG, "default notification builder: " + builder);
    }
}
