/*
 * Runs the crop screen's save when clicked; if save throws, the screen just closes and no result
 * is set here.
 */
package com.valleren.activity;

import android.view.View;

class CropSaveListener implements View.OnClickListener
{
    
    final CropImage activity;
    
    CropSaveListener(CropImage activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        try
        {
            activity.save();
        }
        catch (Exception e)
        {
            activity.finish();
        }
    }
    
    
}
