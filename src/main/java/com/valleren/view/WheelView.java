/*
 * Vertical picker wheel: the adapter's items around currentItem are joined into one multi-line
 * StaticLayout, drawn shifted by scrollOffset, with the selected item in a separate layout, an
 * optional label, a selection band and top and bottom shadows. Touches go to a GestureDetector
 * using WheelGestureListener, and a Scroller is driven through scrollHandler messages 0
 * (scrollItems) and 1 (snapToItem). doScroll adds pixel deltas to scrollOffset and moves
 * currentItem each time a whole item height is passed. resetLayouts nulls the layouts; onMeasure
 * and onDraw rebuild them lazily. Change listeners hear item changes, scroll listeners hear scroll
 * start and end.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.valleren.lx.res.DrawableResources;

import java.util.LinkedList;
import java.util.List;

public class WheelView extends View
{

    /**
     * The first stop is opaque dark and the other two are fully transparent; the top shadow uses
     * TOP_BOTTOM and the bottom one BOTTOM_TOP, so both fade toward the middle.
     */
    private static final int[] gradientColors =
    { 0xff111111, 0x00aaaaaa, 0x00aaaaaa };

    private GestureDetector gestureDetector;

    // Text size
    public int textSize;

    /**
     * Evaluated once while the object is built, before anything can assign textSize, so it holds 0
     * / 5 = 0; setting textSize later does not change it.
     */
    private final int padding = textSize / 5;

    /**
     * Null until setAdapter; most methods return early when it is null, but doScroll and
     * getCurrentItemValue read it without a check.
     */
    WheelAdapter adapter = null;

    // Current value & label text

    int currentItem = 0;

    /**
     * Both paints are created lazily in initPaintsAndDrawables; itemPaint draws the surrounding
     * items in black, labelPaint draws the selected item and the label.
     */
    private TextPaint itemPaint;
    private TextPaint labelPaint;

    // Layouts
    private StaticLayout itemsLayout;
    private StaticLayout labelLayout;
    /**
     * Holds only the selected item's text; it is null while scrolling, when itemsLayout contains
     * the selected item itself.
     */
    private StaticLayout currentItemLayout;

    // Label & background
    private String label;
    private Drawable selectionDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    // Width
    private int itemsWidth = 0;
    /**
     * Both widths are computed in measureWidth and passed to buildLayouts; 0 means no column.
     */
    private int labelWidth = 0;

    // Count of visible items
    private int visibleItems = 5;

    // Item height
    private int cachedItemHeight = 0;

    // Is cyclic supported
    boolean cyclic = true;

    /**
     * Change listeners are told old and new index; scroll listeners get start and end of each
     * scroll session.
     */
    private final List<WheelChangeListener> changedListeners = new LinkedList<WheelChangeListener>();
    private final List<WheelScrollListener> scrollListeners = new LinkedList<WheelScrollListener>();
    private final GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(
            this);

    /**
     * Set by beginScrolling and cleared by endScrolling; buildLayouts uses it to decide whether
     * the selected item goes into itemsLayout or its own layout.
     */
    boolean isScrolling;

    // Scrolling
    Scroller scroller;

    /**
     * Reset to 0 by snapToItem and set to the current scrollOffset by scrollItems, matching the
     * start position each gives to the scroller.
     */
    int lastScrollOffset;

    /**
     * Pixel shift of the drawn text; doScroll usually keeps it under one item height after moving
     * currentItem, and resetLayouts zeroes it.
     */
    int scrollOffset;

    private final int defaultMode = 0;

    private final int alternateMode = 1;

    /**
     * Receives message 0 from scrollItems and message 1 from snapToItem; cancelMessages removes
     * both.
     */
    @SuppressLint("HandlerLeak")
    final Handler scrollHandler = new WheelScrollHandler(this);

    /**
     * Constructor
     */
    public WheelView(Context context)
    {
        super(context);
        // Each constructor only creates the gesture detector and scroller; paints, drawables and
        // layouts are made on the first measure or draw.
        initialize(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize(context);
    }

    /**
     * Computes height for specified layout and available width
     *
     * @param layout
     *            layout
     * @return height
     */
    private int computeHeight(Layout layout)
    {
        // The layout is only checked for null; its lines are not measured here.
        if (layout == null)
        {
            return 0;
        }

        // visibleItems item heights minus twice the padding and 15 px, e.g. item height 40, 5
        // items and padding 0 give 200 - 15 = 185, then raised to the suggested minimum height.
        int res = getItemHeight() * visibleItems - padding * 2 - 15;

        // Check against our minimum height
        res = Math.max(res, getSuggestedMinimumHeight());

        return res;
    }

    /**
     * Returns text item by index
     *
     * @param index
     *            the item index
     * @return the item or null
     */
    private String getItemText(int index)
    {
        String ret = null;
        if (adapter == null)
            return null;
        if (adapter.getItemCount() == 0)
            return null;
        int itemCount = adapter.getItemCount();

        // Out-of-range indexes wrap only in cyclic mode, e.g. with 10 items -3 becomes 7 and 12
        // becomes 2; otherwise null is returned and the line stays blank.
        if (index < 0 || index >= itemCount)
        {
            if (cyclic)
            {
                while (index < 0)
                {
                    index += itemCount;
                }
                index %= itemCount;
            } else
            {
                return null;
            }
        }
        ret = adapter.getItem(index);

        return ret;
    }

    /**
     * Builds text depending on current value
     *
     * @return the text
     */
    private String buildText(boolean useCurrentValue)
    {
        StringBuilder itemsText = new StringBuilder();
        // visibleItems / 2 + 1 items on each side, e.g. 5 visible gives 3 per side and 7 lines,
        // one more above and below than the visible slots so a scrolled wheel shows text at both
        // edges.
        int addItems = visibleItems / 2 + 1;

        for (int i = currentItem - addItems; i <= currentItem + addItems; i++)
        {
            // When useCurrentValue is false the selected line is left empty because
            // currentItemLayout draws it; its newline is still added so the other lines keep their
            // positions.
            if (useCurrentValue || i != currentItem)
            {
                String text = getItemText(i);
                if (text != null)
                {
                    itemsText.append(text);
                }
            }
            // No newline after the last line, so the text has exactly 2 * addItems + 1 lines.
            if (i < currentItem + addItems)
            {
                itemsText.append("\n");
            }
        }

        return itemsText.toString();
    }

    /**
     * Initializes class data
     *
     * @param context
     *            the context
     */
    private void initialize(Context context)
    {
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long press is turned off, so the detector never reports onLongPress for a held touch.
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);
    }

    /**
     * Draws shadows on top and bottom of control
     *
     * @param canvas
     *            the canvas for drawing
     */
    private void drawShadows(Canvas canvas)
    {
        // Each shadow covers one item slot, height / visibleItems, e.g. 250 px and 5 items give 50
        // px bands at top and bottom.
        topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
        topShadow.draw(canvas);

        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(),
                getHeight());
        bottomShadow.draw(canvas);
    }

    /**
     * Scrolls the wheel
     *
     * @param delta
     *            the scrolling value
     */
    void doScroll(int delta)
    {
        // The adapter must be set here: every branch below reads it without a null check.
        scrollOffset += delta;

        // Whole items passed; integer division truncates toward zero, e.g. item height 40 and
        // offset 95 give count 2, so pos is currentItem - 2, while -95 gives -2 and moves forward.
        int count = scrollOffset / getItemHeight();
        int pos = currentItem - count;

        // Cyclic mode wraps pos into range, e.g. 10 items and pos -3 gives 7.
        if (cyclic && adapter.getItemCount() > 0)
        {
            // Normalize pos
            while (pos < 0)
            {
                pos += adapter.getItemCount();
            }
            pos %= adapter.getItemCount();
        } else if (isScrolling)
        {
            if (pos < 0)
            {
                count = currentItem;
                pos = 0;
            } else if (pos >= adapter.getItemCount())
            {
                count = currentItem - adapter.getItemCount() + 1;
                pos = adapter.getItemCount() - 1;
            }
        } else
        {
            // Check bounds
            pos = Math.min(Math.max(pos, 0), adapter.getItemCount() - 1);
        }

        // Saved first because setCurrentItem resets layouts, which zeroes scrollOffset.
        int offset = scrollOffset;
        // A new position goes through setCurrentItem without animation, which notifies change
        // listeners and redraws; otherwise only a redraw is needed.
        if (pos != currentItem)
        {
            setCurrentItem(pos, false);
        } else
        {
            invalidate();
        }

        // Update offset
        scrollOffset = offset - count * getItemHeight();
        // A positive overshoot past the view height is folded to between one and two heights, e.g.
        // height 200 and offset 450 give 450 % 200 + 200 = 250.
        if (scrollOffset > getHeight())
        {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    /**
     * Draws the label and the current value
     *
     * @param canvas
     *            the canvas for drawing
     */
    private void drawLabels(Canvas canvas)
    {
        labelPaint.setColor(0xf0000000);
        labelPaint.drawableState = getDrawableState();

        Rect bounds = new Rect();
        // The middle line, index visibleItems / 2, is where the selected item sits; its top
        // positions both the label and the current value.
        itemsLayout.getLineBounds(visibleItems / 2, bounds);

        // draw label
        if (labelLayout != null)
        {
            canvas.save();
            // The label is placed right of the items column with the same 8 px gap that
            // measureWidth adds.
            canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }

        // draw current value
        if (currentItemLayout != null)
        {
            canvas.save();
            // The current value moves with scrollOffset so it stays in step with the items drawn
            // by drawItems.
            canvas.translate(0, bounds.top + scrollOffset);
            currentItemLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Calculates control width and creates text layouts
     *
     * @param lySpec
     *            the input layout width
     * @param wSpec
     *            the layout mode
     * @return the calculated control width
     */
    private int measureWidth(int lySpec, int wSpec)
    {

        // calculate the width
        initPaintsAndDrawables();

        int width = lySpec;

        // Item width is the longest text length times the width of "0" rounded up, e.g. 4
        // characters at 11.3 px give 4 * 12 = 48, then 58 with the extra 10.
        int maxLength = getMaxTextLength();
        if (maxLength > 0)
        {
            this.itemsWidth = (int) ((float) maxLength * (float) Math.ceil(Layout.getDesiredWidth("0",
                    itemPaint)));
        } else
        {
            itemsWidth = 0;
        }
        itemsWidth += 10; // make it some more

        labelWidth = 0;
        if (label != null && label.length() > 0)
        {
            labelWidth = (int) Math.ceil(Layout.getDesiredWidth(label, labelPaint));
        }

        boolean recalculate = false;
        // An exact spec takes the given width and splits it below.
        if (wSpec == MeasureSpec.EXACTLY)
        {
            width = lySpec;
            recalculate = true;
        } else
        {
            // Natural width is items plus label plus 10 px padding per side, plus an 8 px gap when
            // there is a label, e.g. 58 + 30 + 20 + 8 = 116.
            width = itemsWidth + labelWidth + 2 * 10;
            if (labelWidth > 0)
            {
                width += 8;
            }

            // Check against our minimum width
            width = Math.max(width, getSuggestedMinimumWidth());

            // When the parent allows less than the natural width, the limit is taken and the
            // columns are split again.
            if (wSpec == MeasureSpec.AT_MOST && lySpec < width)
            {
                width = lySpec;
                recalculate = true;
            }
        }

        if (recalculate)
        {
            // recalculate width
            int pureWidth = width - 8 - 2 * 10;
            if (pureWidth <= 0)
            {
                // labelWidth is now 0, so the else branch sets itemsWidth to pureWidth + 8, which
                // is positive only when pureWidth is above -8.
                itemsWidth = labelWidth = 0;
            }
            if (labelWidth > 0)
            {
                // Splits the space in proportion to the natural widths, e.g. items 58, label 30
                // and pureWidth 72 give 72 * 58 / 88 = 47.45, so 47 for items and 25 for the
                // label.
                double newWidthItems = (double) itemsWidth * pureWidth
                        / (itemsWidth + labelWidth);
                itemsWidth = (int) newWidthItems;
                labelWidth = pureWidth - itemsWidth;
            } else
            {
                // Without a label the 8 px gap is given back to the items column.
                itemsWidth = pureWidth + 8;
            }
        }

        // Layouts are built only for a positive width; onDraw skips the items and labels while
        // itemsWidth is 0.
        if (itemsWidth > 0)
        {
            buildLayouts(itemsWidth, labelWidth);
        }

        return width;
    }

    /**
     * Draws items
     *
     * @param canvas
     *            the canvas for drawing
     */
    private void drawItems(Canvas canvas)
    {
        canvas.save();
        int left = itemsLayout.getLineTop(1);
        canvas.translate(0, -left + scrollOffset);
        itemPaint.setColor(Color.BLACK);
        itemPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);

        canvas.restore();
    }

    /**
     * Resets layouts
     */
    private void resetLayouts()
    {
        // labelLayout and cachedItemHeight are kept; onDraw rebuilds the nulled layouts. Zeroing
        // scrollOffset here is why doScroll saves it before calling setCurrentItem.
        itemsLayout = null;
        currentItemLayout = null;
        scrollOffset = 0;
    }

    /**
     * Builds layouts
     */
    private void buildLayouts(int itemsWidth, int labelWidth)
    {
        // Text layout
        if (itemsLayout != null && itemsLayout.getWidth() <= itemsWidth)
        {
            itemsLayout.increaseWidthTo(itemsWidth);
        } else
        {
            // make the alignment, other curAlignment default
            Layout.Alignment curAlignment = Layout.Alignment.ALIGN_CENTER;
            // With a label the items align to the opposite edge, toward the label column.
            if (labelWidth > 0)
            {
                curAlignment = Layout.Alignment.ALIGN_OPPOSITE;
            }

            // Lines get 15 px of extra spacing; that spacing is part of the line step
            // getItemHeight measures.
            itemsLayout = new StaticLayout(buildText(isScrolling), itemPaint, itemsWidth,
                    curAlignment, 1.0F, 15.0F, false);
        }

        // A separate selected-item layout is only needed when not scrolling, and is rebuilt when
        // missing or wider than the new width.
        if ((!isScrolling) && (currentItemLayout == null || currentItemLayout.getWidth() > itemsWidth))
        {
            String text;
            if (this.getAdapter() != null)
            {
                // No wrapping is needed here: setCurrentItem and doScroll keep currentItem inside
                // the item range.
                text = this.getAdapter().getItem(currentItem);
            } else
            {
                text = null;
            }

            if (text == null)
            {
                text = "";
            }

            // make the alignment, other curAlignment default
            Layout.Alignment curAlignment = Layout.Alignment.ALIGN_CENTER;
            if (labelWidth > 0)
            {
                curAlignment = Layout.Alignment.ALIGN_OPPOSITE;
            }
            currentItemLayout = new StaticLayout(text, labelPaint, itemsWidth, curAlignment,
                    1.0F, 15.0F, false);
        } else if (isScrolling)
        {
            // While scrolling the selected item is inside itemsLayout, built from buildText(true),
            // so the separate layout is dropped.
            currentItemLayout = null;
        } else
        {
            // The branch conditions ensure this width is not smaller than the layout's, which
            // increaseWidthTo would reject.
            currentItemLayout.increaseWidthTo(itemsWidth);
        }

        if (labelWidth > 0)
        {
            // setLabel nulls labelLayout, so a new label text is laid out here on the next build.
            if (labelLayout == null || labelLayout.getWidth() > labelWidth)
            {
                labelLayout = new StaticLayout(label, labelPaint, labelWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0F, 15.0F, false);
            } else
            {
                labelLayout.increaseWidthTo(labelWidth);
            }
        }
    }

    /**
     * Draw the selection item.
     */
    private void drawSelectionDrawable(Canvas canvas)
    {
        // A band one item tall centered vertically, e.g. height 250 and item height 50 give 100 to
        // 150.
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        selectionDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        selectionDrawable.draw(canvas);
    }

    /**
     * Init the paint and drawable.
     */
    private void initPaintsAndDrawables()
    {
        if (itemPaint == null)
        {
            // The text size is read only when the paint is first created; later changes to
            // textSize are not applied to an existing paint.
            itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            itemPaint.setTextSize(textSize);
        }
        if (labelPaint == null)
        {
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG
                    | Paint.FAKE_BOLD_TEXT_FLAG);
            labelPaint.setTextSize(textSize);
            labelPaint.setShadowLayer(0.1F, 0F, 0.1F, 0xffc0c0c0);	//label阴影
        }
        if (selectionDrawable == null)
        {
            selectionDrawable = this.getContext().getResources()
                    .getDrawable(DrawableResources.wheel_val);
        }
        if (topShadow == null)
        {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        }
        if (bottomShadow == null)
        {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        }

        // The background is set again on each call, that is on each width measurement.
        setBackgroundResource(DrawableResources.wheel_bg);
    }

    /**
     * Removes pending scroll messages
     */
    final void cancelMessages()
    {
        // Both message ids used by this view are removed, so no scroll step stays queued.
        scrollHandler.removeMessages(0);
        scrollHandler.removeMessages(1);
    }

    /**
     * Scrolls to the nearest item
     */
    final void snapToItem()
    {
        if (this.adapter == null)
        {
            return;
        }

        // Reset so it matches the scroller's start position of 0 used below.
        lastScrollOffset = 0;
        int distance = scrollOffset;
        int itemHeight = getItemHeight();

        boolean canSnap = false;
        // In non-cyclic mode canSnap limits the jump to the next item; for zero or negative
        // distance it needs currentItem above 0.
        if (distance > 0)
        {
            canSnap = currentItem < adapter.getItemCount();
        } else
        {
            canSnap = currentItem > 0;
        }

        // More than half an item left means the wheel aims at the neighboring item, e.g. item
        // height 40 and distance 25 become 25 - 41 = -16.
        if ((cyclic || canSnap)
                && Math.abs((float) distance) > (float) itemHeight / 2)
        {
            if (distance < 0)
                distance += itemHeight + 1;
            else
                distance -= itemHeight + 1;
        }
        // Anything over 1 px is scrolled away in 400 ms with message 1 driving the steps;
        // otherwise scrolling ends at once.
        if (Math.abs(distance) > 1)
        {
            scroller.startScroll(0, 0, 0, distance, 400);
            setNextMessage(1);
        } else
        {
            endScrolling();
        }
    }

    /**
     * Starts scrolling
     */
    final void beginScrolling()
    {
        // Listeners hear one start per session, however many scrolls begin before endScrolling.
        if (!isScrolling)
        {
            isScrolling = true;
            notifyScrollingStarted();
        }
    }

    /**
     * Returns height of wheel item
     *
     * @return the item height
     */
    final int getItemHeight()
    {
        // The first measured line step is cached for the life of the view; resetLayouts does not
        // clear it.
        if (cachedItemHeight != 0)
        {
            return cachedItemHeight;
        } else if (itemsLayout != null && itemsLayout.getLineCount() > 2)
        {
            cachedItemHeight = itemsLayout.getLineTop(2)
                    - itemsLayout.getLineTop(1);
            return cachedItemHeight;
        }

        // Before itemsLayout has more than 2 lines the height is split evenly without caching;
        // with height 0 this returns 0.
        return getHeight() / visibleItems;
    }

    /**
     * Returns the length of the longest item text
     */
    private int getMaxTextLength()
    {
        WheelAdapter adapter = getAdapter();
        if (adapter == null)
            return 0;

        // A positive value from the adapter's getVisibleItems is used as the length directly.
        int adapterLength = adapter.getVisibleItems();
        if (adapterLength > 0)
        {
            return adapterLength;
        }

        String maxText = null;
        int addItems = visibleItems / 2;
        // Only a window is scanned, from visibleItems / 2 before currentItem to visibleItems after
        // it, clipped to the item range, e.g. current 10 and 5 visible check items 8 to 14.
        for (int i = Math.max(currentItem - addItems, 0); i < Math.min(
                currentItem + visibleItems, adapter.getItemCount()); i++)
        {
            String text = adapter.getItem(i);
            if (text != null && (maxText == null || maxText.length() < text.length()))
            {
                maxText = text;
            }
        }

        return maxText != null ? maxText.length() : 0;
    }

    /**
     * Sets next message to be handled
     *
     * @param message
     *            the message id
     */
    final void setNextMessage(int message)
    {
        // Clearing first keeps at most one scroll message queued.
        cancelMessages();
        scrollHandler.sendEmptyMessage(message);
    }

    /**
     * Tells scroll listeners that scrolling has started
     */
    protected void notifyScrollingStarted()
    {
        for (WheelScrollListener listener : scrollListeners)
        {
            listener.onScrollStart(this);
        }
    }

    /**
     * Tells wheel changed listeners that wheel has changed
     *
     * @param oldValue
     *            the old value of current item
     * @param newValue
     *            the new value of current item
     */
    protected void notifyChanged(int oldValue, int newValue)
    {
        for (WheelChangeListener listener : changedListeners)
        {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /**
     * Sets the current item. Does nothing when index is wrong.
     *
     * @param index
     *            the item index
     * @param animated
     *            the animation flag
     */
    public void setCurrentItem(int index, boolean animated)
    {
        if (adapter == null)
        {
            return;
        }
        if (adapter.getItemCount() == 0)
        {
            return;
        }

        // Out-of-range indexes wrap only when cyclic, e.g. 10 items and -1 gives 9; otherwise the
        // call does nothing.
        if (index < 0 || index >= adapter.getItemCount())
        {
            if (cyclic)
            {
                while (index < 0)
                {
                    index += adapter.getItemCount();
                }

                index %= adapter.getItemCount();
            } else
            {
                return;
            }
        }
        if (index != currentItem)
        {
            if (animated)
            {
                // Animated moves scroll by the index difference over 400 ms instead of setting
                // currentItem here; wrapping changes the path, e.g. 9 to 0 of 10 items scrolls 9
                // items back, not one forward.
                scrollItems(index - currentItem, 400);
            } else
            {
                // Layouts are reset first so the next draw lays out text around the new item.
                resetLayouts();
                int old = currentItem;
                currentItem = index;

                notifyChanged(old, currentItem);

                invalidate();
            }
        }
    }

    /**
     * Tells scroll listeners that scrolling has finished
     */
    protected void notifyScrollingFinished()
    {
        for (WheelScrollListener listener : scrollListeners)
        {
            listener.onScrollEnd(this);
        }
    }

    /**
     * Scroll the wheel
     *
     * @param items
     *            the scrolling items count
     * @param time
     *            the scrolling duration
     */
    public void scrollItems(int items, int time)
    {
        // Any running scroll stops where it is before the new one starts.
        scroller.forceFinished(true);

        // The scroll starts from the current offset and ends at items * itemHeight, e.g. 2 items
        // of 40 with offset 10 start at 10 and move 70 to 80.
        lastScrollOffset = scrollOffset;
        int distance = items * getItemHeight();

        int time2 = time;

        scroller.startScroll(0, lastScrollOffset, 0, distance - lastScrollOffset,
                time2);
        setNextMessage(0);

        beginScrolling();
    }

    /**
     * Stops scrolling
     */
    void endScrolling()
    {
        // Listeners hear the end only if a session was running, but layouts are always reset so
        // the selected item gets its own layout again and scrollOffset returns to 0.
        if (isScrolling)
        {
            isScrolling = false;
            notifyScrollingFinished();
        }
        resetLayouts();
        invalidate();
    }

    /**
     * Returns the adapter used by wheel
     *
     * @return the adapter
     */
    public WheelAdapter getAdapter()
    {
        return adapter;
    }

    /**
     * Gets current item.
     */
    public int getCurrentItem()
    {
        return currentItem;
    }

    /**
     * Gets the value of the current item.
     */
    public String getCurrentItemValue()
    {
        // Requires an ArrayWheelAdapter to be set; another adapter type or null makes this call
        // fail.
        return ((ArrayWheelAdapter) this.getAdapter()).getValues()[this
                .getCurrentItem()];
    }

    public String getLabel()
    {
        return label;
    }

    /**
     * Gets count of visible items.
     */
    public int getVisibleItems()
    {
        return visibleItems;
    }

    /**
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Missing layouts are rebuilt here; if width was never measured, the current view width is
        // measured as an exact size.
        if (itemsLayout == null)
        {
            if (itemsWidth == 0)
            {
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            } else
            {
                buildLayouts(itemsWidth, labelWidth);
            }
        }

        if (itemsWidth > 0)
        {
            canvas.save();
            // The 10 px matches the side padding added in measureWidth; the vertical shift is by
            // padding.
            canvas.translate(10, -padding);
            drawItems(canvas);
            drawLabels(canvas);
            canvas.restore();
        }

        // The selection band and shadows are drawn even when no items are drawn, and over them.
        drawSelectionDrawable(canvas);
        drawShadows(canvas);
    }

    /**
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // the width calculate
        int widthSize = measureWidth(widthSpecSize, widthMode);

        int height;
        // Unless the height is exact, it comes from computeHeight, which is 0 when measureWidth
        // built no itemsLayout, capped by an AT_MOST limit.
        if (heightMode == MeasureSpec.EXACTLY)
        {
            height = heightSpecSize;
        } else
        {
            height = computeHeight(itemsLayout);
            if (heightMode == MeasureSpec.AT_MOST)
            {
                height = Math.min(height, heightSpecSize);
            }
        }

        setMeasuredDimension(widthSize, height);
    }

    /**
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Every event is consumed, even with no adapter, so the view keeps receiving the touch
        // stream.
        if (getAdapter() == null)
        {
            return true;
        }

        // When the detector does not handle a finger lift, the wheel snaps to the nearest item.
        if (!gestureDetector.onTouchEvent(event))
        {
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                snapToItem();
            }
        }

        return true;
    }

    /**
     * Set the the specified scrolling interpolator
     *
     * @param interpolator
     *            the interpolator
     */
    public void setInterpolator(Interpolator interpolator)
    {
        // The running scroll is stopped and dropped; the new scroller starts idle with the given
        // interpolator.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    /**
     * Sets the wheel adapter
     *
     * @param adapter
     *            the new wheel adapter
     */
    public void setAdapter(WheelAdapter adapter)
    {
        int old = this.currentItem;
        // Needs a non-null adapter with at least one item; the old index is wrapped into the new
        // range, e.g. 12 with 5 items gives 2, and listeners are notified even when it stays the
        // same.
        this.currentItem = old % adapter.getItemCount();
        this.adapter = adapter;
        resetLayouts();

        notifyChanged(old, currentItem);

        invalidate();
    }

    /**
     * Sets the current item without animation. Does nothing when index is wrong.
     *
     * @param index
     *            the item index
     */
    public void setCurrentItem(int index)
    {
        setCurrentItem(index, false);
    }

    /**
     * Set the cycle enable/disable.
     * 
     * @param isCyclic
     *            is cycle or not
     */
    public void setCyclic(boolean isCyclic)
    {
        // Layouts are reset so the next build applies the new wrapping rule to the out-of-range
        // lines.
        this.cyclic = isCyclic;
        invalidate();
        resetLayouts();
    }

    /**
     * Sets label
     */
    public void setLabel(String newLabel)
    {
        // Only the label layout is dropped and a redraw asked for; labelWidth is recomputed on the
        // next measurement.
        if (label == null || !label.equals(newLabel))
        {
            label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }

    /**
     * Set visible items count
     *
     * @param count
     *            the new visible items count
     */
    public void setVisibleItems(int count)
    {
        // Only redraws: existing layouts keep their old number of lines until resetLayouts runs,
        // and the size is not measured again here.
        visibleItems = count;
        invalidate();
    }

}
