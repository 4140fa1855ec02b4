/*
 * Shows the settings screen for one chat room or meeting room, built from the ChatRoom and flags
 * in the launching Intent. onCreate reads the queen flag and the extras before initViews, because
 * initViews and initTopBar dereference chatRoom and test joinFlag and queenMeetingRoom. Tapping
 * the show-name or gender-difference row toggles checkNameState or checkState between 1 and -1,
 * and the back key hands both back as the activity result. The chase switch is handled by
 * SettingCheckChangeListener, and sendRoomSetting sends a follow setting only while no other
 * request is marked busy, queueing later values in pendingStates.
 */
package com.valleren.lx.help.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.TopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ChatRoomSettingAct extends LXBaseActivity implements View.OnClickListener {
	// 是性别差异化属性
	private long checkState;
	/**
	 * As with checkState, 1 means checked; any other value from the Intent shows unchecked and is
	 * returned unchanged unless the row is tapped.
	 */
	private long checkNameState;
	/**
	 * While false, the kick row is hidden in initViews.
	 */
	private boolean joinFlag;
	private CheckBox sexualSetBox;
	private CheckBox showNameBox;
	private CheckBox chaseBox;
	private TopBar topBar;
	private ChatRoom chatRoom;
	// 0空闲状态，1正在修改
	int requestBusy = 0;
	/**
	 * Settings requested while requestBusy is 1 are appended here in call order instead of being
	 * sent.
	 */
	ArrayList<Boolean> pendingStates = new ArrayList<Boolean>();
	// 是不是女王会客厅
	private boolean queenMeetingRoom;

	/**
	 * These defaults match the fallbacks used when the Intent lacks the extras.
	 */
	public ChatRoomSettingAct() {
		checkState = -1;
		checkNameState = -1;
		joinFlag = false;
		queenMeetingRoom = false;
	}

	/**
	 * Sends at once when requestBusy is 0 or redo is true, marking the activity busy; otherwise
	 * queues the value and returns. authType is 1 for old-friend rooms and 2 otherwise, and the
	 * reply goes to a SettingUpdateCallback that holds this activity.
	 */
	final void sendRoomSetting(final boolean setting, final boolean redo) {
		if (requestBusy != 0 && !redo) {
			pendingStates.add(setting);
			return;
		}

		requestBusy = 1;
		final int authType = chatRoom.isOldFriendMode() == true ? 1 : 2;
		ChatRoomApi.setFollowSetting(this, LXApplication.getInstance()
				.getAccountId(), setting, authType,
				new SettingUpdateCallback(this));
	}

	private void readQueenFlag() {
		final Intent intent = getIntent();
		queenMeetingRoom = intent.getBooleanExtra("isQueenMeetingRoom", false);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		chatRoom = (ChatRoom) intent.getSerializableExtra("chatRoom");
		checkState = intent.getLongExtra("checkState", -1);
		checkNameState = intent.getLongExtra("checkNameState", -1);
		joinFlag = intent.getBooleanExtra("joinFlag", false);
	}

	private void initViews() {
		initTopBar();

		// 查看成员
		((RelativeLayout) findViewById(R.id.lay_see_member))
		.setOnClickListener(this);
		// 踢人
		((RelativeLayout) findViewById(R.id.lay_knick_member))
		.setOnClickListener(this);
		// 设置显示名字
		((RelativeLayout) findViewById(R.id.lay_showname_check))
		.setOnClickListener(this);
		// 差异化设置
		((RelativeLayout) findViewById(R.id.lay_sexualset_check))
		.setOnClickListener(this);
		// 是加入的房间才有踢人
		if (joinFlag == false
				|| (queenMeetingRoom && LXApplication.getInstance()
						.getDirectGender() == 1)) {
			((RelativeLayout) findViewById(R.id.lay_knick_member))
			.setVisibility(View.GONE);
		}

		sexualSetBox = (CheckBox) findViewById(R.id.check_sexual_set);
		showNameBox = (CheckBox) findViewById(R.id.check_show_name);
		// Only the value 1 shows as checked.
		sexualSetBox.setChecked(checkState == 1);
		showNameBox.setChecked(checkNameState == 1);

		chaseBox = (CheckBox) findViewById(R.id.cb_chase_is_allowed);
		// The change listener is attached after setChecked, so the starting value does not reach
		// it.
		chaseBox.setChecked(chatRoom.isAllowedChasing());
		chaseBox.setOnCheckedChangeListener(new SettingCheckChangeListener(
				this));

		((TextView) findViewById(R.id.chatroom_setting_room_name)).setText(CommonHelper.joinUrl(queenMeetingRoom?"会客厅":"聊天室", chatRoom.getRoomName()));
		TextView timeView = (TextView) findViewById(R.id.chatroom_setting_room_create_time);
		// getCreateTime is taken as milliseconds since the epoch and formatted as year-month-day
		// in the device's default time zone.
		Date createDate = new Date(chatRoom.getCreateTime());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		timeView.setText("创建时间：" + sdf.format(createDate));
		TextView distanceView = (TextView) findViewById(R.id.chatroom_setting_room_distance);
		// Scaled by 1000 as in the list rows, e.g. 0.8 becomes 800.0 before formatting.
		String distance = TextUtil
				.formatDistanceMixed(chatRoom.getDistance() * 1000.0);
		distanceView.setText("距离：" + distance);

		TextView locationView = (TextView) findViewById(R.id.chatroom_setting_location);
		// Shown only for old-friend rooms with a non-empty location; otherwise the view keeps the
		// visibility from the layout.
		if (chatRoom.isOldFriendMode() && !TextUtils.isEmpty(chatRoom.getLocation())) {
			locationView.setVisibility(View.VISIBLE);
			locationView.setText("【" + chatRoom.getLocation() + "】");
		}

		TextView reportButton = (TextView) findViewById(R.id.tx_report);
		reportButton.setOnClickListener(this);
		
		// Meeting rooms replace the kick row title and the chase-permission label.
		if (queenMeetingRoom) {
			((TextView)findViewById(R.id.lay_kick_title)).setText("踢人");
			((TextView)findViewById(R.id.chatroom_setting_allow_chasing)).setText("允许别人查看我所在的会客厅");
		}
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		// The count is left out of the title when getMemberCount returns 0, e.g. 5 appends (5人).
		int memberCount = chatRoom.getMemberCount();
		String title = (memberCount == 0) ? "聊天信息"
				: "聊天信息(" + memberCount + "人)";
		topBar.setupBar(title, true, false, false);
		topBar.setmListener(new SettingBottomBarListener(this));
	}

	/**
	 * Both states travel back to the caller only through this method, so toggles made on the rows
	 * are reported only when it runs.
	 */
	protected void returnResult() {
		Intent data = new Intent();
		data.putExtra("checkState", checkState);
		data.putExtra("checkNameState", checkNameState);
		this.setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onClick(View v) {

		Intent intent;

		// The two navigation cases pass roomId and the queen flag to the member list or kick list
		// screen; the two toggle cases keep the checkbox in step with the stored state.
		switch (v.getId()) {
		case R.id.lay_see_member:
			 intent = new Intent(this, ChatRoomMemberListAct.class);
			 intent.putExtra("roomId",chatRoom.getRoomId());
			 intent.putExtra("isQueenMeetingRoom", queenMeetingRoom);
			 startActivity(intent);
			break;
		case R.id.lay_knick_member:
			intent = new Intent(this, ChatRoomMemberKickListAct.class);
			intent.putExtra("roomId", chatRoom.getRoomId());
			intent.putExtra("isQueenMeetingRoom", queenMeetingRoom);
			startActivity(intent);
			break;
		case R.id.lay_showname_check:
			// Any value other than 1, including the -1 default, turns the option on.
			if (checkNameState == 1) {
				showNameBox.setChecked(false);
				checkNameState = -1;
			} else {
				showNameBox.setChecked(true);
				checkNameState = 1;
			}
			break;
		case R.id.lay_sexualset_check:
			if (checkState == 1) {
				sexualSetBox.setChecked(false);
				checkState = -1;
			} else {
				sexualSetBox.setChecked(true);
				checkState = 1;
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chatroom_im_setting);
		readQueenFlag();
		readIntentExtras();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean doneButtonProcessed = false;
		// Back is consumed here so the result is set before finishing; other keys fall through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnResult();
			doneButtonProcessed = true;
			return doneButtonProcessed;
		}
		return super.onKeyDown(keyCode, event);
	}
}
