/*
 * Shows the board title and an empty-board line at the top of a ranking. The title comes from the
 * board type's index into BOARDS, and the empty line starts hidden.
 */
package com.valleren.lx.scene.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.HasAppId;

/**
 * The head of a ranking: what the board counts, and a line when the board is empty.
 */
public class ScRankingView extends LinearLayout implements HasAppId {

	/**
	 * Index is the board type: pairs of all-time then weekly, matching
	 * ScRankingFilterView.isAllType, which treats even types as all-time.
	 */
	private static final String[] BOARDS = { "魅力总榜（按收到的礼物）", "魅力周榜（按收到的礼物）", "豪气总榜（按送出的礼物）",
			"豪气周榜（按送出的礼物）", "人气总榜（按收到的赞）", "人气周榜（按收到的赞）" };

	private int appId;
	private final TextView boardText;
	private final TextView tipText;

	public ScRankingView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		boardText = new TextView(context);
		boardText.setPadding(20, 16, 20, 16);
		addView(boardText);
		tipText = new TextView(context);
		tipText.setPadding(20, 16, 20, 16);
		tipText.setText("榜上还没有人");
		tipText.setVisibility(GONE);
		addView(tipText);
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	@Override
	public int getAppId() {
		return appId;
	}

	public void setFilterType(int filterType) {
		// An index outside 0..5 shows an empty title instead of throwing.
		boardText.setText(filterType >= 0 && filterType < BOARDS.length ? BOARDS[filterType] : "");
	}

	public void showEmptyTip(boolean empty) {
		tipText.setVisibility(empty ? VISIBLE : GONE);
	}

	/**
	 * Hides the empty line only; the title keeps its text.
	 */
	public void reset() {
		tipText.setVisibility(GONE);
	}
}
