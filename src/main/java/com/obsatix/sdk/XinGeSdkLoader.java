/*
 * Registers the device for XinGe push and sets the default notification style. initSdk reads the
 * channel from GameActivity's publisher; for PUBLISH_ArmyMenStrike_HUAWEI it enables other push
 * before registering. Registration is asynchronous: on success the token is saved through
 * AMSCNUtils.SavePushRegid and logged, and on failure it is only logged. The notification builder
 * is installed as soon as registerPush returns, without waiting for the callback. Any exception
 * stops the rest of init and is only printed.
 */
package com.obsatix.sdk;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;

import com.obsatix.cnutil.AMSCNUtils;
import com.obsatix.notifylib.GameActivity;
import com.obsatix.notifylib.R;
import com.obsatix.publish.IPublishChannel;
import com.tencent.android.tpush.XGCustomPushNotificationBuilder;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class XinGeSdkLoader implements ISdkLoader {
    private static final String TAG = "XinGeSdkLoader";
    private Activity m_activity;

    @Override
    public void initSdk(Activity activity) {
        m_activity = activity;
        try {
            final Context context = activity.getApplicationContext();
            // The constant is the receiver of equals, so a null channel string gives false rather
            // than throwing. The result is final so the callback below can read it.
            final boolean huaweiChannel = IPublishChannel.PUBLISH_ArmyMenStrike_HUAWEI.equals(GameActivity.getInstance()
                    .getPublisher().getPublishChannel());
            if (huaweiChannel) {
                // Only the PUBLISH_ArmyMenStrike_HUAWEI channel turns this on; every other channel
                // registers without it.
                XGPushConfig.enableOtherPush(context, true);
            }
            XGPushManager.registerPush(m_activity.getApplicationContext(),
                    new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            Log.i(TAG, "+++ register push sucess. token:" + data);
                            // The callback data is cast to String and saved as the push id. The
                            // token from XGPushConfig.getToken below is only logged.
                            AMSCNUtils.SavePushRegid((String) data);
                            String registId = XGPushConfig.getToken(context);
                            Log.i(TAG,
                                    "+++ register push sucess. getToken:"
                                            + registId);
                            // The other-push token is read and logged only for the
                            // PUBLISH_ArmyMenStrike_HUAWEI channel.
                            if (huaweiChannel) {
                                String otherPushId = XGPushConfig
                                        .getOtherPushToken(context);
                                Log.i(TAG,
                                        "+++ register push sucess. OtherPush:"
                                                + otherPushId);
                            }
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            // Failure is only logged: nothing is retried and no id is saved.
                            Log.e(TAG, "+++ register push fail. token:" + data
                                    + ", errCode:" + errCode + ",msg:" + msg);
                        }
                    });

            XGCustomPushNotificationBuilder builder = new XGCustomPushNotificationBuilder();
            // Sound is the device's current alarm ringtone (TYPE_ALARM), plus default vibration;
            // setDefaults is chained on the builder that setSound returns.
            builder.setSound(
                    RingtoneManager
                            .getActualDefaultRingtoneUri(
                                    m_activity.getApplicationContext(),
                                    RingtoneManager.TYPE_ALARM))
                    .setDefaults(Notification.DEFAULT_VIBRATE);

            // The small and large icons use the same drawable.
            builder.setSmallIcon(R.drawable.xg_notification);
            builder.setIcon(R.drawable.xg_notification);
            // Installed for m_activity as the default builder for XinGe notifications.
            XGPushManager.setDefaultNotificationBuilder(m_activity, builder);
        } catch (Exception ex) {
            // Only Exception is caught, so an Error such as a missing native library still reaches
            // the caller, unlike in the Sina and WeChat loaders.
            ex.printStackTrace();
        }
    }

    @Override
    public void onReStart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onUserAgreement(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Always false: push needs no activity results.
        return false;
    }
}
