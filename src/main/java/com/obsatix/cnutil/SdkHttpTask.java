/*
 * Runs each GET off the main thread and reports back through a SdkHttpListener. doGet stores the
 * listener and starts the task, doInBackground fetches, and onPostExecute or onCancelled reports.
 * An AsyncTask can run only once, so each request needs a new SdkHttpTask.
 */
package com.obsatix.cnutil;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * An HTTP GET in the background. The body reaches the listener on the main thread; a cancelled task
 * calls onCancelled instead.
 * <p>
 * When the system property {@value #BASE_URL_PROPERTY} is set (for example "http://127.0.0.1:8080"),
 * it replaces the scheme and host of every URL, so that requests go to that server.
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {
    public static final String BASE_URL_PROPERTY = "sdk.http.base";
    private static final String TAG = "SdkHttpTask";
    /**
     * Set by doGet before the task runs; if it is null, both callbacks throw.
     */
    private SdkHttpListener listener;

    /**
     * The caller's context; the request itself needs none.
     */
    public SdkHttpTask(Context context) {
    }

    public void doGet(SdkHttpListener listener, String url) {
        this.listener = listener;
        // THREAD_POOL_EXECUTOR runs tasks in parallel, unlike the default serial executor, so one
        // slow request does not hold back the others.
        executeOnExecutor(THREAD_POOL_EXECUTOR, url);
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urls[0]);
            String base = System.getProperty(BASE_URL_PROPERTY);
            if (base != null) {
                // getFile keeps only the path and query, so the URL's own host and port are
                // dropped. A URL with path /oauth?x=1 becomes the base followed by /oauth?x=1.
                url = new URL(base + url.getFile());
            }
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // For status 400 and above the error stream is read, so an error body reaches the
            // listener just like a success. getErrorStream can be null, and the loop below then
            // gives an empty body.
            InputStream in = connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Decoded as UTF-8, whatever charset the response declares.
            return body.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // Any IOException, including the 10-second connect or read timeout, gives the listener
            // a null body.
            Log.e(TAG, "GET failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String body) {
        listener.onResponse(body);
    }

    @Override
    protected void onCancelled(String body) {
        listener.onCancelled();
    }
}
