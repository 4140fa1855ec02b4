/*
 * Runnable that, when run, finishes the activity held by the ActivityCreateButtonListener it was
 * built with, so the close can be posted to run later.
 */
package com.valleren.lx.happyplot;

class ActivityFinisher implements Runnable
{
    final ActivityCreateButtonListener owner;

    ActivityFinisher(ActivityCreateButtonListener activitycreatebuttonlistener)
    {
        owner = activitycreatebuttonlistener;
    }

    @Override
    public void run()
    {
        owner.activity.finish();
    }
}
