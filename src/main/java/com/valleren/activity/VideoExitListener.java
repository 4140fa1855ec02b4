package com.valleren.activity;

import android.content.DialogInterface;

/**
 * Closes the video screen when any button of its dialog is clicked.
 */
class VideoExitListener implements DialogInterface.OnClickListener
{
    final BaseVideoActivity activity;
    
    VideoExitListener(BaseVideoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
