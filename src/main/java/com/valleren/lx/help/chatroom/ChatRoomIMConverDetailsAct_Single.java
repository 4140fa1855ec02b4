/*
 * Runs the chat screen for one IM group. The layout is set up, with a reduced layout if it fails
 * to load. The views, the voice player and a cursor adapter are then built over the stored IM rows
 * whose imgroupid matches the group id from the intent. Outgoing text passes down sendTextOnly or
 * sendIMWithType, then sendMessageNoSource, sendMessageWithSource and sendMessage, which builds an
 * IM and hands it to broadcastIM. playVoiceAt, onItemClick, stopVoicePlayback and onSensorChanged
 * share the voice state: playingPosition, recordedPositions and proximityEnabled. Receivers are
 * registered in initData and released in onDestroy, and the proximity listener is registered in
 * onResume and released in onPause.
 */
package com.valleren.lx.help.chatroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.AudioRecorder;
import com.valleren.db.ImTable;
import com.valleren.im.IM;
import com.valleren.im.IMConverDetailsAct;
import com.valleren.im.IMCursorAdapter;
import com.valleren.im.IMSelectionManager;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.ShoutTaskFactory;
import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomIMBar;
import com.valleren.view.PushToLoadMoreListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomIMConverDetailsAct_Single extends IMConverDetailsAct implements
		SensorEventListener, View.OnCreateContextMenuListener, AbsListView.OnScrollListener {
	private String logoUrl;
	private  AvatarUpdateReceiver imReceiver;
	private  ImDbChangeReceiver imSendReceiver;

	/**
	 * Needs bottomBar, so initViews calls it only after initChatRoomViews has looked the bar up.
	 */
	private void setupVoicePlayer() {

		voicePlayer = new AudioRecorder(context);
		voicePlayer.setListener(new PendingMessageListener(this));

		bottomBar.setVoiceHandlerListener(new SingleRoomStateListener(this));

	}

	private void initPlaceholder() {

	}

	private void initTopBar() {
		topBar = (TopBarForChatroomNewStyle) findViewById(R.id.topbar);
		topBar.setup("会话", true, false, true);
		topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new DialogButtonListener(this));
	}

	/**
	 * Only place 1 goes to the left bar; any other value, including 0 or 2, goes to the right one.
	 */
	final void showMessageOnBar(String text, int place) {
		if (place == 1) {
			peopleBarLeft.addName(text, true);
		} else {
			peopleBarRight.addName(text, true);
		}
	}

	protected RelativeLayout layFullImg;
	ImageView fullImg;

	boolean pendingScroll = false;

	/**
	 * Acts only when fromPlay is a valid cursor row not yet in recordedPositions. With 5 rows,
	 * fromPlay 5 or -1 stops playback and refreshes the list instead. A valid row plays only if it
	 * is type 3, its file path is not blank, the file exists and lastSentByMe is false; otherwise
	 * nothing happens at all.
	 */
	public void playVoiceAt(int fromPlay) {
		if (fromPlay >= 0 && fromPlay < cursor.getCount()
				&& !recordedPositions.contains(fromPlay)) {
			cursor.moveToPosition(fromPlay);
			IM im = new IM(cursor);

			int type = im.getFileType();
			String path = im.getFilePath();

			if (!lastSentByMe && type == 3 && TextUtil.isNotBlank(path)
					&& new File(path).exists()) {
				playingPosition = fromPlay;
				if (!recordedPositions.contains(playingPosition)) {
					recordedPositions.add(playingPosition);
				}
				playVoiceMessage(im, fromPlay, path);
				// Scrolls the list so the row being played is selected.
				messageList.setSelection(fromPlay);
			}
		} else {
			stopVoicePlayback();
			adapter.notifyDataSetChanged();
		}
	}

	private boolean proximityEnabled = false;
	private Sensor proximitySensor;
	private SensorManager sensorManager;

	boolean lastSentByMe = false;
	// True while a voice message is being recorded; avatar updates wait until it ends.
	boolean recordingFlag = false;

	/**
	 * -1 means nothing is playing; stopVoicePlayback puts it back to -1.
	 */
	int playingPosition = -1;
	private int pendingPosition = -1;
	/**
	 * Cursor rows already played or clicked. The adapter receives this same list in bindAdapter,
	 * and playVoiceAt skips any row in it.
	 */
	private List<Integer> recordedPositions = new ArrayList<Integer>();

	@Override
	protected void initViews() {

		LXApplication app = LXApplication.getInstance();

		accountId = app.getAccountId();

		userRole = app.getUserRole();
		imGroupId = getIntent().getLongExtra("imGroupId", 0);

		logoUrl = getIntent().getStringExtra("logoUrl");

		// The stored value is sent to the settings screen and replaced by the results for request
		// codes 1111 and 9999.
		checkState = ChatRoomApi.getChatRoomLong(context, accountId,
				"sexual_state");

		// onPause resets this to 0 and onResume sets it back to imGroupId.
		app.setDirectOfficeId(imGroupId);

		sensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
		proximitySensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		initChatRoomViews();
		setupVoicePlayer();
		bindAdapter();
	}

	protected RelativeLayout layTop, layBottom;
	private TextView bottomDes;
	private RelativeLayout layVoiceBottom;

	protected void askRoomVisibility() {

	}

	protected ChatRoomPeopleBar peopleBarLeft;
	protected ChatRoomPeopleBar peopleBarRight;

	protected ImageView welcomeBg;

	/**
	 * Picks the welcome background from queenMeetingRoom; the view must already be looked up,
	 * which initChatRoomViews does first.
	 */
	protected void showDefaultBackground() {
		if (queenMeetingRoom) {
			welcomeBg.setImageResource(R.drawable.queen_meeting_room_welcome_bg);
		} else {
			welcomeBg.setImageResource(R.drawable.chatroom_welcome_bg);
		}
	}

	// 聊天背景视图
	protected View welcomePage, welcomePageBg;
	// 录制语音按钮
	protected ImageButton recordButton;

	private boolean groupExists = true;

	private long checkState = -1;
	private long checkNameState = 1; // 显示名字 1显示，0不显示
	private int userRole = 0;

	protected boolean showWelcomePage = true;

	@SuppressLint("HandlerLeak")
	private Handler handler = new DownloadResultHandler(this);

	/**
	 * When showWelcomePage is false, the welcome views and recordButton are never looked up and
	 * stay null. fadeInWelcomePage checks that flag before touching them.
	 */
	private void initChatRoomViews() {

		initTopBar();

		peopleBarLeft = (ChatRoomPeopleBar) findViewById(R.id.chatroom_people_bar_left);
		peopleBarRight = (ChatRoomPeopleBar) findViewById(R.id.chatroom_people_bar_right);

		if (showWelcomePage) {
			welcomeBg = (ImageView) findViewById(R.id.chatroom_welcome_bg);
			showDefaultBackground();
			welcomePageBg = findViewById(R.id.chatroom_welcome_page_bg);
			welcomePage = findViewById(R.id.chatroom_welcome_page);

			recordButton = (ImageButton) findViewById(R.id.chatroom_welcome_page_record_button);
			recordButton.setClickable(true);
			// Resets the button's animation to its first frame before any touch can start it.
			stopRecordAnimation();
			recordButton.setOnTouchListener(new VoiceRecordTouchListener(this));

			findViewById(R.id.chatroom_welcome_page_wait_button)
					.setOnClickListener(new HideWelcomePageClickListener(this));
		}

		layTop = (RelativeLayout) findViewById(R.id.lay_top);
		layBottom = (RelativeLayout) findViewById(R.id.lay_bottom);
		bottomDes = (TextView) findViewById(R.id.tx_bottom_des);

		layVoiceBottom = (RelativeLayout) findViewById(R.id.lay_voice_bottom);

		bottomBar = (BottomIMBar) findViewById(R.id.bottom);

		// Must follow the bottomBar lookup just above.
		setupBottomBar();

		messageList = (PushToLoadMoreListView) findViewById(R.id.IMList);

		initPlaceholder();

		// This screen serves as the list's context-menu, click and scroll listener.
		messageList.setOnCreateContextMenuListener(this);
		messageList.setOnItemClickListener(this);
		messageList.setOnScrollListener(this);

		layFullImg = (RelativeLayout) findViewById(R.id.lay_full_img);
		fullImg = (ImageView) findViewById(R.id.img_full_img);
		// A tap on the full-screen image layer hides it; the back key in onKeyDown does the same.
		layFullImg.setOnClickListener(new HideViewOnClickListener(this));
	}

	private void setupBottomBar() {

		bottomBar.setupInputMode();
		bottomBar.setupVoiceMode();
		bottomBar.setupChatRoomMode();

		bottomBar.setShowSendGiftButton(false);

		bottomBar.setOnOpenInputListener(new OpenInputListener(this));

		bottomBar.setSendListener(new SendMessageClickListener(this));
	}

	/**
	 * Jumps only when the last row is not already visible. With 10 rows and row 9 visible it does
	 * nothing. With 0 rows the target -1 is clamped to 0.
	 */
	private void scrollToLastMessage() {
		int itemCount = messageList.getCount();
		if (messageList.getLastVisiblePosition() != (itemCount - 1)) {
			// 不在底部时滚动到最后一条
			messageList
					.setSelection((itemCount - 1) < 0 ? 0 : (itemCount - 1));
		}
	}

	/**
	 * Assumes the button's drawable is an AnimationDrawable; stopRecordAnimation casts it the same
	 * way.
	 */
	private void startRecordAnimation() {
		((AnimationDrawable) recordButton.getDrawable()).start();
	}

	// Helpers for the runnables and callbacks of this package, which cannot reach the private
	// methods themselves.
	static void clearVoiceState(ChatRoomIMConverDetailsAct_Single activity) {
		activity.stopVoicePlayback();
	}

	static void startVoiceRecord(ChatRoomIMConverDetailsAct_Single activity) {
		activity.startRecordAnimation();
	}

	static void stopVoiceRecord(ChatRoomIMConverDetailsAct_Single activity) {
		activity.stopRecordAnimation();
	}

	/**
	 * Stopping alone would leave whichever frame was showing; selectDrawable(0) shows the first
	 * frame again.
	 */
	private void stopRecordAnimation() {
		AnimationDrawable recordButtonAnimation = (AnimationDrawable) recordButton
				.getDrawable();
		recordButtonAnimation.stop();
		recordButtonAnimation.selectDrawable(0);
	}

	protected boolean showFooterDivider = false;

	/**
	 * Fades in the welcome page over 300 ms. It returns early if the page is already shown; if the
	 * welcome page is off, as after the low-memory layout, it only calls askRoomVisibility, which
	 * subclasses override to ask whether others may see that the user is in the room.
	 */
	protected void fadeInWelcomePage() {
		if (welcomeVisible) {
			return;
		}
		if (!showWelcomePage) {
			askRoomVisibility();
			return;
		}
		try {
			// Voice recording from the bottom bar is disabled while the welcome page covers it.
			// fadeOutWelcomePage turns it back on.
			bottomBar.getVoiceHandler().setEnabled(false);
			welcomeVisible = true;

			AlphaAnimation aa = new AlphaAnimation(0, 1);
			aa.setDuration(300);
			aa.setAnimationListener(new ShowViewsAnimationListener(this));

			welcomePageBg.setVisibility(View.VISIBLE);
			welcomePage.setVisibility(View.VISIBLE);

			welcomePageBg.startAnimation(aa);
			welcomePage.startAnimation(aa);
		} catch (OutOfMemoryError e) {
			System.gc();
			askRoomVisibility();
		}
	}

	protected boolean welcomeVisible = false;

	protected String defaultTitle = "聊天室";
	protected TopBarForChatroomNewStyle topBar;

	protected boolean queenMeetingRoom = false;

	public RelativeLayout getTopLayout() {
		return layTop;
	}

	public RelativeLayout getBottomLayout() {
		return layBottom;
	}

	public TextView getBottomDescView() {
		return bottomDes;
	}

	/**
	 * Sends whether others may see the room; the chat-room screen does it, this one has nothing to
	 * send.
	 */
	void sendRoomVisibility(boolean isRefresh) {
	}

	@Override
	protected void setupLayout() {
		// Runs before setContentView. If the main layout fails to inflate, the reduced layout is
		// used and showWelcomePage is set to false, so initChatRoomViews skips all welcome-page views.
		sendRoomVisibility(false);
		try {
			setContentView(R.layout.layout_chatroom_im_contact);
		} catch (Error e) {
			e.printStackTrace();
			System.gc();
			showWelcomePage = false;
			setContentView(R.layout.layout_chatroom_im_contact_for_oom);
		} catch (Exception e) {
			e.printStackTrace();
			System.gc();
			showWelcomePage = false;
			setContentView(R.layout.layout_chatroom_im_contact_for_oom);
		}
	}

	@Override
	protected void broadcastIM(IM im, String action) {
		ShoutTaskFactory.getInstance().createTask(context, 6,
				im).execute();
	}

	/**
	 * Uses request code 9999, and onActivityResult reads checkState and checkNameState back for
	 * that code.
	 */
	protected void openChatRoomSettings(ChatRoom roomInfo, boolean isWelcomeClicked) {
		Intent intent = new Intent(this, ChatRoomSettingAct.class);

		intent.putExtra("chatRoom", roomInfo);
		intent.putExtra("checkState", checkState);
		intent.putExtra("checkNameState", checkNameState);
		intent.putExtra("isQueenMeetingRoom", queenMeetingRoom);
		intent.putExtra("joinFlag", isWelcomeClicked);

		startActivityForResult(intent, 9999);
	}

	@Override
	public void sendTextMessage(String msg, int type) {

		sendIMWithType(msg, type, "", 0);

	}

	@Override
	public void sendMessageWithSource(String msg, int type,
			String tempFilePath, String filePath, long fileTime, int groupId,
			boolean useOriginal) {
		sendMessage(msg, type, tempFilePath, filePath, fileTime, groupId,
				useOriginal, true);
	}

	@Override
	public void sendMessage(String msg, int type, String tempFilePath,
			String filePath, long fileTime, int groupId, boolean useOriginal,
			boolean at) {

		if (!groupExists) {
			Toast.makeText(context, "该群组已被删除", Toast.LENGTH_SHORT).show();
			return;
		}

		IM im = new IM();

		im.setSendToNet(true);
		im.setAccountId(accountId);
		im.setFromAccount(accountId);
		im.setImGroupId(imGroupId);
		im.setFileType(type);
		im.setMsg(msg);
		im.setFileTime(fileTime);
		im.setUseOriginal(useOriginal);
		im.setOrganizationId(-3L);
		im.setDate(System.currentTimeMillis());
		im.setStatus(0);
		im.setGroupId(imGroupId);
		im.setTempFilePath(tempFilePath);
		im.setFilePath(filePath);

		broadcastIM(im, "com.valleren.action.send.im");

	}

	@Override
	public void sendMessageNoSource(String msg, int type,
			String tempFilePath, String filePath, long fileTime,
			boolean useOriginal) {

		sendMessageWithSource(msg, type, tempFilePath, filePath, fileTime, 0,
				useOriginal);
	}

	@Override
	protected void initData() {

		registerReceivers();
	}

	@Override
	protected void initContent() {
		loadContent();
	}

	@Override
	public void sendTextOnly(String msg) {

		sendIMWithType(msg, 0, "", 0);
	}

	@Override
	public void sendIMWithType(String msg, int type, String sourcePath,
			long fileTime) {
		sendMessageNoSource(msg, type, sourcePath, "", fileTime, false);
	}

	@Override
	protected void registerReceivers() {
		imReceiver = new AvatarUpdateReceiver(this);

		// 注册IM广播接收器
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valleren.message.receive.im");
		intentFilter.addAction("com.valleren.message.clear.im");
		intentFilter.addAction("com.valleren.message.update.im");
		intentFilter.addAction("com.valleren.action.im.finish_im");

		this.registerReceiver(imReceiver, intentFilter);

		imSendReceiver = new ImDbChangeReceiver(this);

		IntentFilter sendFilter = new IntentFilter();
		sendFilter.addAction("com.valleren.action.send.im.db");
		sendFilter.addAction("com.valleren.action.del.im.db");
		sendFilter.addAction("com.valleren.action.send.im.net");
		this.registerReceiver(imSendReceiver, sendFilter);

		super.registerReceivers();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {

		stopVoicePlayback();

		if (imReceiver != null) {
			unregisterReceiver(imReceiver);
		}

		if (imSendReceiver != null) {
			unregisterReceiver(imSendReceiver);
		}

		if (adapter != null) {
			adapter.changeCursor(null);
		}

		LXApplication.getInstance().getRequestQueue()
				.cancelAll(context.getClass().getSimpleName());
		IMSelectionManager.getInstance().deleteObservers();

		super.onDestroy();
	}

	/**
	 * Does nothing before setupVoicePlayer has created the player. Clearing proximityEnabled makes
	 * onSensorChanged ignore later readings.
	 */
	private void stopVoicePlayback() {

		if (voicePlayer != null) {

			voicePlayer.stop();

			playingPosition = -1;
			proximityEnabled = false;
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		return super.onContextItemSelected(item);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (1111 == requestCode) {

				checkState = data.getLongExtra("checkState", 0l);
				adapter.notifyDataSetChanged();

			} else if (2222 == requestCode) {

			} else if (9999 == requestCode) {
				Log.i("lx", "9999 == requestCode  ");
				checkState = data.getExtras().getLong("checkState");
				checkNameState = data.getExtras().getLong("checkNameState");
				adapter.setShowName(checkNameState == 1);
				adapter.notifyDataSetChanged();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view,
			ContextMenu.ContextMenuInfo menuInfo) {
	}

	@Override
	protected void onPause() {

		stopVoicePlayback();

		LXApplication.getInstance().setAppId(0);
		LXApplication.getInstance().setDirectOfficeId(0);

		sensorManager.unregisterListener(this);
		super.onPause();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (KeyEvent.KEYCODE_BACK == keyCode) {

			if (layFullImg.isShown()) {
				layFullImg.setVisibility(View.GONE);
				return true;
			}

			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {

		LXApplication.getInstance().setDirectOfficeId(imGroupId);
		LXApplication.getInstance().getMessageCounter().clearSysNotification();

		sensorManager.registerListener(this, proximitySensor,
				SensorManager.SENSOR_DELAY_NORMAL);

		super.onResume();

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (!proximityEnabled) {
			return;
		}
		if (event.values[0] >= proximitySensor.getMaximumRange()) {
			voicePlayer.setAudioMode(AudioRecorder.SPEAKER_MODE);

		} else {
			voicePlayer.setAudioMode(AudioRecorder.EARPIECE_MODE);

		}

		adapter.notifyDataSetChanged();
	}

	protected Cursor cursor;

	@Override
	public void bindAdapter() {

		getMessageCursor();

		adapter = new IMCursorAdapter(-3L, null, this, cursor, true);
		adapter.setShowName(checkNameState == 1);
		adapter.setSelection(recordedPositions,
				new FullScreenImageListener(this));
		messageList.setAdapter(adapter);
	}

	@Override
	public Cursor getMessageCursor() {
		String where = "imgroupid = ? ";
		String[] selectionArgs = new String[] { imGroupId + "" };
		cursor = getContentResolver().query(ImTable.getImUri(context), null,
				where, selectionArgs, "_id asc");
		if (adapter != null) {
			adapter.changeCursor(cursor);
		}
		return cursor;
	}

	/**
	 * Un-presses the button, resets its animation and stops recording in the bottom bar's voice
	 * handler.
	 */
	public void cancelRecording() {
		recordButton.setPressed(false);
		stopRecordAnimation();
		bottomBar.getVoiceHandler().stopRecord();
	}

	/**
	 * Does nothing unless the page is showing. It re-enables voice recording and fades both views
	 * out over 300 ms, then asks about room visibility.
	 */
	protected void fadeOutWelcomePage() {

		if (welcomeVisible) {
			bottomBar.getVoiceHandler().setEnabled(true);
			welcomeVisible = false;

			AlphaAnimation aa = new AlphaAnimation(1, 0);
			aa.setDuration(300);
			aa.setAnimationListener(new HideViewsAnimationListener(this));

			welcomePageBg.startAnimation(aa);
			welcomePage.startAnimation(aa);

			askRoomVisibility();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int itemPosition = position - messageList.getHeaderViewsCount();
		try {
			cursor.moveToPosition(itemPosition);
			IM im = new IM(cursor);

			int temp = im.getFileType();

			// This sets lastSentByMe to true and nothing in this class resets it, so after one own
			// message playVoiceAt never plays again.
			if (im.getFromAccount() == accountId) {// 点击的消息是否来自自己
				lastSentByMe = true;
			}

			// Only a type 3 row updates playingPosition. For other types the earlier value,
			// possibly -1, is what gets added to recordedPositions below.
			if (temp == 3) {
				playingPosition = itemPosition;
			}
			if (!recordedPositions.contains(playingPosition)) {
				recordedPositions.add(playingPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onItemClick(parent, view, position, id);

	}

}
