package com.valleren.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * View that shows a zoomed image.
 */
public class ImageZoomView extends View implements Observer {
    /** The bitmap to zoom. */
	private Bitmap bitmap;

    /** Paint object used when drawing the bitmap. */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** Rectangle used (and re-used) for cropping source image. */
    private final Rect srcRect = new Rect();

    /** Rectangle used (and re-used) for specifying drawing area on canvas. */
    private final Rect dstRect = new Rect();

    /** Aspect ratio of bitmap image. */
    private float aspectRatio;

    /** The zoom state. */
    private ZoomModel zoomState;

    /**
     * Constructor.
     * @param context the Context
     * @param attrs the AttributeSet
     */
    public ImageZoomView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Update the aspect ratio.
     */
    private void updateAspectRatio() {
        if (this.bitmap != null) {
        	// Image aspect ratio divided by view aspect ratio. A 2:1 bitmap in a 1:1 view gives
        	// 2.0. It is computed only once both the bitmap and the layout are known, so it runs
        	// from both setImage and onLayout. A view with zero height gives a non-finite value.
        	this.aspectRatio = (float) this.bitmap.getWidth() / (float) this.bitmap.getHeight() / ((float) getWidth() / (float) getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // If bitmap is null, then return
    	if (this.bitmap == null || this.zoomState == null) {
    		return;
    	}

    	// Get the canvas Width and height
    	int vw = getWidth();
    	int vh = getHeight();
    	int bw = this.bitmap.getWidth();
    	int bh = this.bitmap.getHeight();
    	
    	// Get state variables
    	float panX = this.zoomState.getOffsetX();
    	float panY = this.zoomState.getOffsetY();
    	// The clamped zoom is converted into a ratio of screen pixels to bitmap pixels along each
    	// axis.
    	float zoomX = this.zoomState.clampZoomIn(this.aspectRatio) * vw / bw;
    	float zoomY = this.zoomState.clampZoomOut(this.aspectRatio) * vh / bh;
    	
    	// Setup source and destination rectangles
    	this.srcRect.left = (int)(panX * bw - vw / (zoomX * 2));
    	this.srcRect.top = (int)(panY * bh - vh / (zoomY * 2));
    	this.srcRect.right = (int)(this.srcRect.left + vw / zoomX);
    	this.srcRect.bottom = (int)(this.srcRect.top + vh / zoomY);
    	// The destination uses the view's own coordinates, starting at 0, 0.
    	this.dstRect.left = 0;
    	this.dstRect.top = 0;
    	this.dstRect.right = vw;
    	this.dstRect.bottom = vh;

    	// Adjust source rectangle so that it fits within the source image.
    	if (this.srcRect.left < 0) {
    		this.dstRect.left += -this.srcRect.left * zoomX;
    		this.srcRect.left = 0;
    	}
    	
    	if (this.srcRect.right > bw) {
    		this.dstRect.right -= (this.srcRect.right - bw) * zoomX;
    		this.srcRect.right = bw;
    	}
    	
    	if (this.srcRect.top < 0) {
    		this.dstRect.top += -this.srcRect.top * zoomY;
    		this.srcRect.top = 0;
    	}
    	
    	if (this.srcRect.bottom > bh) {
    		this.dstRect.bottom -= (this.srcRect.bottom - bh) * zoomY;
    		this.srcRect.bottom = bh;
    	}
    	
    	canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, paint);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) { 
    	super.onLayout(changed, left, top, right, bottom);
    	updateAspectRatio(); 
    }
    
    /**
     * Sets the image bitmap.
     * @param bitmap The bitmap to view and zoom.
     */
    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateAspectRatio();
        invalidate();
    }
    
    /**
     * Sets the zoom state.
     * @param state The new zoom state.
     */
    public void setZoomState(ZoomModel state) {
    	// The old model is detached so it no longer triggers redraws here. Passing null throws at
    	// addObserver.
    	if (this.zoomState != null) {
            this.zoomState.deleteObserver(this);
        }
        this.zoomState = state;
        this.zoomState.addObserver(this);
        invalidate();
    }

    @Override
    public void update(Observable o, Object arg) { 
    	this.invalidate(); 
    }
}
