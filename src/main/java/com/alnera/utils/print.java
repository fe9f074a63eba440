/*
 * Logs a text at info level under the tag "print"; a null text logs as "null".
 */
package com.alnera.utils;

import android.util.Log;

public class print {
    public static void message(String text) {
        Log.i("print", "" + text);
    }
}
