/*
 * Runnable that only calls the owner's resetVoiceHint method when it is run.
 */
package com.valleren.view;

class UpdateBarRunnable implements Runnable
{

    final BottomIMBar owner;

    UpdateBarRunnable(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.resetVoiceHint();
    }
}
