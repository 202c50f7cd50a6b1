/*
 * Exercises MimoAdSDK against the Xiaomi SDK stubs by passing one Events recorder as every
 * listener and comparing the recorded callback names. Each test first clears the plug-in singleton
 * and initialises U8SDK with a new Activity, then runs start with either the assets params or a
 * copy with one id blanked. The assertions follow the calls directly, so they rely on every
 * callback arriving before the call returns. Failure codes tell the cases apart: 56 for a failed
 * load, 57 for a show with nothing loaded.
 */
package com.u8.sdk.ad.mimo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.game.x6.sdk.bx.IRewardVideoAdListener;
import com.game.x6.sdk.bx.IRewardedAdListener;
import com.game.x6.sdk.bx.RewardedVideoAd;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class MimoAdSDKTest {
    private Activity activity;
    private MimoAdSDK ads;
    private final Events events = new Events();

    /** Records what the plug-in tells the game. */
    static class Events extends ArrayList<String> implements IRewardVideoAdListener, IRewardedAdListener {
        /**
         * Set only by the rewarded onLoaded; it stays null if no rewarded load succeeded.
         */
        RewardedVideoAd loaded;

        public void onFailed(int code, String msg) { add("failed " + code); }
        public void onLoaded() { add("loaded"); }
        public void onLoaded(RewardedVideoAd ad) { loaded = ad; add("loaded"); }
        public void onShow() { add("show"); }
        public void onClicked() { add("clicked"); }
        public void onReward(String itemName, int amount) { add("reward " + itemName + " " + amount); }
        public void onClosed() { add("closed"); }
        public void onSkip() { add("skip"); }
    }

    @Before
    public void setUp() throws Exception {
        // a new process: no plug-in state from an earlier test
        Field instance = MimoAdSDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Static access takes null as the target, so this clears the singleton field; U8SDK is not
        // reset this way, and init is simply called again.
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        U8SDK.getInstance().init(activity);
        ads = MimoAdSDK.getInstance();
    }

    /**
     * Runs the plug-in's two init steps in the order every test uses: params first, then the
     * Activity step.
     */
    private void start(SDKParams params) {
        ads.initSDK(params);
        ads.initInActivity();
    }

    /** The settings file with one value replaced. */
    private SDKParams paramsWith(String key, String value) throws Exception {
        // Reads the same assets file as U8SDK.init but throws if it cannot be read; the tests
        // blank an id by setting it to the empty string.
        Properties configs = new Properties();
        try (InputStream in = activity.getAssets().open("sdk_params.properties")) {
            configs.load(in);
        }
        configs.setProperty(key, value);
        return new SDKParams(configs);
    }

    private List<String> expect(String... names) {
        return Arrays.asList(names);
    }

    private ViewGroup lastContentChild() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content view is the most recently added view, normally the newest
        // banner container; with no children, getChildAt(-1) returns null.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void initReachesU8BX() throws Exception {
        start(U8SDK.getInstance().getSDKParams());
        // Index 0 is the first init's success line, and the second start with a blank app id adds
        // a failure line at index 1, so this relies on each init logging exactly once.
        assertEquals("ad init success", ShadowLog.getLogsForTag("U8BX").get(0).msg);

        start(paramsWith("MIMO_AD_APP_ID", ""));
        assertTrue(ShadowLog.getLogsForTag("U8BX").get(1).msg.startsWith("ad init failed"));
    }

    @Test
    public void bannerShowsInAContainerAtTheGravity() {
        start(U8SDK.getInstance().getSDKParams());
        ads.showBannerAd(activity, Gravity.BOTTOM, events);

        // Load and display are reported in that order, and the container added for the banner
        // becomes the last content child and carries the requested gravity.
        assertEquals(expect("loaded", "show"), events);
        ViewGroup container = lastContentChild();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        ViewGroup.LayoutParams banner = container.getChildAt(0).getLayoutParams();
        // The stub banner sizes its placeholder from the view width and height that the plug-in
        // put in MMAdConfig, so 600 by 90 checks those values.
        assertEquals(600, banner.width);
        assertEquals(90, banner.height);
    }

    @Test
    public void closeBannerTakesItOffTheScreen() {
        start(U8SDK.getInstance().getSDKParams());
        ViewGroup container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(10, 10));
        // This overload takes a container made by the caller instead of a gravity, and
        // closeBannerAd must then detach that same container.
        ads.showBannerAd(activity, container, events);

        ads.closeBannerAd(activity);
        assertNull(container.getParent());
    }

    @Test
    public void interstitialShowsThenCloses() {
        start(U8SDK.getInstance().getSDKParams());
        ads.showPopupAd(activity, events);

        // The whole interstitial sequence, through closed, happens inside showPopupAd.
        assertEquals(expect("loaded", "show", "closed"), events);
    }

    @Test
    public void rewardedAdLoadsThenShowsWithItsReward() {
        start(U8SDK.getInstance().getSDKParams());
        ads.loadRewardVideoAd(activity, "gem", 3, events);
        // Only the load is reported; the item and amount are given now, but no show or reward
        // appears until the handed-over ad is shown.
        assertEquals(expect("loaded"), events);

        events.loaded.show(activity);
        assertEquals(expect("loaded", "show", "reward gem 3", "closed"), events);
    }

    @Test
    public void rewardVideoAfterALoadAndVideoWithoutReward() {
        start(U8SDK.getInstance().getSDKParams());
        // The load goes to a separate recorder with gem 3, while the later show reports coin 5 to
        // events, so the show's own arguments and listener are the ones used.
        ads.loadRewardVideoAd(activity, "gem", 3, new Events());

        ads.showRewardVideoAd(activity, "coin", 5, events);
        assertEquals(expect("show", "reward coin 5", "closed"), events);

        events.clear();
        ads.showVideoAd(activity, events);
        // showVideoAd also succeeds after that single load, and it reports no reward.
        assertEquals(expect("show", "closed"), events);
    }

    @Test
    public void rewardVideoBeforeAnyLoadFails() {
        start(U8SDK.getInstance().getSDKParams());
        ads.showRewardVideoAd(activity, "coin", 5, events);
        ads.showVideoAd(activity, events);

        // Without any prior load, both shows fail with 57.
        assertEquals(expect("failed 57", "failed 57"), events);
    }

    @Test
    public void splashReportsAndFinishes() {
        start(U8SDK.getInstance().getSDKParams());
        ads.showSplashAd(activity, events);

        // showSplashAd only starts SplashAdActivity; Robolectric does not run it, so the test
        // builds it from the started Intent to get its callbacks.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), started.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashAdActivity.class, started).create().get();
        assertEquals(expect("show", "closed"), events);
        // Dismissal called finish, so the splash page is on its way out.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadsFailBeforeInitOrWithoutPositionId() throws Exception {
        start(paramsWith("MIMO_AD_APP_ID", ""));
        ads.showBannerAd(activity, Gravity.TOP, events);
        ads.showPopupAd(activity, events);
        ads.loadRewardVideoAd(activity, "gem", 1, events);
        // With a blank app id, init fails and each of the three ad kinds then reports 56.
        assertEquals(expect("failed 56", "failed 56", "failed 56"), events);

        events.clear();
        // start runs again on the same plug-in with a valid app id but a blank video position, and
        // only the rewarded load is checked.
        start(paramsWith("MIMO_AD_VIDEO_POS_ID", ""));
        ads.loadRewardVideoAd(activity, "gem", 1, events);
        assertEquals(expect("failed 56"), events);
    }

    @Test
    public void popupWithoutPositionIdTellsNothing() throws Exception {
        start(paramsWith("MIMO_AD_POPUP_POS_ID", ""));
        ads.showPopupAd(activity, events);

        // Unlike the other ad kinds, a blank popup position gives no callback at all, not even a
        // failure.
        assertTrue(events.isEmpty());
    }

    @Test
    public void secondBannerTakesTheFirstOffTheScreen() {
        start(U8SDK.getInstance().getSDKParams());
        ads.showBannerAd(activity, Gravity.TOP, events);
        ViewGroup first = lastContentChild();

        ads.showBannerAd(activity, Gravity.BOTTOM, events);
        // A second banner detaches the first container, so only the newest banner container stays
        // on screen.
        assertNull(first.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) lastContentChild().getLayoutParams()).gravity);
    }

    @Test
    public void splashWithoutPositionIdFailsAndFinishes() throws Exception {
        start(paramsWith("MIMO_AD_SPLASH_POS_ID", ""));
        ads.showSplashAd(activity, events);

        Activity splash = Robolectric.buildActivity(SplashAdActivity.class,
                shadowOf(activity).getNextStartedActivity()).create().get();
        // A blank splash position still starts the Activity; SplashAdActivity reports failures
        // only from onError, which sends 56 and finishes it.
        assertEquals(expect("failed 56"), events);
        assertTrue(splash.isFinishing());
    }
}
