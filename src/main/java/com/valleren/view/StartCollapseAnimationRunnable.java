/*
 * Runnable that starts the owner's collapseAnimation on its panelButton view when it is run.
 */
package com.valleren.view;

class StartCollapseAnimationRunnable implements Runnable
{

    final BottomIMBar owner;

    StartCollapseAnimationRunnable(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.panelButton
                .startAnimation(owner.collapseAnimation);
    }
}
