/*
 * Adapts the generic ItemSelectListener to RegAlienAct2 and holds that activity, so a picker
 * dialog can report the user's choice back to that screen.
 */
package com.valleren.register;

import com.valleren.view.ItemSelectListener;

/**
 * 将选中的选项交给 RegAlienAct2 处理
 */
class PhotoSourcePickListener implements ItemSelectListener {
	final RegAlienAct2 activity;
	
	PhotoSourcePickListener(RegAlienAct2 act) {
		this.activity = act;
	}
	
	/**
	 * Passes the chosen index through unchanged; its meaning is decided by onPhotoSourceChosen.
	 */
	@Override
	public void onItemSelected(int which) {
		activity.onPhotoSourceChosen(which);
	}

}
