/*
 * An ImageView base class that clips its drawable to a mask bitmap supplied by subclasses. onDraw
 * draws the drawable into an offscreen layer, then draws the mask with DST_IN, which keeps
 * drawable pixels only where the mask is opaque and scales their alpha by the mask's. The mask is
 * cached and rebuilt only when the view size changes or the bitmap is missing or recycled. With
 * maskEnabled false, plain ImageView drawing is used.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView
{
	private static final Xfermode maskXfermode;
	protected boolean maskEnabled = true;
	private Bitmap maskBitmap;
	private Paint paint;
	private int lastWidth, lastHeight;

	static
	{
		maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}

	public MaskedImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public abstract Bitmap createMask();

	protected void onDraw(Canvas canvas)
	{
		if(!maskEnabled){
			super.onDraw(canvas);
		}else{
			Drawable drawable = getDrawable();
			if (drawable != null)
			{
				StringBuilder localStringBuilder;
				try
				{
					if (paint == null)
					{
						paint = new Paint();
						paint.setFilterBitmap(false);
						paint.setXfermode(maskXfermode);
					}
					// The separate layer makes DST_IN combine the mask with the drawable alone
					// rather than with what is already on the canvas; restoreToCount composites
					// the result back.
					int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
									| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG |Canvas.CLIP_TO_LAYER_SAVE_FLAG);
					
					int width = getWidth();
					int height = getHeight();
					// Both sizes start at 0, so the first draw at any non-zero size counts as a
					// change and builds the mask.
					boolean sizeChanged = lastWidth != width || lastHeight != height;
					lastWidth = width;
					lastHeight = height;
					// The drawable is stretched over the whole view, so the ImageView scale type
					// does not apply on this path.
					drawable.setBounds(0, 0, width, height);
					drawable.draw(canvas);
					if (sizeChanged || maskBitmap == null|| maskBitmap.isRecycled())
					{
						maskBitmap = createMask();
					}
					canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, paint);
					canvas.restoreToCount(sc);
				}
				catch (Exception exception)
				{
					localStringBuilder = new StringBuilder().append("Attempting to draw with recycled bitmap. View ID = ");
					System.out.println("localStringBuilder==" + localStringBuilder);
				}
			}
		}
	}
}
