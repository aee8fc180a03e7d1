/*
 * Test helper that waits, by polling the Unity log, for results that come back from background
 * HTTP tasks.
 */
package com.obsatix.notifylib;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.robolectric.shadows.ShadowLog;

/**
 * Reads what the game receives, from the log of the Unity stand-in.
 */
public final class GameMessages {
    private GameMessages() {
    }

    /**
     * Runs the main looper until the game receives a message for method, and returns the message.
     */
    public static String await(String method) throws InterruptedException {
        String prefix = "Main." + method + ": ";
        for (int i = 0; i < 100; i++) {
            // Idling runs queued main-thread work such as onPostExecute, which is where messages
            // get sent.
            shadowOf(Looper.getMainLooper()).idle();
            // Scans the whole log from the start, so an earlier message for the same method comes
            // back again unless the log was cleared.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
                if (item.msg.startsWith(prefix)) {
                    return item.msg.substring(prefix.length());
                }
            }
            // Gives up after 100 rounds of 100 ms, about ten seconds.
            Thread.sleep(100);
        }
        throw new AssertionError("the game received no " + method);
    }
}
