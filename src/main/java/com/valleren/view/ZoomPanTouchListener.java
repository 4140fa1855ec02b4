/*
 * Turns touches on a view into ZoomModel updates. One-finger drags pan the model's offsets, and
 * two-finger pinches scale it by the change in finger distance, notifying observers after each
 * move. setModel must be called before any move arrives, because the move cases use the model
 * directly. Exceptions raised inside the handler are caught, and the touch is then reported as
 * handled.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

public class ZoomPanTouchListener
        implements View.OnTouchListener {

    private ZoomModel model;
    private float lastX, lastY, downX, downY, lastDistance;
    /**
     * Damps panning, so the offset moves by 0.8 of the finger's movement as a fraction of the view
     * size.
     */
    private final float zoomStep = 0.8F;

    /**
     * Euclidean distance between the two points, the square root of dx squared plus dy squared.
     */
    private float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.pow(Math.pow(x0 - x1, 2.0D) + Math.pow(
                y0 - y1, 2.0D), 0.5D);
    }

    public void setModel(ZoomModel aModel) {
        this.model = aModel;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            // getAction is not masked, so the pointer index stays in the value and matches the
            // ACTION_POINTER_1/2 constants below.
            int n = motionEvent.getAction();
            switch (motionEvent.getPointerCount()) {
                case 1:
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();

                    switch (n) {
                        // Records the start position and returns false, so the view's own touch
                        // handling also receives the down event.
                        case MotionEvent.ACTION_DOWN:
                            downX = lastX = x;
                            downY = lastY = y;
                            return false;

                        case MotionEvent.ACTION_UP: {

                            // An up exactly at the down position returns false to the view; any
                            // other up falls through and reports handled.
                            if (motionEvent.getX() == this.downX && motionEvent.getY() == this.downY)
                                return false;

                        }
                        break;

                        case MotionEvent.ACTION_MOVE:
                            // Movement is divided by the view size, so a 100 px drag right on a
                            // 500 px wide view gives dx 0.2 and lowers offsetX by 0.16.
                            float dx = (x - lastX) / view.getWidth(), dy = (y - lastY) / view.getHeight();
                            model.setOffsetX(model.getOffsetX() - zoomStep * dx);
                            model.setOffsetY(model.getOffsetY() - zoomStep * dy);
                            model.notifyObservers();
                            // Updated after each move so the next move measures from here.
                            lastX = x;
                            lastY = y;
                            break;
                    }
                    break;

                case 2:
                    try {
                        float x0 = motionEvent.getX(0);
                        float y0 = motionEvent.getY(0);
                        float x1 = motionEvent.getX(1);
                        float y1 = motionEvent.getY(1);
                        float distance = distance(x0, y0, x1, y1);

                        switch (n) {
                            case MotionEvent.ACTION_POINTER_1_DOWN:
                            case MotionEvent.ACTION_POINTER_2_DOWN:
                                // Sets the baseline distance when the second finger lands.
                                lastDistance = distance;
                                break;

                            case MotionEvent.ACTION_MOVE:
                                // The scale is multiplied by the ratio of new to old distance, so
                                // scale 2.0 with the fingers moving from 200 px to 300 px apart
                                // becomes 3.0.
                                model.setScale(model.getScale() * distance / lastDistance);
                                model.notifyObservers();
                                lastDistance = distance;
                                break;

                            // the remaining pointer keeps panning from its position
                            case MotionEvent.ACTION_POINTER_1_UP:
                                lastX = x1;
                                lastY = y1;
                                break;

                            // With the second finger lifted, panning continues from the first
                            // finger's position.
                            case MotionEvent.ACTION_POINTER_2_UP:
                                lastX = x0;
                                lastY = y0;
                                break;
                        }

                    } catch (Exception e) {
                    }
                    // Errors while reading the two pointers are ignored for this event.
                    break;
            }

            // Events with one or two fingers report handled, except the two early false returns;
            // other finger counts do nothing and also report handled.
            return true;
        } catch (Exception e) {
            return true;
        }
    }
}
