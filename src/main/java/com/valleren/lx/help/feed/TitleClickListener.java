/*
 * When the title area is tapped, hides the title hint and shows the title edit text only when
 * subTitle is not blank. It then enables the edit view, focuses it and opens the keyboard.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.util.TextUtil;

class TitleClickListener
implements View.OnClickListener {


final CreateNewShoutAct activity;

TitleClickListener(CreateNewShoutAct activity) {
    this.activity = activity;
}

public void onClick(View v) {
    this.activity.getCreatNewView().getTv_title_hint().setVisibility(View.GONE);
    if (TextUtil.isNotBlank(this.activity.subTitle)) {
        this.activity.getCreatNewView().getEdit_title_text().setVisibility(View.VISIBLE);
    }
    this.activity.getCreatNewView().getEditView().setEnabled(true);
    this.activity.getCreatNewView().setFocusableInTouchMode(true);
    // Focus is requested before showSoftInput because the input method opens for the view that
    // currently has focus.
    this.activity.getCreatNewView().getEditView().requestFocus();
    this.activity.inputMethodManager.showSoftInput((View)this.activity.getCreatNewView().getEditView(), 0);
}

}
