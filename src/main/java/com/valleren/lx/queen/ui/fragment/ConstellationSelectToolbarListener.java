/*
 * Toolbar callbacks for constellation selection: the right button opens the owner's confirm
 * dialog, whose first button then submits; the left button closes the activity; title taps do
 * nothing.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

class ConstellationSelectToolbarListener implements TopBarListener {
	final ConstellationSelectFragment owner;
	ConstellationSelectToolbarListener(ConstellationSelectFragment owner){
		this.owner=owner;
	}
	 @Override
	    public void onTitleClick(View view) {

	    }

	    @Override
	    public void onRightClick(View view) {
	        owner.showConfirmDialog();
	    }

	    @Override
	    public void onLeftClick(View view) {
	        owner.finishActivity();
	    }

}
