/*
 * A TextView, used as the install button, that draws download progress over itself. The adapter
 * sets uid to the app id. Each onDraw asks DownloadProgressManager for that id's progress, label
 * text and type, then paints a translucent mask and a progress bar growing from the left. When
 * showPercent is on, it also draws the label with the percentage. Each pass schedules another draw
 * 5 ms later, so the view keeps polling for changes.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.DensityUtil;

public class AppUploadView extends TextView {
        private GradientDrawable background;

        private int cornerRadiusX = 5, cornerRadiusY = 5;
        private Paint textPaint = new Paint();
        private Paint maskPaint = new Paint();

        private boolean showPercent = true;

        private long uid;

        public AppUploadView(Context context) {
            super(context);
            initPaint(context, null);
        }

        public AppUploadView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint(context, attrs);
        }

        public AppUploadView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initPaint(context, attrs);
        }

        public void setUseRoundRect(boolean userRoundRect) {
        }

        private void drawProgress(int progress, int color, Canvas canvas) {
            // 进度条
            float progressX = (float) progress / 100 * getMeasuredWidth();
            // The bar width scales with progress: at 40 on a 200 px wide view, the bar is 80 px.
            background.setBounds(0, 0, (int) progressX, getMeasuredHeight());
            background.setColor(getResources().getColor(color));
            // Radii are given as x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the left corners are rounded.
            background
                    .setCornerRadii(new float[]{cornerRadiusX, cornerRadiusX,
                            0, 0, 0, 0, cornerRadiusX, cornerRadiusX});
            background.draw(canvas);

        }

        /**
         * 初始化画笔
         */
        private void initPaint(Context context, AttributeSet attrs) {
            if (attrs != null) {
                background = new GradientDrawable();

                // 蒙板（半透明黑色）
                maskPaint.setARGB(0x50, 0, 0, 0);

                // 字
                textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
                textPaint.setTextSize(DensityUtil.spToPx(context, 13));
                textPaint.setTextAlign(Paint.Align.CENTER);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int progress = DownloadProgressManager.getInstance().getProgress(uid);
            // At 100 nothing is drawn over the text, but redraws keep being scheduled, so a new
            // download still shows up.
            if (progress == 100) {
                this.postInvalidateDelayed(5);
                return;
            }
            String text = DownloadProgressManager.getInstance().getPath(uid);

            RectF rectProgress = new RectF(0, 0, getWidth(), getHeight());
            // 蒙板
            canvas.drawRoundRect(rectProgress, cornerRadiusX, cornerRadiusY,
                    maskPaint);
            // 进度条
            if (showPercent) {

                // Type 1 uses the uninstall colour; any other type uses the install colour.
                if (DownloadProgressManager.getInstance().getType(uid) == 1) {
                    drawProgress(progress, R.color.app_list_uninstall, canvas);
                } else {
                    drawProgress(progress, R.color.app_list_install, canvas);
                }

                // 字
                float textH = textPaint.descent() - textPaint.ascent();

                // The text is centred horizontally because textPaint aligns to the centre, and its
                // baseline sits a quarter of the text height below the middle.
                canvas.drawText(text + progress + "%", getWidth() / 2,
                        getHeight() / 2 + textH / 2 / 2, textPaint);
            } else {

                drawProgress(progress, R.color.app_list_download, canvas);
            }
            this.postInvalidateDelayed(5);
        }

        /**
         * 显示/隐藏百分比
         */
        public void setShowPercent(boolean showPercent) {
            this.showPercent = showPercent;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
