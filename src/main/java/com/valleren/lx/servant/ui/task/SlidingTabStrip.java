/*
 * Draws the tab row: a bitmap indicator under the selected tab, a one-pixel bottom border, and
 * dividers between tabs. During a swipe it slides the indicator and blends its colour toward the
 * next tab. setScrollPosition supplies the position and offset for each frame, and each setter
 * calls invalidate() so onDraw repaints. Colours come from a custom TabColorizer when one is set,
 * and otherwise from the built-in SimpleTabColorizer.
 */
package com.valleren.lx.servant.ui.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.servant.DrawableRes;

/**
 * 选项卡条：绘制选中指示器、底部横线和选项卡之间的分割线
 */

class SlidingTabStrip extends LinearLayout {

    private final int tabPadding;
    private final float dividerHeightRatio;
    private final Paint indicatorPaint;
    private final Paint dividerPaint;
    private final SimpleTabColorizer defaultTabColorizer;

    private final Paint bottomBorderPaint;

    private int selectedPosition;
    private float selectionOffset;
    private TabColorizer customTabColorizer;

    private Bitmap indicatorBitmap;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ViewGroups skip onDraw by default, so without this call none of the indicator, border or
        // dividers would be painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        final int themeForegroundColor = outValue.data;

        defaultTabColorizer = new SimpleTabColorizer();
        defaultTabColorizer.setIndicatorColors(0xFF4F9DF7);
        // The default divider is the theme's foreground colour with alpha 0x20 (32 of 255), so it
        // stays faint on any theme.
        defaultTabColorizer.setDividerColors(withAlpha(themeForegroundColor, (byte) 0x20));

        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(0xFFE5E5E5);
        bottomBorderPaint.setStrokeWidth(1);

        tabPadding = (int) (8 * density);

        indicatorPaint = new Paint();

        dividerHeightRatio = 0.5f;

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (1 * density));

        setBackgroundResource(DrawableRes.btn_hon_slide_left_not_selected);
        indicatorBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableRes.org_nav);
    }

    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * ratio weights color1 and 1 - ratio weights color2, per channel. For example, ratio 0.25
     * takes a quarter of color1 and three quarters of color2. Alpha is dropped, so the result is
     * always opaque.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    void setCustomTabColorizer(TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // 设置颜色则清除自定义的颜色
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void setDividerColors(int... colors) {
        // 设置颜色则清除自定义的颜色
        customTabColorizer = null;
        defaultTabColorizer.setDividerColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();
        // The ratio is clamped to [0, 1] before scaling. With the fixed 0.5 and a height of 48 px
        // this gives 24 px, and separatorTop below becomes (48 - 24) / 2 = 12.
        final int dividerHeightPx = (int) (Math.min(Math.max(0f, dividerHeightRatio), 1f) * height);
        final TabColorizer tabColorizer = customTabColorizer != null ? customTabColorizer : defaultTabColorizer;

        // 绘制指示器对应的Item
        if (tabCount > 0) {
            // This assumes selectedPosition is a valid child index and that every child is a
            // TextView.
            TextView selectedTitle = (TextView) getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation applies only while moving toward a real next tab, so the last tab
            // never reads past the children.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // blendColors(next, current, offset) weights the next tab's colour by the
                    // offset, so the colour moves from current to next as the swipe completes.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // 按照选中的Item的偏移来计算指示器的位置
                View nextTitle = getChildAt(selectedPosition + 1);
                // This is a linear blend of the two tabs' edges. For example, with offset 0.25,
                // current left 0 and next left 200, left = 0.25*200 + 0.75*0 = 50.
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);

            }

            selectedTitle.setTextColor(color);
            // Centres the indicator bitmap horizontally within the blended span and draws it flush
            // with the bottom edge.
            int offset = (right - left - indicatorBitmap.getWidth()) / 2;
            canvas.drawBitmap(indicatorBitmap, left + offset, height - indicatorBitmap.getHeight(), indicatorPaint);
        }

        // 绘制底部横线
        canvas.drawLine(0, height - 1, getWidth(), height - 1, bottomBorderPaint);

        // 绘制分割线
        int separatorTop = (height - dividerHeightPx) / 2;
        // The loop stops one tab early because the last tab has no divider after it. Every tab it
        // visits except the selected one is painted gray.
        for (int i = 0; i < tabCount - 1; i++) {
            TextView tab = (TextView) getChildAt(i);
            if (i != selectedPosition) {
                tab.setTextColor(Color.GRAY);
            }
            dividerPaint.setColor(tabColorizer.getDividerColor(i));
            canvas.drawLine(tab.getRight(), separatorTop, tab.getRight(), separatorTop + dividerHeightPx, dividerPaint);
        }

        // The loop above skips the last tab, so the last tab is grayed here when it is not
        // selected.
        if (tabCount > 0 && selectedPosition != (getChildCount() - 1))
            ((TextView) getChildAt(getChildCount() - 1)).setTextColor(Color.GRAY);

    }

}
