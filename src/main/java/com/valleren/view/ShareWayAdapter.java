/*
 * Grid adapter for the bar's share options, one cell per IMShareWay with its name and icon. Each
 * call inflates a fresh cell, sizes it from the bar's soft input height, and shrinks the icon when
 * it would not fit.
 */
package com.valleren.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.DensityUtil;

import java.util.ArrayList;

class ShareWayAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<BottomIMBar.IMShareWay> shareWays;
	final BottomIMBar bar;

	public ShareWayAdapter( BottomIMBar bar,  Context context,
			ArrayList items) {
		this.bar = bar;
		this.shareWays = items;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return this.shareWays.size();
	}

	public Object getItem( int position) {
		return this.shareWays.get(position);
	}

	public long getItemId( int position) {
		return 0L;
	}

	public View getView( int position,  View convertView,
			 ViewGroup parent) {
		 View view = this.inflater.inflate(
				R.layout.im_layout_panel_item, null);

		// h holds the cell height used for the icon check, starting from the layout's own value.
		int h = 0;
		 LinearLayout recLayout = (LinearLayout) view
				.findViewById(R.id.im_panel_board);

		 LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recLayout.getLayoutParams();
		h = lp.height;

		// When the soft input height is known, each cell is half of it minus 20 dp: 800 px with 20
		// dp as 40 px gives 360 px.
		if (this.bar.softInputHeight > 0) {
			lp.height = (this.bar.softInputHeight / 2 - DensityUtil.dpToPx(
					this.bar.activity, 20.0F));

			h = (this.bar.softInputHeight / 2 - DensityUtil.dpToPx(
					this.bar.activity, 20.0F));
			recLayout.setLayoutParams(lp);
		}

		 TextView name = (TextView) view.findViewById(R.id.name);
		 ImageView icon = (ImageView) view.findViewById(R.id.icon);

		 ViewGroup.LayoutParams ilp = icon.getLayoutParams();

		// shrink the icon when it does not fit into the cell height
		if ((int) (h - ilp.height * 1.3F) < 0) {
			// h = 360 and an icon 300 high give 360 - 390 = -30, so the icon becomes 180 by 180.
			ilp.width = (h / 2);
			ilp.height = (h / 2);
			icon.setLayoutParams(ilp);
		}

		name.setText(this.shareWays.get(position).getName());
		icon.setImageResource(this.shareWays.get(position).getIcon());
		return view;
	}
}
