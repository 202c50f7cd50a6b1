/*
 * Customer-service plug-in contract: a method-support check, support pages opened per role, and
 * role info updates.
 */
package com.u8.sdk;

/**
 * 客服插件接口，加载插件的程序以此类型持有它
 */
public interface ICustomerService {

    boolean isSupportMethod(String method);

    void showKuSdkContactCSView(String roleId);

    void enterSDKPageWithUiInfo(String roleId);

    void updateZCRoleInfo(String serverId, String roleId);
}
