/*
 * Header of the recommended list, inflated from sc_recommend_header. It shows the week's popular
 * members as one joined line of names and a single tip line. showLoading and showEmptyTip share
 * that tip line, and the last call sets its text.
 */
package com.valleren.lx.scene.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.HasAppId;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.dao.ScUserDao;
import com.valleren.lx.scene.model.Ranking;
import com.valleren.lx.servant.model.User;

import java.util.List;

/**
 * The head of the recommended list: the week's most popular members, and a line that says the
 * list is loading or has nothing yet.
 */
public class ScRecommendView extends LinearLayout implements HasAppId {

	private int appId;
	private final TextView rankingText;
	private final TextView tipText;

	public ScRecommendView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.sc_recommend_header, this);
		rankingText = (TextView) findViewById(R.id.sc_recommend_ranking);
		tipText = (TextView) findViewById(R.id.sc_recommend_tip);
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	public void showLoading() {
		tipText.setText("正在加载…");
		tipText.setVisibility(VISIBLE);
	}

	public void showEmptyTip(boolean empty) {
		// The text is set even when hiding, so a later showLoading must set its own text again.
		tipText.setText("还没有推荐的动态");
		tipText.setVisibility(empty ? VISIBLE : GONE);
	}

	/** The most popular members, by name. */
	public void setRanking(List<Ranking> ranking) {
		StringBuilder names = new StringBuilder();
		if (ranking != null) {
			for (Ranking item : ranking) {
				// Each member is looked up in the ScUserDao for app id 50, whatever this view's
				// own appId is.
				User user = DatabaseManager.getDao(50, ScUserDao.class).queryById(item.getUid());
				// An unknown user shows its uid instead of a name; names are joined with "、", so
				// uids 7 and 9 with only 7 known give "name7、9".
				names.append(names.length() > 0 ? "、" : "").append(user == null ? String.valueOf(item.getUid()) : user.nickname);
			}
		}
		// A null or empty ranking gives the fallback text rather than an empty label.
		rankingText.setText(names.length() > 0 ? "人气榜：" + names : "人气榜：暂无");
	}
}
