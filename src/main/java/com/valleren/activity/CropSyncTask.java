/*
 * Hands the current bitmap to the crop screen's handler, waits until CropUpdateTask has applied
 * it, and then runs refreshRunnable. The wait uses a one-count latch, so this must run on a thread
 * other than the one activity.handler delivers to, or await never returns.
 */
package com.valleren.activity;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class CropSyncTask implements Runnable
{
    final CropImage activity;
    
    CropSyncTask(CropImage activity)
    {
        this.activity = activity;
    }
    
    public void run()
    {
        final CountDownLatch latch = new CountDownLatch(1);
        final Bitmap currentBitmap = activity.bitmap;
        activity.handler.post(new CropUpdateTask(this, currentBitmap, latch));
        try
        {
            latch.await();
        }
        catch (InterruptedException e)
        {
            // An interrupt during the wait is rethrown unchecked, and refreshRunnable is skipped.
            throw new RuntimeException(e);
        }
        activity.refreshRunnable.run();
    }
}
