/*
 * Runnable that reaches the bar through a collapse listener and turns off fill-after on its
 * collapseAnimation, so the ended transformation is no longer kept.
 */
package com.valleren.view;

class ResetCollapseFillAfterRunnable implements Runnable
{

    final CollapseAnimationListener listener;

    ResetCollapseFillAfterRunnable(CollapseAnimationListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.owner.collapseAnimation
                .setFillAfter(false);
    }
}
