/*
 * Forwards debug messages to android.util.Log under the same tag.
 */
package com.u8.sdk.log;

/**
 * U8 日志，写入 Android 日志
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
