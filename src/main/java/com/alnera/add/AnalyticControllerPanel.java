// Stand-in for the analytics service, which can't be had here: events go to the log.
package com.alnera.add;

import android.content.Context;
import android.util.Log;

public class AnalyticControllerPanel {
    /**
     * Used only for its package name, which prefixes each log line.
     */
    private final Context context;

    public AnalyticControllerPanel(Context context) {
        this.context = context;
    }

    public void pushToAnalytic(String action, String category, String label) {
        // A call with "open", "menu" and "rankings" logs "<package> open / menu / rankings".
        Log.i("analytics", context.getPackageName() + " " + action + " / " + category + " / " + label);
    }
}
