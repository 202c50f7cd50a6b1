/*
 * Holds the fixed SDK version string that getSdkVersion returns.
 */
package com.u8.sdk;

public class U8Config {
    private String sdkVersion = "1.0.2.5";

    public String getSdkVersion(){
        return sdkVersion;
    }
}
