/*
 * Keeps a crop region in image coordinates plus a matrix that maps it into view coordinates, and
 * uses both to hit-test touches, move or resize the region, and paint a dimmed overlay with a
 * border and drag handles. setup must run first: it copies the matrix, stores the region and its
 * bounds, and fills the display rectangle that getHit and draw read. handleMotion turns a hit flag
 * from getHit plus a screen delta into a call to moveBy or growBy, which change the image-space
 * region, keep it inside the bounds, recompute the display rectangle and invalidate the host view.
 */
package com.valleren.view;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.valleren.lx.help.R;

public class HighlightView {
    
    private ModifyMode modifyMode = ModifyMode.None;
    
    /**
     * The crop region in image coordinates; setup stores the RectF it is given without copying,
     * and moveBy and growBy change it in place.
     */
    RectF imageRect;
    private RectF imageBounds;
    private float aspectRatio;
    Matrix matrix;
    boolean visible;
    private boolean fixAspect = false;
    private Drawable widthHandle;
    private Drawable heightHandle;
    private Drawable indicator;
    private boolean circle = false;
    /**
     * The same region mapped through matrix into view pixels; it is recomputed after every change
     * to imageRect and is what draw and getHit use.
     */
    Rect cropRect;
    
    private final Paint dimPaint = new Paint();
    private final Paint dimPaintAlt = new Paint();
    private final Paint borderPaint = new Paint();
    
    View view;
    public HighlightView(View context) {
        view = context;
    }
    
    boolean hidden;
    
    private void loadDrawables() {
        Resources r = view.getResources();
        widthHandle = r.getDrawable(R.drawable.camera_crop_width);
        heightHandle = r.getDrawable(R.drawable.camera_crop_height);
        indicator = r.getDrawable(R.drawable.indicator_autocrop);
    }
    
    /**
     * Maps a copy so imageRect itself is untouched, then rounds each edge, e.g. a mapped left of
     * 10.6 becomes 11.
     */
    private Rect computeDisplayRect() {
        RectF r = new RectF(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);

        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }
    
