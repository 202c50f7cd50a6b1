/*
 * Drives SobotCustomerService through ICustomerService and checks the page Intents it starts. The
 * Sobot entry point here builds Intents whose action names the page and whose extras carry the API
 * host and each value set on the Information. Each test therefore reads the Intent that an
 * Activity started and compares its extras. U8SDK is initialised with one Activity and the service
 * is built with another, so each test can tell which Activity opened the page.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.camera.util.DeviceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SobotCustomerServiceTest {
    private Activity game;
    private Activity caller;
    private ICustomerService service;

    @Before
    public void setUp() {
        // There are two separate Activities: game is the one U8SDK holds, and caller is the one
        // passed to the service, so a started Intent shows which of them opened the page.
        game = Robolectric.buildActivity(Activity.class).create().get();
        caller = Robolectric.buildActivity(Activity.class).create().get();
        U8SDK.getInstance().init(game);
        SobotSDK.getInstance().initSDK();
        service = new SobotCustomerService(caller);
    }

    /**
     * Pops the next Intent the Activity started and fails unless its action names the expected
     * page; if nothing was started, the null Intent throws NullPointerException instead of failing
     * the assertion.
     */
    private Intent openedPage(Activity from, String page) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page, intent.getAction());
        return intent;
    }

    @Test
    public void initHandsTheSettingsToThePages() {
        service.enterSDKPageWithUiInfo("role-1");

        Intent page = openedPage(game, ZCSobotApi.ACTION_SERVICE_CENTER);
        assertEquals("http://127.0.0.1:8080", page.getStringExtra(ZCSobotApi.EXTRA_API_HOST));
        assertEquals("sobot-app-key", page.getStringExtra("app_key"));
    }

    @Test
    public void supportsTheListedMethodsOnly() {
        assertTrue(service.isSupportMethod("enterSDKPageWithUiInfo"));
        assertTrue(service.isSupportMethod("showKuSdkContactCSView"));
        assertTrue(service.isSupportMethod("updateZCRoleInfo"));
        assertFalse(service.isSupportMethod("exit"));
    }

    @Test
    public void serviceCentreOpensWithTheRoleAsPartner() {
        service.enterSDKPageWithUiInfo("role-2");

        assertEquals("role-2", openedPage(game, ZCSobotApi.ACTION_SERVICE_CENTER).getStringExtra("partnerid"));
        // Nothing is started from the caller, so the service centre is opened from the Activity
        // held by U8SDK, not the one the service was built with.
        assertNull(shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void leaveMessageOpensFromTheCallerWithTheFeedbackTemplate() {
        service.showKuSdkContactCSView("role-3");

        Intent page = openedPage(caller, ZCSobotApi.ACTION_LEAVE_MESSAGE);
        assertEquals("leave-template-id", page.getStringExtra("leaveTemplateId"));
        assertEquals("role-3", page.getStringExtra("partnerid"));
        // The default of true makes this check prove that the extra was put as false, not merely
        // that it is absent.
        assertFalse(page.getBooleanExtra(ZCSobotApi.EXTRA_ONLY_SHOW_TICKET, true));
        // The leave-message page is the reverse case: it is opened from the caller only.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void roleInfoRidesOnTheNextPage() {
        // The role info is given before the page opens and is expected in that page's
        // customer_fields, keyed by fixed field ids, with the platform and the device description
        // added.
        service.updateZCRoleInfo("server-7", "role-4");
        service.showKuSdkContactCSView("role-4");

        Map<String, String> expected = new HashMap<>();
        expected.put("b06410d60e774980bc74dcad7731129b", "server-7");
        expected.put("7bd2a8892fb746d8b32e41ee553339cb", "android");
        // DeviceUtil here is the stub, so the expected description is built from Robolectric's
        // Build values in the same way as the plug-in's.
        expected.put("4b1f3518c5b74d48bd887a9014091a80", DeviceUtil.getDeviceInfo());
        expected.put("d68f9d6d9ba845b2a834c513652f9c90", "role-4");
        assertEquals(expected, openedPage(caller, ZCSobotApi.ACTION_LEAVE_MESSAGE).getSerializableExtra("customer_fields"));
    }
}
