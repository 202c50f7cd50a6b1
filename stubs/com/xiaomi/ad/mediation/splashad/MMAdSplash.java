/*
 * Stand-in for the Xiaomi mediation ad SDK's splash loader (see README.md): a loaded splash puts a
 * plain placeholder over its whole container, reports shown, then dismissed.
 */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdLoader;

public class MMAdSplash extends AdLoader {

    public MMAdSplash(Context context, String posId) {
        super(context, posId);
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = loadError();
        if (error != null) {
            listener.onError(error);
            return;
        }
        AdLoader.showPlaceholder(config.splashContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Color.DKGRAY);
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public interface SplashAdInteractionListener {

        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
