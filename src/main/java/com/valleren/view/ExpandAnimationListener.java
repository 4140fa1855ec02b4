/*
 * Animation listener that, when its animation ends, sets the owner's panelButton rotation back to
 * zero. It then schedules a ResetExpandFillAfterRunnable that clears the fill-after flag of the
 * owner's expandAnimation.
 */
package com.valleren.view;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener
{

    final BottomIMBar owner;

    ExpandAnimationListener(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        owner.panelButton.setRotation(0);
        // The flag is cleared from the button's message queue 50 ms after the end callback, not
        // during it.
        owner.panelButton.postDelayed(
                new ResetExpandFillAfterRunnable(this), 50);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
