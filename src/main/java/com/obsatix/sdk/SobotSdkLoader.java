/*
 * Starts the Sobot customer-service chat when the app initializes. initSdk sets the API host to
 * HOST, initializes with APP_KEY and an empty third argument, then turns on switch mark 16. The
 * lifecycle hooks are empty, and onActivityResult returns false so results go to other loaders.
 */
package com.obsatix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;

public class SobotSdkLoader implements ISdkLoader {
    private static final String TAG = "SobotSdkLoader";
    private String HOST = "https://www.soboten.com";
    private String APP_KEY = "YOUR_SOBOT_APP_KEY";
    private Activity m_activity;

    @Override
    public void initSdk(Activity activity) {
        Log.e(TAG, "==========SobotSdkLoader=enter initSdk");
        SobotBaseUrl.setApi_Host(HOST);
        // Uses the activity passed in; m_activity is not assigned here.
        ZCSobotApi.initSobotSDK(activity, APP_KEY, "");
        // The value 16 is passed to the library as is.
        ZCSobotApi.setSwitchMarkStatus(16, true);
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
        // Returning false tells the caller this loader did not handle the result.
        return false;
    }
}
