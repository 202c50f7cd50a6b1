/*
 * Process-wide singleton, created lazily, that init fills with the game Activity, its Application
 * and the params read from sdk_params.properties in the assets. The getters return those fields,
 * so they give null before init. Plug-ins read their settings through getSDKParams.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Holds the game's Activity, its Application and the SDK params that the plug-ins read.
 */
public class U8SDK {
    private static final String SDK_PARAMS_FILE = "sdk_params.properties";
    private static U8SDK instance;

    private Activity context;
    private Application application;
    private SDKParams sdkParams;

    private U8SDK() {
    }

    public static U8SDK getInstance() {
        if (instance == null) {
            instance = new U8SDK();
        }
        return instance;
    }

    /**
     * Called by the game's Activity before it initialises the plug-ins. A settings file that
     * cannot be read leaves the params empty.
     */
    public void init(Activity context) {
        this.context = context;
        this.application = context.getApplication();
        Properties configs = new Properties();
        // try-with-resources closes the asset stream even when load fails, and a file that breaks
        // partway keeps the entries read before the error.
        try (InputStream in = context.getAssets().open(SDK_PARAMS_FILE)) {
            configs.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The params are rebuilt on every init, so a second call replaces what later readers see.
        this.sdkParams = new SDKParams(configs);
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }
}
