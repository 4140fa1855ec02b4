/*
 * Runnable that starts the owner's expandAnimation on the owner's panelButton view when run.
 */
package com.valleren.view;

class StartExpandAnimationRunnable implements Runnable
{

    final BottomIMBar owner;

    StartExpandAnimationRunnable(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.panelButton
                .startAnimation(owner.expandAnimation);
    }
}
