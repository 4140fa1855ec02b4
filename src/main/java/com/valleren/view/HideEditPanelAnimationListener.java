/*
 * Animation listener that hides the owner's editPanel with GONE when its animation ends, so the
 * panel stops taking layout space. Start and repeat events are ignored.
 */
package com.valleren.view;

import android.view.View;
import android.view.animation.Animation;

class HideEditPanelAnimationListener implements Animation.AnimationListener
{

    final BottomIMBar owner;

    HideEditPanelAnimationListener(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        owner.editPanel.setVisibility(View.GONE);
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
