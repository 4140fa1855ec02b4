/*
 * Backs a detail list with a mixed list of TrendComment and ScPraise items. The host fills it
 * through onListReady or onListUpdated, and the list view pulls rows through getView. Names and
 * avatars come from the local ScUserDao store, falling back to the numeric uid when a user is not
 * stored.
 */
package com.valleren.lx.scene.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.base.adapter.ListDataAdapter;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.dao.ScUserDao;
import com.valleren.lx.scene.model.ScPraise;
import com.valleren.lx.scene.model.TrendComment;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The rows under a dynamic's detail: its comments (author, text, time; a reply names whom it
 * answers) or its praises (who praised it).
 */
public class CommentAdapter extends BaseAdapter implements ListDataAdapter<Object>, HasAppId {

	private final int appId;
	private final Context context;
	/**
	 * Holds only TrendComment or ScPraise items. getView treats anything that is not a
	 * TrendComment as an ScPraise, so any other type fails with a ClassCastException.
	 */
	private final List<Object> data = new ArrayList<Object>();
	private Bundle extras;

	public CommentAdapter(int appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	/**
	 * Returns the live list, not a copy; changes made through it show only after
	 * notifyDataSetChanged.
	 */
	public List<Object> getData() {
		return data;
	}

	/** The detail's dynamic (its id and author) and comment count, for the rows. */
	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	@Override
	public void onListReady(List<Object> list) {
		// Clearing before appending makes onListReady a replacement, while onListUpdated on its
		// own appends a further page.
		data.clear();
		onListUpdated(list);
	}

	@Override
	public void onListUpdated(List<Object> list) {
		if (list != null) {
			data.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the row id, so ids shift when items are added in front.
		return position;
	}

	/**
	 * A synchronous local database lookup, run for each row drawn; callers handle a null result.
	 */
	private User user(long uid) {
		return DatabaseManager.getDao(50, ScUserDao.class).queryById(uid);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.sc_comment_item, parent, false);
		}
		Object item = getItem(position);
		long uid = item instanceof TrendComment ? ((TrendComment) item).getUid() : ((ScPraise) item).getUid();
		long created = item instanceof TrendComment ? ((TrendComment) item).getCreated() : ((ScPraise) item).getCreated();
		User user = user(uid);
		ServantUtils.loadAvatar((ImageView) convertView.findViewById(R.id.sc_comment_avatar), user);
		((TextView) convertView.findViewById(R.id.sc_comment_name)).setText(user == null ? String.valueOf(uid) : user.nickname);
		String text;
		if (item instanceof TrendComment) {
			TrendComment comment = (TrendComment) item;
			// A reply carries a replyUid above 0. For example, replyUid 42 with no stored user and
			// content "ok" gives "回复42：ok", while replyUid 0 shows the content alone.
			User replied = comment.getReplyUid() > 0 ? user(comment.getReplyUid()) : null;
			text = (comment.getReplyUid() > 0 ? "回复" + (replied == null ? comment.getReplyUid() : replied.nickname) + "：" : "")
					+ comment.getContent();
		} else {
			text = "赞了这条动态";
		}
		((TextView) convertView.findViewById(R.id.sc_comment_content)).setText(text);
		((TextView) convertView.findViewById(R.id.sc_comment_time)).setText(created == 0 ? ""
				: new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(created)));
		return convertView;
	}
}
