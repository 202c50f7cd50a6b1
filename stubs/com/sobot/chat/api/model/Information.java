/*
 * Stand-in for the Sobot customer-service SDK's page settings (see README.md): the values set here
 * ride on the page's Intent under the setters' names.
 */
package com.sobot.chat.api.model;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class Information {
    private final Bundle values = new Bundle();

    public void setApp_key(String app_key) {
        values.putString("app_key", app_key);
    }

    public void setPartnerid(String partnerid) {
        values.putString("partnerid", partnerid);
    }

    public void setLeaveTemplateId(String leaveTemplateId) {
        values.putString("leaveTemplateId", leaveTemplateId);
    }

    public void setCustomer_fields(Map<String, String> customer_fields) {
        values.putSerializable("customer_fields", new HashMap<>(customer_fields));
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }
}
