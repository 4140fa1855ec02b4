/*
 * Feeds the bottom menu's string array to its list, one row per entry. It hides rows whose text is
 * null or empty, and it picks each row's background by its position.
 */
package com.valleren.view;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;

    class BottomMenuAdapter extends BaseAdapter {

	final BottomMenuDialog dialog;

	public int getCount() {
	    return dialog.items.length;
	}

	public Object getItem(int i) {
	    return dialog.items[i];
	}

	public long getItemId(int i) {
	    return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
	    view = LayoutInflater.from(dialog.context).inflate(R.layout.public_listitem_bottom_dialog, null);
	    TextView textview = (TextView) view.findViewById(R.id.btn_gundan);
	    textview.setText(dialog.items[i]);
	    // Null entries, such as slots left for skipped FunItems, still take a row, so list
	    // positions keep matching the source list.
	    if (TextUtils.isEmpty(dialog.items[i])) {
	    	view.setVisibility(View.GONE);
	    	textview.setVisibility(View.GONE);
	    }else{
	    	view.setVisibility(View.VISIBLE);
	    	textview.setVisibility(View.VISIBLE);
	    }
	    // Row 0 gets the top style, or the cancel style when it is the only row. Rows strictly
	    // between get the middle style, and the last row gets the bottom style. With three items
	    // that is 0 up, 1 middle, 2 down.
	    if (i == 0) {
	    	if(dialog.firstItemTitle){
	    		textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
		    	textview.setTextColor(dialog.context.getResources().getColor(R.color.blackzi));
	    	}else{
	    		textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
		    	textview.setTextColor(dialog.context.getResources().getColor(R.color.public_bottom_menu));
	    	}
	    
            if (dialog.items.length == 1) {
                textview.setBackgroundResource(R.drawable.dialog_style_cancle);
            } else {
                textview.setBackgroundResource(R.drawable.dialog_style_up);
            }
	    } else if (i > 0 && i < dialog.items.length - 1) {
	        textview.setBackgroundResource(R.drawable.dialog_style_middle);
	    } else {
	    	textview.setBackgroundResource(R.drawable.dialog_style_down);
	    }
	    return view;
	}

	BottomMenuAdapter(BottomMenuDialog bottommenudialog) {
	    super();
	    dialog = bottommenudialog;
	}
    }
