/*
 * Adds Weibo login to the game. initSdk sets up the Weibo SDK, reloads any saved token and creates
 * the SSO handler that SinaLogin uses later. The host activity must forward its results to
 * onActivityResult so the handler can finish authorization and call AMSWbAuthListener. On a valid
 * session the listener saves the token, fetches the user's profile to get a screen name, and sends
 * a login-success JSON message through GameActivity.nativeCall. Cancel and failure send their own
 * login codes the same way. The token, handler and HTTP task are static, so the static login and
 * logout entry points share them.
 */
package com.obsatix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.obsatix.cnutil.CNSDKConstants;
import com.obsatix.cnutil.SdkHttpListener;
import com.obsatix.cnutil.SdkHttpTask;
import com.obsatix.notifylib.GameActivity;
import com.common.ServiceLoginCode;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaSdkLoader implements ISdkLoader {
    private static SinaSdkLoader instance = new SinaSdkLoader();
    private static final String TAG = "amsweibo";
    /**
     * Latest token. It is loaded in initSdk, replaced on every auth success and reset to an empty
     * token by SinaLogout. The HTTP callbacks read the uid from it.
     */
    private static Oauth2AccessToken mAccessToken;
    private Activity m_activity;

    /**
     * Holds at most one profile request at a time. A new auth success cancels the pending one, and
     * the field goes back to null when a response or cancel arrives.
     */
    private static SdkHttpTask sSdkHttpTask = null;
    /**
     * Stays null until initSdk gets this far, and while it is null SinaLogin and onActivityResult
     * do nothing.
     */
    static SsoHandler weiboSsoHandler;

    @Override
    public void initSdk(Activity activity) {
        m_activity = activity;
        try {
            Log.d(TAG, "====================initWeiboSDK");
            // SDK初始化操作
            // 创建微博实例

            AuthInfo authInfo = new AuthInfo(
                    GameActivity.getInstance().getApplicationContext(),
                    "YOUR_WEIBO_APP_KEY",
                    "https://api.weibo.com/oauth2/default.html",
                    CNSDKConstants.WEIBO_SCOPE);
            // If install throws, the catches below skip the token read and the handler creation,
            // so weiboSsoHandler stays null.
            WbSdk.install(GameActivity.getInstance().getApplicationContext(),
                    authInfo);
            // Restores a token saved by an earlier writeAccessToken in the success callback.
            mAccessToken = AccessTokenKeeper
                    .readAccessToken(GameActivity.getInstance()
                            .getApplicationContext());
            // Bound to the GameActivity singleton, so that activity's onActivityResult must reach
            // this loader for the SSO flow to finish.
            weiboSsoHandler = new SsoHandler(GameActivity
                    .getInstance());

        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            ex.printStackTrace();
        } catch (UnsatisfiedLinkError ex) {
            Log.e(TAG, ex.toString());
            ex.printStackTrace();
        } catch (Error ex) {
            Log.e(TAG, ex.toString());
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
    public boolean onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Log.d("amstwitter", "onActivityResult:" + requestCode + ",resultcode:"
                + resultCode);

        // Returns true for any request code once the handler exists, so the caller treats every
        // result as handled here after init.
        if (weiboSsoHandler != null) {
            // SSO 授权回调
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            return true;
        }
        return false;
    }

    @Override
    public void onUserAgreement(Activity activity) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
    }

    /**
     * Starts SSO authorization. The outcome comes back through onActivityResult to
     * AMSWbAuthListener, not as a return value.
     */
    public static void SinaLogin() {
        try {
            Log.d(TAG, "SinaLogin");
            if (weiboSsoHandler != null) {
                weiboSsoHandler.authorize(new AMSWbAuthListener());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the saved token and replaces the in-memory one with an empty token. Native code is
     * not told about the logout.
     */
    public static void SinaLogout() {
        Log.d(TAG, "SinaLogout");
        AccessTokenKeeper.clear(GameActivity.getInstance()
                .getApplicationContext());
        mAccessToken = new Oauth2AccessToken();
    }

    private static class AMSWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken authInfo) {
            Log.d(TAG, "onSuccess");
            // Stored before the validity check, so even an invalid token replaces the previous
            // one.
            mAccessToken = authInfo;
            // An invalid session is reported as a failed login.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token 到 SharedPreferences
                AccessTokenKeeper.writeAccessToken(GameActivity.getInstance(),
                        mAccessToken);
                try {
                    // Cancels a lookup still pending from an earlier login, so only the latest
                    // login reports its profile.
                    if (sSdkHttpTask != null)
                        sSdkHttpTask.cancel(true);

                    // 通过获取到的mAccessToken 获取当前登录用户信息
                    String url = "https://api.weibo.com/2/users/show.json"
                            + "?access_token={0}&uid={1}";
                    // MessageFormat fills {0} with the token and {1} with the uid; a token "abc"
                    // and uid "42" give "...show.json?access_token=abc&uid=42".
                    url = MessageFormat.format(url, mAccessToken.getToken(),
                            mAccessToken.getUid());

                    sSdkHttpTask = new SdkHttpTask(
                            GameActivity.getInstance());
                    sSdkHttpTask.doGet(new SdkHttpListener() {

                        @Override
                        public void onResponse(String body) {

                            try {
                                Log.d(TAG, "onResponse=" + body);
                                // Cleared before parsing, so a later login does not try to cancel
                                // a task that has finished.
                                sSdkHttpTask = null;
                                String userName = "";
                                // If the body is not valid JSON, the empty name from above is kept
                                // and success is still reported.
                                try {
                                    JSONObject jsonObj = new JSONObject(body);
                                    userName = jsonObj.optString("screen_name",
                                            "");
                                } catch (Exception jsonEX) {
                                }

                                // Reports success even when screen_name is missing; the name is
                                // then "".
                                postNotification(mAccessToken.getUid(), userName);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancelled() {
                            sSdkHttpTask = null;
                            // A cancelled lookup still reports a successful login, with the uid
                            // and an empty user name.
                            postNotification(mAccessToken.getUid(), "");
                        }
                    }, url);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                // Sends the invalid session down the normal failure path; onFailure does not read
                // the message it is given.
                onFailure(new WbConnectErrorMessage("", "session not valid"));
            }
        }

        @Override
        public void cancel() {
            Log.d(TAG, "cancel");
            // Posts to the UI thread, as onFailure and postNotification do, so nativeCall always
            // runs there.
            GameActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject requestData = new JSONObject();
                        requestData.put("LoginCode",
                                ServiceLoginCode.UserCanceled);
                        // Uses the same platform value, 7, as the failure and success messages.
                        requestData.put("platform", 7);
                        GameActivity.nativeCall(requestData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            Log.d(TAG, "onFailure");
            GameActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject requestData = new JSONObject();
                        requestData.put("LoginCode",
                                ServiceLoginCode.LoginFailed);
                        requestData.put("platform", 7);
                        GameActivity.nativeCall(requestData.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Builds the LoginSuccess message with userName, platform and userId and hands it to
         * native code on the UI thread.
         */
        private void postNotification(final String userId,
                                      final String userName) {
            GameActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject requestData = new JSONObject();
                        requestData.put("LoginCode",
                                ServiceLoginCode.LoginSuccess);
                        requestData.put("userName", userName);
                        requestData.put("platform", 7);
                        requestData.put("userId", userId);
                        Log.d(TAG, requestData.toString());
                        GameActivity.nativeCall(requestData.toString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
