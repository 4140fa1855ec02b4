/*
 * Runs the confirm action of the FunItem at the clicked position, taken from the list given at
 * creation, which show() passes as the same list the grid draws.
 */
package com.valleren.lx.happyplot;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.model.FunItem;

import java.util.ArrayList;

/**
 * 下拉菜单项点击事件
 * 
 *
 */
class PlotPopupMenuItemClickListener implements AdapterView.OnItemClickListener {
	final PlotPopupMenu menu;
	final ArrayList items;
	
	
	PlotPopupMenuItemClickListener(PlotPopupMenu menu, ArrayList items) {
		this.menu = menu;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The position indexes that list directly; this listener does not close the menu.
		FunItem item = (FunItem) items.get(position);
		item.listener.onConfirm();
	}
}
