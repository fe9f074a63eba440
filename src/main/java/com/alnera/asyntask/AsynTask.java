/*
 * Fetches one url on a background thread and hands the result to the delegate on the main thread.
 * doInBackground opens the connection and reads the whole body into memory. It always disconnects
 * in finally. onPostExecute passes the result on unchanged.
 */
package com.alnera.asyntask;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET of the first url in the background. The body reaches the AsyncResponse on the main
 * thread, or null for a bad url, an unreachable server or a status other than 200.
 */
public class AsynTask extends AsyncTask<String, Void, String> {
    private final AsyncResponse delegate;

    public AsynTask(AsyncResponse delegate) {
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // A connect or read that stalls for 15 seconds throws, and the catch below turns that
            // into null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // The status is checked before any body is read, so other success codes such as 204
            // also give null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads chunks of up to 8192 bytes until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The whole body is decoded as UTF-8, whatever charset the response declares.
            return body.toString("UTF-8");
        } catch (Exception e) {
            // Any exception gives null, including urls being empty, because urls[0] is read inside
            // the try.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The delegate must not be null; it runs on the main thread, so it may update views.
        delegate.processFinish(result);
    }
}
