/*
 * Click handler that acts as a toggle on the position control of a CreatNewView. It clears a
 * picked location if one is shown, or opens the location picker if none is.
 */
package com.valleren.feed;

import android.view.View;

import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;

class ClearInputListener implements View.OnClickListener {

    final CreatNewView creatView;

    ClearInputListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        // Non-blank text means a location is set, so clearing restores the add icon and resets
        // both coordinates to 0.
        if (TextUtil.isNotBlank(creatView.textPosition.getText().toString())) {
            creatView.addPositionImage.setImageResource(R.drawable.feed_btn_dp_add);
            creatView.textPosition.setText("");
            creatView.latitude = 0;
            creatView.longitude = 0;
            creatView.hidePositionLayout();
        } else {
            MediaPicker.openLocationPicker(creatView.activity);
        }
    }
}
