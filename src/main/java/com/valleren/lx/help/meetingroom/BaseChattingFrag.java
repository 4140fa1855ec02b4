/*
 * Abstract base for meeting-room chat fragments. It inflates the shared chat layout, binds the
 * message bars, the input bar and the list, and opens a cursor over the group's stored messages,
 * all before setupChat configures the bars and calls the subclass's initData. Outgoing messages
 * all pass through the widest sendFile overload, which builds an IM, may attach the selected gift,
 * stores it, and hands it to ShoutTaskFactory. onActivityResult turns picker, camera and preview
 * results into image, video or file sends. Subclasses decide mode, visibility and click handling
 * through the abstract methods.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.valleren.activity.ChatLoadingHelper;
import com.valleren.db.ImTable;
import com.valleren.im.IM;
import com.valleren.im.ImMessageHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.ShoutTaskFactory;
import com.valleren.lx.help.R;
import com.valleren.util.StringUtils;
import com.valleren.util.ViewUtils;
import com.valleren.util.imageViewPager.ImImagePagerActivity;
import com.valleren.view.PushToLoadMoreListView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public abstract class BaseChattingFrag extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	protected Activity activity;
	protected long lastGroupId;
	protected long userId;
	protected MeetingRoomBottomIMBar bottomIMBar;
	protected MeetingRoomMsgBar topMsgBar, bottomMsgBar;
	protected MeetingRoomStateBottomBar stateBottomBar;
	/**
	 * Holds the result of queryMessages and is closed in onDestroy.
	 */
	protected Cursor cursor;
	/**
	 * Kept as one instance so removeScrollTask can cancel exactly what postScrollTask posted.
	 */
	private final Runnable scrollRunnable = new ScrollRunnable(this);
	protected PushToLoadMoreListView imListView;
	protected ChatLoadingHelper loadingHelper;
	protected View freeTextParent;
	protected View bottomParent;
	protected ImageView chatBackground;
	/**
	 * Static, so the value is shared by every instance of any subclass.
	 */
	protected static int currentPosition = -1;// 当前正处于哪个位置
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An activity set before onCreate is kept. Otherwise the host from getActivity() is used.
		if (activity == null) {
			activity = getActivity();
		}
		// Read once here and used as both account and sender for every message built in sendFile.
		userId = LXApplication.getInstance().getAccountId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.meeting_room_base_chatting_frag, null);
		// Runs before bindViews, so a subclass hook here sees the inflated view before any bars
		// are looked up.
		onViewInflated(view);
		bindViews(view);
		// The query runs before setupChat, so cursor is already set when the subclass's initData
		// is called.
		queryMessages();
		setupChat();
		return view;
	}

	protected void onViewInflated(View view) {
	}

	private void bindViews(View view) {

		topMsgBar = (MeetingRoomMsgBar) view.findViewById(R.id.meeting_room_bottom_msg_bar);
		topMsgBar.hideBar();

		bottomMsgBar = (MeetingRoomMsgBar) view.findViewById(R.id.meeting_room_top_msg_bar);
		// Both message bars start hidden, and only topMsgBar is shown later, by updateMsgBarState.
		bottomMsgBar.hideBar();

		bottomParent = view.findViewById(R.id.bottom_parent);
		bottomIMBar = (MeetingRoomBottomIMBar) view.findViewById(R.id.bottom);

		stateBottomBar = (MeetingRoomStateBottomBar) view.findViewById(R.id.state_bottom_bar);

		imListView = (PushToLoadMoreListView) view.findViewById(R.id.IMList);

		// Set as the list's outer listener, so onScrollStateChanged here receives the list's
		// scroll events.
		imListView.setOuterOnScrollListener(this);

		freeTextParent = view.findViewById(R.id.mode_free_text_parent);
		freeTextParent.setOnTouchListener(new ChatTouchListener(this));

		chatBackground = (ImageView) view.findViewById(R.id.chat_background);
	}

	protected abstract void initData();

	/**
	 * The bars are configured before initData, and the list listener, the state-bar listener and
	 * the loading helper are set up after it.
	 */
	protected void setupChat() {
		updateMsgBarState();
		updateBottomIMBar();
		initBottomBar();
		initData();
		bindListListener();
		bindBottomBarListener();

		initLoadingHelper();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (cursor != null) {
			cursor.close();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Dragging or flinging the list closes the keyboard and both panels; reaching the idle
		// state does nothing.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			hideInputPanels();
		}
	}

	protected long getGroupId() {
		return MeetingRoomManager.getInstance().getGroupId();
	}

	protected abstract boolean isOnlineMode();

	protected abstract boolean isGroupChat();

	protected void initLoadingHelper() {
		loadingHelper = new ChatLoadingHelper(activity);
	}

	protected void initBottomBar() {
		bottomIMBar.setVoiceRecordMaxTime(10);
		bottomIMBar.setOnOpenInputListener(new OpenInputListener(this));
		bottomIMBar.setSendListener(new SendListener(this));
		bottomIMBar.setVoiceHandlerListener(new VoiceHandlerListener(this));
	}

	/**
	 * Selects rows in the current group, by groupid or imgroupid, for the current account with
	 * roomType_new = 1, oldest _id first. Example: group 42 and account 7 give "(groupid = 42 or
	 * imgroupid = 42) and accountid = 7 and roomType_new = 1".
	 */
	protected Cursor queryMessages() {
		String selection = "(groupid = " + getGroupId() + " or imgroupid = " + getGroupId() + ")" + " and accountid = " + LXApplication.getInstance().getAccountId()
				+ " and roomType_new = 1";
		String order = "_id asc";
		cursor = activity.getContentResolver().query(ImTable.getImUri(activity), null, selection, null, order);
		return cursor;
	}

	protected void removeScrollTask() {
		imListView.removeCallbacks(scrollRunnable);
		// Disabling transcript mode also stops the list scrolling itself on new items, not just
		// the pending posted scroll.
		imListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
	}

	protected void postScrollTask() {
		// The scroll runs 400 ms after posting.
		imListView.postDelayed(scrollRunnable, 400);
	}

	protected abstract boolean isMsgBarEnabled();

	protected abstract boolean isBottomIMEnabled();

	public void updateBottomIMVisibility() {
		if (isBottomIMEnabled()) {
			bottomIMBar.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the bar's layout space, unlike GONE.
			bottomIMBar.setVisibility(View.INVISIBLE);
		}
	}

	private void updateMsgBarState() {
		if (isMsgBarEnabled()) {
			topMsgBar.showBar();
		} else {
			topMsgBar.hideBar();
		}
	}

	public void showMsgBarText(String text) {
		topMsgBar.showMessage(text);
	}

	private void updateBottomIMBar() {
		bottomIMBar.initView();
		if (isBottomIMEnabled()) {
			bottomIMBar.setVisibility(View.VISIBLE);
		} else {
			bottomIMBar.setVisibility(View.INVISIBLE);
		}
	}

	private void bindBottomBarListener() {
		stateBottomBar.setOnClickStateBottomBarListener(new BottomBarStateListener(this));
	}

	public void hideInputPanel() {
		bottomIMBar.refreshState();
	}

	public boolean tryOpenGiftSelect() {
		return bottomIMBar.tryOpenGiftSelect();
	}

	public void hideMsgBar() {
		topMsgBar.hideBar();
	}

	public boolean isAnyPanelShown() {
		// Both hide calls run before the OR, so neither is skipped by short-circuiting. The result
		// is true if either call returned true.
		boolean expressionShown = bottomIMBar.hideExpressionPanel();
		boolean functionShown = bottomIMBar.hideFunctionPanel();
		return expressionShown || functionShown;
	}

	public void hideInputPanels() {
		bottomIMBar.showSoftInput(false);
		bottomIMBar.hideExpressionPanel();
		bottomIMBar.hideFunctionPanel();
	}

	public void resetInput() {
		bottomIMBar.reset();
	}

	public void setCurrentPosition(int position) {
		// The static field is updated at once on the calling thread; only the view update is
		// posted to the UI thread.
		BaseChattingFrag.currentPosition = position;
		activity.runOnUiThread(new PositionUpdateRunnable(this, position));
	}

	protected abstract void onBottomStateChanged(int newState);

	private void bindListListener() {
		imListView.setOnItemClickListener(this);
	}

	public void onChatPaused() {

	}

	protected void scrollToBottom() {
		int count = imListView.getCount();
		// 如果此时不正位于底部
		if (imListView.getLastVisiblePosition() != count - 1) {
			imListView.setSelection(count - 1 < 0 ? 0 : count - 1);
		}
	}

	protected void dismissLoading() {
		if (loadingHelper != null) {
			loadingHelper.dismiss();
		}
	}

	protected abstract boolean handleIMClick(IM im, int itemNum, View view);

	/**
	 * Any open input panels are closed first. In online mode the subclass may consume the click by
	 * returning true. Otherwise type 1 with a path opens the image, type 0 with a path shows a
	 * toast, and types 5 or 6 with no share list open the file. Other types do nothing, and
	 * exceptions are printed and swallowed.
	 */
	protected void openIM(IM im, int itemNum, View view) {
		try {
			if (isBottomIMEnabled()) {
				hideInputPanels();
			}
			if (isOnlineMode()) {
				if (handleIMClick(im, itemNum, view)) {
					return;
				}
			}
			int fileType = im.getFileType();
			String path = im.getFilePath();
			if (fileType == 1 && StringUtils.isNotEmpty(path)) {// 图片
				openImage(im);
			} else if (fileType == 0 && StringUtils.isNotEmpty(path)) {// 文字
				Toast.makeText(activity, "暂未实现", Toast.LENGTH_SHORT).show();
			} else if (fileType != 3 && fileType != 4 && (fileType == 5 || fileType == 6)
					&& (im.getShareList() == null || im.getShareList().isEmpty())) {
				ViewUtils.openFile(activity, path);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected abstract void openImage(IM im);

	protected abstract void playVoice(IM im, int position);

	protected long saveIM(IM im) {
		// Room type 1 is set before the insert, and the returned value becomes both lastGroupId
		// and the IM's group id in sendFile.
		im.setRoomType(1);
		return ImMessageHelper.insertIm(activity, im);
	}

	protected void onFileTypeSent(int fileType) {

	}

	/**
	 * Both modes run a task of type 6. Offline mode calls the onFileTypeSent hook first.
	 */
	protected void dispatchIM(IM im) {
		if (isOnlineMode()) {
			ShoutTaskFactory.getInstance().createTask(activity, 6, im).execute();
		} else {
			onFileTypeSent(im.getFileType());
			ShoutTaskFactory.getInstance().createTask(activity, 6, im).execute();
		}
	}

	/**
	 * The shorter overloads fill in defaults of an empty filePath, sourceId 0, original false and
	 * sendToNet true.
	 */
	public void sendFile(String msg, int fileType, String tempPath, long fileTime) {
		sendFile(msg, fileType, tempPath, "", fileTime, false);
	}

	public void sendFile(String msg, int fileType, String tempPath, long fileTime, boolean original) {
		sendFile(msg, fileType, tempPath, "", fileTime, original);
	}

	public void sendFile(String msg, int fileType, String tempPath, String filePath, long fileTime, boolean original) {
		sendFile(msg, fileType, tempPath, filePath, fileTime, 0, original);
	}

	public void sendFile(String msg, int fileType, String tempPath, String filePath, long fileTime, int sourceId, boolean original) {
		sendFile(msg, fileType, tempPath, filePath, fileTime, sourceId, original, true);
	}

	public void sendFile(String msg, int fileType, String tempPath, String filePath, long fileTime, int sourceId, boolean original, boolean sendToNet) {
		IM im = new IM();
		im.setSendToNet(sendToNet);
		im.setAccountId(userId);
		im.setFromAccount(userId);
		im.setImGroupId(getGroupId());
		im.setFileType(fileType);
		im.setMsg(msg);
		im.setSendSource(sourceId);
		im.setFileTime(fileTime);
		im.setUseOriginal(original);
		im.setOrganizationId(-3L);
		im.setDate(System.currentTimeMillis());
		try {
			// A gift is attached only when the send state is 0, no gift is being sent, a gift is
			// selected and gifts are enabled. It is stored as
			// {"imWithGift":{"type":id,"num":n,"giftLogo":path}}. Any exception leaves the message
			// to go out without the gift.
			if (MeetingRoomManager.getInstance().getGiftSendState() == 0
					&& !MeetingRoomManager.getInstance().isGiftSending()
					&& MeetingRoomManager.getInstance().getSelectedGift() != null
					&& MeetingRoomManager.getInstance().isGiftEnabled()) {
				JSONObject json = new JSONObject();
				JSONObject dataJson = new JSONObject();
				dataJson.put("type", MeetingRoomManager.getInstance().getSelectedGift().getId());
				dataJson.put("num", MeetingRoomManager.getInstance().getSelectedGift().getSelectedNum());
				dataJson.put("giftLogo", MeetingRoomManager.getInstance().getSelectedGift().getImgPath());
				json.put("imWithGift", dataJson);
				im.setExtJson(json.toString());
			}
		} catch (Exception e) {
		}
		im.setStatus(0);
		// The value returned by the insert is stored as this message's group id before dispatch.
		lastGroupId = saveIM(im);
		im.setGroupId(lastGroupId);
		// Both paths are set after the insert, so only the dispatched object carries them.
		im.setTempFilePath(tempPath);
		im.setFilePath(filePath);
		dispatchIM(im);
	}

	public void sendText(String text) {
		// Text is type 0 with no path and a file time of 0.
		sendFile(text, 0, "", 0);
	}

	public void sendImage(String path, boolean original) {
		// The image path travels as the temp path with type 1.
		sendFile("", 1, path, 0, original);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored. 102 sends the captured file when send_image is
		// non-zero, and 8002 sends each non-empty selected path as its own image. 8001 opens a
		// preview of the captured file, and 8005 sends a video as type 4 with its fileTime extra.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 102) {
				if (data.getIntExtra("send_image", 0) != 0) {// 判断是否发送
					sendImage(bottomIMBar.getCFilePath(), data.getBooleanExtra("isSelectedOriginal", false));
				}
			} else if (requestCode == 8002) {
				ArrayList<String> list = data.getStringArrayListExtra("list");
				if (list != null && list.size() > 0) {
					for (int i = 0; i < list.size(); i++) {
						if (!StringUtils.isEmpty(list.get(i))) {
							sendImage(list.get(i), data.getBooleanExtra("isSelectedOriginal", false));
						}
					}
				}
			} else if (requestCode == 8001) {
				previewImage(bottomIMBar.getCFilePath());
			} else if (requestCode == 8005) {
				Bundle b = data.getExtras();
				sendFile("", 4, b.getString("videoPath"), b.getInt("fileTime"));
			} else if (requestCode == 8006) {
				String path = null;
				// A file URI gives its path directly. A content URI is read from the data column of
				// the first row. Any other scheme leaves path null, which sendFileFromPath reports
				// as a failure.
				String fileScheme = data.getData().getScheme();
				if (fileScheme.equalsIgnoreCase("file")) {
					path = data.getData().getPath();
				} else if (fileScheme.equalsIgnoreCase("content")) {
					Cursor cursor = activity.getContentResolver().query(data.getData(), null, null, null, null);
					cursor.moveToFirst();
					int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
					path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
				}
				sendFileFromPath(path);
			}
		}
	}

	/**
	 * Opens a one-image pager for the path and starts it with request code 102, the code
	 * onActivityResult checks for send_image. An empty path does nothing.
	 */
	public void previewImage(String path) {
		if (!TextUtils.isEmpty(path)) {
			Intent intent = new Intent(activity, ImImagePagerActivity.class);
			String[] images = {path};
			intent.putExtra("images", images);
			intent.putExtra("image_index", 0);
			intent.putExtra("isImSelect", true);
			intent.putExtra("showOriginal", true);
			intent.putExtra("isSelectedOriginal", false);
			intent.putExtra("isShowSelectButton", false);
			intent.putExtra("isBlockSingleTap", true);
			ArrayList<String> ImageSelectInfo = new ArrayList<String>();
			ImageSelectInfo.add(path);
			intent.putExtra("image_selected_info", ImageSelectInfo);
			activity.startActivityForResult(intent, 102);
		}
	}

	private void sendFileFromPath(String path) {
		if (StringUtils.isNotEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				// The limit is 5 * 1024 * 1024 = 5,242,880 bytes. A 6,000,000-byte file is
				// rejected with a toast, and files at or under the limit are sent as type 4.
				if (file.length() > 5 * 1024 * 1024) {
					Toast.makeText(activity, "文件大小超过5M,操作失败", Toast.LENGTH_SHORT).show();
				} else {
					sendFile("", 4, path, 0);
				}
			} else {
				Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "获取路径失败", Toast.LENGTH_SHORT).show();
		}
	}

}
