/*
 * Closes the popup menu, and so recycles its background bitmap, when the back key goes down on the
 * grid.
 */
package com.valleren.lx.happyplot;

import android.view.KeyEvent;
import android.view.View;

/**
 * 弹出菜单键盘监听器
 * 
 * 
 */
class PlotPopupMenuKeyListener implements View.OnKeyListener {
	final PlotPopupMenu menu;
	
	PlotPopupMenuKeyListener(PlotPopupMenu menu) {
        this.menu = menu;		
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ) {
			this.menu.dismiss();
		}
		// The event is left unconsumed, so the back key still reaches other handlers.
		return false;
	}
}
