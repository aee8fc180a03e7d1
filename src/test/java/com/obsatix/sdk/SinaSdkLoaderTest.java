/*
 * Weibo login tests that run GameActivity against a local OpenApiServer. setUp points SdkHttpTask
 * at the server through the system property. Each test plays the Weibo app's reply through
 * Robolectric's result delivery and reads the JSON the game receives. tearDown must clear the
 * property, or later tests would keep calling a stopped server.
 */
package com.obsatix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.common.ServiceLoginCode;
import com.obsatix.cnutil.SdkHttpTask;
import com.obsatix.notifylib.GameActivity;
import com.obsatix.notifylib.GameMessages;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.OpenApiServer;

@RunWith(RobolectricTestRunner.class)
public class SinaSdkLoaderTest {
    private OpenApiServer server;
    private GameActivity activity;

    @Before
    public void launch() throws Exception {
        // Only the first list holds an account. It pairs uid 5120 and token tok-5120 with the name
        // Rivers, which the login test expects back.
        server = new OpenApiServer(
                List.of(new OpenApiServer.Account("5120", "tok-5120", "Rivers")), List.of());
        System.setProperty(SdkHttpTask.BASE_URL_PROPERTY, server.baseUrl());
        // Launched after the property is set, so requests made during startup also go to the
        // server.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty(SdkHttpTask.BASE_URL_PROPERTY);
        server.stop();
    }

    /**
     * Logs in, and hands the Weibo app's answer back to the activity.
     */
    private JSONObject loginAnswered(int resultCode, Intent data) throws Exception {
        // Starts the login, which must launch the Weibo package for a result.
        SinaSdkLoader.SinaLogin();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", request.intent.getComponent().getPackageName());
        // receiveResult ends in GameActivity.onActivityResult, which offers the answer to each
        // loader in turn.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        // The test waits because the success path answers only after a background HTTP request.
        return new JSONObject(GameMessages.await("NativeCall"));
    }

    @Test
    public void loginReachesTheGameWithTheProfile() throws Exception {
        // expires_in is in seconds, so this token lasts one hour from now.
        JSONObject result = loginAnswered(Activity.RESULT_OK, new Intent()
                .putExtra("access_token", "tok-5120").putExtra("uid", "5120")
                .putExtra("expires_in", "3600"));

        assertEquals(ServiceLoginCode.LoginSuccess, result.getInt("LoginCode"));
        assertEquals("Rivers", result.getString("userName"));
        assertEquals(7, result.getInt("platform"));
        assertEquals("5120", result.getString("userId"));
        assertEquals("tok-5120", AccessTokenKeeper.readAccessToken(activity).getToken());
    }

    @Test
    public void canceledAndFailedAnswersGiveTheirCodes() throws Exception {
        JSONObject canceled = loginAnswered(Activity.RESULT_CANCELED, null);
        assertEquals(ServiceLoginCode.UserCanceled, canceled.getInt("LoginCode"));
        assertEquals(7, canceled.getInt("platform"));

        // Clears the log so that await cannot return the cancel message again.
        ShadowLog.clear();
        // RESULT_FIRST_USER is neither OK nor CANCELED, so it takes the failure path with the
        // given error code and text.
        JSONObject failed = loginAnswered(Activity.RESULT_FIRST_USER, new Intent()
                .putExtra("error_code", "21330").putExtra("error", "access_denied"));
        assertEquals(ServiceLoginCode.LoginFailed, failed.getInt("LoginCode"));
        assertEquals(7, failed.getInt("platform"));
    }

    @Test
    public void logoutClearsTheStoredToken() {
        AccessTokenKeeper.writeAccessToken(activity, new Oauth2AccessToken("tok-5120", "5120",
                System.currentTimeMillis() + 60000));

        // Logout is expected to wipe what AccessTokenKeeper stored, so the read below gives empty
        // defaults.
        SinaSdkLoader.SinaLogout();

        Oauth2AccessToken stored = AccessTokenKeeper.readAccessToken(activity);
        assertEquals("", stored.getToken());
        // An empty token is never a valid session, whatever its expiry.
        assertFalse(stored.isSessionValid());
    }
}
