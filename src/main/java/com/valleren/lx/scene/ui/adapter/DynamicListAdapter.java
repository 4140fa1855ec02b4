/*
 * Binds ScDynamic items into sc_dynamic_item rows and sends a tapped row to
 * ScDynamicDetailActivity. Items arrive through onListReady (replace) or onListUpdated (append),
 * and both stamp each dynamic with the adapter's appId before storing it. The same appId is used
 * to read the cached text and content and is passed on to the detail screen. ScRecommendAdapter
 * also drives this class, filling its list directly through getDataList.
 */
package com.valleren.lx.scene.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.base.adapter.ListDataAdapter;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScDynamicContent;
import com.valleren.lx.scene.ui.ScDynamicDetailActivity;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A list of scene dynamics: the author, the time, the text, the first picture (or the vote's
 * title) and the praise and comment counts; a row opens the dynamic's detail.
 */
public class DynamicListAdapter extends BaseAdapter implements ListDataAdapter<ScDynamic>, HasAppId {

	private final int appId;
	private final Context context;
	private final List<ScDynamic> dataList = new ArrayList<ScDynamic>();

	public DynamicListAdapter(int appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	/**
	 * getDataList and getData return the same live list; edits to it show after
	 * notifyDataSetChanged.
	 */
	public List<ScDynamic> getDataList() {
		return dataList;
	}

	public List<ScDynamic> getData() {
		return dataList;
	}

	@Override
	public void onListReady(List<ScDynamic> list) {
		dataList.clear();
		onListUpdated(list);
	}

	@Override
	public void onListUpdated(List<ScDynamic> list) {
		if (list != null) {
			for (ScDynamic dynamic : list) {
				// Each dynamic is tagged with this adapter's appId as it is added, so appended
				// pages carry it as well.
				dynamic.setAppId(appId);
				dataList.add(dynamic);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public ScDynamic getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The dynamic's own id serves as the row id.
		return dataList.get(position).getDynamicId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sc_dynamic_item, parent, false);
		}
		final ScDynamic dynamic = getItem(position);
		User user = dynamic.getUser();
		ServantUtils.loadAvatar((ImageView) convertView.findViewById(R.id.sc_dynamic_avatar), user);
		((TextView) convertView.findViewById(R.id.sc_dynamic_name)).setText(user == null ? "" : user.nickname);
		((TextView) convertView.findViewById(R.id.sc_dynamic_time)).setText(
				new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(dynamic.getCreated())));
		String text = dynamic.getTextWithVoteCache(appId);
		TextView textView = (TextView) convertView.findViewById(R.id.sc_dynamic_text);
		textView.setText(text);
		// TextUtils.isEmpty covers both null and empty text, and either one hides the text view so
		// the row collapses.
		textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		TextView voteView = (TextView) convertView.findViewById(R.id.sc_dynamic_vote);
		// The vote title shows only when the dynamic is a vote and also carries a vote object; if
		// either is missing, the view is hidden.
		boolean vote = dynamic.isVoteDynamic() && dynamic.getVote() != null;
		voteView.setText(vote ? dynamic.getVote().getVoteTitle() : "");
		voteView.setVisibility(vote ? View.VISIBLE : View.GONE);
		ImageView image = (ImageView) convertView.findViewById(R.id.sc_dynamic_image);
		ScDynamicContent content = dynamic.getContentObjWithVoteCache(appId);
		// Only the first photo is shown. Null content, a null photo list or an empty one hides the
		// image view, so a recycled row does not keep an earlier picture.
		if (content != null && content.getPhotoList() != null && !content.getPhotoList().isEmpty()) {
			image.setVisibility(View.VISIBLE);
			ServantUtils.loadImage(image, content.getPhotoList().get(0).getFileUri());
		} else {
			image.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.sc_dynamic_praise)).setText("赞 " + dynamic.getPraiseNum());
		((TextView) convertView.findViewById(R.id.sc_dynamic_comment)).setText("评论 " + dynamic.getCommentNum());
		// A new listener is set on every bind, so a recycled row opens the dynamic it now shows.
		// The detail screen gets the id under "trend_id" and the appId under "app_id".
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ScDynamicDetailActivity.class);
				intent.putExtra("trend_id", dynamic.getDynamicId());
				intent.putExtra("app_id", appId);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
