/*
 * Runnable that calls onAction on the owner's openInputListener, doing nothing when that listener
 * is null.
 */
package com.valleren.view;

class NotifyListenerRunnable implements Runnable
{

    final BottomIMBar owner;

    NotifyListenerRunnable(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        if (owner.openInputListener != null)
        {
            owner.openInputListener.onAction();
        }

    }
}
