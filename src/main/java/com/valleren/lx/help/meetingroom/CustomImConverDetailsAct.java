/*
 * Runs a meeting room screen whose three pages are room info, main chat and a secondary chat. The
 * pages sit in a ViewPager under a header, with bottom menus, a mode popup and gift animations,
 * and the state they share is held by the MeetingRoomManager singleton. onCreate opens a session,
 * registers one broadcast receiver for room and IM actions, reads the room id and join flags from
 * the launch intent, builds the UI, and then starts loading gift info, initial data, the service
 * connection and chat history. When the room is entered, onRoomEntered fills the header and
 * fragments and uses the join status to choose between entering the room and releasing it. Gift,
 * queue and topic requests go through RoomApi or GiftDataManager with callback objects that hold
 * this activity, and work from other threads reaches the UI through small Runnable tasks passed to
 * runOnUiThread.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.flower.BuyGoldAct;
import com.valleren.flower.GiftDataManager;
import com.valleren.flower.FlowerIntentKeys;
import com.valleren.flower.GiftModel;
import com.valleren.im.IM;
import com.valleren.im.IMSelectionManager;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.util.StorageUtil;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.room.RoomService;
import com.valleren.util.ClipboardHelper;
import com.valleren.util.DensityUtils;
import com.valleren.util.LocationHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.ViewUtils;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.AnimationMsg;
import com.valleren.view.LXDialog;
import com.valleren.view.LXDialog.MODE;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomImConverDetailsAct extends LXBaseFragmentActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Pager over `fragments`: index 0 is room info, 1 is main chat, and 2 is the secondary chat
	 * while it is present.
	 */
	MeetingRoomViewPager viewPager;
	MainChattingFrag mainFrag;
	ViseChattingFrag viseFrag;
	RoomInfoFrag roomInfoFrag;
	Activity activity;
	long roomId;
	MeetingRoomHeader header;
	BottomMenuDialog actionMenu;
	BottomMenuDialog exitMenu;
	/**
	 * Backing list of the pager adapter, filled in initViewPager as room info, main, secondary;
	 * updateViseFragment removes or re-adds the secondary page, so it holds two or three entries.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private BroadcastReceiver receiver;
	private MemberPopup memberPopup;
	LoadingDialog loadingDialog;
	PopupWindow modePopup;
	TextView modeText;
	private ImageView modeIcon;
	protected InputMethodManager inputMethodManager;

	/**
	 * -1 means no page has been reported to the manager yet; onRoomEntered reports page 1 once and
	 * onPageSelected keeps the value current.
	 */
	private int currentPage = -1;
	/**
	 * While true, onPageSelected ignores page changes; enableScroll clears it.
	 */
	boolean pageLocked = false;

	/**
	 * Comes from the launch intent and is forced true by auto join or by a pending switch to
	 * another room; it is cleared after the first onRoomEntered and set again when an owner is
	 * demoted.
	 */
	boolean needJoin = true;
	/**
	 * Decides whether back opens the exit menu or just finishes, and whether the mode popup can
	 * open.
	 */
	boolean roomJoined = false;
	boolean isListener = false;
	boolean demoted = false;
	/**
	 * Set by parseIntent when the manager is already in a different room, and consumed once in
	 * onCreate to trigger a rejoin.
	 */
	private boolean rejoinPending = false;

	/**
	 * Becomes false as the first step of onDestroy.
	 */
	boolean active = true;

	private AnimationMsg animationMsg;
	/**
	 * Refreshed from the "curGold" extra of a gift result, and handed to the gold purchase screen.
	 */
	private long currentGold;

	Handler handler = new MainHandler(this);

	/**
	 * Posts to the UI thread, so it can be called from any thread; showMenu works the same way.
	 */
	final void hideMenu() {
		activity.runOnUiThread(new HideMenuTask(this));
	}

	final void showMenu() {
		activity.runOnUiThread(new ShowMenuTask(this));
	}

	/**
	 * Called when the room is entered; it pulls topic, logo and counts from the manager into the
	 * header and refreshes all three fragments.
	 */
	final void onRoomEntered() {
		roomJoined = true;
		MeetingRoomManager.getInstance().isOwner();
		header.setShowRightButton(true);
		header.updateTopicIcon();
		header.setTopic(MeetingRoomManager.getInstance().getTopic());
		header.setLogo(MeetingRoomManager.getInstance().getLogo());
		int current = MeetingRoomManager.getInstance().getCurrentCount();
		int max = MeetingRoomManager.getInstance().getMaxCount();
		int wait = MeetingRoomManager.getInstance().getWaitCount();
		header.setPeopleCount(current, wait, max);
		roomInfoFrag.refreshInfo();
		// Both fragments get needJoin before it is cleared below, so they still see whether this
		// entry was a join.
		mainFrag.refreshRoom(needJoin);
		viseFrag.refreshRoom(needJoin);
		loadRoomInfo();
		updateGiftHint();

		if (needJoin)
			needJoin = false;

		updateViseFragment();
		// Only JOIN_TALKING re-enters the room by its current id; every other status releases the
		// manager's room resources.
		if (MeetingRoomManager.getInstance().getJoinStatus() == MeetingRoomManager.JOIN_TALKING)
			MeetingRoomManager.getInstance().enterRoom(MeetingRoomManager.getInstance().getRoomId());
		else
			MeetingRoomManager.getInstance().release();

		MeetingRoomManager.getInstance().refreshState();

		// Runs on the first entry only: page 1 is reported as both the old and the new page.
		if (currentPage < 0) {
			currentPage = 1;
			MeetingRoomManager.getInstance().onRoomPageChanged(activity, currentPage, 1);
		}
	}

	/**
	 * Room mode 1 drops the secondary page; any other mode puts it back.
	 */
	final void updateViseFragment() {
		if (MeetingRoomManager.getInstance().getRoomMode() == 1)
			removeViseFragment();
		else
			addViseFragment();
	}

	/**
	 * Picks the message bar text from the join status: queueing shows a full-room notice, watching
	 * shows a spectator notice unless this user is a listener, and talking shows the free-flower
	 * hint only in mode 0. The bar is then hidden for owners, for mode 1, or when the user can't
	 * speak.
	 */
	final void updateGiftHint() {
		int status = MeetingRoomManager.getInstance().getJoinStatus();
		int roomMode = MeetingRoomManager.getInstance().getRoomMode();
		if (status == MeetingRoomManager.JOIN_QUEUEING) {
			mainFrag.showMsgBarText("会客厅人数已满，正在排队中...");
		} else if (status == MeetingRoomManager.JOIN_WATCHING) {
			if (!isListener) {
				mainFrag.showMsgBarText("正在旁观...");
			}
		} else if (status == MeetingRoomManager.JOIN_TALKING) {
			if (roomMode == 0) {
				mainFrag.showMsgBarText("与房主互动，至少需消耗一朵免费花");
			}
			if (MeetingRoomManager.getInstance().isOwner() || roomMode == 1 || !MeetingRoomManager.getInstance().canSpeak()) {
				mainFrag.hideMsgBar();
			}
		}
	}

	void loadRoomInfo() {
		// Passes 0, 0 and the screen size; RoomInfoCallback handles the reply.
		RoomApi.fetchRoomInfo(activity, MeetingRoomManager.getInstance().getRoomId(), 0, 0, StorageUtil.getScreenWidth(activity), StorageUtil.getScreenHeight(activity),
				new RoomInfoCallback(this));
	}

	final void goToBuyGold() {
		Intent intent = new Intent(activity, BuyGoldAct.class);
		// The long gold balance is narrowed to int for the extra.
		intent.putExtra(FlowerIntentKeys.extraGoldKey, (int) currentGold);
		startActivity(intent);
	}

	/**
	 * 0 is a system demotion to spectator: a notice is shown, inputs are cleared, an owner is
	 * marked to rejoin, the mode is switched to 1 and both fragments are updated. 1 is a kick by
	 * the owner: a non-cancelable notice is shown and roomJoined is cleared, so back just
	 * finishes. 99 is an idle demotion: after the notice, queue action 1 is sent with role 0. Any
	 * other value does nothing.
	 */
	void onRoomStatusChanged(int update) {
		if (update == 0) {
			LXDialog dialog = new LXDialog(activity, "", "您已被系统降级为旁观", MODE.SINGLE_OK);
			dialog.setOkText("知道啦");
			dialog.setOnButtonClickListener(new DialogOkCallback(this));
			dialog.show();
			demoted = true;
			mainFrag.hideInputPanels();
			mainFrag.resetInput();
			viseFrag.hideInputPanels();
			viseFrag.resetInput();
			if (MeetingRoomManager.getInstance().isOwner())
				needJoin = true;
			// setRoomMode also moves both chat fragments to position 1, so this must run before
			// the fragments below read the mode back.
			setRoomMode(1);
			updateGiftHint();

			mainFrag.setRoomMode(MeetingRoomManager.getInstance().getRoomMode(), false);
			viseFrag.updateRoomStatus(MeetingRoomManager.getInstance().getRoomMode(), false);
		} else if (update == 1) {
			LXDialog dialog = new LXDialog(activity, "", "您被房主" + MeetingRoomManager.getInstance().getOwnerName() + "踢出房间20分钟，请休息一下再来吧", MODE.SINGLE_OK);
			dialog.setCancelable(false);
			dialog.setOkText("知道啦");
			dialog.setOnButtonClickListener(new KickedOutCallback(this));
			dialog.show();
			roomJoined = false;
		} else if (update == 99) {
			LXDialog dialog = new LXDialog(activity, "", "由于您长时间未发言，已自动变为听众。", MODE.SINGLE_OK);
			dialog.setCancelable(false);
			dialog.setOkText("知道啦");
			dialog.setOnButtonClickListener(new DemotedNoticeCallback(this));
			dialog.show();
			demoted = true;
			mainFrag.hideInputPanels();
			mainFrag.resetInput();
			viseFrag.hideInputPanels();
			viseFrag.resetInput();
			sendQueueRequest(1, 0, 0);
		}
	}

	/**
	 * prepareSend runs before the request, and the current latitude and longitude go with it; the
	 * callback keeps `action` so the reply can be told apart.
	 */
	void sendQueueRequest(int action, int role, int freeflowId) {
		MeetingRoomManager.getInstance().prepareSend();
		double lat = LocationHelper.getInstance().getLatitude();
		double lng = LocationHelper.getInstance().getLongitude();
		RoomApi.queueAction(activity, roomId, action, role, freeflowId, lat, lng, new SendGiftCallback(this, action));
	}

	/**
	 * Shows the sending text in the loading dialog, then passes sender, count, gift id, the
	 * literal 3, room id and user id to GiftDataManager; GiftSendCallback keeps the gift and count
	 * for the result.
	 */
	void sendGift(int giftId, int count, GiftModel gift) {
		ViewUtils.showLoadingText("赠送中", loadingDialog);
		GiftSendCallback callback = new GiftSendCallback(this, gift, count);
		GiftDataManager.sendGift(activity, MeetingRoomManager.getInstance().getSenderId(), count, giftId, 3, MeetingRoomManager.getInstance().getRoomId(),
				MeetingRoomManager.getInstance().getUserId(), callback);
	}

	final void onImReceived(long cFriendId, IM im) {
		runOnUiThread(new ImReceivedTask(this, cFriendId, im));
	}

	/**
	 * Reads a gift selection result. A gold cost of 0 or less sends at once; for example gold=30
	 * first opens a confirmation that names 30 gold, and its callback holds giftId, count and
	 * gift. A missing "curGold" leaves currentGold as it was.
	 */
	void handleGiftResult(Intent data) {
		int gold = data.getIntExtra("gold", 0);
		currentGold = data.getLongExtra("curGold", currentGold);
		int giftId = data.getIntExtra("giftId", 0);
		int count = data.getIntExtra("count", 0);
		GiftModel gift = (GiftModel) data.getSerializableExtra("gift");
		if (gold <= 0) {
			sendGift(giftId, count, gift);
		} else {
			LXDialog dialog = new LXDialog(activity, "赠送礼物", "赠送礼物需要扣除" + gold + "金币，金币会直接从账户里扣除");
			dialog.setOnButtonClickListener(new GiftConfirmCallback(this, giftId, count, gift));
			dialog.show();
		}
	}

	/**
	 * activity must be set before this call, because the menus, dialog and popup are built against
	 * it; the header comes first because page changes update its arrows.
	 */
	private void initAll(Bundle savedInstanceState) {
		initHeader();
		initViewPager(savedInstanceState);
		initMenus();
		initLoadingDialog();
		initSettingPopup();
		initAnimationMsg();
	}

	/**
	 * Builds the sent message from owner name, selected count and gift name, and lowers the shown
	 * gold by price times count (price 10 × 3 = 30). For gift id 1 it also takes `count` off that
	 * gift's stock. The record stores the selected count before it is animated for four seconds.
	 */
	void showGiftSentMessage(GiftModel gift) {
		String giftName = gift.getName();
		int count = gift.getSelectedNum();
		String giftImgPath = gift.getImgPath();
		String msg = "我送给" + MeetingRoomManager.getInstance().getOwnerName() + count + "个" + giftName;
		mainFrag.reduceGold(gift.getPrice() * count);
		if (gift.getId() == 1) {
			mainFrag.addGiftNum(1, -count);
		}
		gift.setCount(count);
		MeetingRoomManager.getInstance().addGiftRecord(gift);
		MeetingRoomManager.getInstance().addGiftMessage(msg);
		animationMsg.show(ClipboardHelper.getImageUrl(giftImgPath), msg, 2, 4000L);
	}

	void showMemberPopup(IM data) {
		// Opens at most one popup at a time; a click while one is showing is ignored.
		if (memberPopup == null || !memberPopup.isShowing()) {
			CustomImMember member = MeetingRoomManager.getInstance().getMember(data.getFromAccount());
			if (member == null) {
				member = new CustomImMember();
				member.setcAccountId(data.getFromAccount());
				member.setcLogo(data.getFromAccountLogo());
				member.setcName(data.getFromAccountName());
				member.setGender(data.getFromAccountGender());
				member.setMemberStatus(MeetingRoomManager.getInstance().isRoomAdmin(data.getFromAccount()) ? 4 : 0);
			}
			memberPopup = new MemberPopup(activity, member);
			memberPopup.showAt(activity.getWindow().getDecorView());
		}
	}

	void updateTopic(String value) {
		// Null or empty topics are never sent; TopicUpdateCallback receives the new value.
		if (!TextUtils.isEmpty(value)) {
			RoomApi.setTopic(activity, roomId, value, new TopicUpdateCallback(this, value));
		}
	}

	/**
	 * Reads the first element of "pageJson" in the message's ext JSON. If "rid" equals this
	 * account, the received wording is used; otherwise it is the sender-sent wording. Any parse
	 * failure returns null, which loadChatHistory treats as a normal chat message.
	 */
	String parseGiftMessage(IM data) {
		String msg = null;
		try {
			String extString = data.getExtJson();
			JSONObject json = new JSONObject(extString);
			json = json.getJSONArray("pageJson").getJSONObject(0);
			json.optLong("sid");
			long rid = json.optLong("rid");
			String senderName = data.getFromAccountName();
			int count = json.optInt("num");
			String giftName = json.optString("giftName");
			if (rid == LXApplication.getInstance().getAccountId()) {
				msg = "收到" + senderName + count + "个" + giftName;
			} else {
				msg = senderName + "送出" + count + "个" + giftName;
			}
		} catch (Exception e) {
		}
		return msg;
	}

	private void startHistoryLoad() {
		// History runs on its own thread because loadChatHistory makes a network fetch and parses
		// the result.
		new HistoryLoadThread(this).start();
	}

	private void setPosition(int position) {
		mainFrag.setCurrentPosition(position);
		viseFrag.setCurrentPosition(position);
	}

	void handleGiftNotice(Intent data) {
		String giftImgPath = data.getStringExtra("giftImgPath");
		String msg = data.getStringExtra("msg");
		MeetingRoomManager.getInstance().addGiftMessage(msg);
		animationMsg.show(ClipboardHelper.getImageUrl(giftImgPath), msg, 2, 4000L);
	}

	/**
	 * Resets the manager first. A fresh start builds new fragments; a restore fetches them by the
	 * keys used in onSaveInstanceState and builds a new secondary fragment if none was saved. List
	 * order fixes the indices 0, 1 and 2; page 1 is shown first, and an offscreen limit of 2 keeps
	 * all three pages alive.
	 */
	private void initViewPager(Bundle savedInstanceState) {
		MeetingRoomManager.getInstance().reset();
		viewPager = (MeetingRoomViewPager) findViewById(R.id.viewpager);
		if (savedInstanceState == null) {
			mainFrag = new MainChattingFrag();
			roomInfoFrag = new RoomInfoFrag();
			viseFrag = new ViseChattingFrag();
		} else {
			mainFrag = (MainChattingFrag) getSupportFragmentManager().getFragment(savedInstanceState, "saved_fragment_mainScrFrag");
			roomInfoFrag = (RoomInfoFrag) getSupportFragmentManager().getFragment(savedInstanceState, "saved_fragment_leftScrFrag");
			viseFrag = (ViseChattingFrag) getSupportFragmentManager().getFragment(savedInstanceState, "saved_fragment_rightScrFrag");
			if (viseFrag == null) {
				viseFrag = new ViseChattingFrag();
			}
		}
		fragments.add(roomInfoFrag);
		fragments.add(mainFrag);
		fragments.add(viseFrag);
		MeetingRoomFragPagerAdapter adapter = new MeetingRoomFragPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(1);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(this);
		viewPager.setOnTouchListener(new TouchListener(this));
	}

	void showToast(final String msg) {
		activity.runOnUiThread(new ToastTask(this, msg));
	}

	private void initAnimationMsg() {
		animationMsg = (AnimationMsg) findViewById(R.id.animation_msg);
	}

	/**
	 * Header action codes: 0 back, 1 mode popup or settings, 2 no-op, 3 previous page, 4 next
	 * page, 5 topic input; other codes are ignored.
	 */
	void onMenuAction(int action) {
		switch (action) {
		case 0:
			onBackAction();
			break;
		case 1:
			showModePopup();
			break;
		case 2:
			onEmptyAction();
			break;
		case 3:
			previousPage();
			break;
		case 4:
			nextPage();
			break;
		case 5:
			showInputDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the same sent wording from the intent extras, but stores it with addMessage rather
	 * than addGiftMessage.
	 */
	void handleGiftSent(Intent data) {
		String giftName = data.getStringExtra("giftName");
		int giftCount = data.getIntExtra("giftCount", 0);
		data.getLongExtra("giftValue", 0L);
		String giftImgPath = data.getStringExtra("giftImgPath");
		String msg = "我送给" + MeetingRoomManager.getInstance().getOwnerName() + giftCount + "个" + giftName;
		MeetingRoomManager.getInstance().addMessage(msg);
		animationMsg.show(ClipboardHelper.getImageUrl(giftImgPath), msg, 2, 4000L);
	}

	/**
	 * The two keys are checked on their own; each opens its own notice dialog, whose callback gets
	 * the key so the "don't show again" button can act on it.
	 */
	void handleSendResult(String data) {
		if ("KEY_SEND_OK_IN_MEETING_MODE".equals(data)) {
			LXDialog dialog = new LXDialog(activity, "发送成功", "房主回应后，会出现在主屏，查看信息记录可在右侧屏幕查看");
			dialog.setOkText("知道啦");
			dialog.setCancelText("不再提示");
			dialog.setOnButtonClickListener(new ConfirmSendCallback(this, data));
			dialog.show();
		}
		if ("KEY_TELL_YOU_24_HOURS_RULE".equals(data)) {
			show24hDialog(data);
		}
	}

	private void initSettingPopup() {
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_meeting_room_setting_pop, null);
		modeText = (TextView) view.findViewById(R.id.mode_text);
		modeIcon = (ImageView) view.findViewById(R.id.mode_icon);
		view.findViewById(R.id.setting_layout).setOnClickListener(new SettingClickListener(this));
		view.findViewById(R.id.mode_change_layout).setOnClickListener(new ModeChangeClickListener(this));
		// Focusable with outside touch and a background drawable, so a tap outside dismisses the
		// popup.
		modePopup = new PopupWindow(view);
		modePopup.setOutsideTouchable(true);
		modePopup.setFocusable(true);
		modePopup.setWidth(LayoutParams.WRAP_CONTENT);
		modePopup.setHeight(LayoutParams.WRAP_CONTENT);
		modePopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Rebuilds the header and gift UI from the manager's current values; `mode` is passed only to
	 * the gift panel.
	 */
	void refreshRoomUI(int mode) {
		header.setLogo(MeetingRoomManager.getInstance().getLogo());
		header.setTopic(MeetingRoomManager.getInstance().getTopic());
		header.updateTopicIcon();
		int currentCount = MeetingRoomManager.getInstance().getCurrentCount();
		int maxCount = MeetingRoomManager.getInstance().getMaxCount();
		int waitCount = MeetingRoomManager.getInstance().getWaitCount();
		header.setPeopleCount(currentCount, waitCount, maxCount);
		mainFrag.updateGiftVisibility(MeetingRoomManager.getInstance().isGiftEnabled());

		roomInfoFrag.refreshInfo();
		mainFrag.updateSideGiftIcon();
		mainFrag.updateGiftPanel(mode);
		mainFrag.refreshGiftInfo();
		updateGiftHint();
	}

	private void show24hDialog(String key) {
		LXDialog dialog = new LXDialog(activity, "", "如果房主未在主屏显示您的消息，24小时后礼物将以金币的形式退还到你的账户。");
		dialog.setOkText("知道啦");
		dialog.setCancelText("不再提示");
		dialog.setOnButtonClickListener(new Reminder24hCallback(this, key));
		dialog.show();
	}

	private void initLoadingDialog() {
		loadingDialog = new LoadingDialog(activity, "进入中", false);
	}

	/**
	 * Stores the mode, then sets both chat fragments to position 1 for modes 1 and 2 and to 5 for
	 * any other mode (mode 0 → 5).
	 */
	void setRoomMode(int mode) {
		MeetingRoomManager.getInstance().setRoomMode(mode);
		setPosition(mode != 1 && mode != 2 ? 5 : 1);
	}

	void showTip(final String text) {
		runOnUiThread(new ShowTipTask(this, text));
	}

	private void initMenus() {
		// The cancel button of the action menu is hidden, so one of its three options has to be
		// chosen.
		actionMenu = new BottomMenuDialog(this, new String[] { "插队", "排队等候", "继续旁观" }, new MenuItemCallback(this));
		actionMenu.findViewById(R.id.btn_cansel).setVisibility(View.GONE);
		exitMenu = new BottomMenuDialog(activity, new String[] { "退出会客厅", "暂时离开" }, new ExitMenuCallback(this));
	}

	/**
	 * The manager is cleared before the exit is sent to the room service, and the activity
	 * finishes without waiting for LeaveRoomCallback.
	 */
	final void exitRoom() {
		MeetingRoomManager.getInstance().clearRoom();
		int sWidth = ClipboardHelper.getScreenWidth(activity);
		int sHeight = ClipboardHelper.getScreenHeight(activity);
		RoomService.getInstance().notifyExit(MeetingRoomManager.getInstance().getLogo(), MeetingRoomManager.getInstance().getRoomId(), sWidth, sHeight, new LeaveRoomCallback(this));
		finish();
	}

	/**
	 * Sends the leave request, clears RoomSession, and finishes at once; CloseRoomCallback handles
	 * the reply later.
	 */
	final void leaveRoom() {
		RoomApi.leaveRoom(activity, MeetingRoomManager.getInstance().getRoomId(), new CloseRoomCallback(this));
		RoomSession.clear();
		finish();
	}

	private void initHeader() {
		header = (MeetingRoomHeader) findViewById(R.id.meeting_room_header);
		header.setShowRightButton(false);
		header.setListener(new HeaderListener(this));
	}

	private void removeViseFragment() {
		// Moving off page 2 without animation before removing it keeps the current item inside the
		// smaller adapter.
		if (viewPager.getCurrentItem() == 2) {
			viewPager.setCurrentItem(1, false);
		}
		fragments.remove(viseFrag);
		viewPager.getAdapter().notifyDataSetChanged();
		header.updateArrows(viewPager.getCurrentItem(), viewPager.getAdapter().getCount());
	}

	private void addViseFragment() {
		// The contains check stops a second copy from being added when the mode stays non-1.
		if (!fragments.contains(viseFrag)) {
			fragments.add(viseFrag);
			viewPager.getAdapter().notifyDataSetChanged();
			header.updateArrows(viewPager.getCurrentItem(), viewPager.getAdapter().getCount());
		}
	}

	/**
	 * The room id comes from the URI "roomId" query when it parses as a long; otherwise from the
	 * "roomId" extra, default 0. For example "?roomId=abc" falls back to the extra. Being already
	 * in a different room forces a rejoin, being in the same room skips the join, and an id of 0
	 * leaves the manager's id unchanged.
	 */
	private void parseIntent() {
		Uri uri = getIntent().getData();
		String param = uri != null ? uri.getQueryParameter("roomId") : null;
		if (uri != null && !TextUtils.isEmpty(param)) {
			try {
				roomId = Long.parseLong(param);
			} catch (Exception e) {
				roomId = getIntent().getLongExtra("roomId", 0);
			}
		} else {
			roomId = getIntent().getLongExtra("roomId", 0);
		}
		needJoin = getIntent().getBooleanExtra("isNeedJoinIn", true);
		if (MeetingRoomManager.getInstance().isAutoJoin() && !needJoin)
			needJoin = true;
		if (MeetingRoomManager.getInstance().isInRoom() && roomId != MeetingRoomManager.getInstance().getRoomId()) {
			rejoinPending = true;
			needJoin = true;
		} else if (MeetingRoomManager.getInstance().isInRoom() && roomId == MeetingRoomManager.getInstance().getRoomId()) {
			needJoin = false;
		}
		if (roomId != 0)
			MeetingRoomManager.getInstance().setRoomId(roomId);
		isListener = getIntent().getBooleanExtra("isListener", false);
	}

	/**
	 * Before the room is joined, back just finishes; after that, both chats are paused and their
	 * input reset before the exit menu opens.
	 */
	private void onBackAction() {
		if (!roomJoined) {
			finish();
		} else {
			mainFrag.onChatPaused();
			viseFrag.onChatPaused();
			mainFrag.resetInput();
			viseFrag.resetInput();
			exitMenu.show();
		}
	}

	/**
	 * Only owners get the mode popup; other joined users go straight to settings. The x offset is
	 * button width − 135dp + 20dp − 15dp, so a 48dp button gives 48 − 130 = −82dp.
	 */
	private void showModePopup() {
		if (roomJoined) {
			if (MeetingRoomManager.getInstance().isOwner()) {
				int roomMode = MeetingRoomManager.getInstance().getRoomMode();
				String modeTextText = roomMode == 0 ? MeetingRoomManager.FREE_MODE_TEXT : MeetingRoomManager.MEETING_MODE_TEXT;
				modeText.setText(modeTextText);
				modeIcon.setImageResource(roomMode == 1 ? R.drawable.meeting_room_mode_meeting : R.drawable.meeting_room_mode_freedom);
				modePopup.showAsDropDown(header.getRightButton(), -DensityUtils.dpToPx(activity, 135.0F) + header.getRightButton().getWidth() + DensityUtils.dpToPx(activity, 20.0F)
						- DensityUtils.dpToPx(activity, 15.0F), 0);
			} else {
				openSettings();
			}
		}
	}

	private void previousPage() {
		int current = viewPager.getCurrentItem();
		if (current != 0)
			viewPager.setCurrentItem(current - 1);
	}

	/**
	 * The last index is taken from the pager's child count.
	 */
	private void nextPage() {
		int current = viewPager.getCurrentItem();
		if (current != viewPager.getChildCount() - 1)
			viewPager.setCurrentItem(current + 1);
	}

	final void scheduleRoomRefresh() {
		runOnUiThread(new RoomRefreshTask(this));
	}

	final void openSettings() {
		Intent intent = new Intent(activity, MeetingRoomSettingsAct.class);
		intent.putExtra("current_roomid", MeetingRoomManager.getInstance().getRoomId());
		// Sends member_type 1 for the owner and 2 for everyone else.
		intent.putExtra("member_type", MeetingRoomManager.getInstance().isOwner() ? 1 : 2);
		intent.putExtra("room_name", MeetingRoomManager.getInstance().getRoomName());
		intent.putExtra("room_create_time", MeetingRoomManager.getInstance().getCreateTime());
		startActivity(intent);
	}

	final void onIdle() {
	}

	/**
	 * Unlocks the pager right away and also posts ScrollEnableTask for the UI-thread part.
	 */
	final void enableScroll() {
		pageLocked = false;
		viewPager.setCanScroll(true);
		runOnUiThread(new ScrollEnableTask(this));
	}

	private void onEmptyAction() {

	}

	/**
	 * Owners only. The window is set to pan so the keyboard doesn't resize it, and the current
	 * topic is filled in after show() with the cursor at its end.
	 */
	private void showInputDialog() {
		if (MeetingRoomManager.getInstance().isOwner()) {
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			TextInputDialog inputDialog = new TextInputDialog(activity);
			inputDialog.setCanceledOnTouchOutside(true);
			EditText editText = inputDialog.getEditText();
			inputDialog.setOnConfirmListener(new TopicInputCallback(this, editText));
			inputDialog.show();
			editText.setText(MeetingRoomManager.getInstance().getTopic());
			editText.setSelection(MeetingRoomManager.getInstance().getTopic().length());
		}
	}

	/**
	 * Fetches history and handles it only when "s" is 1. Each item is typed -99 with its gift
	 * wording if it parses as a gift, 0 if sent by this account, and 1 otherwise, then added
	 * through addIM. Any failure is logged and the rest of the batch is dropped.
	 */
	final void loadChatHistory() {
		String result = RoomApi.fetchHistory(activity, MeetingRoomManager.getInstance().getRoomId());
		try {
			JSONObject json = new JSONObject(result);
			int s = json.optInt("s");
			if (s == 1) {
				JSONArray array = json.optJSONArray("data");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						json = array.getJSONObject(i);
						IM msg = new IM(json);
						String giftMsg = parseGiftMessage(msg);
						if (!TextUtils.isEmpty(giftMsg)) {
							msg.setType(-99);
							msg.setMsg(giftMsg);
						} else if (msg.getFromAccount() == LXApplication.getInstance().getAccountId()) {
							msg.setType(0);
						} else {
							msg.setType(1);
						}
						MeetingRoomManager.getInstance().addIM(msg, false, true);
					}
				}
			} else {
				LogUtil.log("TEST", "===会客厅聊天记录拉取失败===  s -- " + s);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("TEST", "===会客厅聊天记录拉取失败===");
		}
	}

	final void startTimer() {
		// Sends what=20000 to MainHandler after one second; MainHandler decides what happens next.
		handler.sendEmptyMessageDelayed(20000, 1000L);
	}

	final void updateHeader() {
		activity.runOnUiThread(new HeaderUpdateTask(this));
	}

	final void showEmptyToast() {
		showToast("");
	}

	/**
	 * One receiver handles every listed action; onDestroy unregisters it.
	 */
	protected void registerActions() {
		IntentFilter filter = new IntentFilter();
		this.receiver = new ActionReceiver(this);
		filter = new IntentFilter();
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_INIT_OVER");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_JUMP_SCR");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_START_LINING_UP");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_START_JOINING_ROOM");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_UPDATE_IM_DATA");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_CHANGE_ROOM_MODE");
		filter.addAction("com.valleren.message.receive.im");
		filter.addAction("com.valleren.message.receiver");
		filter.addAction("com.valleren.message.clear.im");
		filter.addAction("com.valleren.message.update.im");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_LOCK_SCREEN");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_WHETHER_ALLOW_VIEWPAGER_INTERCEPT_TOUCH_EVENT");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_SHOW_INFO_POP_WINDOW");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_UPDATE_ROOM_SETTING");
		filter.addAction("com.valleren.im.IMBackgroundSelected");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_ALLOW_OR_NOT_SEND_VOICE");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_NOTIFY_DATA_SET_CHANGE");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_SHOW_DIALOG_NO_GOLD");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_SHOW_SEND_IM_FAILED");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_AUTO_PLAY_VOICE");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_SEND_GIFT_TO_MASTER");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_SHOW_SEND_GIFT_TO_MASTER_VIEW");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_SHOW_ANIMATION_MSG");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_SHOW_GUIDE");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_INSERT_QUEUE");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_KICKED_BY_MASTER");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_SHOW_TOAST");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_KICKED_LONG_TIME_NO_SAY");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_LINE_UP_DONE");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_UPDATE_FOCUS_AND_ONLINE_NUM");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_UPDATE_GIFT_VIEW");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_REINIT_SEND_GIFT_BUTTON_WHEN_MASTER_IN_OR_OUT");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_FIX_MASTER_OUT_THEN_IN_ROOM_MODE_CHANGE");
		filter.addAction("com.valleren.lx.help.meetingroom.ACTION_CHANGE_GIFT_NUM");
		registerReceiver(receiver, filter);
	}

	protected void hideKeyboard(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the fragment on the visible page gets the result.
		int index = viewPager.getCurrentItem();
		Fragment current = fragments.get(index);
		current.onActivityResult(requestCode, resultCode, data);
		// A successful 8008 result is handled 500 ms later through the handler.
		if (resultCode == RESULT_OK && requestCode == 8008) {
			handler.postDelayed(new ResultDelayTask(this, data), 500L);
		}
	}

	@Override
	public void onBackPressed() {
		// The main chat may take back to close its gift view or an open panel, and any chat
		// fragment with a panel shown takes it; only if none does does back run onBackAction.
		Fragment current = fragments.get(viewPager.getCurrentItem());
		boolean backHandled = false;
		if (current instanceof MainChattingFrag) {
			backHandled = ((MainChattingFrag) current).hideGiftView() || ((MainChattingFrag) current).isAnyPanelShown();
		}
		if (current instanceof BaseChattingFrag) {
			backHandled = backHandled || ((BaseChattingFrag) current).isAnyPanelShown();
		}
		if (!backHandled) {
			onBackAction();
		}
	}

	protected void onBackToInvisible() {

	}

	/**
	 * Order matters: the session and receiver come first, then the intent sets the room id and
	 * join flags, and a pending rejoin runs before the UI is built. Failures are logged so the
	 * statistics call still runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.act_meeting_room_main);
			activity = this;
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			MeetingRoomManager.getInstance().initSession();
			registerActions();
			parseIntent();
			if (MeetingRoomManager.getInstance().isInRoom() && rejoinPending) {
				rejoinPending = false;
				MeetingRoomManager.getInstance().rejoinRoom(MeetingRoomManager.getInstance().getRoomId());
				MeetingRoomManager.getInstance().syncState();
			}
			initAll(savedInstanceState);
			GiftInfoManager.getInstance().load();
			MeetingRoomManager.getInstance().loadInitialData();
			MeetingRoomManager.getInstance().syncState();
			RoomService.getInstance().connect();
			startHistoryLoad();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.log("TEST", "会客厅被杀了之后恢复的时候出错");
		}

		StatisticsUtils.baiduOnTaskStart(activity, "语音会客厅");
	}

	@Override
	protected void onDestroy() {
		// Cleared first so work still running can see the activity is going away.
		active = false;
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (mainFrag != null) {
			mainFrag.dismissLoading();
		}
		LXApplication.getInstance().getImageLoader().clearMemoryCache();
		MeetingRoomManager.getInstance().releaseSession();
		// The room's resources are released only if the manager is no longer in the room, so a
		// temporary leave keeps it alive.
		if (!MeetingRoomManager.getInstance().isInRoom()) {
			MeetingRoomManager.getInstance().release();
		}
		IMSelectionManager.getInstance().deleteObservers();
		System.gc();
		AudioManager.getInstance().release();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		Fragment current = fragments.get(viewPager.getCurrentItem());
		if (current instanceof BaseChattingFrag) {
			((BaseChattingFrag) current).isAnyPanelShown();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The old and new pages are reported before currentPage changes. Page 2 collapses the main
		// chat's people bar, and page 0 reloads the gift list.
		if (!pageLocked) {
			MeetingRoomManager.getInstance().onRoomPageChanged(activity, currentPage, arg0);
			currentPage = arg0;
			header.updateArrows(currentPage, viewPager.getAdapter().getCount());
			if (arg0 == 2) {
				mainFrag.updatePeopleBar(false);
			}
			if (arg0 == 0) {
				roomInfoFrag.loadGiftList();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtils.onPauseActivityStatistics(this);
		// Failures in these fragment calls are swallowed so pausing carries on.
		try {
			mainFrag.tryOpenGiftSelect();
			mainFrag.onChatPaused();
			viseFrag.onChatPaused();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtils.onResumeActivityStatistics(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys match the ones initViewPager reads back on restore.
		try {
			getSupportFragmentManager().putFragment(outState, "saved_fragment_leftScrFrag", roomInfoFrag);
			getSupportFragmentManager().putFragment(outState, "saved_fragment_mainScrFrag", mainFrag);
			getSupportFragmentManager().putFragment(outState, "saved_fragment_rightScrFrag", viseFrag);
		} catch (Exception e) {

		}
	}

}
