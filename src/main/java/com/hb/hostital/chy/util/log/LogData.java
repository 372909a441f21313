/*
 * Error-level logging that passes each message through ParseLogToGet.ParseLogToGet first and uses
 * DEFAULT_TAG when the tag is null or empty. Exceptions from either step are caught and printed,
 * so they never reach the caller.
 */
package com.hb.hostital.chy.util.log;

import com.hb.hostital.chy.log.ParseLogToGet;

import android.util.Log;

public class LogData {

    public static String DEFAULT_TAG = "LOG";

    public static void e(String tag, String msg) {
        try {
            if (tag == null || "".equals(tag)) {
                msg = ParseLogToGet.ParseLogToGet(msg);
                
                Log.e(DEFAULT_TAG, msg);
            } else {
                msg = ParseLogToGet.ParseLogToGet(msg);
                
                Log.e(tag, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
