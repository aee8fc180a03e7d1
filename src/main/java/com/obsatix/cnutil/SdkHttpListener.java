/*
 * Callback pair that SdkHttpTask reports to on the main thread once its request has ended or been
 * cancelled.
 */
package com.obsatix.cnutil;

/**
 * Receives the outcome of an SdkHttpTask on the main thread.
 */
public interface SdkHttpListener {
    /**
     * The response body, or null when the request could not be made.
     */
    void onResponse(String body);

    void onCancelled();
}
