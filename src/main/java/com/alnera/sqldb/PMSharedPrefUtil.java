/*
 * Static read and write of string settings in one private preferences file. setSetting uses apply,
 * so the disk write happens in the background while a read straight after already sees the new
 * value.
 */
package com.alnera.sqldb;

import android.content.Context;

/**
 * String settings kept in the app's SharedPreferences. A missing key reads as "".
 */
public class PMSharedPrefUtil {
    private static final String PREFS = "cricket_settings";

    public static String getSetting(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setSetting(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
