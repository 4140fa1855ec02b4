/*
 * Observable holding a zoom scale of at least 1 and a pan center given as two fractions, 0.5 and
 * 0.5 by default. Setters only mark the model changed, and observers hear about it only when the
 * caller invokes notifyObservers.
 */
package com.valleren.view;

import java.util.Observable;

public class ZoomModel extends Observable
{
    private float scale = 1.0F;
    private float offsetX = 0.5F;
    private float offsetY = 0.5F;

    public float getOffsetX()
    {
        return this.offsetX;
    }

    /**
     * Returns the smaller of the current scale and the scale times f, so at scale 2 an f of 1.5
     * gives 2 and an f of 0.5 gives 1.
     */
    public float clampZoomIn(float f)
    {
        return Math.min(this.scale, this.scale * f);
    }

    public float getOffsetY()
    {
        return this.offsetY;
    }

    public float clampZoomOut(float f)
    {
        return Math.min(this.scale, this.scale / f);
    }

    public float getScale()
    {
        return this.scale;
    }

    public void setOffsetX(float n)
    {
        // Offsets ignore changes at scale 1, which keeps an unzoomed view centered.
        if ((this.scale != 1.0F) && (this.offsetX != n)) {
            this.offsetX = n;
            setChanged();
        }
    }

    public void setOffsetY(float n)
    {
        if ((this.scale != 1.0F) && (this.offsetY != n)) {
            this.offsetY = n;
            setChanged();
        }
    }

    public void setScale(float n)
    {
        if (this.scale != n) {
            // Values below 1 are clamped to 1, so 0.6 becomes 1, and reaching 1 also re-centers
            // both offsets.
            this.scale = (n < 1.0D ? 1.0F : n);

            if (this.scale == 1.0F) {
                this.offsetX = 0.5F;
                this.offsetY = 0.5F;
            }

            setChanged();
        }
    }
}
