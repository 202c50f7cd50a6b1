/*
 * Helpers for banner placement: one adds a wrap-content FrameLayout over the Activity's content at
 * a gravity for a banner to go into, and the other detaches a view again.
 */
package com.game.x6.sdk.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class AdUtils {

    /**
     * Puts an empty container at the given gravity over the Activity's content and returns it.
     */
    public static ViewGroup generateBannerViewContainer(Activity activity, int gravity) {
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }

    /**
     * Takes the view off the screen.
     */
    public static void destroySelf(ViewGroup view) {
        ViewParent parent = view.getParent();
        // A view with no parent, or one already removed, is left as it is, so a second call does
        // nothing.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
