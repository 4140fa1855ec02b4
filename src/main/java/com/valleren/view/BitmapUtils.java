/*
 * Static bitmap helpers: map the display rotation to degrees, rotate a bitmap, crop or letterbox a
 * bitmap to an exact size, close a Closeable quietly, and run a job on a background thread while a
 * progress dialog is shown. The helpers share no state. runWithProgress passes its dialog to
 * ProgressRunnable, which dismisses it through the given handler.
 */
package com.valleren.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;

import com.valleren.activity.MonitoredActivity;

import java.io.Closeable;

public class BitmapUtils {
    public static int getDisplayRotation(Activity act) {

		// Any rotation value other than the four Surface constants leaves degrees at 0.
		int rotation = act.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break; // ROTATION_0 = 0;
		case Surface.ROTATION_90:
			degrees = 90;
			break; // ROTATION_90 = 1;
		case Surface.ROTATION_180:
			degrees = 180;
			break; // ROTATION_180 = 2;
		case Surface.ROTATION_270:
			degrees = 270;
			break; // ROTATION_270 = 3;
		}
		return degrees;
	}
	   public static Bitmap rotateBitmap(Bitmap source, float angle) {
	        Matrix matrix = new Matrix();
	        // The result is a new bitmap sized to the rotated bounds, so width and height swap at
	        // 90 or 270 degrees. The filter flag smooths the resampling.
	        matrix.postRotate(angle);
	        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
	                matrix, true);
	   }
	    
	    /**
	     * Returns a bitmap of exactly width by height. The matrix is used only as scratch space,
	     * and setScale overwrites whatever the caller's matrix held. When rotateIfNeed is true,
	     * the small-source branch is skipped and a small source is scaled up instead.
	     */
	    public static Bitmap cropBitmap(Matrix matrix,Bitmap source,int width,int height,boolean rotateIfNeed) {
	        int w = source.getWidth() - width;
	        int h = source.getHeight() - height;
	        Bitmap result = null;
	        // Example: a 100x300 source with a 200x200 target gives w=-100 and h=100. That makes
	        // bounds=(0,50,100,250), the middle 100x200 of the source, which is drawn unscaled
	        // into rect=(50,0,150,200), centred on the canvas.
	        if (!rotateIfNeed && (w < 0 || h < 0)) {
	            // In this case, the bitmap is too small for the canvas. We
	            // needs to create another image to fit in the canvas.
	        	result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	            Canvas canvas = new Canvas(result);
	            int l = Math.max(0, w / 2);
	            int t = Math.max(0, h / 2);
	            int r = l + Math.min(width, source.getWidth());
	            int b = t + Math.min(height, source.getHeight());
	            Rect bounds = new Rect(l, t, r, b);
	            
	            Rect rect = new Rect(
	                    (width - bounds.width()) / 2, (height - bounds.height()) / 2,
	                    width - (width - bounds.width()) / 2, height - (height - bounds.height()) / 2);
	            canvas.drawBitmap(source, bounds, rect, null);
	        } else {
	        	float sx = (float) source.getWidth();
	    		float sy = (float) source.getHeight();
	    		// The source is scaled so that it covers the target: a relatively wider source is
	    		// fitted by height, otherwise by width. Example: for a 400x300 source and a
	    		// 200x200 target, 1.33 > 1, so s=200/300≈0.67, the source scales to about 267x200,
	    		// dx=67, and the crop starts at (33,0).
	    		if (sx / sy > (float) width / height) {
	    			float s = (float) height / sy;
	    			// Scale factors from 0.9 to 1.0 skip scaling. In that case the source is
	    			// already no smaller than the target in either dimension, so it is only
	    			// cropped.
	    			if (s < 0.9f || s > 1.0f) {
	    				matrix.setScale(s, s);
	    			} else {
	    				matrix = null;
	    			}
	    		} else {
	    			float s = (float) width / sx;
	    			if (s < 0.9f || s > 1.0f) {
	    				matrix.setScale(s, s);
	    			} else {
	    				matrix = null;
	    			}
	    		}
	    		Bitmap src = source;
	    		if (matrix != null) {
	    			src = Bitmap.createBitmap(source, 0, 0,
	    					source.getWidth(), source.getHeight(), matrix, true);
	    		}
	    		int dx = Math.max(0, src.getWidth() - width);
	    		int dy = Math.max(0, src.getHeight() - height);
	    		// Offsets dx/2 and dy/2 centre the crop window on the scaled image.
	    		result = Bitmap.createBitmap(src, dx / 2, dy / 2, width, height);
	    		// Only the intermediate scaled copy is recycled; the caller's source bitmap is
	    		// left alone.
	    		if(src!=source){
	    			src.recycle();
	    		}
	        }
	        return result;
	    }
	    
	    /**
	     * A null argument is ignored, and any Throwable thrown by close is swallowed.
	     */
	    public static void closeSilently(Closeable c) {
	        if (c == null) return;
	        try {
	            c.close();
	        } catch (Throwable t) {
	            // do nothing
	        }
	    }
	    
   public static void runWithProgress(MonitoredActivity activity, String title, String message,
                        Runnable job, Handler handler) {
        // The dialog is indeterminate and cannot be cancelled. It stays up until the worker posts
        // its cleanup through the handler, so dismissal runs on the handler's thread.
        ProgressDialog dialog = ProgressDialog.show(activity, title, message, true, false);
        new Thread(new ProgressRunnable(activity, job, dialog, handler)).start();
    }
}
