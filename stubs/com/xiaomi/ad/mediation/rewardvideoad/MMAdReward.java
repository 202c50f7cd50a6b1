/*
 * Stand-in for the Xiaomi mediation ad SDK's reward (see README.md).
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public final int value;

    MMAdReward(int value) {
        this.value = value;
    }
}
