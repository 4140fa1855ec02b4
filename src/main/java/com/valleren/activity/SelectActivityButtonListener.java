package com.valleren.activity;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Bar-button handler for BaseSelectActivity; only button 1 acts, and the other two do nothing.
 */
class SelectActivityButtonListener implements ThreeButtonListener
{
    final BaseSelectActivity activity;
    
    SelectActivityButtonListener(BaseSelectActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onButton1Click(View view)
    {
        // The current selectedValue is passed to onItemChosen before onSelectionDone runs.
        activity.onItemChosen(activity.selectedValue);
        activity.onSelectionDone();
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
