/*
 * List header showing one user's avatar and nickname. When no User is passed in, the user is
 * looked up by uid in the app's UserCache. setUpView must run first so that the avatar and name
 * views exist.
 */
package com.valleren.lx.queen.ui.profile;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.widget.BaseListHeaderView;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;

/**
 * Header of one user's trend list: the user's avatar and name.
 */
public class TrendListHeaderView extends BaseListHeaderView {

	private long uid;
	private RoundedImageView avatar;
	private TextView nameText;

	public TrendListHeaderView(Context context) {
		super(context);
	}

	/**
	 * Stores the uid and shows the cached user. When the cache has no entry, updateHeader looks it
	 * up again and still finds none.
	 */
	public void setUid(long uid) {
		this.uid = uid;
		updateHeader(uid, ProcessorRegistry.getProcessor(getAppId(), UserCache.class).getItem(uid));
	}

	/**
	 * Shows the given user, or the cached one of uid when none is given.
	 */
	public void updateHeader(long uid, User user) {
		this.uid = uid;
		// With neither a given nor a cached user, loadAvatar receives null and the name is set to
		// an empty string.
		if (user == null) {
			user = ProcessorRegistry.getProcessor(getAppId(), UserCache.class).getItem(uid);
		}
		ServantUtils.loadAvatar(avatar, user);
		nameText.setText(user != null ? user.nickname : "");
	}

	@Override
	protected int getInflateLayout() {
		return LayoutIds.queen_trend_list_header;
	}

	@Override
	protected void setUpView(View view) {
		super.setUpView(view);
		avatar = (RoundedImageView) view.findViewById(ServantIds.avatar);
		nameText = (TextView) view.findViewById(ServantIds.nickname);
	}
}
