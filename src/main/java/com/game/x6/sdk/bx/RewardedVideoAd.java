/*
 * Handle to a loaded rewarded ad, played by calling show.
 */
package com.game.x6.sdk.bx;

import android.app.Activity;

/**
 * A loaded rewarded ad, ready to be shown.
 */
public interface RewardedVideoAd {

    void show(Activity activity);
}
