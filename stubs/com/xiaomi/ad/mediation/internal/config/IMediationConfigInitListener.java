/*
 * Stand-in for the Xiaomi mediation ad SDK's init listener (see README.md).
 */
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {

    void onSuccess();

    void onFailed(int code);
}
