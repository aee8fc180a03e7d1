// Stand-in for the Weibo SDK (not served): asks the Weibo app for authorisation and turns its
// answer into the listener's call.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String WEIBO_SSO_ACTIVITY = "com.sina.weibo.SSOActivity";
    private static final String TAG = "WeiboSsoHandler";
    private final Activity activity;
    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
        AuthInfo authInfo = WbSdk.getAuthInfo();
        Intent intent = new Intent().setClassName(WEIBO_PACKAGE, WEIBO_SSO_ACTIVITY)
                .putExtra("appKey", authInfo.getAppKey())
                .putExtra("redirectUri", authInfo.getRedirectUrl())
                .putExtra("scope", authInfo.getScope())
                .putExtra("packagename", activity.getPackageName());
        // Always opens the Weibo app, while the real authorize falls back to web login when that
        // app is missing.
        activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
    }

    /**
     * The Weibo app's answer: RESULT_OK with access_token, uid and expires_in (seconds) in the data
     * is a success, RESULT_CANCELED a cancel, anything else a failure.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        String token = data == null ? null : data.getStringExtra("access_token");
        if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(token)) {
            long expiresIn = Long.parseLong(data.getStringExtra("expires_in"));
            listener.onSuccess(new Oauth2AccessToken(token, data.getStringExtra("uid"),
                    System.currentTimeMillis() + expiresIn * 1000));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.cancel();
        } else {
            WbConnectErrorMessage error = new WbConnectErrorMessage(
                    data == null ? String.valueOf(resultCode) : data.getStringExtra("error_code"),
                    data == null ? "no answer" : data.getStringExtra("error"));
            Log.w(TAG, "authorisation failed: " + error);
            listener.onFailure(error);
        }
    }
}
