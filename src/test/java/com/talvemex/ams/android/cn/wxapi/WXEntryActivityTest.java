/*
 * WeChat login, pay and share tests. setUp starts a local OpenApiServer with two WeChat accounts
 * and points SdkHttpTask at it. answer then plays the WeChat app: it sends a response Bundle
 * through the SDK's MMessageActV2 channel and builds the entry activity from the intent that
 * results. Results reach the game through GameMessages, and failed payments are read from
 * ShadowToast.
 */
package com.talvemex.ams.android.cn.wxapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.ServiceLoginCode;
import com.obsatix.cnutil.SdkHttpTask;
import com.obsatix.notifylib.GameActivity;
import com.obsatix.notifylib.GameMessages;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.OpenApiServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private OpenApiServer server;
    private GameActivity game;

    @Before
    public void launch() throws Exception {
        // oWx-88's nickname holds an emoji written as a surrogate pair. oWx-90 has no nickname at
        // all, for the failure case.
        server = new OpenApiServer(List.of(),
                List.of(new OpenApiServer.Account("oWx-88", "code-88", "Mei\uD83D\uDE00Lin"),
                        new OpenApiServer.Account("oWx-90", "code-90", null)));
        System.setProperty(SdkHttpTask.BASE_URL_PROPERTY, server.baseUrl());
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty(SdkHttpTask.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Plays the WeChat app: sends resp through the SDK's message channel to entryClass and starts
     * the activity that the intent names.
     */
    private Intent answer(BaseResp resp, Class<? extends Activity> entryClass) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target package and class tell MMessageActV2 which activity to start.
        args.targetPkgName = game.getPackageName();
        args.targetClassName = entryClass.getName();
        args.content = "weixin://sendresp?appid=WECHAT_APP_ID_PLACEHOLDER";
        args.bundle = new Bundle();
        // toBundle writes the response's fields as extras, and the entry activity reads them back.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(game, args);
        // Robolectric records started activities instead of running them, so the entry activity is
        // built by hand next.
        Intent intent = shadowOf(game.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(entryClass, intent).setup();
        return intent;
    }

    private static SendAuth.Resp authResp(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void loginReachesTheGameWithTheNicknameWithoutEmoji() throws Exception {
        // code-88 matches the first account, so the token and profile requests both succeed.
        answer(authResp(0, "code-88"), WXEntryActivity.class);

        JSONObject result = new JSONObject(GameMessages.await("NativeCall"));
        assertEquals(ServiceLoginCode.LoginSuccess, result.getInt("LoginCode"));
        assertEquals(6, result.getInt("platform"));
        assertEquals("oWx-88", result.getString("userId"));
        // The emoji is removed from the nickname before the game sees it.
        assertEquals("MeiLin", result.getString("userName"));
    }

    @Test
    public void canceledAndFailedLoginsGiveTheirCodes() throws Exception {
        answer(authResp(BaseResp.ErrCode.ERR_USER_CANCEL, null), WXEntryActivity.class);
        JSONObject canceled = new JSONObject(GameMessages.await("NativeCall"));
        assertEquals(ServiceLoginCode.UserCanceled, canceled.getInt("LoginCode"));
        assertEquals(6, canceled.getInt("platform"));

        // Clears the log so that await sees only the next answer.
        ShadowLog.clear();
        // Any error code other than a cancel counts as a failed login.
        answer(authResp(BaseResp.ErrCode.ERR_AUTH_DENIED, null), WXEntryActivity.class);
        JSONObject failed = new JSONObject(GameMessages.await("NativeCall"));
        assertEquals(ServiceLoginCode.LoginFailed, failed.getInt("LoginCode"));
        assertEquals(6, failed.getInt("platform"));
    }

    @Test
    public void errorBodiesOfTheLoginRequestsGiveLoginFailed() throws Exception {
        // expired-code matches no account, so the token request gets an error body, which
        // SdkHttpTask still passes on.
        answer(authResp(0, "expired-code"), WXEntryActivity.class);
        JSONObject noToken = new JSONObject(GameMessages.await("NativeCall"));
        assertEquals(ServiceLoginCode.LoginFailed, noToken.getInt("LoginCode"));

        ShadowLog.clear();
        // code-90 gets a token, but its profile has no nickname, and that also counts as a failed
        // login.
        answer(authResp(0, "code-90"), WXEntryActivity.class);
        JSONObject noNickname = new JSONObject(GameMessages.await("NativeCall"));
        assertEquals(ServiceLoginCode.LoginFailed, noNickname.getInt("LoginCode"));
        assertEquals(6, noNickname.getInt("platform"));
    }

    @Test
    public void payAnswersReachTheGameOrAToast() throws Exception {
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // extData carries the order id, which the game receives through CallPaySuccess.
        paid.extData = "order-3001";
        // Pay answers go to WXPayEntryActivity; logins and shares go to WXEntryActivity.
        answer(paid, WXPayEntryActivity.class);
        assertEquals("order-3001", GameMessages.await("CallPaySuccess"));

        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_COMM;
        // A failed payment is checked through its toast, not through a game message.
        answer(failed, WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareAnswerIsHandedOnWithItsExtras() {
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.transaction = "share-17";
        // A share answer is not a login, so WXEntryActivity passes it on to SSDKWXEntryActivity.
        Intent fromWechat = answer(shared, WXEntryActivity.class);

        // The next recorded start after WeChat's own is the one that WXEntryActivity made.
        Intent handedOn = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(SSDKWXEntryActivity.class.getName(), handedOn.getComponent().getClassName());
        assertEquals("share-17", handedOn.getStringExtra("_wxapi_baseresp_transaction"));
        // Every extra is passed on, not only the transaction.
        assertEquals(fromWechat.getExtras().keySet(), handedOn.getExtras().keySet());
    }
}
