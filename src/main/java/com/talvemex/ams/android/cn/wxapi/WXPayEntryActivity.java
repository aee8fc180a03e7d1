/*
 * Receives WeChat pay results. A cancel or any other failure shows a short toast and finishes,
 * while a successful pay response sends its extData to the Unity object Main through
 * CallPaySuccess. onCreate and onNewIntent hand the delivered intent to the SDK, which calls back
 * into onResp. A failed or cancelled payment sends nothing to the game.
 */
package com.talvemex.ams.android.cn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.obsatix.notifylib.GameActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI wechatApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            wechatApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
            wechatApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in line with the latest delivered intent before the SDK
        // handles it.
        setIntent(intent);
        wechatApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d(TAG, "onReq");
    }

    @Override
    public void onResp(final BaseResp baseResp) {
        Log.d(TAG, "onResp, errCode = " + baseResp.errCode);
        // Cancel is checked before the general non-OK case so it gets its own message. Both toasts
        // use the game's activity as context rather than this activity, which finishes on the next
        // line.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            Toast.makeText(GameActivity.getInstance(), "支付取消", Toast.LENGTH_SHORT).show();
            finish();
        } else if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(GameActivity.getInstance(), "支付失败", Toast.LENGTH_SHORT).show();
            finish();
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The runnable goes to the game's activity thread, while finish is called here without
            // waiting for it. The Unity message carries extData, not returnKey as in
            // WXEntryActivity.
            GameActivity.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "nativeWechatPaymentSuccess start");
                    PayResp payResp = (PayResp) baseResp;
                    Log.d(TAG, "payResp========================" + payResp.extData);
                    UnityPlayer.UnitySendMessage("Main", "CallPaySuccess", payResp.extData);
                    Log.d(TAG, "nativeWechatPaymentSuccess end");
                }
            });
            finish();
        }
    }
}
