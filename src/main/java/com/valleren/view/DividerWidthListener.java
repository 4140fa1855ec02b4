/*
 * One-shot layout listener that widens the dialog's top and bottom divider images to the picker
 * container's width once the container is laid out, then unregisters itself.
 */
package com.valleren.view;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class DividerWidthListener
        implements ViewTreeObserver.OnGlobalLayoutListener
{
    final DateTimePickerDialog dialog;
    final RelativeLayout layout;

    DividerWidthListener(DateTimePickerDialog dialog, RelativeLayout layout) {
        this.dialog = dialog;

        this.layout = layout;
    }

    @Override
    public void onGlobalLayout()
    {
        // The cast requires each divider to sit directly in a RelativeLayout.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams)this.dialog.dividerTop.getLayoutParams();
        topParams.width = this.layout.getWidth();
        this.dialog.dividerTop.setLayoutParams(topParams);

        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams)this.dialog.dividerBottom.getLayoutParams();
        bottomParams.width = this.layout.getWidth();
        this.dialog.dividerBottom.setLayoutParams(bottomParams);

        // Removing the listener after the first pass stops later layouts from running this again;
        // below Jelly Bean (API 16) only the older method name exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            this.layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        else
            this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
