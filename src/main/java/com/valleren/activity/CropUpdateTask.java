package com.valleren.activity;

import android.graphics.Bitmap;

import com.valleren.view.ImageViewTouchBase;

import java.util.concurrent.CountDownLatch;

/**
 * Runs on the crop screen's handler thread to apply a bitmap to the image view, recentre it at
 * scale 1 and release the thread waiting in CropSyncTask.
 */
class CropUpdateTask implements Runnable
{
    final CropSyncTask task;
    final Bitmap bitmap;
    final CountDownLatch latch;
    
    CropUpdateTask(CropSyncTask task, Bitmap bitmap, CountDownLatch latch)
    {
        this.task = task;
        this.bitmap = bitmap;
        this.latch = latch;
    }
    
    public void run()
    {
        // Swaps only when the captured bitmap is not null and differs from the activity's; the
        // replaced bitmap is recycled, so nothing may draw it afterwards.
        if (bitmap != task.activity.bitmap && bitmap != null)
        {
            ((ImageViewTouchBase) task.activity.imageView).setBitmap(bitmap, true);
            task.activity.bitmap.recycle();
            task.activity.bitmap = bitmap;
        }
        
        if (task.activity.imageView.getScale() == 1F)
        {
            ((ImageViewTouchBase) task.activity.imageView).centerImage(true, true);
        }
        
        // Counted down on every path, so the waiting thread always resumes.
        latch.countDown();
    }
}
