/*
 * Backs the create form's photo grid with the form's list of picture paths: one cell per picture,
 * then a trailing add cell. Each picture's delete mark carries its position as a tag. Tapping the
 * mark removes that path, rebuilds the form's filePath from getPicsString and redraws the grid.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * The pictures of the create form, at most 9, followed by an add cell while there is room; a
 * picture's delete mark takes it out of the form.
 */
class PhotoGridAdapter extends BaseAdapter implements View.OnClickListener {
	final CreatePublicPlotView view;
	final Activity activity;
	ArrayList<String> picList;

	PhotoGridAdapter(CreatePublicPlotView view, Activity activity, ArrayList<String> picList) {
		this.view = view;
		this.activity = activity;
		this.picList = picList;
	}

	void setPicList(ArrayList<String> picList) {
		this.picList = picList;
	}

	@Override
	public int getCount() {
		// The extra cell is the add cell. With 3 pictures the count is 4; with 9 pictures it is
		// capped at 9, so no add cell shows.
		return Math.min(picList.size() + 1, 9);
	}

	@Override
	public Object getItem(int position) {
		// The add cell's position has no path, so it returns null.
		return position < picList.size() ? picList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated on every call and convertView is never reused, so each delete tag
		// always matches the cell's current position.
		View cell = LayoutInflater.from(activity).inflate(R.layout.feed_create_photo_item, null);
		ImageView photo = (ImageView) cell.findViewById(R.id.photoImage);
		View delete = cell.findViewById(R.id.del);
		if (position < picList.size()) {
			CommonHelper.displayImage(photo, picList.get(position));
			delete.setTag(position);
			delete.setOnClickListener(this);
		} else {
			photo.setImageResource(R.drawable.create_icon_add);
			delete.setVisibility(View.GONE);
			cell.findViewById(R.id.photoImageBgd).setVisibility(View.GONE);
		}
		return cell;
	}

	@Override
	public void onClick(View delete) {
		// The tag is unboxed to an int so that remove works by index rather than by object. The
		// path list shrinks before filePath is rebuilt from it.
		picList.remove(((Integer) delete.getTag()).intValue());
		view.filePath = view.getPicsString();
		notifyDataSetChanged();
	}
}
