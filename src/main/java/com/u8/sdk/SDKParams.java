/*
 * Read-only view over the loaded settings Properties that gives string values and booleans parsed
 * from them.
 */
package com.u8.sdk;

import java.util.Properties;

/**
 * The SDK params of the settings file that U8SDK.init loads.
 */
public class SDKParams {
    private final Properties configs;

    public SDKParams(Properties configs) {
        this.configs = configs;
    }

    /**
     * null when the key is not set.
     */
    public String getString(String key) {
        return configs.getProperty(key);
    }

    /**
     * true only for the value "true", ignoring case.
     */
    public boolean getBoolean(String key) {
        // A missing key gives false, because parseBoolean(null) is false.
        return Boolean.parseBoolean(getString(key));
    }
}
