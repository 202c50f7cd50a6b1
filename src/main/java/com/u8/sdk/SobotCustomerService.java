/*
 * Exposes customer-service actions by forwarding each one to the shared SobotSDK singleton. It
 * also reports which method names it handles, so callers can check a name before invoking it.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

/**
 * 客服
 */
public class SobotCustomerService implements ICustomerService {
    /**
     * Keep this list in step with the overridden action methods below, because isSupportMethod
     * answers only from this list.
     */
    private String[] supportedMethods = new String[]{
            "enterSDKPageWithUiInfo"
            ,"showKuSdkContactCSView"
            ,"updateZCRoleInfo"
    };
    private Activity mContext;


    public SobotCustomerService(Activity context) {
        this.mContext = context;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(this.supportedMethods, method);
    }

    @Override
    public void showKuSdkContactCSView(String roleId) {
         SobotSDK.getInstance().feedback(mContext,roleId);
    }

    @Override
    public void enterSDKPageWithUiInfo(String roleId) {
        SobotSDK.getInstance().sobotService(roleId);
    }

    @Override
    public void updateZCRoleInfo(String serverId, String roleId) {
        SobotSDK.getInstance().updatePartnerInfo(serverId, roleId);
    }
}
