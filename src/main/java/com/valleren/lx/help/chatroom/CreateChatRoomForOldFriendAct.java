/*
 * Lets the user name a new old-friend chat room for an area passed in by the launching Intent, and
 * asks the server to create it. The top-bar confirm button is visible only while both the location
 * and the typed name are non-empty; RoomNameWatcher and CreateRoomBottomBarListener are each given
 * this activity. submitCreate shows a loading dialog and sends the name, current coordinates and
 * both area codes, with the reply going to OldFriendCreateRoomCallback. finishWithRoomId hands a
 * room id and the current name back to the caller.
 */
package com.valleren.lx.help.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.LocationHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class CreateChatRoomForOldFriendAct extends LXBaseActivity{

	private EditText nameEdit;
	private TextView areaView;
	private TopBar topBar;
	LoadingDialog progressDialog;
	private String areaCode;
	private String currentLocation;
	private String subAreaCode;

	Handler handler = new CreateRoomHandler(this);

	/**
	 * The name is read from nameEdit at finish time, so whatever the field holds then is returned.
	 */
	final void finishWithRoomId(int roomId) {
		final Intent result = new Intent();
		result.putExtra("KEY_RETURN_ROOM_ID", roomId);
		result.putExtra("KEY_RETURN_ROOM_NAME", nameEdit.getText().toString());
		setResult(RESULT_OK, result);
		finish();
	}
	
	private void initViews() {
		progressDialog = new LoadingDialog(this, "", false);
		nameEdit = (EditText) findViewById(R.id.et_chat_room_edit_name);
		nameEdit.addTextChangedListener(new RoomNameWatcher(this));
		areaView = (TextView) findViewById(R.id.tv_chat_room_area_shown);
		Intent intent = getIntent();
		currentLocation = intent.getStringExtra("KEY_CURRENT_LOCATION");
		areaCode = intent.getStringExtra("KEY_CODE_1");
		subAreaCode = intent.getStringExtra("KEY_CODE_2");
		if (!TextUtils.isEmpty(currentLocation)) {
			areaView.setText(currentLocation);
		}
	}
	
	/**
	 * Button 4 is the one labelled in initTopBar; it is hidden when either the Intent's location
	 * or the typed name is empty. topBar must already be assigned by initTopBar.
	 */
	final void updateSubmitButton() {
		boolean enabled = !TextUtils.isEmpty(currentLocation)
				&& !TextUtils.isEmpty(nameEdit.getText().toString());
		topBar.setButtonVisible(4, enabled ? true : false);
	}

	final void submitCreate()
	{
		CommonHelper.showDialogWithText("创建中...",progressDialog);
		// Coordinates are read at submit time from the LocationHelper instance, not from the
		// Intent.
		double latitude = LocationHelper.getInstance().getLatitude();
		double longitude =  LocationHelper.getInstance().getLongitude();
		
		ChatRoomApi.createChatRoom(this,
				LXApplication.getInstance().getAccountId(), nameEdit.getText()
						.toString(), latitude, longitude,
				areaCode, subAreaCode, 
				new OldFriendCreateRoomCallback(this));
	}

	protected void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("新建聊天室", true, false, true);
		topBar.setButtonText("确定", 4);
		topBar.setmListener(new CreateRoomBottomBarListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_create_chat_room_for_old_friend);
		// initViews runs first so currentLocation is known, and initTopBar must precede
		// updateSubmitButton because that call uses topBar.
		initViews();
		initTopBar();
		updateSubmitButton();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the loading dialog from outliving the activity if it is destroyed
		// while a request is pending.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
