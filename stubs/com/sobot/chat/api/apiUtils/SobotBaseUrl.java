/*
 * Stand-in for the Sobot customer-service SDK's API host setting (see README.md).
 */
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {
    private static String api_host;

    public static void setApi_Host(String host) {
        api_host = host;
    }

    public static String getApi_Host() {
        return api_host;
    }
}
