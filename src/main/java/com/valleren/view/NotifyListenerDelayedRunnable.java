/*
 * Runnable that calls the owner's openInputListener.onAction when a listener is set; with none set
 * it does nothing.
 */
package com.valleren.view;

class NotifyListenerDelayedRunnable implements Runnable
{

    final BottomIMBar owner;

    NotifyListenerDelayedRunnable(BottomIMBar owner)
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
