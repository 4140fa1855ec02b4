/*
 * Adapts the base chat-room list screen to rooms for people from the same hometown. A popup holds
 * a two-level city selector (DoubleListsLayout) that the other methods share. onInitHook builds
 * the popup and restores the last area, in this order of preference: the saved location, then the
 * user's hometown, then the located address. It then shows that area in the header label.
 * loadNearbyRooms first fetches the city list if it is not loaded yet, then asks for rooms by the
 * most specific selected city code. New rooms are created either inline with the selected codes or
 * through the add screen, whose result (request 1000) enters the room.
 */
package com.valleren.lx.help.chatroom;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.LocationHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.CityClass;
import com.valleren.view.DoubleListsLayout;
import com.valleren.view.TopBar;

public class ChatRoomOldFriendListAct extends ChatRoomMainListAct {

	/*
	 * UI View
	 */
	private TextView selectAreaText;
	DoubleListsLayout areaSelector;
	PopupWindow popupWindow;
	View selectAreaParent;
	private ImageView arrowImage;
	private ImageView arrowUpImage;

	private View popupView;
	private View popupCover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is in place while the base class sets itself
		// up.
		nearbyTabTitle = "附近同乡";
		super.onCreate(savedInstanceState);
		arrowImage = (ImageView) findViewById(R.id.iv_old_friend_select_arrow);
		arrowUpImage = (ImageView) findViewById(R.id.iv_old_friend_select_arrow_towards_up);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (areaSelector != null) {
			areaSelector.dismissProgress();
		}
	}

	/**
	 * Requests the child cities of the current top-level city. The callback gets the refresh flag
	 * and the runnable to continue with.
	 */
	void loadCityList(Runnable runnable, boolean refresh) {
		areaSelector.requestCityList(areaSelector.getCurrentMotherCityCode(),
				new OldFriendNetCallback(this, refresh, runnable), loadingDialog);
	}

	/**
	 * Builds the header label with every "省" and "市" stripped out. Example: level one "广东省" and
	 * level two "广州市" with different codes give "选择老乡：广东广州老乡". If both levels share a code, only
	 * the level-one name is used, so "北京市" gives "选择老乡：北京老乡". When save is set, the unstripped
	 * names are stored, for example "广东省广州市".
	 */
	void updateAreaText(boolean save) {
		String cityText = areaSelector.getLevelOneCity().getName();
		String areaText = areaSelector.getLevelTwoCity().getName();

		boolean both = false;
		if (areaSelector.getLevelOneCity().getCode()
				.equals(areaSelector.getLevelTwoCity().getCode())) {
			both = true;
		}

		String text = "选择老乡："
				+ (cityText.replaceAll("省", "").replaceAll("市", "") + (both ? ""
						: areaText.replaceAll("省", "").replaceAll("市", ""))) + "老乡";

		selectAreaText.setText(text);

		if (save) {
			ChatRoomApi.saveOldFriendLocation(context, cityText
					+ (both ? "" : areaText));
		}

	}

	/**
	 * The add button opens the screen that creates a room for the chosen area; its result (request
	 * 1000) enters the new room. Code "0" means no selection and is passed as an empty string.
	 */
	final void onTopBarRightClick() {
		Intent intent = new Intent(context, CreateChatRoomForOldFriendAct.class);
		intent.putExtra("KEY_CURRENT_LOCATION", ChatRoomApi.getOldFriendLocation(context));
		if (areaSelector != null && areaSelector.isDataLoaded()) {
			String code1 = areaSelector.getLevelOneCity().getCode();
			String code2 = areaSelector.getLevelTwoCity().getCode();
			intent.putExtra("KEY_CODE_1", "0".equals(code1) ? "" : code1);
			intent.putExtra("KEY_CODE_2", "0".equals(code2) ? "" : code2);
		}
		startActivityForResult(intent, 1000);
	}

	/**
	 * The down arrow is shown while the popup is closed and the up arrow while it is open.
	 */
	final void updateArrow() {
		if (popupWindow != null && popupWindow.isShowing()) {
			arrowImage.setVisibility(View.GONE);
			arrowUpImage.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.VISIBLE);
			arrowUpImage.setVisibility(View.GONE);
		}
	}

	private PopupWindow createPopupWindow() {

		// The popup is focusable and fills the screen. The background drawable is set so that
		// setOutsideTouchable can dismiss the popup on touches outside it.
		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);

		popupWindow.setOnDismissListener(new OldFriendPopupDismissListener(this));

		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(0);

		popupWindow.update();

		return popupWindow;

	}

	final void restoreArea() {
		// Order of preference: the saved location, then the hometown unless it is "不限" or "未填写",
		// then the located address, then an empty string.
		String savedLocation = ChatRoomApi.getOldFriendLocation(context);

		String origin = LXApplication.getInstance().getDirectContact()
				.getHometown();

		String defaultPosition = "";

		if (locationHelper != null
				&& TextUtil.isNotBlank(locationHelper.getAddress())) {
			// 这是定位到的地址
			defaultPosition = locationHelper.getAddress();
		}

		DoubleListsLayout selector = areaSelector;

		if (TextUtils.isEmpty(savedLocation)) {
			if (!TextUtils.isEmpty(origin) && !origin.equals("不限")
					&& !origin.equals("未填写")) {
				defaultPosition = origin;
			}
			selector.selectCity(defaultPosition);
		} else {
			selector.selectCity(savedLocation);
		}

	}

	final void refreshList() {

		// Shows the refresh dialog, then reloads the rooms for the selected area.
		CommonHelper.showDialogWithText("刷新中...", loadingDialog);
		loadNearbyRooms();

	}

	@Override
	protected void createChatRoom(String roomName) {

		// A blank name only shows a toast and sends no request.
		if (TextUtil.isBlank(roomName)) {
			Toast.makeText(context,
					getString(R.string.chatroom_new_name_cant_empty),
					Toast.LENGTH_SHORT).show();
			return;
		}
		CommonHelper.showDialogWithText("创建中...", loadingDialog);

		double latitude = LocationHelper.getInstance().getLatitude();
		double longitude = LocationHelper.getInstance().getLongitude();
		String mcode = "";
		String ccode = "";
		// A code of "0" means that level is unselected and leaves the code empty. If reading the
		// selector fails, the room is still created with whatever codes were read.
		try {
			CityClass city = areaSelector.getLevelOneCity();
			if (!city.getCode().equals("0")) {
				mcode = city.getCode();
			}

			city = areaSelector.getLevelTwoCity();
			if (!city.getCode().equals("0")) {
				ccode = city.getCode();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		ChatRoomApi.createChatRoom(this, LXApplication.getInstance()
				.getAccountId(), roomName, latitude, longitude, mcode, ccode,
				new OldFriendListCreateRoomCallback(this));

	}

	@Override
	protected void onInitHook() {

		selectAreaText = (TextView) findViewById(R.id.tv_old_friend_select_area);
		selectAreaParent = findViewById(R.id.rl_old_friend_select_area_parent);
		selectAreaParent.setOnClickListener(new OldFriendListClickListener(this));

		selectAreaParent.setVisibility(View.VISIBLE);

		// The popup view is inflated once. The area selector lives inside it and posts to this
		// screen's handler.
		popupView = LayoutInflater.from(this).inflate(
				R.layout.nearby_double_lists_layout, null);
		popupCover = popupView.findViewById(R.id.nearby_filter_popupwindow_cover);

		popupCover.setOnClickListener(new OldFriendPopupDismissClick(this));

		areaSelector = (DoubleListsLayout) popupView.findViewById(R.id.area_selector);
		areaSelector.setHandler(handler);
		areaSelector.setAreaListOnItemSelectionListener(new OldFriendPopupCallback(this));

		// The popup window needs popupView, so it is created after the inflate. restoreArea then
		// selects a city, and updateAreaText(false) shows it without saving it again.
		createPopupWindow();

		restoreArea();

		updateAreaText(false);

	}

	@Override
	protected void showGuide() {
		try {
			// The guide is shown only when none is showing yet and GuidePopup allows guide 5. It
			// is posted to the top bar so it runs after layout.
			if (guideHelper == null
					&& GuidePopup.shouldShow(context, 5)) {
				findViewById(R.id.topbar).post(new OldFriendGuideRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("GUIDE-7P7", "Showing guide encountered an error...");
		}
	}

	@Override
	protected void loadChatRooms() {

		ChatRoomApi.getChatRoomHistory(context, accountId, true,
				new OldFriendRoomListCallback(this));

	}

	@Override
	protected void loadNearbyRooms() {
		// The room request needs a selected city code, so an unloaded city list is fetched first
		// and OldFriendRefreshRunnable continues from there.
		if (areaSelector.isDataLoaded()) {
			loadAreaRooms();
		} else {

			loadCityList(new OldFriendRefreshRunnable(this), true);
		}
	}

	@Override
	protected void initTopBar() {

		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(getString(R.string.chatroom_for_old_friend), true,
				false, true);

		topBar.setButtonBackgrounds(0, 0, R.drawable.topbar_add_icon);
		topBar.setmListener(new OldFriendBottomBarListener(this));

	}

	protected void loadAreaRooms() {

		double latitude = locationHelper.getLatitude();
		double longitude = locationHelper.getLongitude();

		String mcode = "";

		CityClass ct2 = areaSelector
				.getLevelTwoCity();

		CityClass ct = areaSelector
				.getLevelOneCity();

		// The level-two code is preferred. If it is "0" (no district chosen), the level-one code
		// is sent instead.
		if (ct2.getCode().equals("0")) {
			mcode = ct.getCode();
		} else {
			mcode = ct2.getCode();
		}

		ChatRoomApi.getChatRoomList(context, accountId, mcode, // 城市编码
				latitude, // 纬度
				longitude, // 经度
				new ChatRoomListCallback(this));

	}

	/*
	 * 其他响应函数
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// On a cancel, data may be null.
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		switch (requestCode) {
		case 1000:

			ChatRoom chatRoom = new ChatRoom();
			chatRoom.setRoomName(data
					.getStringExtra("KEY_RETURN_ROOM_NAME"));
			chatRoom.setRoomId(data.getIntExtra(
					"KEY_RETURN_ROOM_ID", -1));
			// An id of -1 means the result carried no room id. A toast is shown and no room is
			// entered.
			if (chatRoom.getRoomId() == -1) {
				LogUtil.showToast(context, "未知错误");
				break;
			}
			enterChatRoom(chatRoom, false);
			break;
		default:
			break;

		}
	}

}
