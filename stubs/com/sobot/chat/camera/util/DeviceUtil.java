/*
 * Stand-in for the Sobot customer-service SDK's device helper (see README.md).
 */
package com.sobot.chat.camera.util;

import android.os.Build;

public class DeviceUtil {

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
    }
}
