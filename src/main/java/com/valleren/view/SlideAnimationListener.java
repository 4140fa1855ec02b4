/*
 * When the tab line's slide ends, shows the panel for MoodPopupWindow's tabState. The target tab
 * must therefore be in tabState before the animation ends.
 */
package com.valleren.view;

import android.view.animation.Animation;

/**
 * End of the mood popup's tab-line slide: the panel shown is the one of the tab the line slid to.
 */
class SlideAnimationListener implements Animation.AnimationListener {
    final MoodPopupWindow host;

    SlideAnimationListener(MoodPopupWindow host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.showTab(host.tabState);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
