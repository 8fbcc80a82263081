/*
 * Wrappers over android.util.Log that turn a null tag or message into "null".
 */
package com.bravalia.hindicalender.Utilis;

import android.util.Log;

public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
