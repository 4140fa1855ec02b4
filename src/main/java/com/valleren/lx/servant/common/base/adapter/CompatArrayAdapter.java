/*
 * ArrayAdapter that also carries an app id and adds a collection in bulk on any platform version.
 */
package com.valleren.lx.servant.common.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.ArrayAdapter;

import com.valleren.lianxi.HasAppId;

import java.util.Collection;

public class CompatArrayAdapter<T> extends ArrayAdapter<T> implements HasAppId {
	private int appId;

	public CompatArrayAdapter(int appId, Context context, int resource) {
		super(context, resource);
		this.appId = appId;
	}

	public CompatArrayAdapter(int appId, Context context, int resource,
			int textViewResourceId) {
		super(context, resource, textViewResourceId);
		this.appId = appId;
	}

	@SuppressLint("NewApi")
	public void addAllCompat(Collection<? extends T> collection) {
		// A null collection adds nothing but still notifies observers.
		if (collection == null) {
			notifyDataSetChanged();
			return;
		}

		// From Honeycomb on, the platform addAll is used; older versions add items one by one and
		// skip null elements, so nulls are kept only on newer versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			super.addAll(collection);
		} else {
			for (T item : collection) {
				if (item != null) {
					this.add(item);
				}
			}
		}
	}

	@Override
	public int getAppId() {
		return appId;
	}
}
