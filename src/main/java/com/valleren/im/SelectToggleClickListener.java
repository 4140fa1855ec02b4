/*
 * Click handler on a row's check box that toggles the message's selection in the shared selection
 * manager and redraws the box.
 */
package com.valleren.im;

import android.view.View;
import android.widget.ImageView;

class SelectToggleClickListener implements View.OnClickListener {
    final IMCursorAdapter adapter;
    final IM im;
    final long messageId;
    final ImageView imageView;

    SelectToggleClickListener(IMCursorAdapter adapter, IM im, long id, ImageView imageView) {
        this.adapter = adapter;
        this.im = im;
        this.messageId = id;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // 文件类型 10 和类型 -99 的消息不可选
        if (this.im.getFileType() != 10 && this.im.getType() != -99) {
            // The returned value is the new state after the toggle, so the icon is drawn from what
            // the manager now stores.
            boolean checked = IMSelectionManager.getInstance().toggleSelected(this.messageId);
            this.adapter.setCheckState(checked, this.imageView, this.im);
        }
    }
}
