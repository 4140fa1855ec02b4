package com.valleren.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the views of one popup list row so getView avoids repeated findViewById.
 */
class ItemViewHolder2 {
	TextView textView;
	RelativeLayout itemLayout;
	ImageView checkBox;
	final ListPopupwindowAdapter  adapter ;
	ItemViewHolder2(ListPopupwindowAdapter adapter_){
		adapter = adapter_ ;
	}
}
