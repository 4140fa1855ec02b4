/*
 * Handles the three buttons of the city picker's bar: button 1 closes the picker, button 3 returns
 * the chosen address and code with RESULT_OK, and button 2 does nothing.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class CitySelectListener implements ThreeButtonListener
{
    final CitySelectAct activity;
    
    CitySelectListener(CitySelectAct act)
    {
        this.activity = act;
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
        Intent intent = new Intent();
        // Both extras are read from citySelectView at the moment of the click.
        intent.putExtra("address", activity.citySelectView.getAddress());
        intent.putExtra("code", activity.citySelectView.getCode());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
