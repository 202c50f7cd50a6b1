/*
 * Wraps the Sobot customer-service library behind a lazily created singleton. initSDK reads the
 * API host, app key and feedback template from the U8 SDK parameters and starts the library.
 * updatePartnerInfo stores the role id and custom fields in one shared Information object.
 * sobotService and feedback copy the key and role id into that same object before opening the
 * service center or the leave-message page. initSDK should run first, because the later calls read
 * the key and template it stores.
 */
package com.u8.sdk;

import android.content.Context;

import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.camera.util.DeviceUtil;
import com.u8.sdk.log.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 客服
 */
public class SobotSDK {
    private static SobotSDK instance;

    public static SobotSDK getInstance() {
        if (instance == null) {
            instance = new SobotSDK();
        }
        return instance;
    }

    public void initSDK() {
        try {
            Log.d("U8SDK", "Sobot SDK is initing");
            SDKParams data = U8SDK.getInstance().getSDKParams();
            String sobotApiHost = data.getString("Sobot_Api_Host");
            SobotAppKey = data.getString("Sobot_App_Key");
            FeedbackTemplate = data.getString("Feedback_Url");
            SobotBaseUrl.setApi_Host(sobotApiHost);
            // SobotPartnerId is still the empty string here unless an earlier call has already set
            // a role id.
            ZCSobotApi.initSobotSDK(U8SDK.getInstance().getApplication(), SobotAppKey, SobotPartnerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String SobotAppKey;
    private String SobotPartnerId = "";
    private Information information=new Information();

    public void sobotService(String roleId) {
        try {
            information.setApp_key(SobotAppKey);
            // The role id passed in here replaces any id that updatePartnerInfo or feedback stored
            // earlier.
            SobotPartnerId = roleId;
            information.setPartnerid(SobotPartnerId);
            ZCSobotApi.openZCServiceCenter(U8SDK.getInstance().getContext(), information);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String FeedbackTemplate;

    public void feedback(Context context,String partnerId) {
        try {
            SobotPartnerId = partnerId;
            information.setApp_key(SobotAppKey);
            information.setPartnerid(SobotPartnerId);
            information.setLeaveTemplateId(FeedbackTemplate);
            ZCSobotApi.openLeave(context, information, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String gameId;
    /**
     * 更新玩家信息
     * @param serverId  游戏id
     * @param roleId    角色id
     */
    public void updatePartnerInfo(String serverId, String roleId) {
        gameId = serverId;
        SobotPartnerId = roleId;
        Map<String, String> customerInfo = new HashMap<>();
        // The keys are fixed field ids and are passed through unchanged. Their values are the
        // server id, the platform name, the device info and the role id.
        customerInfo.put("b06410d60e774980bc74dcad7731129b",serverId);
        customerInfo.put("7bd2a8892fb746d8b32e41ee553339cb","android");
        customerInfo.put("4b1f3518c5b74d48bd887a9014091a80", DeviceUtil.getDeviceInfo());
        customerInfo.put("d68f9d6d9ba845b2a834c513652f9c90",roleId);
        // This only stores the fields on the shared object, which are sent when sobotService or
        // feedback next opens a page.
        information.setCustomer_fields(customerInfo);
    }

}
