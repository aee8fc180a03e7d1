/*
 * Receives WeChat SDK callbacks for login, share and pay, and reports login outcomes to the game
 * as JSON through GameActivity.nativeCall. onCreate and onNewIntent hand the delivered intent to
 * the SDK, which calls back into onResp. A successful auth code starts two chained GET requests:
 * the first fetches the access token and openid, and the second fetches the user profile. Both
 * requests go through the shared sdkHttpTask field. Every login result carries LoginCode and
 * platform 6, and the activity finishes once a result is sent or a share is forwarded.
 */
package com.talvemex.ams.android.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obsatix.cnutil.SdkHttpListener;
import com.obsatix.cnutil.SdkHttpTask;
import com.obsatix.notifylib.GameActivity;
import com.common.ServiceLoginCode;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.vdurmont.emoji.EmojiParser;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private static final String WECHAT_APP_SECRET = "WECHAT_APP_SECRET_PLACEHOLDER";
    /**
     * Holds the one request in flight. Each new request cancels the previous one, and both
     * listener callbacks set this back to null once the request ends or is cancelled.
     */
    private SdkHttpTask sdkHttpTask;
    private IWXAPI wechatApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        try {
            wechatApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
            // handleIntent calls onReq or onResp on this object when the intent carries a WeChat
            // message.
            wechatApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent");
        // setIntent makes getIntent return this newer intent, whose extras the share branch of
        // onResp copies into the intent it forwards.
        setIntent(intent);
        wechatApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onResp, errCode = " + baseResp.errCode);
        // Share responses are checked before any error code, so a successful, cancelled or failed
        // share all go to SSDKWXEntryActivity with the current intent's extras, and no login
        // result is sent.
        if (baseResp instanceof SendMessageToWX.Resp) {
            Intent intent = new Intent(this, SSDKWXEntryActivity.class);
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            try {
                JSONObject canceledResult = new JSONObject();
                canceledResult.put("LoginCode", ServiceLoginCode.UserCanceled);
                canceledResult.put("platform", 6);
                GameActivity.nativeCall(canceledResult.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();
        } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            try {
                JSONObject failedResult = new JSONObject();
                failedResult.put("LoginCode", ServiceLoginCode.LoginFailed);
                failedResult.put("platform", 6);
                GameActivity.nativeCall(failedResult.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            getAccessToken(((SendAuth.Resp) baseResp).code);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The payment branch sends returnKey to the Unity object Main through CallPaySuccess
            // and finishes from inside the posted runnable. WXPayEntryActivity's pay branch sends
            // extData instead.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "nativeWechatPaymentSuccess start");
                    PayResp payResp = (PayResp) baseResp;
                    Log.d(TAG, "payResp returnKey" + payResp.returnKey);
                    Log.d(TAG, "payResp prepayId" + payResp.prepayId);
                    Log.d(TAG, "payResp extData" + payResp.extData);
                    UnityPlayer.UnitySendMessage("Main", "CallPaySuccess", payResp.returnKey);
                    Log.d(TAG, "nativeWechatPaymentSuccess end");
                    finish();
                }
            });
        }
    }

    private void getAccessToken(String code) {
        Log.d(TAG, "getAccessToken");
        try {
            // MessageFormat inserts the three arguments as given, with no URL encoding. A null
            // code becomes the text null.
            String url = MessageFormat.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid={0}&secret={1}&code={2}&grant_type=authorization_code", "WECHAT_APP_ID_PLACEHOLDER", WECHAT_APP_SECRET, code);
            // Cancelling any earlier request first keeps only the latest auth code's request
            // alive, so two quick logins do not both report.
            if (sdkHttpTask != null) {
                sdkHttpTask.cancel(true);
            }
            sdkHttpTask = new SdkHttpTask(this);
            sdkHttpTask.doGet(new SdkHttpListener() {

                @Override
                public void onResponse(String response) {
                    try {
                        // The response carries the access token, so its body is not logged
                        Log.d(TAG, "onResponse");
                        // Clearing the field before getNickname stops getNickname from cancelling
                        // this task, which has already finished. The token body is passed on
                        // unparsed.
                        sdkHttpTask = null;
                        getNickname(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled() {
                    sdkHttpTask = null;
                }
            }, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNickname(String response) {
        Log.d(TAG, "getAccessToken");
        try {
            // The token body must hold both access_token and openid. A missing key or a non-JSON
            // body throws JSONException, which is caught below and turned into a failed login.
            JSONObject tokenInfo = new JSONObject(response);
            String url = MessageFormat.format("https://api.weixin.qq.com/sns/userinfo?access_token={0}&openid={1}", tokenInfo.getString("access_token"), tokenInfo.getString("openid"));
            if (sdkHttpTask != null) {
                sdkHttpTask.cancel(true);
            }
            sdkHttpTask = new SdkHttpTask(this);
            sdkHttpTask.doGet(new SdkHttpListener() {

                @Override
                public void onResponse(String response) {
                    try {
                        Log.d(TAG, "onResponse=" + response);
                        sdkHttpTask = null;
                        // The profile must contain openid and nickname. Emojis are stripped from
                        // the nickname, so a nickname of Ann followed by a smiley reaches the game
                        // as Ann.
                        JSONObject userInfo = new JSONObject(response);
                        JSONObject loginResult = new JSONObject();
                        loginResult.put("LoginCode", ServiceLoginCode.LoginSuccess);
                        loginResult.put("platform", 6);
                        loginResult.put("userId", userInfo.getString("openid"));
                        loginResult.put("userName", EmojiParser.removeAllEmojis(userInfo.getString("nickname")));
                        GameActivity.nativeCall(loginResult.toString());
                        Log.d(TAG, "==============" + EmojiParser.removeAllEmojis(userInfo.getString("nickname")));
                        // finish runs only after nativeCall returns. Any exception above skips it
                        // and goes to loginFailed, which also finishes the activity.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        loginFailed();
                    }
                }

                @Override
                public void onCancelled() {
                    // A cancelled profile request sends no result and does not finish this
                    // activity.
                    sdkHttpTask = null;
                }
            }, url);
        } catch (Exception e) {
            e.printStackTrace();
            loginFailed();
        }
    }

    /** An answer without the token or the user reaches the game as a failed login. */
    private void loginFailed() {
        // This response has errCode ERR_COMM and is not a share response, so onResp takes its
        // non-OK branch: it sends LoginCode LoginFailed with platform 6 and finishes the activity.
        SendAuth.Resp failed = new SendAuth.Resp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        onResp(failed);
    }
}
