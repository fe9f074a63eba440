/*
 * Single-method callback that AsynTask calls from onPostExecute on the main thread.
 */
package com.alnera.asyntask;

/**
 * Receives the body of a finished load, or null when the load failed.
 */
public interface AsyncResponse {
    void processFinish(String output);
}
