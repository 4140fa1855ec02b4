/*
 * Adapter for a list of posts whose row binding is a static method, so DeedsAdapter fills the same
 * views in its own rows. Data arrives only through setData, which also supplies the context used
 * to inflate rows.
 */
package com.valleren.lxanything.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lxanything.model.Deeds;
import com.valleren.lxanything.view.GenderAgeView;
import com.valleren.util.DateUtil;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;

/**
 * The rows of a list of posts: the sender's logo, name, gender and age, the time, the words, and
 * the counts of praise and comments.
 */
public class DeedListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getView is never asked for a row before setData has supplied a context.
	 */
	private ArrayList<Deeds> deeds = new ArrayList<Deeds>();

	/** The list is shown as it is (not copied), so the caller's later changes show on refresh. */
	public void setData(Context context, ArrayList<Deeds> deeds) {
		this.context = context;
		this.deeds = deeds == null ? new ArrayList<Deeds>() : deeds;
	}

	@Override
	public int getCount() {
		return deeds.size();
	}

	@Override
	public Object getItem(int position) {
		return deeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are the posts' mshout ids.
		return deeds.get(position).getMshoutId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_anything_deed, null);
		}
		bindDeed(convertView, deeds.get(position));
		return convertView;
	}

	/**
	 * Expects a row holding every view id used below, so both listitem_anything_deed and
	 * listitem_anything_help must provide them. The counts are turned into strings first, because
	 * TextView.setText with an int looks up a string resource instead.
	 */
	static void bindDeed(View row, Deeds deed) {
		((LXContactLogo) row.findViewById(R.id.vi_feed_logo)).bindSelfContact(deed.getSenderUid(),
				deed.getAnythingLogo());
		((TextView) row.findViewById(R.id.tv_feed_name)).setText(deed.getAnythingName());
		((GenderAgeView) row.findViewById(R.id.tv_gender_age)).setGenderAge(deed.getGender(), deed.getAge());
		((TextView) row.findViewById(R.id.tv_feed_time)).setText(DateUtil.formatRelativeTime(deed.getDate()));
		((TextView) row.findViewById(R.id.tv_description)).setText(deed.getDeedsContent());
		((TextView) row.findViewById(R.id.tv_feed_priase_count)).setText("" + deed.getPraisCount());
		((TextView) row.findViewById(R.id.tv_feed_comment_count)).setText("" + deed.getCommentCount());
	}
}
