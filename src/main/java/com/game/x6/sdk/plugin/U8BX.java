/*
 * Process-wide singleton, created lazily on first getInstance, that receives the ad plug-in's init
 * result and only logs it under the tag U8BX, success as debug and failure as error.
 */
package com.game.x6.sdk.plugin;

import android.util.Log;

/**
 * Takes the outcome of the ad plug-in's init.
 */
public class U8BX {
    private static final String TAG = "U8BX";
    private static U8BX instance;

    private U8BX() {
    }

    public static U8BX getInstance() {
        if (instance == null) {
            instance = new U8BX();
        }
        return instance;
    }

    public void onInitSuccess() {
        Log.d(TAG, "ad init success");
    }

    public void onInitFailed(String msg) {
        Log.e(TAG, "ad init failed: " + msg);
    }
}
