/*
 * Writes exceptions to the Android error log under one fixed tag, through one shared instance.
 */
package fenlatro.android.commonutilities.utilities;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void e(Throwable throwable) {
        // String.valueOf turns a missing message into the text null, so the throwable is still
        // logged.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
