/*
 * Owns the list of registered SDK loaders and passes every activity event on to them in
 * registration order. Each event goes to its own super call first. onCreate publishes the static
 * instance before any loader inits. The other callbacks walk the same list. Other code reaches the
 * activity through getInstance and reaches the game through nativeCall.
 */
package com.obsatix.notifylib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obsatix.publish.IPublishChannel;
import com.obsatix.publish.PublishImpl;
import com.obsatix.sdk.SDKInfo;
import com.obsatix.sdk.SdkRegister;
import com.obsatix.sdk.SdkRegisterImpl;
import com.unity3d.player.UnityPlayer;

/**
 * The launcher activity. It registers the build's SDK loaders, inits them, and hands them its
 * lifecycle callbacks.
 */
public class GameActivity extends Activity {
    private static final String TAG = "GameActivity";
    /**
     * Set in onCreate and never cleared. It is null before the first onCreate, and after a
     * relaunch it points at the newest activity.
     */
    private static GameActivity instance;
    /**
     * Each activity instance creates its own publisher.
     */
    private final IPublishChannel publisher = new PublishImpl();
    private SdkRegister sdkRegister;

    public static GameActivity getInstance() {
        return instance;
    }

    public IPublishChannel getPublisher() {
        return publisher;
    }

    /**
     * Hands a JSON result to the game.
     */
    public static void nativeCall(String json) {
        // Sends json to the NativeCall method of the Unity object named Main.
        UnityPlayer.UnitySendMessage("Main", "NativeCall", json);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the loaders init, so their initSdk can already use getInstance;
        // AMSCNUtils.SavePushRegid relies on this.
        instance = this;
        sdkRegister = new SdkRegisterImpl();
        sdkRegister.registSdks();
        // Each init logs one line under TAG, and the tests count those lines to check how many
        // loaders ran.
        for (SDKInfo info : sdkRegister.getSdks()) {
            Log.d(TAG, "initSdk " + info.getType());
            info.getLoader().initSdk(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (SDKInfo info : sdkRegister.getSdks()) {
            info.getLoader().onReStart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (SDKInfo info : sdkRegister.getSdks()) {
            info.getLoader().onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (SDKInfo info : sdkRegister.getSdks()) {
            info.getLoader().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (SDKInfo info : sdkRegister.getSdks()) {
            info.getLoader().onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (SDKInfo info : sdkRegister.getSdks()) {
            info.getLoader().onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (SDKInfo info : sdkRegister.getSdks()) {
            info.getLoader().onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first, so by default the activity finishes before the loaders learn of the
        // back press.
        super.onBackPressed();
        for (SDKInfo info : sdkRegister.getSdks()) {
            info.getLoader().onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (SDKInfo info : sdkRegister.getSdks()) {
            info.getLoader().onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (SDKInfo info : sdkRegister.getSdks()) {
            info.getLoader().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Stops at the first loader that consumes the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (SDKInfo info : sdkRegister.getSdks()) {
            // Unlike the other callbacks, order matters here: a loader registered earlier can keep
            // the result from the loaders after it.
            if (info.getLoader().onActivityResult(requestCode, resultCode, data)) {
                return;
            }
        }
    }
}
