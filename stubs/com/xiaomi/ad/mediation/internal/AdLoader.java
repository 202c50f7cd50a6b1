/*
 * Stand-in for the Xiaomi mediation ad SDK (see README.md): the part its loaders share. A load
 * fails before a successful MiMoNewSdk.init or for an empty position id, and otherwise delivers
 * one ad, at once on the calling thread.
 */
package com.xiaomi.ad.mediation.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public abstract class AdLoader {
    public static final int ERROR_NOT_INITIALIZED = -100;
    public static final int ERROR_NO_POS_ID = -200;
    private final String posId;

    protected AdLoader(Context context, String posId) {
        this.posId = posId;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    /**
     * Why a load fails now, or null when it delivers an ad.
     */
    protected MMAdError loadError() {
        if (!MiMoNewSdk.isInitialized()) {
            return new MMAdError(ERROR_NOT_INITIALIZED, "sdk not initialized");
        }
        if (TextUtils.isEmpty(posId)) {
            return new MMAdError(ERROR_NO_POS_ID, "empty position id");
        }
        return null;
    }

    /**
     * Puts a plain placeholder of the given size and colour into the container in place of the ad.
     */
    public static void showPlaceholder(ViewGroup container, int width, int height, int color) {
        View placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(color);
        container.addView(placeholder, new ViewGroup.LayoutParams(width, height));
    }
}
