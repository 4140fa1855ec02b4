/*
 * Title-bar button handler for the crew list screen: the first button finishes the activity and
 * the other two do nothing.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class PlotCrewListButtonListener implements ThreeButtonListener
{
    PlotCrewListButtonListener(PlotCrewList plotcrewlist)
    {
        activity = plotcrewlist;
    }

    final PlotCrewList activity;

    @Override
    public void onButton1Click(View view)
    {
        activity.finish();
    }

    @Override
    public void onButton2Click(View view)
    {
    }

    @Override
    public void onButton3Click(View view)
    {
    }
}
