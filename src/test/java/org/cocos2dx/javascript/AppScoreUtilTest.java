/*
 * Checks which store page AppScoreUtil.appScore opens for each channel, where the channel is
 * picked from the game's package name suffix. ChannelActivity fakes that package name, and the
 * helpers register store apps in Robolectric's package manager, either as handlers of market:
 * links or as packages with a version code. Each test reads the Intent that was started, or null
 * when nothing opened, and compares its link, target package, flags or request code.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppScoreUtilTest {

    /** The game's Activity, installed under a channel's package name. */
    public static class ChannelActivity extends Activity {
        /**
         * This is static because Robolectric constructs the Activity itself; game sets it just
         * before building, and it keeps its value for later tests until overwritten.
         */
        static String packageName;

        @Override
        public String getPackageName() {
            return packageName;
        }
    }

    private Activity game(String packageName) {
        ChannelActivity.packageName = packageName;
        return Robolectric.buildActivity(ChannelActivity.class).create().get();
    }

    private static ShadowPackageManager packages(Activity activity) {
        return shadowOf(activity.getPackageManager());
    }

    /** Installs a store whose activity views market:// links. */
    private static void installMarket(Activity activity, String store) throws Exception {
        // The component is the store package plus ".Details", and the filter (VIEW, DEFAULT,
        // market scheme) is what an implicit market Intent needs to resolve to it.
        ComponentName component = new ComponentName(store, store + ".Details");
        packages(activity).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        packages(activity).addIntentFilterForActivity(component, filter);
    }

    /**
     * Installs only a PackageInfo with a version code and no activity, which is enough for lookups
     * by package and version.
     */
    private static void installStore(Activity activity, String store, long versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = store;
        info.setLongVersionCode(versionCode);
        packages(activity).installPackage(info);
    }

    private static Intent opened(Activity activity) {
        // getNextStartedActivity removes the Intent from the queue, so each call sees the next
        // start, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appScoreOpensTheChannelStorePage() throws Exception {
        Activity activity = game("com.cokutau.pj3x.mi");
        installMarket(activity, "com.xiaomi.market");

        AppScoreUtil.appScore(activity);
        // For the .mi package with a market handler present, the link carries the game's own
        // package id plus th_name=need_comment.
        assertEquals("market://details?id=com.cokutau.pj3x.mi&th_name=need_comment", opened(activity).getDataString());
    }

    @Test
    public void huaweiStoreOrItsWebPage() throws Exception {
        Activity activity = game("com.cokutau.pj3x.huawei");
        AppScoreUtil.appScore(activity);
        Intent web = opened(activity);
        // With no Huawei store installed, the game falls back to the web page with no target
        // package.
        assertEquals("https://appstore.huawei.com/app/C104205695", web.getDataString());
        assertNull(web.getPackage());

        installMarket(activity, "com.huawei.appmarket");
        AppScoreUtil.appScore(activity);
        Intent store = opened(activity);
        assertEquals("market://details?id=com.cokutau.pj3x.huawei", store.getDataString());
        // Once the store handles market links, the Intent targets it by package and adds
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals("com.huawei.appmarket", store.getPackage());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void marketCommentOnlyWhenAMarketIsInstalled() throws Exception {
        Activity activity = game("com.cokutau.pj3x.vivo");
        assertFalse(AppScoreUtil.isMarketInstalled(activity));
        AppScoreUtil.appScore(activity);
        // Before any market handler exists, isMarketInstalled is false and appScore starts
        // nothing.
        assertNull(opened(activity));

        installMarket(activity, "com.bbk.appstore");
        assertTrue(AppScoreUtil.isMarketInstalled(activity));
        AppScoreUtil.appScore(activity);
        assertEquals("market://details?id=com.cokutau.pj3x.vivo&th_name=need_comment", opened(activity).getDataString());
    }

    @Test
    public void oppoPrefersHeyTapThenOppoStoreFromVersion84000() {
        Activity activity = game("com.cokutau.pj3x.xsl.nearme.gamecenter");
        installStore(activity, "com.heytap.market", 83999);
        installStore(activity, "com.oppo.market", 83999);
        AppScoreUtil.appScore(activity);
        // With both OPPO-family stores below version 84000, nothing opens.
        assertNull(opened(activity));

        // Reinstalling com.oppo.market at 84000 makes it the target: an oaps comment link started
        // for a result with request code 100.
        installStore(activity, "com.oppo.market", 84000);
        AppScoreUtil.appScore(activity);
        ShadowActivity.IntentForResult oppo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.oppo.market", oppo.intent.getPackage());
        assertEquals("oaps://mk/developer/comment?pkg=com.cokutau.pj3x.xsl.nearme.gamecenter", oppo.intent.getDataString());
        assertEquals(100, oppo.requestCode);

        // With both stores at 84000, the HeyTap store is chosen; the earlier result Intent was
        // already taken from the queue at the line above.
        installStore(activity, "com.heytap.market", 84000);
        AppScoreUtil.appScore(activity);
        assertEquals("com.heytap.market", shadowOf(activity).getNextStartedActivityForResult().intent.getPackage());
    }

    @Test
    public void otherChannelsOpenTheirSchemeLinks() {
        // These channels map to fixed scheme links and need no store installed, unlike the market
        // cases above.
        Activity m4399 = game("com.cokutau.pj3x.m4399");
        AppScoreUtil.appScore(m4399);
        assertEquals("m4399://gameDetail?gameId=180846&package=com.cokutau.pj3x.m4399", opened(m4399).getDataString());

        Activity bilibili = game("com.cokutau.pj3x.bilibili");
        AppScoreUtil.appScore(bilibili);
        assertEquals("bilibili://game_center/detail?id=107115", opened(bilibili).getDataString());

        Activity jiuyou = game("com.cokutau.pj3x.aligames");
        AppScoreUtil.appScore(jiuyou);
        Intent ninegame = opened(jiuyou);
        assertEquals("market://details?id=com.cokutau.pj3x.aligames", ninegame.getDataString());
        assertEquals("cn.ninegame.gamemanager", ninegame.getPackage());

        Activity taptap = game("com.cokutau.pj3x.fc2");
        AppScoreUtil.appScore(taptap);
        assertEquals("taptap://taptap.com/app?app_id=204750&source=outer|update", opened(taptap).getDataString());
    }

    @Test
    public void unknownPackageOpensNothing() throws Exception {
        // A package suffix with no mapping opens nothing, even with a market handler installed.
        Activity activity = game("com.cokutau.pj3x.other");
        installMarket(activity, "com.xiaomi.market");

        AppScoreUtil.appScore(activity);
        assertNull(opened(activity));
    }
}
