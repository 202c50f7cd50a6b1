/*
 * Stand-in for the Xiaomi mediation ad SDK's banner (see README.md): shown, it puts a plain
 * placeholder of the configured view size into the configured container.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.AdLoader;

public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        AdLoader.showPlaceholder(config.bannerContainer, config.viewWidth, config.viewHeight, Color.LTGRAY);
        // This stub never reports a click, dismissal or render failure, which the SDK reports as
        // they happen.
        listener.onAdShow();
    }

    public interface AdBannerActionListener {

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);
    }
}