    // Determines which edges are hit by touching at (x, y).
    // Hit flags: 1 none, 2 left, 4 right, 8 top, 16 bottom, 32 move.
    public int getHit(float x, float y) {
        Rect r = computeDisplayRect();
        final float hysteresis = 20F;
        // Starts at the none flag; the rectangle branch ORs edge bits onto it, so an edge hit
        // keeps bit 1 set, e.g. a touch at (105, 110) on a rectangle whose left and top are 100
        // gives 1 | 2 | 8 = 11.
        int retval = 1;
        if (circle) {
            float cx = x - r.centerX();
            float cy = y - r.centerY();
            int distFromCenter = (int) Math.sqrt(cx * cx + cy * cy);
            int maxDist = cropRect.width() / 2;
            // A touch within 20 pixels of the rim counts as an edge, and the larger axis of the
            // offset picks one of four edge flags; farther inside it is a move, farther outside it
            // stays 1.
            if (Math.abs(distFromCenter - maxDist) <= hysteresis) {
                if (Math.abs(cy) > Math.abs(cx)) {
                    if (cy < 0) {
                        retval = 8;
                    } else {
                        retval = 16;
                    }
                } else {
                    if (cx < 0) {
                        retval = 2;
                    } else {
                        retval = 4;
                    }
                }
            } else if (distFromCenter < maxDist) {
                retval = 32;
            }
            return retval;
        }
        
        boolean h1 = Math.abs(r.left - x) < hysteresis;
        boolean h2 = Math.abs(r.right - x) < hysteresis;
        boolean v1 = Math.abs(r.top - y) < hysteresis;
        boolean v2 = Math.abs(r.bottom - y) < hysteresis;
        // These tests widen the span by the hysteresis, so an edge flag is set only when the touch
        // is beside that edge, not far along its line.
        boolean h3 = x >= r.left - hysteresis;
        boolean h4 = x < r.right + hysteresis;
        boolean v3 = y >= r.top - hysteresis;
        boolean v4 = y < r.bottom + hysteresis;
        if (h1 && v3 && v4) {
            retval |= 2;
        }
        if (h2 && v3 && v4) {
            retval |= 4;
        }
        if (v1 && h3 && h4) {
            retval |= 8;
        }
        if (v2 && h3 && h4) {
            retval |= 16;
        }
        if (retval == 1 && r.contains((int) x, (int) y)) {
            retval = 32;
        }
        return retval;
    }
    
    
    void handleMotion(int edge, float dx, float dy) {
        Rect r = computeDisplayRect();
        // Only the exact value 1 does nothing; corner values such as 11 still reach the resize
        // branch.
        if (edge == 1) {
            return;
        } else if (edge == 32) {
            // Screen deltas are scaled by image size over display size, e.g. an imageRect 400 wide
            // shown 200 wide turns a 10 pixel drag into 20 image units.
            moveBy(dx * (imageRect.width() / r.width()), dy
                    * (imageRect.height() / r.height()));
        } else {
            // A delta is zeroed unless its axis has an edge bit, so dragging the top edge sideways
            // leaves the width alone.
            if (((edge & 2) | (edge & 4)) == 0) {
                dx = 0;
            }
            if (((edge & 8) | (edge & 16)) == 0) {
                dy = 0;
            }
            float xDelta = dx * (imageRect.width() / r.width());
            float yDelta = dy * (imageRect.height() / r.height());
            // Left and top edges flip the sign, since dragging them outward gives a negative
            // delta, e.g. dx of -10 on the left edge becomes a positive growth.
            growBy((((edge & 2) != 0) ? -1 : 1) * xDelta,
                    (((edge & 8) != 0) ? -1 : 1) * yDelta);
        }
    }
    
