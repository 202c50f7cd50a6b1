/*
 * Builds a FrameLayout as its whole content and hands it, with this Activity, to an MMAdSplash for
 * the position id that MimoAdSDK holds. It then forwards the splash callbacks to the listener that
 * MimoAdSDK holds. Skip, dismiss and error each finish the Activity, so the game's screen returns
 * whatever the outcome, while show and click only report.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.game.x6.sdk.bx.IAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

/**
 * Full-screen page that MimoAdSDK.showSplashAd starts. It shows the splash ad of the configured
 * position, tells the splash listener, and finishes once the ad is dismissed, skipped or failed.
 */
public class SplashAdActivity extends Activity {
    private final String TAG = "U8SDK";
    private MMAdSplash splashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        // The listener is read once at creation, so it has to be set on MimoAdSDK before this
        // Activity starts, and a later change is not seen here.
        final IAdListener listener = MimoAdSDK.getInstance().getSplashListener();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(container);

        splashAd = new MMAdSplash(this, MimoAdSDK.getInstance().getSplashPosID());
        splashAd.onCreate();
        splashAd.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "splash ad onAdShow");
                listener.onShow();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "splash ad onAdClicked");
                listener.onClicked();
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "splash ad onAdSkip");
                listener.onSkip();
                finish();
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "splash ad onAdDismissed");
                listener.onClosed();
                finish();
            }

            @Override
            public void onError(MMAdError mmAdError) {
                Log.e(TAG, "splash ad onError. code: " + mmAdError.errorCode + "; msg:" + mmAdError.errorMessage);
                // The SDK's own code and message go only to the log, and the game always gets code
                // 56 with a fixed text, the same code the tests expect for other failed loads.
                listener.onFailed(56, "splash ad load failed");
                finish();
            }
        });
    }
}
