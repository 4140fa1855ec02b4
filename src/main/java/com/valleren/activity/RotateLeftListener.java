package com.valleren.activity;

import android.view.View;

import com.valleren.view.BitmapImage;
import com.valleren.view.BitmapUtils;
import com.valleren.view.ImageViewTouchBase;

/**
 * Rotates the crop screen's bitmap by -90 degrees through BitmapUtils, stores the result as the
 * activity's bitmap, shows it in the image view and reruns refreshRunnable.
 */
class RotateLeftListener implements View.OnClickListener
{
    final CropImage activity;
    
    RotateLeftListener(CropImage activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // activity.bitmap is replaced before the view update, so later crops and rotations start
        // from the rotated image.
        activity.bitmap = BitmapUtils.rotateBitmap(activity.bitmap, -90);
        final BitmapImage bitmapImage = new BitmapImage(activity.bitmap);
        ((ImageViewTouchBase) activity.imageView).setBitmapImage(bitmapImage, true);
        activity.refreshRunnable.run();
    }
}
