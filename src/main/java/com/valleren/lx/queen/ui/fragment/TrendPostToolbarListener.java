/*
 * Toolbar callbacks for posting: the right button submits the post, the left button leaves, and
 * title taps do nothing.
 */
package com.valleren.lx.queen.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

class TrendPostToolbarListener implements TopBarListener {
	final TrendPostFragment owner; 
	TrendPostToolbarListener(TrendPostFragment owner){
		this.owner=owner;
	}
    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
        owner.submitPost();
    }

    @Override
    public void onLeftClick(View view) {
        // The exit confirm appears only when something would be lost: at least one photo,
        // non-blank text after trimming, or a voice recording longer than zero. Text made only of
        // spaces counts as empty, so the screen simply closes.
        if (owner.photoPaths.size() > 0 || !TextUtils.isEmpty(owner.textInput.getInputText().toString().trim())
                || owner.voiceRecord.getRecordLen() > 0) {
        	owner.showExitConfirmDialog();
        } else {
            owner.finishActivity();
        }
    }
}
