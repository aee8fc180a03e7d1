// Stand-in for the Unity engine's player (not served): it logs each message that the game would
// receive, under the tag "Unity", so that a run or test can read it.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Logs only; Unity calls the object's method.
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
