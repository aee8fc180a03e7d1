/*
 * Contract for an SDK bridge. GameActivity calls initSdk once from onCreate, and calls the other
 * methods after its matching Activity callback has run its own super call. The loaders receive the
 * activity's arguments unchanged.
 */
package com.obsatix.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * A third-party SDK bridge. GameActivity inits each registered loader and hands it its lifecycle
 * callbacks.
 */
public interface ISdkLoader {
    void initSdk(Activity activity);

    void onReStart();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onBackPressed();

    void onNewIntent(Intent intent);

    void onUserAgreement(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Returns true when this loader consumed the result, so that later loaders do not see it.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
