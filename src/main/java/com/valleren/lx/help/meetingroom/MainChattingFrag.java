/*
 * Runs the main meeting-room chat screen: it binds the room's message list from
 * MeetingRoomManager, plays voice items and opens image or file items, and drives a gift panel, a
 * people bar and an animated gift tip. refreshRoom is the central entry point; it re-reads the
 * manager's current state and pushes it to the input bar, people bar, gift panel and message list
 * in a fixed order. The gift panel view is detached from the layout when the view is inflated. It
 * is added back to its container each time a panel is shown and removed again by hideGiftView.
 * Voice playback state (which row is playing, and whether anything is) lives in the adapter's
 * selectedPosition and playing fields, and dismissLoading resets both.
 */
package com.valleren.lx.help.meetingroom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valleren.flower.GiftModel;
import com.valleren.im.IM;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.ClipboardHelper;
import com.valleren.util.DensityUtils;
import com.valleren.util.StringUtils;
import com.valleren.util.ViewUtils;
import com.valleren.view.CircularImage;
import com.valleren.view.SelectGiftView;

import java.util.ArrayList;

public class MainChattingFrag extends BaseChattingFrag {
	ChatMessageAdapter listAdapter;
	MeetingRoomPeopleBar peopleBar;
	/**
	 * Held detached from the layout between showings; each show method adds it to giftContainer,
	 * and hideGiftView removes it.
	 */
	SelectGiftView giftView;
	private RelativeLayout giftContainer;
	LinearLayout giftTipLayout;
	/**
	 * Ids of voice messages recorded when playback switches from one item to another; playNextItem
	 * skips voice items whose id is in this list.
	 */
	private ArrayList<Long> playedIds = new ArrayList<Long>();
	private boolean joinedRoom = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initGiftTipView();
	}

	/**
	 * Builds the gift tip in code: a 53dp round logo followed by a bubble image. It starts hidden
	 * and is only attached to the fragment's root view by animateGiftTip.
	 */
	private void initGiftTipView() {
		giftTipLayout = new LinearLayout(activity);
		giftTipLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		giftTipLayout.setOrientation(LinearLayout.HORIZONTAL);
		giftTipLayout.setGravity(Gravity.CENTER_VERTICAL);
		giftTipLayout.setVisibility(View.GONE);

		CircularImage iv = new CircularImage(activity);
		iv.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(activity, 53), DensityUtils.dpToPx(
				activity, 53)));
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ViewUtils.loadImage(iv, ClipboardHelper.resolvePath(LXApplication.getInstance().getDirectLogo()));
		giftTipLayout.addView(iv);

		ImageView iv2 = new ImageView(activity);
		iv2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		iv2.setImageResource(R.drawable.meeting_room_send_im_tips_bubble);
		giftTipLayout.addView(iv2);

	}

	@Override
	protected void initData() {
		listAdapter = new ChatMessageAdapter(activity);
		listAdapter.showAvatars = true;
		imListView.setAdapter(listAdapter);
		// Selecting the position equal to the item count scrolls the list to its end.
		imListView.setSelection(listAdapter.getCount());
	}

	@Override
	protected Cursor queryMessages() {
		// No cursor: messages are bound from MeetingRoomManager in refreshMessages.
		return null;
	}

	@Override
	protected boolean isGroupChat() {
		return true;
	}

	@Override
	protected void onViewInflated(View view) {
		giftView = (SelectGiftView) view.findViewById(R.id.select_gift_view);
		// The parent is captured before removal so that the show methods can re-add the panel to
		// the same container.
		giftContainer = (RelativeLayout) giftView.getParent();
		giftContainer.removeView(giftView);
		giftView.setOnEmptyViewClickListener(new EmptyGiftViewClickListener(this));
		giftView.setOnSendClickLisener(new GiftSendClickListener(this));
		giftView.setTouchCallback(new GiftSelectListener(this));

		peopleBar = (MeetingRoomPeopleBar) view.findViewById(R.id.meeting_room_top_people_bar);
		peopleBar.clearPeople();
		peopleBar.setOnClickListener(new PeopleBarClickListener(this));

	}

	/**
	 * Matches on either the IM id or the local id. The first match ends the search, and only a
	 * fileType 3 item is played.
	 */
	public void playItemById(long id) {
		ArrayList<IM> messages = MeetingRoomManager.getInstance().getMessages();
		if (messages != null) {
			for (int i = 0; i < messages.size(); i++) {
				IM im = messages.get(i);
				if (im.getImId() == id || im.getId() == id) {
					int fileType = im.getFileType();
					if (fileType == 3) {
						playVoice(im, i);
					}
					return;
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The adapter position is the list position minus header views; with 1 header, a click
			// at position 0 gives -1 and is ignored.
			int headerCount = imListView.getHeaderViewsCount();
			final int actualPosition = position - headerCount;
			if (actualPosition < 0 || actualPosition >= listAdapter.getCount()) {
				return;
			}

			// Input panels, the keyboard, voice recording and the gift panel are all closed before
			// the clicked item is acted on.
			bottomIMBar.setPanelVisible(false);
			bottomIMBar.hideKeyboard();
			bottomIMBar.dismissVoice();
			hideGiftView();

			IM im = (IM) listAdapter.getItem(actualPosition);
			int fileType = im.getFileType();
			String path = im.getFilePath();
			if (fileType == 1 && ClipboardHelper.isFileExists(path)) {
				openImage(im);
			} else if (fileType == 3) {
				// 播放录音
				playVoice(im, actualPosition);
			} else if (fileType == 4) {
				try {
					// The scroll task is removed before the external file is opened and posted
					// again afterwards; if openFile throws, the toast is shown instead and the
					// repost is not reached.
					removeScrollTask();

					String imFilePath = "";

					// The stored file path is used when it is non-empty; otherwise the temp path
					// is resolved instead.
					if (!TextUtils.isEmpty(im.getFilePath())) {
						imFilePath = ClipboardHelper.resolvePath(im.getFilePath());
					} else {
						imFilePath = ClipboardHelper.resolvePath(im.getTempFilePath());
					}
					ViewUtils.openFile(activity, imFilePath);

					postScrollTask();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(activity, "手机上没有找到可响应的程序", Toast.LENGTH_SHORT).show();
				}
			} else if (fileType == 5 || fileType == 6) {
				// Type 5 and 6 items open a preview only when they carry no share list.
				if (im.getShareList() == null || im.getShareList().isEmpty()) {
					ViewUtils.previewFile(activity, path);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void openImage(IM im) {
		String path = ClipboardHelper.resolvePath(im.getFilePath());
		String[] paths = path.split(",");
		ViewUtils.openFiles(activity, paths, 0);

	}

	@Override
	protected boolean handleIMClick(IM im, int position, View view) {
		return false;
	}

	@Override
	protected void playVoice(IM im, int position) {
		// The temp path is the fallback when the file path does not exist. If that is empty too,
		// the file is fetched in the background and nothing plays now.
		String path = im.getFilePath();
		boolean isFileExists = ClipboardHelper.isFileExists(path);
		if (!isFileExists) {
			path = im.getTempFilePath();
		}
		if (TextUtils.isEmpty(path)) {
			downloadFile(im, position);
			return;
		}

		// A tap on the row that is already playing stops playback. A tap on another row stops the
		// current one and starts the new one. When nothing is playing, the row simply starts.
		if (listAdapter.playing) {
			// 正在播放
			if (listAdapter.selectedPosition == position) {
				// 如果点击的是正在播放的item，则停止播放
				dismissLoading();
			} else {
				dismissLoading();
				// 播放点击的item
				listAdapter.selectedPosition = position;
				loadingHelper.playAudio(path);
				listAdapter.playing = true;
				playedIds.add(im.getId());
			}
		} else {
			listAdapter.playing = true;
			loadingHelper.playAudio(path);
			listAdapter.selectedPosition = position;
		}
		listAdapter.notifyDataSetChanged();
	}

	private void downloadFile(IM im, int position) {
		Toast.makeText(activity, "获取中", Toast.LENGTH_SHORT).show();

		// The download runs on a plain new thread; FileDownloadTask receives the fragment, the
		// message and its row position.
		new Thread(new FileDownloadTask(this, im, position)).start();
	}

	/**
	 * Accessor for the listener classes of this fragment.
	 */
	static void superHideInputPanels(MainChattingFrag frag) {
		frag.superHideInputPanels();
	}

	/**
	 * Calls the base hideInputPanels directly, skipping this class's override, which also closes
	 * the gift panel.
	 */
	private void superHideInputPanels() {
		super.hideInputPanels();
	}

	/**
	 * Walks forward from position. It recurses past type -99 rows and plays the first unplayed
	 * voice row it reaches. Any other row, or running past the end, stops playback and refreshes
	 * the list. With 5 items, position 5 stops at once.
	 */
	final void playNextItem(int position) {
		if (position >= listAdapter.getCount()) {
			dismissLoading();
			listAdapter.notifyDataSetChanged();
			return;
		}

		IM msgItem = (IM) listAdapter.getItem(position);

		if (msgItem.getType() == -99) {
			// items of type -99 are skipped
			playNextItem(position + 1);
			return;
		}

		if (msgItem.getFileType() == 3
				&& !playedIds.contains(msgItem.getId())) {
			playVoice(msgItem, position);
		} else {
			dismissLoading();
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void dismissLoading() {
		super.dismissLoading();
		listAdapter.selectedPosition = -1;
		listAdapter.playing = false;
	}

	@Override
	protected void initLoadingHelper() {
		super.initLoadingHelper();
		loadingHelper.setRoomListener(new RoomEventListener(this));
	}

	@Override
	public void onChatPaused() {
		bottomIMBar.stopRecording();
	}

	/**
	 * Called whenever the room state changes. roomSwitched only affects whether setRoomMode posts
	 * the room notice.
	 */
	public void refreshRoom(boolean roomSwitched) {
		refreshInputBar();
		resetInput();
		updatePeopleBar(false);
		refreshGiftInfo();
		refreshGiftMinValue();
		updateMsgBarState();
		// The mode passed here is read from the manager, so setRoomMode's mode comparison is equal
		// and the notice is set only when roomSwitched is true.
		setRoomMode(MeetingRoomManager.getInstance().getRoomMode(), roomSwitched);
		onFileTypeSent(MeetingRoomManager.getInstance().getTipType());
		refreshSideGiftConfig();
		updateGiftEntry();
		refreshMessages();
		updateSideGiftIcon();
		refreshAvatars();

	}

	private void refreshInputBar() {
		if (isOnlineMode()) {
			topMsgBar.hideBar();
		} else {
			topMsgBar.setType(0);
		}
	}

	/**
	 * For a non-host whose join state is 4, this disables the voice button through
	 * updateGiftVisibility(false).
	 */
	public void updateGiftEntry() {
		if (!isOnlineMode() && MeetingRoomManager.getInstance().getJoinState() == 4) {
			updateGiftVisibility(false);
		}
	}

	public void refreshSideGiftConfig() {
		bottomIMBar.refreshState();
		bottomIMBar.setConfig(MeetingRoomManager.getInstance().getConfig());
	}

	public void refreshGiftInfo() {
		updateSideGiftIcon();
		int min = MeetingRoomManager.getInstance().getMinValue();
		GiftInfoManager.getInstance().loadGiftInfo(min, new GiftInfoCallback(this));

	}

	/**
	 * The side gift icon shows only for a non-host in a room that requires gifts and whose mode is
	 * not 1.
	 */
	public void updateSideGiftIcon() {
		if (isOnlineMode() || !MeetingRoomManager.getInstance().isGiftRequired()
				|| MeetingRoomManager.getInstance().getRoomMode() == 1) {
			bottomIMBar.getSideGiftIcon().hide();
		} else {
			bottomIMBar.getSideGiftIcon().show();
		}
	}

	/**
	 * Mode 0 builds a notice from hostRoomName and refreshes gift info. Mode 1 uses freeRoomName
	 * and hides the bottom message bar. Any other mode leaves the tips empty.
	 */
	public void setRoomMode(int mode, boolean switchRoom) {
		String tips = "";
		if (mode == 0) {
			tips = "当前房间为"
					+ MeetingRoomManager.hostRoomName
					+ (MeetingRoomManager.getInstance().isHost() ? "。" : "，你需要消耗礼物与房主互动。");
			updatePeopleBar(true);
			refreshGiftInfo();
		} else if (mode == 1) {
			tips = "当前房间为" + MeetingRoomManager.freeRoomName + "，你可以在这里畅所欲言，自由讨论。";
			updatePeopleBar(false);
			resetBottomState();
		}

		hideGiftView();
		// The notice is written only on a room switch or when mode differs from the manager's
		// current mode.
		if (switchRoom || mode != MeetingRoomManager.getInstance().getRoomMode()) {
			MeetingRoomManager.getInstance().setNotice(tips);
		}

		updateSideGiftIcon();
		isAnyPanelShown();
	}

	private void resetBottomState() {
		bottomMsgBar.hideBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Marks the manager's room type as 1 and starts with the side gift icon hidden until
		// updateSideGiftIcon decides otherwise.
		MeetingRoomManager.getInstance().setRoomType(1);

		bottomIMBar.getSideGiftIcon().hide();
		bottomIMBar.getSideGiftIcon().setOnClickListener(new SideGiftClickListener(this));

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * For a non-host, or in mode 1, the bar is always cleared. For a host in another mode, it is
	 * cleared only when updateOnly is false.
	 */
	public void updatePeopleBar(boolean updateOnly) {

		if (!MeetingRoomManager.getInstance().isHost()
				|| MeetingRoomManager.getInstance().getRoomMode() == 1) {
			peopleBar.clearPeople();
		} else {
			if (!updateOnly) {
				peopleBar.clearPeople();
			}
		}
	}

	/**
	 * Empty content is ignored. Otherwise the bar shows the content only for a host outside mode
	 * 1, and is cleared and hidden in every other case.
	 */
	public void setPeopleBarContent(String content) {
		if (!TextUtils.isEmpty(content)) {
			if (MeetingRoomManager.getInstance().isHost()
					&& MeetingRoomManager.getInstance().getRoomMode() != 1) {
				peopleBar.setVisibility(View.VISIBLE);
				peopleBar.setPeople(content, true);
			} else {
				peopleBar.clearPeople();
				peopleBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets up the panel with the room's minimum value and default gift, labels the button "确定" and
	 * turns sending off, then shows it with tag 0.
	 */
	final void showGiftSelectView() {
		giftView.clearSelection();
		int min = MeetingRoomManager.getInstance().getMinValue();
		// 设置当前的默认礼物
		GiftModel gift = MeetingRoomManager.getInstance().getDefaultGift();
		if (gift != null) {
			giftView.setDefaultGiftId(gift.getId());
		}
		giftView.setSelectGiftMinValue(min);
		giftView.setBtnSendText("确定");
		giftView.setSendOrNot(false);
		giftView.loadGiftsIfEmpty(-3, LXApplication.getInstance().getCurrentOfficeId());
		giftView.showForTag(0);
		giftView.showWithAnimation(false);
		// addView fails if the panel already has a parent, so hideGiftView must run before the
		// panel is shown again.
		giftContainer.addView(giftView);

	}

	private void sendGiftToMaster(GiftModel gift, int originBean, long curGold) {
		Intent intent = new Intent("com.valleren.lx.help.meetingroom.ACTION_SEND_GIFT_TO_MASTER");
		// The gold extra is the gift price times the count; a price of 10 sent 3 times gives 30.
		intent.putExtra("gold", gift.getPrice() * originBean);
		intent.putExtra("giftId", gift.getId());
		intent.putExtra("count", originBean);
		intent.putExtra("curGold", curGold);
		intent.putExtra("gift", gift);
		LXApplication.getInstance().sendBroadcast(intent);
	}

	/**
	 * Accessor for the listener classes of this fragment.
	 */
	static void sendGiftToMaster(MainChattingFrag frag, GiftModel gift, int originBean, long curGold) {
		frag.sendGiftToMaster(gift, originBean, curGold);
	}

	/**
	 * Replaces the adapter's messages with the manager's current list; this is where messages come
	 * from, since queryMessages returns no cursor.
	 */
	public void refreshMessages() {
		ArrayList<IM> messages = MeetingRoomManager.getInstance().getMessages();
		listAdapter.setMessages(messages);
		listAdapter.notifyDataSetChanged();

	}

	public void refreshAvatars() {
		listAdapter.showAvatars = MeetingRoomManager.getInstance().isShowAvatars();
		listAdapter.notifyDataSetChanged();
	}

	public void updateMsgBarState() {
	}

	@Override
	protected void onBottomStateChanged(int newState) {
		if (newState == 1) {
			Intent intent = new Intent("com.valleren.lx.help.meetingroom.ACTION_START_JOINING_ROOM");
			activity.sendBroadcast(intent);
		} else if (newState == 4){
			Intent intent = new Intent("com.valleren.lx.help.meetingroom.ACTION_START_LINING_UP");
			activity.sendBroadcast(intent);
		}
	}

	/**
	 * Switches the voice button, not gifts, and only when not the host.
	 */
	public void updateGiftVisibility(boolean enable) {
		if (!isOnlineMode()) {
			if (enable) {
				bottomIMBar.enableVoice();
			} else {
				bottomIMBar.disableVoice();
			}
		}
	}

	/**
	 * 显示送给主人的礼物面板
	 */
	public void showSendGiftPanel() {
		giftView.clearSelection();
		// The minimum value here is fixed at -10001, and tag 2 with sending enabled distinguishes
		// this panel from the selection panels.
		giftView.setSelectGiftMinValue(-10001);
		giftView.setBtnSendText("赠送");
		giftView.setSendOrNot(true);
		giftView.loadGiftsIfEmpty(-3, LXApplication.getInstance().getCurrentOfficeId());
		giftView.showForTag(2);
		giftView.showWithAnimation(false);
		giftContainer.addView(giftView);
	}

	/**
	 * Marks gift selection active and shows the panel under tag 1 with the given minimum value,
	 * without changing whether it sends.
	 */
	public void showGiftMinValuePanel(int minValue) {
		giftView.clearSelection();
		giftSelectActive = true;
		giftView.setSelectGiftMinValue(minValue);
		giftView.setBtnSendText("确定");
		giftView.loadGiftsIfEmpty(-3, LXApplication.getInstance().getCurrentOfficeId());
		giftView.showForTag(1);
		giftView.showWithAnimation(false);
		giftContainer.addView(giftView);
	}

	/**
	 * 隐藏礼物面板
	 */
	public boolean hideGiftView() {
		boolean ret = false;
		giftSelectActive = false; // 礼物选择面板不再活跃
		tryCloseGiftView();
		if (giftView.getVisibility() != View.GONE) {
			giftView.hideView();
			giftContainer.removeView(giftView);
			ret = true;
		}
		return ret;
	}

	/**
	 * 尝试关闭礼物面板
	 */
	public boolean tryCloseGiftView() {
		// Reports false when the panel is hidden; otherwise it reports whether the panel can send
		// a gift.
		if (giftView.getVisibility() == View.GONE) {
			return false;
		}
		return giftView.canSendGift();
	}

	@Override
	public void onFileTypeSent(int fileType) {
		animateGiftTip(fileType);

	}

	/**
	 * 动画显示送出im的tip
	 * 
	 * @param type
	 *            0: start after 500 ms; otherwise after 1000 ms
	 */
	private void animateGiftTip(int type) {
		// Does nothing while a tip is already showing, for the host, or in mode 1.
		if (giftTipLayout.getVisibility() == View.VISIBLE) {
			return;
		}

		if (MeetingRoomManager.getInstance().isHost()
				|| MeetingRoomManager.getInstance().getRoomMode() == 1) {
			return;
		}

		GiftModel giftModel = MeetingRoomManager.getInstance().getDefaultGift();
		if (MeetingRoomManager.getInstance().isGiftRequired()) {
			// When gifts are required, the tip is skipped if gold is short, for example price 5
			// times 4 selected is 20 against 15 gold. For the gift with id 1, it is skipped if the
			// held count is below the selected number.
			long total = giftModel.getPrice() * giftModel.getSelectedNum();
			if (giftView.getGold() - total < 0 && giftModel.getId() != 1 ||
					giftModel.getId() == 1 && giftModel.getNum() < giftModel.getSelectedNum()) { // 金币不够
				return;
			}

		}


		// The tip is placed 73dp left of the screen centre and attached to the root view only
		// once.
		giftTipLayout.setX(ClipboardHelper.getScreenWidth(activity) / 2 - DensityUtils.dpToPx(activity, 73));
		if (giftTipLayout.getParent() == null) {
			((ViewGroup) getView()).addView(giftTipLayout);
		}
		// The tip rises 30dp, starting 60dp above the bottom bar, over 500ms.
		ObjectAnimator ani = ObjectAnimator.ofFloat(giftTipLayout, "translationY",
				bottomParent.getY() - DensityUtils.dpToPx(activity, 60),
				bottomParent.getY() - DensityUtils.dpToPx(activity, 60) - DensityUtils.dpToPx(activity, 30));
		ani.setDuration(500);
		ani.addListener(new GiftTipHideListener(this));
		// Type 0 starts after 500ms; any other type starts after 1000ms.
		if (type != 0) {
			ani.setStartDelay(1000);
		} else {
			ani.setStartDelay(500);
		}

		ObjectAnimator ani2 = ObjectAnimator.ofFloat(giftTipLayout, "translationX",
				ClipboardHelper.getScreenWidth(activity) / 2,
				ClipboardHelper.getScreenWidth(activity));
		ani2.setDuration(300);

		AnimatorSet as = new AnimatorSet();
		// The rise runs first, then a 300ms slide from mid-screen to the right edge.
		as.playSequentially(ani, ani2);

		as.addListener(new GiftTipSequenceListener(this));
		as.start();
	}

	@Override
	public void hideInputPanels() {
		super.hideInputPanels();

		hideGiftView();
	}

	public void addGiftNum(int type, int value) {
		giftView.addGiftNum(type, value);
	}

	public void reduceGold(int gold) {
		if (giftView != null) {
			giftView.reduceGold(gold);
		}
	}

	/**
	 * Set by showGiftMinValuePanel and cleared by hideGiftView.
	 */
	boolean giftSelectActive = false;

	/**
	 * Type 0 filters by the room minimum, 1 by the default minimum and 2 by zero; other values
	 * leave the panel unchanged.
	 */
	public void updateGiftPanel(int showType) { // 控制礼物面板里面的内容
		if (showType == 0) {
			giftView.filterByMinPrice(MeetingRoomManager.getInstance().getMinValue(), showType);
		} else if (showType == 1) {
			giftView.filterByMinPrice(MeetingRoomManager.getInstance().getDefaultMinValue(), showType);
		} else if (showType == 2) {
			giftView.filterByMinPrice(0, showType);
		}
	}

	@Override
	protected boolean isOnlineMode() {
		return MeetingRoomManager.getInstance().isHost();
	}

	public void refreshGiftMinValue() {
		int min = MeetingRoomManager.getInstance().getMinValue();
		giftView.setSelectGiftMinValue(min);
		// Reloads gifts without the visible loading path used by the show methods.
		giftView.loadGiftsSilently(-3, LXApplication.getInstance().getCurrentOfficeId());

	}

	@Override
	protected boolean isBottomIMEnabled() {
		return true;
	}

	@Override
	protected boolean isMsgBarEnabled() {
		return false;
	}

}
