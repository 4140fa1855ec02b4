/*
 * Global layout listener that sets the picker dialog's top and bottom divider widths to the
 * reference layout's measured width, then unregisters itself so the work runs once.
 */
package com.valleren.view;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class WidthSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final DecadeAgePickerDialog holder;
	final RelativeLayout reference;

	WidthSyncListener(DecadeAgePickerDialog holder, RelativeLayout reference) {
		this.holder = holder;
		this.reference = reference;
	}

	@Override
	public void onGlobalLayout() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.topDivider.getLayoutParams();
		// The width is read here rather than at construction because it is only known after layout
		// has measured the reference.
		params.width = reference.getWidth();
		holder.topDivider.setLayoutParams(params);

		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder.bottomDivider.getLayoutParams();
		params2.width = reference.getWidth();
		holder.bottomDivider.setLayoutParams(params2);

		// removeOnGlobalLayoutListener is only available from API 16
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			reference.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			reference.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

	}
}
