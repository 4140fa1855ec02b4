/*
 * Meeting-room chat screen that shows the room's messages and turns a tapped message into an
 * animation. A row click is mapped to a cursor row and handed to openIM, and an IM click goes to
 * the MeetingRoomManager singleton with a callback. The animation lifts the gift image out of the
 * bubble and slides an overlay copy of the row off to the left. The room owner counts as online
 * mode, which enables the bottom input bar and selecting messages for the main screen. Room status
 * 0 shows the message list, and status 1 switches to the free-discussion text.
 */
package com.valleren.lx.help.meetingroom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valleren.im.IM;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.help.R;
import com.valleren.util.ClipboardHelper;
import com.valleren.util.DensityUtils;
import com.valleren.util.LogUtil;
import com.valleren.util.ViewUtils;

/**
 *    圈聊	
 */
public class ViseChattingFrag extends BaseChattingFrag {
	
	/**
	 * Created in initData; every other method that touches it assumes initData has already run.
	 */
	private MeetingRoomViseScrIMAdapter imAdapter;
	/**
	 * Passed to MeetingRoomManager.processIMClick.
	 */
	private Handler handler = new Handler();

	
	private void hideTipBar() {
		bottomMsgBar.hideBar();
	}
	
	/**
	 * Timing in ms: gift image grows 100–700, fades 900–1300; the bubble's gift background moves
	 * up-left 0–300; targetContentView slides left by its full width 900–2000 while fading
	 * 900–1500. For a message with gift type -1, only the slide and fade run, starting at once.
	 */
	void playGiftAnimation(final IM im, final int clickPos,final View targetContentView, final View clickedItemView) {
		
	
		final View openTimeFrame = clickedItemView.findViewById(R.id.chat_time_frame);
		// A visible time header sits above the bubble, so its height is added to the vertical
		// start offset.
		final int timeFrameHeight = openTimeFrame.getVisibility() == View.VISIBLE ? openTimeFrame.getHeight() : 0;
		//礼物
		final ImageView giftImage = new ImageView(activity);
		final int clickedImgSize = DensityUtils.dip2px(activity, 80.0f);
	
		giftImage.setLayoutParams(new ViewGroup.LayoutParams(clickedImgSize, clickedImgSize));
		giftImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

		//居中
		int startImageX = clickedItemView.findViewById(R.id.chat_logo_frame).getWidth() + clickedItemView.findViewById(R.id.chat_frame).getWidth() / 2 - clickedImgSize / 2;
		
		//与bubble平齐
		int startImageY = (int) (clickedItemView.getY() + timeFrameHeight + getTipBarHeight());
		
		ViewUtils.loadImage(giftImage, im.getGiftImg());
		giftImage.setX(startImageX);
		giftImage.setY(startImageY);
		giftImage.setVisibility(View.VISIBLE);
				
		ObjectAnimator scaleXToBig = ObjectAnimator.ofFloat(giftImage, View.SCALE_X, 0.0f, 1.0f);
		scaleXToBig.setDuration(600L);
		scaleXToBig.setStartDelay(100L);
		ObjectAnimator scaleYToBig = ObjectAnimator.ofFloat(giftImage, View.SCALE_Y, 0.0f, 1.0f);
		scaleYToBig.setDuration(600L);
		scaleYToBig.setStartDelay(100L);
		
		scaleYToBig.addListener(new ScaleYEndListener(this, clickedItemView, timeFrameHeight, giftImage)); 
			
		//透明
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(giftImage, "alpha", 1.0f, 0.0f);
		fadeOut.setDuration(400L);
		fadeOut.setStartDelay(900L);
		fadeOut.addListener(new FadeOutEndListener(this,giftImage));

		//气泡“礼物”图片向左上移动
		final View clickFakeBgView = clickedItemView.findViewById(R.id.meeting_room_gift_bg);
		// Half the chat frame's width and height, so the background moves from the bubble's centre
		// toward its top-left corner.
		int moveClickFakeBgViewX = clickedItemView.findViewById(R.id.chat_frame).getWidth() / 2;
		int moveClickFakeBgViewY = clickedItemView.findViewById(R.id.chat_frame).getHeight() / 2;
		ObjectAnimator moveClickFakeBgView = ObjectAnimator.ofFloat(clickFakeBgView, "translationX", 0.0f, -moveClickFakeBgViewX);
		moveClickFakeBgView.setDuration(300L);
		ObjectAnimator moveClickFakeBgView2 = ObjectAnimator.ofFloat(clickFakeBgView, "translationY", 0.0f, -moveClickFakeBgViewY);
		moveClickFakeBgView2.setDuration(300L);
		moveClickFakeBgView2.addListener(new TranslateYEndListener(this, clickFakeBgView, moveClickFakeBgViewX, moveClickFakeBgViewY));
		
		final float clickCloudLocationAfterMove = clickedItemView.getY();
		
		final int openItemWidth = clickedItemView.getWidth();
		
		//更新礼物bubble到新的状态
		targetContentView.findViewById(R.id.meeting_room_gift_bg).setBackgroundResource(R.drawable.meeting_room_gift_in_chat_left_arrow);
		targetContentView.findViewById(R.id.meeting_room_gift_icon).setVisibility(View.GONE);
		
		final View openTimeFrame2 = targetContentView.findViewById(R.id.chat_time_frame);
		
		// INVISIBLE rather than GONE keeps the header's space, so the overlay row keeps the
		// clicked row's height.
		if (openTimeFrame2.getVisibility() == View.VISIBLE) openTimeFrame2.setVisibility(View.INVISIBLE);
		
		// Places the overlay exactly over the clicked row before it slides out.
		targetContentView.setY(clickCloudLocationAfterMove + getTipBarHeight());
			
		ObjectAnimator moveOpenItemX = ObjectAnimator.ofFloat(targetContentView, "translationX", 0.0f, -openItemWidth);
		moveOpenItemX.setDuration(1100L);
		moveOpenItemX.setStartDelay(900L);
		moveOpenItemX.addListener(new BubbleRemoveListener(this, targetContentView,clickedItemView,im));
		ObjectAnimator fadeOutOpenItem = ObjectAnimator.ofFloat(targetContentView, "alpha", 1.0f, 0.0f);
		fadeOutOpenItem.setDuration(600L);
		fadeOutOpenItem.setStartDelay(900L);
		
		AnimatorSet animSet = new AnimatorSet();
		//非礼物类型
		if (im.getGiftType() == -1) {
			moveOpenItemX.setStartDelay(0);
			fadeOutOpenItem.setStartDelay(0);
			animSet.playTogether(moveOpenItemX, fadeOutOpenItem);
		} else {
			animSet.playTogether(moveClickFakeBgView, moveClickFakeBgView2, scaleXToBig , scaleYToBig, moveOpenItemX, fadeOutOpenItem, fadeOut);
		}
		animSet.start();
	}
	
	
	/**
	 * The owner gets type 2 with the select-to-main-screen hint; everyone else gets type 1.
	 */
	private void updateBottomMsgBar() {
		
		if (isOnlineMode()) {
			bottomMsgBar.setType(2);
			bottomMsgBar.setMsg("点击留言后，所选留言会显示到主屏");
		} else {
			bottomMsgBar.setType(1);
			bottomMsgBar.setMsg("只有被房主选中的消息才会在主屏显示");
		}
	}

