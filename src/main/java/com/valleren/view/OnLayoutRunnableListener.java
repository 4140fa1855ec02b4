/*
 * Runs a given task once, on the first global layout of the logo view. It unregisters before
 * running, so a layout caused by the task cannot trigger it again.
 */
package com.valleren.view;

import android.os.Build;
import android.view.ViewTreeObserver;

class OnLayoutRunnableListener
        implements ViewTreeObserver.OnGlobalLayoutListener
{
    final Runnable runnable;
    final TwoLinesLogoView logo;

    OnLayoutRunnableListener(TwoLinesLogoView logo, Runnable runnable) {
        this.logo = logo;
        this.runnable = runnable;
    }

    @Override
    public void onGlobalLayout() {
        // The isAlive check is needed because removing a listener from a dead ViewTreeObserver
        // throws IllegalStateException.
        if (this.logo.getViewTreeObserver().isAlive()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                this.logo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            else
                this.logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.runnable.run();
        }
    }
}
