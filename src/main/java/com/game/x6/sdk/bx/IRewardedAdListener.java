/*
 * Callbacks for a rewarded ad loaded in advance: onLoaded hands over the ad to show later, and the
 * rest report that showing.
 */
package com.game.x6.sdk.bx;

/**
 * The game's listener of a rewarded ad that is loaded first and shown later through the
 * RewardedVideoAd handed to onLoaded.
 */
public interface IRewardedAdListener {

    void onFailed(int code, String msg);

    void onLoaded(RewardedVideoAd ad);

    void onShow();

    void onClicked();

    void onReward(String itemName, int amount);

    void onClosed();

    void onSkip();
}