	@Override
	protected void onBottomStateChanged(int type) {
		
		// Type 3 asks for a jump to screen index 1, type 1 starts joining, and type 4 starts
		// queueing; other types send nothing.
		if (type == 3) {
			Intent i = new Intent("com.valleren.lx.help.meetingroom.ACTION_JUMP_SCR");
			i.putExtra("scrIndex", 1); 
			activity.sendBroadcast(i);
		} else if (type == 1) {
			Intent i = new Intent("com.valleren.lx.help.meetingroom.ACTION_START_JOINING_ROOM");
			activity.sendBroadcast(i);
		} else if (type == 4) {
			Intent i = new Intent("com.valleren.lx.help.meetingroom.ACTION_START_LINING_UP");
			activity.sendBroadcast(i);
		}
	}
	
	@Override
	protected boolean isMsgBarEnabled() {
		return false;
	}
	
	@Override
	protected boolean isBottomIMEnabled() {
		return isOnlineMode();
	}
	
	public void updateRoomStatus(int roomStatus,boolean refreshContent) {
	
		// Any status other than 0 or 1 leaves the views as they are and keeps content empty.
		String content = "";
		if (roomStatus == 0) {
			imListView.setVisibility(View.VISIBLE);
			freeTextParent.setVisibility(View.GONE);
			content = "当前房间为" + MeetingRoomManager.controlledModeName + (MeetingRoomManager.getInstance().isOwner()?"。":"，你需要消耗礼物与房主互动。")  ;
			
			if (isOnlineMode()) this.bottomIMBar.setVisibility(View.VISIBLE);
			
		} else if (roomStatus == 1) {
			imListView.setVisibility(View.GONE);
			freeTextParent.setVisibility(View.VISIBLE);
			content = "当前房间为" + MeetingRoomManager.freeModeName + "，你可以在这里畅所欲言，自由讨论。";
			this.hideTipBar();
			this.bottomIMBar.setVisibility(View.INVISIBLE);
		}
		
		
		// The notice is written only on request or when the status differs from the manager's.
		// refreshRoom passes the manager's own status, so from there only refreshContent triggers
		// it.
		if (refreshContent || roomStatus != MeetingRoomManager.getInstance().getRoomStatus()) {
			MeetingRoomManager.getInstance().setRoomNotice(content);
		}
		
		isAnyPanelShown();
	}
	