    protected void draw(Canvas canvas) {
        if (hidden) {
			return;
		}
        Path path = new Path();
        // When not visible only the crop outline is drawn, in black, using the stroke style set in
        // setup.
        if (!isVisible()) {
            borderPaint.setColor(Color.BLACK);
            canvas.drawRect(cropRect, borderPaint);
        } else {
            Rect viewDrawingRect = new Rect();
            view.getDrawingRect(viewDrawingRect);
            if (circle) {
                canvas.save();
                float width = cropRect.width();
                float height = cropRect.height();
                path.addCircle(cropRect.left + width / 2F, cropRect.top + height / 2F, width / 2F,
                        Path.Direction.CW);
                borderPaint.setColor(0xFFEF04D6);
                // Clipping with DIFFERENCE removes the circle from the drawable area, so the
                // following fill dims only what lies outside it; save and restore undo the clip
                // before the border is drawn.
                canvas.clipPath(path, Region.Op.DIFFERENCE);
                canvas.drawRect(viewDrawingRect, isVisible() ? dimPaint : dimPaintAlt);
                canvas.restore();
            } else {
                // topStrip spans the full width above the crop, and bottomStrip spans the full
                // width below it. middleLeft and middleRight fill the sides between those two
                // strips.
                Rect topStrip = new Rect(viewDrawingRect.left, viewDrawingRect.top,
                        viewDrawingRect.right, cropRect.top);
                // Each strip is drawn only when it has positive width and height, e.g. when the
                // crop touches the view's top the top strip is skipped.
                if (topStrip.width() > 0 && topStrip.height() > 0) {
                    canvas.drawRect(topStrip, isVisible() ? dimPaint : dimPaintAlt);
                }
                Rect bottomStrip = new Rect(viewDrawingRect.left, cropRect.bottom, viewDrawingRect.right,
                		viewDrawingRect.bottom);
                if (bottomStrip.width() > 0 && bottomStrip.height() > 0) {
                    canvas.drawRect(bottomStrip, isVisible() ? dimPaint : dimPaintAlt);
                }
                Rect middleLeft = new Rect(viewDrawingRect.left, topStrip.bottom, cropRect.left,
                        bottomStrip.top);
                if (middleLeft.width() > 0 && middleLeft.height() > 0) {
                    canvas.drawRect(middleLeft, isVisible() ? dimPaint : dimPaintAlt);
                }
                Rect middleRight = new Rect(cropRect.right, topStrip.bottom, viewDrawingRect.right,
                        bottomStrip.top);
                if (middleRight.width() > 0 && middleRight.height() > 0) {
                    canvas.drawRect(middleRight, isVisible() ? dimPaint : dimPaintAlt);
                }
                path.addRect(new RectF(cropRect), Path.Direction.CW);
                borderPaint.setColor(0xFFFF8A00);
            }
            
            
            canvas.drawPath(path, borderPaint);
            
            if (modifyMode == ModifyMode.Grow) {
                if (circle) {
                    int width = indicator.getIntrinsicWidth();
                    int height = indicator.getIntrinsicHeight();
                    // d is the radius times cos 45 degrees, placing the indicator on the rim at
                    // the upper right; a radius of 100 gives d = 71.
                    int d = (int) Math.round(Math.cos(Math.PI / 4D) * (cropRect.width() / 2D));
                    int x = cropRect.left + cropRect.width() / 2 + d - width / 2;
                    int y = cropRect.top + cropRect.height() / 2 - d - height / 2;
                    indicator.setBounds(x, y,
                            x + indicator.getIntrinsicWidth(), y + indicator.getIntrinsicHeight());
                    indicator.draw(canvas);
                } else {
                    int left = cropRect.left + 1;
                    int right = cropRect.right + 1;
                    int top = cropRect.top + 4;
                    int bottom = cropRect.bottom + 3;
                    int widthWidth = widthHandle.getIntrinsicWidth() / 2;
                    int widthHeight = widthHandle.getIntrinsicHeight() / 2;
                    int heightHeight = heightHandle.getIntrinsicHeight() / 2;
                    int heightWidth = heightHandle.getIntrinsicWidth() / 2;
                    int center = cropRect.left + (cropRect.right - cropRect.left) / 2;
                    int middle = cropRect.top + (cropRect.bottom - cropRect.top) / 2;
                    // Width handles are centred on the left and right edges at mid-height, height
                    // handles on the top and bottom edges at mid-width, each extending half its
                    // intrinsic size either way.
                    widthHandle.setBounds(left - widthWidth, middle - widthHeight,
                            left + widthWidth, middle + widthHeight);
                    widthHandle.draw(canvas);
                    widthHandle.setBounds(right - widthWidth, middle - widthHeight,
                            right + widthWidth, middle + widthHeight);
                    widthHandle.draw(canvas);
                    heightHandle.setBounds(center - heightWidth, top - heightHeight,
                            center + heightWidth, top + heightHeight);
                    heightHandle.draw(canvas);
                    heightHandle.setBounds(center - heightWidth, bottom - heightHeight,
                            center + heightWidth, bottom + heightHeight);
                    heightHandle.draw(canvas);
                }
            }
        }
    }
    
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
        if (circle) {
            maintainAspectRatio = true;
        }
        matrix = new Matrix(m);
        this.imageRect = cropRect;
        imageBounds = new RectF(imageRect);
        fixAspect = maintainAspectRatio;
        this.circle = circle;
        // The ratio comes from the initial crop region and stays fixed until setup runs again,
        // e.g. 300 by 200 gives 1.5.
        aspectRatio = this.imageRect.width() / this.imageRect.height();
        
        this.cropRect = computeDisplayRect();
        
