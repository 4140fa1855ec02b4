/*
 * Caches a popup row's text, layout and check image in the row's tag, so recycled rows skip
 * findViewById.
 */
package com.valleren.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PopupItemViewHolder {
	TextView textView;
	RelativeLayout itemLayout;
	ImageView checkBox;
	final ListPopupwindowAdapter  adapter ;
	PopupItemViewHolder(ListPopupwindowAdapter adapter_){
		adapter = adapter_ ;
	}
}
