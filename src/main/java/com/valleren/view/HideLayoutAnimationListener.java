/*
 * Animation listener that hides the owner's bottomLine view with GONE once the attached animation
 * ends, so it stops taking layout space. Start and repeat events do nothing.
 */
package com.valleren.view;

import android.view.View;
import android.view.animation.Animation;

class HideLayoutAnimationListener implements Animation.AnimationListener
{

    final BottomIMBar owner;

    HideLayoutAnimationListener(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        owner.bottomLine
                .setVisibility(View.GONE);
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
