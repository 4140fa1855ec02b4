/*
 * Closes the crop screen and reports RESULT_CANCELED to the activity that started it.
 */
package com.valleren.activity;

import android.app.Activity;
import android.view.View;

class CropCancelListener implements View.OnClickListener
{
    final CropImage activity;
    
    CropCancelListener(CropImage activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
