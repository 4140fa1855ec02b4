package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.util.TextUtil;

class TitleClickListener
implements View.OnClickListener {


final CreateNewShoutAct activity;

TitleClickListener(CreateNewShoutAct activity) {
    this.activity = activity;
}

/**
 * Opens the editor for typing: hides the hint, shows the title field only when a subtitle is set,
 * then focuses and raises the keyboard.
 */
public void onClick(View v) {
    this.activity.getEditor().getTv_title_hint().setVisibility(8);
    if (TextUtil.isNotBlank(this.activity.subTitle)) {
        this.activity.getEditor().getEdit_title_text().setVisibility(0);
    }
    this.activity.getEditor().getEditView().setEnabled(true);
    this.activity.getEditor().setFocusableInTouchMode(true);
    this.activity.getEditor().getEditView().requestFocus();
    this.activity.inputMethodManager.showSoftInput((View)this.activity.getEditor().getEditView(), 0);
}

}
