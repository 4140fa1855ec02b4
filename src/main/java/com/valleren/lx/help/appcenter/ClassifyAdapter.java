/*
 * Feeds a list view with the app categories held in the fragment's apps list. It reads that list
 * live on every call, so the count, the items and the rows follow its current contents. Each row
 * shows a name, an icon and a divider.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

class ClassifyAdapter extends BaseAdapter {

	final AppClassifyFrag fragment;

	private Context context;

	public ClassifyAdapter(AppClassifyFrag fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		return fragment.apps.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row; passing null as the parent means the layout root's own
		// layout params are not applied.
		View view = LayoutInflater.from(context).inflate(
				R.layout.app_list_classfy_item, null);

		TextView tv = (TextView) view.findViewById(R.id.title);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView contnet_tv = (TextView) view.findViewById(R.id.content);
		View divderLine = view.findViewById(R.id.divderLine);

		tv.setText(fragment.apps.get(position).getName());
		// A non-zero icon is a local drawable resource id; zero means there is no bundled icon, so
		// the logo is loaded through CommonHelper instead.
		if(fragment.apps.get(position).getIcon() != 0) {
			icon.setImageResource(fragment.apps.get(position).getIcon());
		} else {
			CommonHelper.displayImage(icon,
					fragment.apps.get(position).getLogo());
		}
		if (TextUtil.isNotBlank(fragment.apps.get(position).getShortDes())) {				// 有应用的简介
			contnet_tv.setVisibility(View.GONE);
			contnet_tv.setText(fragment.apps.get(position).getShortDes());
		} else {
			contnet_tv.setVisibility(View.GONE);
		}

		// The last row hides its divider, so with 3 items only rows 0 and 1 show one.
		if (position == fragment.apps.size() - 1) {
			divderLine.setVisibility(View.GONE);
		} else {
			divderLine.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
