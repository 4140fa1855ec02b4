/*
 * Screen for choosing the gifts a user must send before greeting, built on the gift list of
 * SendGiftAct. It hides the gold panel, the bottom bar and the divider, shows a fixed description,
 * and draws each gift with a check mark in place of a count. Gifts whose say-hello key is 1 start
 * selected. Saving needs at least one selected gift and sends the ids without their markers.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class SetSayHelloGiftAct extends SendGiftAct {
	private View  layoutGold;
	private TextView descText;
	private View divider;

	@Override
	protected void updateImageView(ImageView image, GiftModel gift) {
		image.setVisibility(gift.isSelected() ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void updateTextView(TextView text, GiftModel gift) {
		// Selected gifts get the orange money color, the others the gray one.
		text.setTextColor(gift.isSelected() ? context3.getResources().getColor(R.color.gift_money_color_orange) : context3.getResources().getColor(R.color.gift_unseltedt_gray));
	}

	@Override
	protected void updateNumText(TextView text, GiftModel gift) {
		text.setVisibility(View.GONE);
	}

	@Override
	protected void updateItemBackground(View v, GiftModel gift) {
	}

	@Override
	protected void updateCheckMark(ImageView checkMark, GiftModel gift) {
		checkMark.setImageResource(gift.isSelected() ? R.drawable.gift_select : R.drawable.gift_unselect);
		checkMark.setVisibility(View.VISIBLE);
	}

	/**
	 * Selection string such as *5,*7: each id carries a * prefix and entries are comma-separated
	 * in the order they were chosen; null until the first update.
	 */
	private String selectedIds;
	/**
	 * Snapshot of selectedIds taken when the preselected gifts are applied. hasSelectionChanged compares
	 * against it.
	 */
	private String initialIds;// 初始化的已选的
	private String title;
	LoadingDialog progressDialog;

	@Override
	protected void selectGift(int position) {
		GiftModel gift = gifts.get(position);
		boolean selected = gift.isSelected();
		if (selected) {
			gift.setSelected(false);
			updateSelection(gift.getId(), false);
		} else {
			gift.setSelected(true);
			updateSelection(gift.getId(), true);
		}
		giftAdapter.notifyDataSetChanged();
	}

	/**
	 * Works on a trailing comma so that each entry reads *id, : selecting 7 on *5 gives *5, then
	 * *5,*7, then *5,*7; deselecting 5 from *5,*7 gives *5,*7, then *7, then *7. The * prefix
	 * keeps the removal of 5 from touching *15, and a blank string starts fresh with no leading
	 * comma.
	 */
	private void updateSelection(int giftId, boolean selected) {
		// 处理已选的礼物组装
		if (TextUtil.isBlank(selectedIds)) {
			selectedIds = "";
		} else {
			selectedIds += ",";
		}
		if (selected) {
			selectedIds = selectedIds + "*" + giftId + ",";// 选中后处理
		} else {
			selectedIds = selectedIds.replace("*" + giftId + ",", "");
		}
		selectedIds = TextUtil.removeSuffix(selectedIds, ",");
	}

	// 读取标题栏的标题
	private void readTitle() {
		Intent i = getIntent();
		title = i.getStringExtra("topbar_title");
	}

	private void showLoading() {
		bottomBar.setVisibility(View.GONE);
		layoutGold = findViewById(R.id.layout_gold);
		descText = (TextView) findViewById(R.id.tv_des);
		divider = findViewById(R.id.divider);
		layoutGold.setVisibility(View.GONE);
		// Sets descText's fixed text, so descText must be looked up before this call.
		readIntentExtras();
		descText.setVisibility(View.VISIBLE);
		divider.setVisibility(View.GONE);
	}
	
	private void readIntentExtras() {
		descText.setText("设置后，只有赠送指定礼物的诚意用户才能与你打招呼哦~");
	}

	@Override
	public void onBackPressed() {
		// Closes without saving, whatever the selection.
		finish();
	}

	@Override
	protected void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		// A missing topbar_title extra gives an empty title; the right-hand button reads 保存.
		topBar.setupBar(null == title ? "" : title, true, false, true);
		topBar.setButtonTexts("", "", "保存");
		topBar.setmListener(new SaveGreetGiftsTopBarListener(this));
	}

	/**
	 * 返回true说明不同了，可以保存
	 */
	final boolean hasSelectionChanged() {
		// A null on either side counts as empty, so with nothing preselected and nothing chosen
		// there is no change. The strings are compared as they are, so the same gifts in a
		// different order, such as *7,*5 against *5,*7, count as changed.
		if (TextUtil.isBlank(selectedIds)) {
			selectedIds = "";
		}
		if (TextUtil.isBlank(initialIds)) {
			initialIds = "";
		}
		return !initialIds.equals(selectedIds);
	}

	// 解析礼物的ID
	private String selectedGiftIds() {
		// Strips the markers, turning *5,*7 into 5,7.
		return selectedIds.replace("*", "");
	}

	/**
	 * 是否至少选择了一个礼物
	 */
	private boolean hasSelectedGift() {
		boolean flag = false;
		String id = selectedGiftIds();
		if (!TextUtil.isBlank(id) && id.length() >= 1) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 已选礼物时显示加载框并提交，否则提示至少选择一个礼物
	 */
	final void saveSelectedGifts() {
		if (hasSelectedGift()) {
			progressDialog = new LoadingDialog(context3, "");
			CommonHelper.showDialogWithText("加载中", progressDialog);
			saveGreetGifts();
		} else {
			LXDialog dialog = new LXDialog(context3, "提示", "至少选择一个礼物", LXDialog.MODE.SINGLE_OK);
			dialog.setButtonListener(new GiftRequiredDialogListener(this));
			dialog.show();
		}
	}

	/**
	 * Sends the chosen ids as "5,7". The result comes back through SaveGreetGiftsCallback.
	 */
	private void saveGreetGifts() {
		// 判断礼物的赠送门槛
		FlowerApi.saveGreetThreshold(context3, 3, 0, selectedGiftIds(), new SaveGreetGiftsCallback(this));
	}

	@Override
	protected void filterSayHelloGifts(ArrayList<GiftModel> gifts) {
		for (GiftModel gift : gifts) {
			// 打招呼的礼物默认是选中的
			if (gift.getSayHelloKey() == 1) {
				gift.setSelected(true);// 选中
				updateSelection(gift.getId(), true);
				// Reassigned after each preselected gift, so it ends as the whole starting string,
				// such as *5,*7; later edits give selectedIds new strings and leave this snapshot
				// as it was.
				initialIds = selectedIds;// 赋予初值
			} else {
				gift.setSelected(false);
			}
		}
	}

	@Override
	protected void updateBottomHint() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context3 and title are set before super.onCreate, so any of the overridden methods above
		// that the base class calls during creation already see them; showLoading runs afterwards
		// because it looks up views and hides bottomBar.
		context3 = this;
		readTitle();
		super.onCreate(savedInstanceState);
		showLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	Handler saveHandler = new SaveGreetGiftsHandler(this);
	Context context3;
}
