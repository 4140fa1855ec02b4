/*
 * Feeds a list view with visitor records. Each row shows an avatar, a name, an optional visit
 * count and a gender icon, plus a triangle or a delete tag depending on the flags and on whether
 * the record is the viewer's own. getCount caps the rows at maxCount once the list reaches
 * initialCount, and getView indexes histories directly, so both depend on the list set through the
 * constructor or setHistories. Delete tags get a VisitorDeleteClickListener with the row position,
 * and clearVisitors sends the delete request behind a loading dialog and reports through
 * VisitorDeleteCallback.
 */
package com.valleren.feed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

public class VisitorAdapter extends BaseAdapter {
	ArrayList<SeeHistory> histories;
	Context context;
	/**
	 * maxCount is public and can change later, while initialCount keeps the constructor value as
	 * the threshold used by getCount.
	 */
	public int maxCount;
	public int initialCount;
	private boolean showVisitCount = false;
	private boolean showTriangle = false;
	private boolean onlyOwnDeletable = false;
	private boolean showGenderAge = false;
	long accountId;
	long latestShoutId = 0;
	long minShoutId = 0;
	/**
	 * Created once per adapter and given this adapter, so messages it handles can act on this
	 * instance.
	 */
	public Handler handler = new VisitorDeleteHandler(this);
	LoadingDialog progressDialog;

	public VisitorAdapter(Context context, int maxCount,
			ArrayList<SeeHistory> histories, boolean showVisitCount,
			boolean showTriangle, boolean onlyOwnDeletable,
			boolean showGenderAge, long accountId, long latestShoutId,
			long minShoutId) {
		this.context = context;
		this.histories = histories;
		this.maxCount = maxCount;
		this.initialCount = maxCount;
		this.showVisitCount = showVisitCount;
		this.showTriangle = showTriangle;
		this.onlyOwnDeletable = onlyOwnDeletable;
		this.showGenderAge = showGenderAge;
		this.accountId = accountId;
		this.latestShoutId = latestShoutId;
		this.minShoutId = minShoutId;
	}

	/**
	 * Gender 1 shows the boy icon, 2 the girl icon and any other value hides the view. Every
	 * branch sets visibility, which recycled rows need.
	 */
	private void setGenderBackground(Context context, SeeHistory history,
			TextView contentView, boolean isMate) {
		if (history != null && contentView != null) {
			if (history.getGender() == 1) {
				contentView
						.setBackgroundResource(R.drawable.icon_public_gender_boy);
				contentView.setVisibility(View.VISIBLE);
			} else if (history.getGender() == 2) {
				contentView
						.setBackgroundResource(R.drawable.icon_public_gender_girl);
				contentView.setVisibility(View.VISIBLE);
			} else {
				contentView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Shows a new loading dialog, kept in progressDialog, then asks FeedApi to delete the visitor
	 * for the logged-in account; pos travels to VisitorDeleteCallback together with this adapter.
	 */
	public void clearVisitors(Context context, long appId, long appType,
			long id, int subType, int pos) {
		progressDialog = new LoadingDialog(context, "正在清除...");
		progressDialog.show();
		FeedApi.deleteAppVisitor(LXApplication.getInstance().getAccountId(),
				context, id, appId, appType, subType,
				new VisitorDeleteCallback(this, pos));
	}

	public void setHistories(ArrayList<SeeHistory> histories) {
		this.histories = histories;
	}

	/**
	 * With initialCount 5, 3 records give 3 rows and 8 records give maxCount rows. Keep maxCount
	 * at or below histories.size(), since getView reads that many entries; histories must not be
	 * null.
	 */
	@Override
	public int getCount() {
		if (histories.size() < initialCount) {
			return histories.size();
		} else {
			return maxCount;
		}
	}

	@Override
	public Object getItem(int i) {
		return histories.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {
		FeedItemHolder holder;
		// Views are looked up only when a row is inflated. Recycled rows reuse the holder from the
		// tag, so every visibility below is set in both branches.
		if (convertView == null) {
			holder = new FeedItemHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.visitor_list_item_contact, null);
			holder.avatar = (LXContactLogo) convertView
					.findViewById(R.id.visiter_Logo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_detail);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_gender_age);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_trangle);
			holder.thumbView = (ImageView) convertView
					.findViewById(R.id.item_divier_line);
			holder.tagView = (TextView) convertView
					.findViewById(R.id.dele_visitor);
			convertView.setTag(holder);
		} else {
			holder = (FeedItemHolder) convertView.getTag();
		}

		holder.avatar.bindContactWithCorner(LXApplication.getInstance()
				.getCurrentOfficeId(), histories.get(i).getShowAccountId(),
				CommonHelper.getMediumThumb(histories.get(i).getLogo()), true);

		holder.nameView.setText(histories.get(i).getName());

		if (showVisitCount) {
			holder.timeView.setText("共访问了" + histories.get(i).getVisitJar().size()
					+ "次");
			holder.timeView.setVisibility(View.VISIBLE);
		} else {
			holder.timeView.setVisibility(View.GONE);
		}
		// 设置性别图标
		setGenderBackground(context, histories.get(i), holder.contentView,
				showGenderAge);
		// With onlyOwnDeletable on, the viewer's own record hides the triangle and shows the
		// delete tag instead; other records show the triangle whenever showTriangle is set.
		if (showTriangle) {
			if (onlyOwnDeletable
					&& histories.get(i).getShowAccountId() == LXApplication
							.getInstance().getAccountId()) {
				holder.iconView.setVisibility(View.GONE);
			} else {
				holder.iconView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.iconView.setVisibility(View.GONE);
		}

		if (onlyOwnDeletable
				&& histories.get(i).getShowAccountId() == LXApplication
						.getInstance().getAccountId()) {
			holder.tagView.setVisibility(View.VISIBLE);
		} else {
			holder.tagView.setVisibility(View.GONE);
		}
		// The listener is rebound on every call so a recycled view acts on its current position,
		// and it is attached even when the tag is hidden.
		holder.tagView.setOnClickListener(new VisitorDeleteClickListener(this, i));

		return convertView;
	}

}
