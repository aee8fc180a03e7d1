/*
 * Sets up the WeChat Open SDK. initSdk creates the API object from the application context,
 * registers the app id and passes the same object to WechatPayHelper, so payment shares it.
 * WXLogin sends an auth request, and IsWXAppInstalled queries the same object. Both static methods
 * depend on wechatApi, which stays null until initSdk succeeds. The lifecycle hooks do nothing.
 */
package com.obsatix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.obsatix.notifylib.GameActivity;
import com.obsatix.pay.WechatPayHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatSdkLoader implements ISdkLoader {
    /**
     * Static so the static entry points can reach it. It is assigned only in initSdk.
     */
    private static IWXAPI wechatApi = null;
    private Activity m_activity;

    @Override
    public void initSdk(Activity activity) {
        m_activity = activity;
        try {
            Log.d("amswechat", "====================initWeChatSDK");
            wechatApi = WXAPIFactory.createWXAPI(GameActivity.getInstance()
                            .getApplicationContext(),
                    "YOUR_WECHAT_APP_ID");
            // Registers the same id the API object was created with.
            wechatApi.registerApp("YOUR_WECHAT_APP_ID");
            // Reached only if creation and registration did not throw, so after a failure
            // WechatPayHelper never gets the object.
            WechatPayHelper.setIWXAPI(wechatApi);
        } catch (Exception ex) {
            Log.e("amswechat", ex.toString());
            ex.printStackTrace();
        } catch (UnsatisfiedLinkError ex) {
            Log.e("amswechat", ex.toString());
            ex.printStackTrace();
        } catch (Error ex) {
            Log.e("amswechat", ex.toString());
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
        return false;
    }

    /**
     * Delegates to wechatApi, so initSdk must have run first.
     */
    public static boolean IsWXAppInstalled() {
        return wechatApi.isWXAppInstalled();
    }

    public static void WXLogin() {
        try {
            Log.d("amswechat", "================WXLogin");
            SendAuth.Req req = new SendAuth.Req();
            // Asks for user-info scope. The reply does not come back to this method, which only
            // sends the request.
            req.scope = "snsapi_userinfo";
            req.state = "none";
            req.openId = "YOUR_WECHAT_APP_ID";
            wechatApi.sendReq(req);
        } catch (Exception ex) {
            // Failures are only printed, and the caller gets no result.
            ex.printStackTrace();
        }
    }
}
