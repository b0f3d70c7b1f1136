/*
 * An AsyncTask that fetches the first URL with a new OkHttpClient on a worker thread. It hands the
 * outcome to a Handler on the main thread: the body text as message what, or an empty message 1
 * when nothing came back.
 */
package net;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a text document (the datastore catalogue) off the main thread. The body goes to the
 * handler as message {@code what} with the text in obj; a failed request sends message 1.
 */
public class DownloadAsyncTask extends AsyncTask<String, Void, String> {
    private static final int NETWORK_ERROR = 1;
    private final Handler handler;
    /**
     * If this were 1, the handler could tell a body from a failure only by obj.
     */
    private final int what;

    public DownloadAsyncTask(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    protected String doInBackground(String... urls) {
        Request request = new Request.Builder().url(urls[0]).build();
        // try-with-resources closes the response, and with it the body, once the string is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx status or a missing body yields null, which is reported like a network
            // failure. An empty body is a success with empty text.
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            handler.sendEmptyMessage(NETWORK_ERROR);
        } else {
            handler.sendMessage(Message.obtain(handler, what, result));
        }
    }
}
