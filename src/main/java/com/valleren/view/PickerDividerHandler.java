package com.valleren.view;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

/**
 * Moves the top and bottom dividers to the y positions in arg1 and arg2.
 */
class PickerDividerHandler extends Handler
{
    final DateTimePickerDialog dialog;

    PickerDividerHandler(DateTimePickerDialog paramDateTimePickerDialog)
    {
        this.dialog = paramDateTimePickerDialog;
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
        switch (paramMessage.what) {
            case 0:
                // Above API 11 setY is used; otherwise the top margin is set on fresh wrap_content
                // params.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    this.dialog.dividerTop.setY(paramMessage.arg1);
                    this.dialog.dividerBottom.setY(paramMessage.arg2);
                }
                else {
                    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    localLayoutParams1.topMargin = paramMessage.arg1;
                    this.dialog.dividerTop.setLayoutParams(localLayoutParams1);
                    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    localLayoutParams2.topMargin = paramMessage.arg2;
                    this.dialog.dividerBottom.setLayoutParams(localLayoutParams2);
                }
                break;
            default:
                break;
        }
    }
}
