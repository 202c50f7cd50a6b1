/*
 * Stand-in for the Sobot customer-service SDK's entry point (see README.md). Its pages are screens
 * of that SDK, backed by Sobot's server, and are not rebuilt: opening one starts an Activity Intent
 * that names the page and carries the API host and every value set on the Information.
 */
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.sobot.chat.api.model.Information;

public class ZCSobotApi {
    public static final String ACTION_SERVICE_CENTER = "com.sobot.chat.SERVICE_CENTER";
    public static final String ACTION_LEAVE_MESSAGE = "com.sobot.chat.LEAVE_MESSAGE";
    public static final String EXTRA_API_HOST = "api_host";
    public static final String EXTRA_ONLY_SHOW_TICKET = "isOnlyShowTicket";

    public static void initSobotSDK(Context context, String appkey, String partnerid) {
        // Only logs here; the Sobot SDK's initSobotSDK sets the SDK up for the given app key.
        Log.d("ZCSobotApi", "init appkey=" + appkey + " partnerid=" + partnerid);
    }

    public static void openZCServiceCenter(Context context, Information information) {
        context.startActivity(pageIntent(context, ACTION_SERVICE_CENTER, information));
    }

    public static void openLeave(Context context, Information information, boolean isOnlyShowTicket) {
        context.startActivity(pageIntent(context, ACTION_LEAVE_MESSAGE, information)
                .putExtra(EXTRA_ONLY_SHOW_TICKET, isOnlyShowTicket));
    }

    private static Intent pageIntent(Context context, String page, Information information) {
        Intent intent = new Intent(page)
                .putExtra(EXTRA_API_HOST, SobotBaseUrl.getApi_Host())
                .putExtras(information.toBundle());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
