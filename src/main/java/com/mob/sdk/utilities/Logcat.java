/*
 * Thin wrapper over android.util.Log.e that never hands Log a null message.
 */
package com.mob.sdk.utilities;

import android.util.Log;

public class Logcat {

    /**
     * Writes an error line to the Android log. A null msg is logged as "null".
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
