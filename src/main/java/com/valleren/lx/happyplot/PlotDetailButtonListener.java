/*
 * Title-bar button handler for the plot detail screen. Button 1 finishes the activity, button 3
 * passes the click to handleButton3Click, and button 2 does nothing.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class PlotDetailButtonListener implements ThreeButtonListener
{
    final PlotDetailAct activity;

    PlotDetailButtonListener(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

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
        activity.handleButton3Click();
    }
}
