package com.valleren.lx.servant.common.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds a row's root view and caches its children by id so findViewById runs once per id.
 */
public class ViewHolder {

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		root = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is what obtain reads back when the view is recycled.
		root.setTag(this);
	}

	// Reuses the holder stored in the recycled view's tag, or inflates a new one
	public static ViewHolder obtain(Context context, View view,
			ViewGroup parent, int layoutId) {
		ViewHolder holder = view == null ? new ViewHolder(context,
				parent, layoutId) : (ViewHolder) view.getTag();
		return holder;
	}

	private View root;
	private SparseArray<View> views = new SparseArray<View>();

	public View getRootView() {
		return root;
	}

	// Child views are looked up once and cached by id
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		View v = views.get(viewId);
		if (v == null) {
			// A missing id caches null, so it is looked up again on the next call.
			v = root.findViewById(viewId);
			views.put(viewId, v);
		}
		return (T) v;
	}
}