	@Override
	protected void openImage(IM im) {
		
		String path = im.getFilePath();
		// The checks apply to the whole string before it is split on commas, so only its start is
		// examined.
		if (ClipboardHelper.isLocalPath(path)) {
			path = "file://" + path;
		} else if (!path.startsWith("http")) {
			path = AppConstants.SERVER_URL + path;
		}
			
		String[] paths = path.split(",");
		ViewUtils.showImages(activity,paths, 0);
	}
	
	@Override
	protected void playVoice(IM im, int position) {
		
	}
	
	public void refreshRoom(boolean refreshContent) {
		
		updateBottomMsgBar();
		updateBottomIMVisibility();
		updateMsgBarState();
		notifyListChanged();
		updateRoomStatus(MeetingRoomManager.getInstance().getRoomStatus(),refreshContent);
		refreshMessages();
	}
	
	@Override
	protected boolean handleIMClick(final IM im, final int position, final View view) {

		// Type -99 messages and messages already marked clicked are consumed without action; every
		// path returns true.
		if (im.getType() != -99) {
			
			if (im.isClicked()) {
				return true;
			}
				
			// Builds a fresh, unattached row view for this position, separate from the one on
			// screen, for the click callback.
			final View item = imAdapter.getView(position, null, null);
			MeetingRoomManager.getInstance().processIMClick(handler , im, new IMClickCallback(this, im, position, item, view));
			return true;
		}
		
		return true;
	}
	
	final int getTipBarHeight() {
		return bottomMsgBar.isShown() ? bottomMsgBar.getHeight() : 0;
	}
	
	
	
	@Override
	protected void initData() {
		
		imAdapter = new MeetingRoomViseScrIMAdapter(-3L, imListView, activity, cursor, true);
		imAdapter.animationEnabled = true;
		imListView.setAdapter(imAdapter);
		
		// Jumps to the last row so the newest messages show; a null cursor selects 0.
		imListView.setSelection(cursor == null ? 0 : cursor.getCount());
	}
	
	@Override
	public void setCurrentPosition(int currentPosition) {
		// Position 5 is only for the owner; other users are redirected to 3.
		if (currentPosition == 5 && !isOnlineMode())
			super.setCurrentPosition(3);
		else super.setCurrentPosition(currentPosition);
	}
	
	@Override
	protected boolean isGroupChat() {
		return true;
	}
	
	@Override
	protected boolean isOnlineMode() {
		return MeetingRoomManager.getInstance().isOwner();
	}
	
	@Override
	public void onChatPaused() {
		this.bottomIMBar.pauseChat();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		// Registers screen 2 as current, then reapplies any position set before the view existed.
		MeetingRoomManager.getInstance().setCurrentScreen(2);
		
		if (currentPosition != -1) setCurrentPosition(currentPosition);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
		// Any owner tap on a row is reported to the manager, even one that lands on a header.
		if (isOnlineMode()) MeetingRoomManager.getInstance().notifyOwnerAction();

		if (!isGroupChat()) {
			LogUtil.log("TEST", "不允许点击单行IM");
		} else {
			// The header offset is removed so the position indexes the cursor.
			position -= imListView.getHeaderViewsCount();
			Cursor c = imAdapter.getCursor();

			// The upper check rejects position == count, which is one past the last cursor row.
			if (position < 0  || position >= imAdapter.getCursor().getCount()) {
				return;
			} else {

				// The input, keyboard and extra panel are closed before the animation starts.
				bottomIMBar.setInputShown(false);
				bottomIMBar.hideSoftInput();
				bottomIMBar.hideExtraPanel();
				c.moveToPosition(position);
				
				c.moveToPosition(position);
				
				//播放动画
				openIM(new IM(c), position, view);
			}
		}
	}

	public void notifyListChanged() {
		
		imAdapter.notifyDataSetChanged();
	}
	
	public void updateMsgBarState() {
		
	}
	
	public void refreshMessages() {
		
		// Rereads the manager's animation switch each refresh, so toggling it takes effect on the
		// next redraw.
		imAdapter.animationEnabled = MeetingRoomManager.getInstance().isAnimationEnabled();
		imAdapter.notifyDataSetChanged();
	}
	
}
