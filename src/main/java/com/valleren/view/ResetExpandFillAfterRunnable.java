/*
 * Runnable that reaches the bar through an expand listener and turns off fill-after on its
 * expandAnimation, so its final transformation stops being kept.
 */
package com.valleren.view;

class ResetExpandFillAfterRunnable implements Runnable
{

    final ExpandAnimationListener listener;

    ResetExpandFillAfterRunnable(ExpandAnimationListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.owner.expandAnimation
                .setFillAfter(false);
    }
}
