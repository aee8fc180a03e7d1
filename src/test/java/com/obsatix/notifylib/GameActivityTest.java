/*
 * Launch tests for GameActivity. One checks what the four registered loaders do during setup. The
 * other checks that the push token is saved and survives a second launch.
 */
package com.obsatix.notifylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obsatix.cnutil.AMSCNUtils;
import com.obsatix.sdk.WechatSdkLoader;
import com.tencent.android.tpush.XGPushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Reads the push id from where AMSCNUtils.SavePushRegid writes it, or null if nothing was
     * saved.
     */
    private static String savedPushRegid(Context context) {
        return context.getSharedPreferences(AMSCNUtils.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(AMSCNUtils.KEY_PUSH_REGID, null);
    }

    @Test
    public void launchRegistersAndInitsTheFourLoaders() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();

        assertEquals(activity, GameActivity.getInstance());
        assertEquals("ams_android_cn", activity.getPublisher().getPublishChannel());
        // One initSdk line per registered loader, so this fails whenever a loader is added or
        // removed.
        assertEquals(4, ShadowLog.getLogsForTag("GameActivity").size());
        // Weibo's and WeChat's inits ran through without logging an error.
        assertEquals(1, ShadowLog.getLogsForTag("amsweibo").size());
        assertEquals(1, ShadowLog.getLogsForTag("amswechat").size());
        // WeChat's API answers (WeChat is not installed here).
        assertFalse(WechatSdkLoader.IsWXAppInstalled());
        assertNotNull(savedPushRegid(activity));
        // Checks the host and app key in the Sobot init log line.
        assertTrue(ShadowLog.getLogsForTag("ZCSobotApi").get(0).msg
                .contains("https://www.soboten.com with app key YOUR_SOBOT_APP_KEY"));
    }

    @Test
    public void pushTokenFromRegistrationIsSavedAndKeptAcrossStarts() {
        GameActivity first = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The token that the push SDK handed out during the first setup.
        String token = XGPushConfig.getToken(first);
        assertNotNull(token);
        assertEquals(token, savedPushRegid(first));
        // Vendor push stays off for this build's channel.
        assertEquals(null, XGPushConfig.getOtherPushToken(first));

        // Robolectric keeps SharedPreferences for the length of one test, so the second launch
        // finds the value from the first.
        GameActivity second = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(token, savedPushRegid(second));
    }
}
