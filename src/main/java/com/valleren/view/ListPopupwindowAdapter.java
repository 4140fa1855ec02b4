/*
 * Adapter for ListPopupwindow that draws each SelectorModel as a row with text, a background and a
 * check image. Selected rows use ListPopupwindow.defaultColor and selected drawables; other rows
 * use the text color read from the row layout. Rows are recycled through PopupItemViewHolder tags.
 */
package com.valleren.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.R;

class ListPopupwindowAdapter extends BaseAdapter {
	final ListPopupwindow<ListPopupwindow.SelectorModel> popupWindow ;
	/**
	 * Zero means the color has not been read yet. It is captured from the first row view, before
	 * any setTextColor call in that pass, so it holds the layout's own color.
	 */
	private int defaultTextColor ;
	ListPopupwindowAdapter(ListPopupwindow                                           popupWindow_ ){
		popupWindow = popupWindow_ ;
	} 
	@Override
	public int getCount() {
		int size = 0;
		// selectors is re-pointed at items on each count. Any exception, such as a null list, is
		// printed and the count stays 0, so the list then shows no rows.
		try {
			// selectors is re-pointed at items on every count, so getView and getItem always
			// read the same list.
			popupWindow.selectors = popupWindow.items;
			size = popupWindow. selectors.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		return popupWindow.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PopupItemViewHolder viewHolder = null;
		if (convertView == null ) {
			viewHolder = new PopupItemViewHolder(ListPopupwindowAdapter.this);
			convertView = LayoutInflater.from(popupWindow.context).inflate(R.layout.double_lists_item_view_right, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.nearby_filter_double_lists_item_text);
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.nearby_filter_double_lists_item_layout);
			viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.check_box);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PopupItemViewHolder) convertView.getTag();
		}
		
		// If the layout's color is itself 0, this check keeps re-reading it on every row, which
		// returns the same value.
		if(defaultTextColor == 0){
			defaultTextColor = viewHolder.textView.getCurrentTextColor() ;
		}
		
		// The text is read through selectors and the selected flag through getItem, which reads
		// items. These are the same list once getCount has run.
		viewHolder.textView.setText(popupWindow. selectors.get(position).itemText);
		if (((ListPopupwindow.SelectorModel) getItem(position)).isSelected) {
			viewHolder.textView.setTextColor(popupWindow.context.getResources().getColor(ListPopupwindow.defaultColor));
			viewHolder.itemLayout.setBackgroundResource(R.drawable.bg_double_lists_right_list_item_selected);
			viewHolder.checkBox.setImageResource(R.drawable.chatroom_old_friend_selected);
		} else {
			viewHolder.textView.setTextColor(defaultTextColor );
			viewHolder.itemLayout.setBackgroundResource(R.drawable.double_lists_right_item_bg_selector);
			viewHolder.checkBox.setImageResource(R.drawable.chatroom_old_friend_unselected);
		}
		return convertView;
	}

}
