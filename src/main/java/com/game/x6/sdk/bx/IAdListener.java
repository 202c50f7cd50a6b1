/*
 * Callbacks through which an ad plug-in reports one ad's progress or failure.
 */
package com.game.x6.sdk.bx;

/**
 * The game's listener of one ad.
 */
public interface IAdListener {

    void onFailed(int code, String msg);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
