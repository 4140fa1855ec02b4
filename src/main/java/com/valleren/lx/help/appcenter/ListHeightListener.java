/*
 * Before AppMainAct's first draw, records the measured height of its slideView in the static
 * AppMainAct.tabIndex and logs both dimensions. The loaded flag makes this run only once, and
 * returning true lets the draw go ahead.
 */
package com.valleren.lx.help.appcenter;

import android.util.Log;
import android.view.ViewTreeObserver;

class ListHeightListener implements ViewTreeObserver.OnPreDrawListener {
    final AppMainAct activity;

    ListHeightListener(AppMainAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        if (activity.loaded == false) {
            int slideHeight = activity.slideView.getMeasuredHeight();
            AppMainAct.tabIndex = slideHeight;
            int slideWidth = activity.slideView.getMeasuredWidth();
            Log.i("interest", "honslideview_heigh " + AppMainAct.tabIndex + ",width=" + slideWidth);
            activity.loaded = true;
        }
        return true;
    }
}
