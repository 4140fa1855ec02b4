/*
 * Extends the platform horizontal scroll view so content can be pulled past its left and right
 * edges by a fixed distance. The distance is 50 dp, converted to pixels once in the constructor.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/*
 * 此类很好的处理了某视图回弹的效果
 */
public class BounceHorizontalScrollView extends HorizontalScrollView
{
    /**
     * Horizontal overscroll limit in pixels. It is set once at construction and passed to the
     * framework on every overscroll, replacing the framework's own horizontal limit.
     */
    private int overScrollDistance;
    private Context context;
    
    public BounceHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        computeOverScrollDistance();
    }
    
    public BounceHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        computeOverScrollDistance();
    }
    
    private void computeOverScrollDistance()
    {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts 50 dp to pixels with the screen density, truncating the result. For example, a
        // density of 2.0 gives 100 px and a density of 1.5 gives 75 px.
        overScrollDistance = (int)(50.0F * density);
    }
    
    /**
     * Passes every argument through unchanged except the horizontal maximum, which becomes
     * overScrollDistance, so scrolling can run that many pixels beyond either end. The vertical
     * maximum keeps the value the framework supplied.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
            int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
            boolean isTouchEvent)
    {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                overScrollDistance, maxOverScrollY, isTouchEvent);
    }
    
    @Override
    public void setOverScrollMode(int mode)
    {
        super.setOverScrollMode(mode);
    }
    
}
