/*
 * List adapter for a single-choice settings list. It holds its own copy of the title strings and
 * marks the row whose position equals selectedIndex by setting its check image to selected. Rows
 * are recycled through a view holder stored in each view's tag.
 */
package com.valleren.photoswall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;

import java.util.ArrayList;

public class PhotosWallSelectAdapter extends  BaseAdapter {

    private ArrayList<String> items;

	private Context context;
	// 当前选中的索引
	private int selectedIndex = 0;

	public PhotosWallSelectAdapter(Context context) {
		this.context = context;
        items=new ArrayList<String>();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

    /**
     * Copies the titles into the adapter's own list; the list redraws only after
     * notifyDataSetChanged is called.
     */
    public void setItems(ArrayList<String> newItems){
        items.clear();
        items.addAll(newItems);
    }

	public int getCount() {
		return items.size();
	}

	public Object getItem(int pos) {
		return items.get(pos);
	}

	/**
	 * Every row reports ID 0.
	 */
	public long getItemId(int id) {
		return 0;
	}

	public View getView(int index, View view, ViewGroup viewGroup) {
		PhotosWallSelectViewHolder holder;
		if (view == null) {
            holder=new PhotosWallSelectViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(Layout.listitem_photos_wall_setting, null);
			holder.checkBox= (ImageView) view
					.findViewById(ViewIds.iv_photos_wall_setting_check_box);
			holder.titleView= (TextView) view
					.findViewById(ViewIds.tv_photos_wall_setting_item_title);
			view.setTag(holder);
		} else {
            holder= (PhotosWallSelectViewHolder) view.getTag();
		}

		// Selection is set again on every bind because a recycled row still carries the previous
		// row's selected state.
		if (selectedIndex == index) {
			holder.checkBox.setSelected(true);
		} else {
			holder.checkBox.setSelected(false);
		}
		holder.titleView.setText(items.get(index));
		return view;
	}
}
