/*
 * Handler that moves the dialog's two divider images. A message with what 0 carries the top
 * divider's position in arg1 and the bottom divider's in arg2, and every other code is ignored.
 */
package com.valleren.view;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

class PickerDividerHandler extends Handler
{
    final DateTimePickerDialog dialog;

    PickerDividerHandler(DateTimePickerDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what) {
            case 0:
                // Above Honeycomb the positions go to setY. On Honeycomb and older, each divider
                // instead gets new wrap-content RelativeLayout params with the position as its top
                // margin. These replace its previous params, including any width set earlier.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    this.dialog.dividerTop.setY(message.arg1);
                    this.dialog.dividerBottom.setY(message.arg2);
                }
                else {
                    RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    topParams.topMargin = message.arg1;
                    this.dialog.dividerTop.setLayoutParams(topParams);
                    RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bottomParams.topMargin = message.arg2;
                    this.dialog.dividerBottom.setLayoutParams(bottomParams);
                }
                break;
            default:
                break;
        }
    }
}
