/*
 * After the picker container is laid out, stretches both divider images of a DateWheelDialog to
 * the container's width and then unregisters itself, so the resize runs once.
 */
package com.valleren.view;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

@SuppressWarnings("deprecation")
class DividerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final DateWheelDialog	dialog;
	final RelativeLayout layout;
	
	DividerLayoutListener(DateWheelDialog dialog, RelativeLayout layout) {
		
		this.dialog = dialog;
		this.layout = layout;
	}
	
	@Override
	public void onGlobalLayout() {
		// 分别对上下两个去设置宽度
		RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) this.dialog.dividerTop
				.getLayoutParams();
		topParams.width = this.layout.getWidth();
		this.dialog.dividerTop.setLayoutParams(topParams);
		RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) this.dialog.dividerBottom
				.getLayoutParams();
		bottomParams.width = this.layout.getWidth();
		this.dialog.dividerBottom.setLayoutParams(bottomParams);
		// removeGlobalOnLayoutListener is the older name and is needed below Jelly Bean, where
		// removeOnGlobalLayoutListener does not exist; the deprecation warning is suppressed for
		// it.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
