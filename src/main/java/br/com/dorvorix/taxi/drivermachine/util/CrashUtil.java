/*
 * Logs an exception at error level under the CrashUtil tag, using its message as the log text.
 */
package br.com.dorvorix.taxi.drivermachine.util;

import android.util.Log;

public class CrashUtil {

    public static void logException(Exception e) {
        Log.e("CrashUtil", e.getMessage(), e);
    }
}