        dimPaint.setARGB(125, 50, 50, 50);
        dimPaintAlt.setARGB(125, 50, 50, 50);
        borderPaint.setStrokeWidth(3);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        
        modifyMode = ModifyMode.None;
        loadDrawables();
    }
    
    
    public void setMode(ModifyMode mode) {
		if (mode != modifyMode) {
			modifyMode = mode;
			// Redraws only when the mode actually changes, since draw shows handles only in Grow
			// mode.
			view.invalidate();
		}
	}
    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    public boolean isVisible() {
    	return visible;
    }
    
    public Rect getCropRect() {
        // Casts truncate each coordinate toward zero, e.g. 12.9 becomes 12.
        return new Rect((int) imageRect.left, (int) imageRect.top, (int) imageRect.right, (int) imageRect.bottom);
    }
    
    void moveBy(float dx, float dy) {
    	Rect invalRect = new Rect(cropRect);
		
		imageRect.offset(dx, dy);
		
		
		// Put the cropping rectangle inside image rectangle
		imageRect.offset(Math.max(0, imageBounds.left - imageRect.left), Math.max(0,
				imageBounds.top - imageRect.top));
		
		imageRect.offset(Math.min(0, imageBounds.right - imageRect.right), Math.min(0,
				imageBounds.bottom - imageRect.bottom));
		cropRect = computeDisplayRect();
		
		invalRect.union(cropRect);
		invalRect.inset(-10, -10);
		view.invalidate(invalRect);
	}
    
    public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
    
    /**
     * 重新计算显示区域
     */
	public void updateCropRect() {
		// Because imageRect is the caller's RectF, this picks up changes made to it from outside;
		// the matrix stays the copy taken in setup.
		cropRect = computeDisplayRect();
	}
    void growBy(float dx, float dy) {
        if (fixAspect) {
            if (dx != 0) {
                // With a fixed ratio the horizontal delta wins and dy is derived from it; dy
                // drives dx only when dx is zero.
                dy = dx / aspectRatio;
            } else if (dy != 0) {
                dx = dy * aspectRatio;
            }
        }
        RectF r = new RectF(imageRect);
        // Insetting by -dx grows both sides, so width rises by 2 times dx; if that passes the
        // bounds, dx is cut to half the spare width, e.g. bounds 1000, width 900 and dx 80 make dx
        // 50.
        if (dx > 0F && r.width() + 2 * dx > imageBounds.width()) {
            dx = (imageBounds.width() - r.width()) / 2F;
            if (fixAspect) {
                dy = dx / aspectRatio;
            }
        }
        if (dy > 0F && r.height() + 2 * dy > imageBounds.height()) {
            dy = (imageBounds.height() - r.height()) / 2F;
            if (fixAspect) {
                dx = dy * aspectRatio;
            }
        }
        r.inset(-dx, -dy);
        float widthCap = 25F;
        // Enforces a minimum width of 25 units, and a minimum height of 25 or, with a fixed ratio,
        // 25 divided by the ratio.
        if (r.width() < widthCap) {
            r.inset(-(widthCap - r.width()) / 2F, 0F);
        }
        float heightCap = fixAspect ? (widthCap / aspectRatio) : 25F;
        if (r.height() < heightCap) {
            r.inset(0F, -(heightCap - r.height()) / 2F);
        }
        // Growth around the centre can push one side past the bounds; the region is then shifted
        // back inside without changing its size.
        if (r.left < imageBounds.left) {
            r.offset(imageBounds.left - r.left, 0F);
        } else if (r.right > imageBounds.right) {
            r.offset(-(r.right - imageBounds.right), 0F);
        }
        if (r.top < imageBounds.top) {
            r.offset(0F, imageBounds.top - r.top);
        } else if (r.bottom > imageBounds.bottom) {
            r.offset(0F, -(r.bottom - imageBounds.bottom));
        }
        imageRect.set(r);
        cropRect = computeDisplayRect();
        view.invalidate();
    }
    
    enum ModifyMode {
        None,
        Move,
        Grow
    }
    
}
