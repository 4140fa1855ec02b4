/*
 * Inflates the shared profile header layout and fills it in two steps: the constructor sets the
 * scene title and keeps the empty image, and bind writes the member and the counts. The dynamic
 * count is kept locally so that onDynamicChanged can move it by one without a new page. The
 * follower, follow and gift counts come only from the last non-null page.
 */
package com.valleren.lx.scene.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.model.ScProfilePage;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.User;

/**
 * The head of a member's profile in a scene: avatar, name, gender and age, their counts in the
 * scene (dynamics, followers, follows, gifts), and the image shown when they have no dynamic.
 */
public class ProfileHeaderView extends LinearLayout implements HasAppId {

	private int appId;
	private int dynamicCount;
	private ScProfilePage summary;
	private final ImageView emptyView;

	public ProfileHeaderView(Context context, String sceneTitle) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.sc_profile_header, this);
		((TextView) findViewById(R.id.sc_profile_scene)).setText(sceneTitle);
		emptyView = (ImageView) findViewById(R.id.sc_profile_empty);
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	/** Shows the member and their counts. */
	public void bind(User user, ScProfilePage page) {
		if (user != null) {
			ServantUtils.loadAvatar((ImageView) findViewById(R.id.sc_profile_avatar), user);
			((TextView) findViewById(R.id.sc_profile_name)).setText(user.nickname);
			((TextView) findViewById(R.id.sc_profile_gender)).setText(
					(user.isFemale() ? "女" : "男") + (user.age > 0 && user.age < 100 ? user.age + "岁" : ""));
		}
		// A null page keeps the previous summary and count, so bind(user, null) only refreshes the
		// member; a non-null page overwrites any count changed by onDynamicChanged.
		if (page != null) {
			summary = page;
			dynamicCount = page.getCount();
		}
		showCounts();
	}

	private void showCounts() {
		((TextView) findViewById(R.id.sc_profile_counts)).setText("动态 " + dynamicCount + "　粉丝 "
				+ (summary == null ? 0 : summary.getFoucsMeCount()) + "　关注 " + (summary == null ? 0 : summary.getMefoucsCount())
				+ "　礼物 " + (summary == null ? 0 : summary.getGiftCount()));
	}

	/** A dynamic of the member was published (true) or deleted (false). */
	public void onDynamicChanged(boolean added) {
		// Clamped at zero: a deletion from a count of 0 still shows 0.
		dynamicCount = Math.max(0, dynamicCount + (added ? 1 : -1));
		showCounts();
	}

	public void showEmptyView(boolean empty, int imageRes) {
		emptyView.setImageResource(imageRes);
		emptyView.setVisibility(empty ? VISIBLE : GONE);
	}
}
