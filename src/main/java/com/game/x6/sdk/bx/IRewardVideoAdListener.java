/*
 * Adds to the ad callbacks the reward item and its amount.
 */
package com.game.x6.sdk.bx;

/**
 * The game's listener of a reward video, told the reward too.
 */
public interface IRewardVideoAdListener extends IAdListener {

    void onReward(String itemName, int amount);
}
