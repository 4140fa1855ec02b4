/*
 * Shows one meeting room's settings screen and sends the changes made on it. onCreate reads the
 * room id, member type, name and create time from the launching intent, then builds the views. It
 * shows or hides the manager rows depending on whether the member type is 1, and fills the check
 * boxes from the MeetingRoomManager singleton. A tap on a toggle row sends a
 * MeetingRoomSettingRequest tagged 1100, 1101 or 1103, carrying the box's current state as 1 or 0.
 * Only when onMessageResult reports that tag is the box flipped and the singleton updated. The
 * gift and kick rows open pickers with request codes 10 and 11, and onActivityResult turns their
 * results into a gift rule request or a member removal request tagged 1104, shown under a loading
 * dialog.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.im.IMChatBackground;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.DateUtil;
import com.valleren.util.StringUtils;
import com.valleren.util.ViewUtils;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Date;

public class MeetingRoomSettingsAct extends LXBaseActivity implements View.OnClickListener, RoomStateListener, MessageResultListener {
    /**
     * Defaults to 1, the same fallback readIntentExtras uses, so a missing extra makes the user a
     * manager.
     */
    private int memberType = 1;
    private View roomManagerView;
    private View backgroundManagerView;
    private View giftManagerView;
    private View kickManagerView;
    private View memberManagerView;
    private View exitManagerView;
    private View chatNameManagerView;
    private CheckBox chatNameCheck;
    private View findManagerView;
    private CheckBox findCheck;
    private View reportView;
    private CheckBox exitCheck;
    private View exitManagerRowView;
    private TextView roomNameText;
    private TextView createTimeText;
    private TopBar topBar;
    /**
     * Stays 0 when the launching intent carries no room id; the background row then does nothing.
     */
    long roomId;
    private String roomName;
    private long createTime;
    /**
     * Derived only from memberType == 1; updateManagerVisibility reads it to choose which rows to
     * show.
     */
    private boolean isManager;
    Context context;
    /**
     * Stays null until the first gift or kick result creates it, which is why every callback
     * checks it before dismissing.
     */
    LoadingDialog loadingDialog;
    /**
     * Created in onCreate and reused by all three toggles; each click overwrites one field and the
     * request code before sending.
     */
    private MeetingRoomSettingRequest settingRequest;

    /**
     * Sends the rule and minimum value for this room under tag 1102, and GiftRuleCallback receives
     * the outcome together with the rule and price it was sent with.
     */
    private void updateGiftRule(int rule, int price) {
        // 更新网络数据
        GiftRuleRequest request = new GiftRuleRequest(context, 1102);
        request.setRuleType(rule);
        request.setMinValue(price);
        request.setListener(new GiftRuleCallback(this, rule, price));
        request.request(roomId);
    }

    private void showCreateTime(long time) {
        String timeString = "";
        // A time of 0 means no create time was passed, so the text is left blank; any other value
        // is shown to the minute as year-month-day hour:minute.
        if (time != 0) {
            timeString = DateUtil.formatDate(new Date(time), "yyyy-MM-dd HH:mm");
        }
        createTimeText.setText(timeString);
    }

    private void openChatBackground(long roomId) {
        Intent intent = new Intent(context, IMChatBackground.class);
        // The id passed on is the room id offset and negated, for example room 42 gives -10000042.
        intent.putExtra("", -(10000000 + roomId));
        intent.putExtra("isMeetingRoom", true);
        context.startActivity(intent);
    }

    private void readIntentExtras() {
        roomId = getIntent().getLongExtra("current_roomid", 0);
        memberType = getIntent().getIntExtra("member_type", 1);
        // Any member type other than 1 is treated as a non-manager.
        isManager = (memberType == 1 ? true : false);

        roomName = getIntent().getStringExtra("room_name");
        // Defaults to 0, which showCreateTime turns into blank text.
        createTime = getIntent().getLongExtra("room_create_time", 0);
    }

    /**
     * Must run after setContentView, because every findViewById here looks in that layout.
     */
    private void initViews() {
        initTopBar();
        roomManagerView = findViewById(R.id.room_manager);
        giftManagerView = findViewById(R.id.room_gift_manager);
        backgroundManagerView = findViewById(R.id.room_background_manager);
        kickManagerView = findViewById(R.id.room_kick_manager);
        memberManagerView = findViewById(R.id.room_member_manager);
        exitManagerView = findViewById(R.id.room_exit_manager);
        chatNameCheck = (CheckBox) findViewById(R.id.check_chat_name);
        chatNameManagerView = findViewById(R.id.room_chat_name_manager);
        findCheck = (CheckBox) findViewById(R.id.check_find);
        findManagerView = findViewById(R.id.room_find_manager);
        roomNameText = (TextView) findViewById(R.id.room_name);
        createTimeText = (TextView) findViewById(R.id.room_create_time);
        reportView = findViewById(R.id.room_report);
        exitCheck = (CheckBox) findViewById(R.id.check_exit);
        exitManagerRowView = findViewById(R.id.room_exit_manager);

        roomManagerView.setOnClickListener(this);
        giftManagerView.setOnClickListener(this);
        backgroundManagerView.setOnClickListener(this);
        kickManagerView.setOnClickListener(this);
        memberManagerView.setOnClickListener(this);
        // The boxes ignore direct taps, so taps reach the row listener and the box changes only
        // after the server confirms in onMessageResult.
        chatNameCheck.setClickable(false);
        chatNameManagerView.setOnClickListener(this);
        findCheck.setClickable(false);
        findManagerView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        exitCheck.setClickable(false);
        exitManagerRowView.setOnClickListener(this);

        // Runs last, because it needs every row view already found.
        updateManagerVisibility();
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar("", true, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new TopBarClickListener(this));
    }

    /**
     * Managers see the room, gift and kick rows, with background, exit and report hidden;
     * non-managers lose those rows and see report instead. The member, chat name and find rows are
     * not touched here.
     */
    private void updateManagerVisibility() {
        if (!isManager) {
            roomManagerView.setVisibility(View.GONE);
            giftManagerView.setVisibility(View.GONE);
            backgroundManagerView.setVisibility(View.GONE);
            kickManagerView.setVisibility(View.GONE);
            roomManagerView.setVisibility(View.GONE);
            exitManagerView.setVisibility(View.GONE);
            reportView.setVisibility(View.VISIBLE);
        } else {
            roomManagerView.setVisibility(View.VISIBLE);
            giftManagerView.setVisibility(View.VISIBLE);
            backgroundManagerView.setVisibility(View.GONE);
            kickManagerView.setVisibility(View.VISIBLE);
            roomManagerView.setVisibility(View.VISIBLE);
            exitManagerView.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
        }
    }

    private void fillSettings() {
        // A null or empty name is shown as blank text rather than passed straight to setText.
        roomNameText.setText(StringUtils.isEmpty(roomName) ? "" : roomName);
        showCreateTime(createTime);
        chatNameCheck.setChecked(MeetingRoomManager.getInstance().isShowChatName());
        findCheck.setChecked(MeetingRoomManager.getInstance().isRoomFindable());
        exitCheck.setChecked(MeetingRoomManager.getInstance().isExitEnabled());
    }

    private void showReportDialog() {
        // The menu items come from getDefaultLabels, and ReportDialogCallback handles the item
        // that is picked.
        BottomMenuDialog menuDialog = new BottomMenuDialog((Activity) context, getDefaultLabels(),
                new ReportDialogCallback(this));
        menuDialog.show();
    }

    public void requestSettings() {
        // The listener is set again before each send, so the result of this request comes back to
        // onMessageResult, onMessageFailed and onSettingAction.
        settingRequest.setListener(this);
        settingRequest.request(roomId);
    }

    @Override
    public void onSettingAction(int action) {
        // Only the removal request reports a failure through this path; the loading dialog is
        // closed in its failed state.
        if (action == 1104) {
            if (null != loadingDialog) {
                ViewUtils.dismissLoadingFailed("", loadingDialog);
            }
        }
    }

    @Override
    public void onMessageResult(int what, Message msg) {
        if (what == 1100) {
            // The request was sent with the box's old state, so success flips the box and stores
            // the new value in the singleton; tags 1101 and 1103 below follow the same pattern.
            chatNameCheck.setChecked(chatNameCheck.isChecked() ? false : true);
            MeetingRoomManager.getInstance().setShowChatName(chatNameCheck.isChecked());
            // Only the chat name setting broadcasts a data-change action, so that other receivers
            // can redraw.
            LXApplication.getInstance().sendBroadcast(new Intent("com.valleren.lx.help.meetingroom.ACTION_NOTIFY_DATA_SET_CHANGE"));
        } else if (what == 1101) {
            findCheck.setChecked(findCheck.isChecked() ? false : true);
            MeetingRoomManager.getInstance().setRoomFindable(findCheck.isChecked());
        } else if (what == 1103) {
            exitCheck.setChecked(exitCheck.isChecked() ? false : true);
            MeetingRoomManager.getInstance().setExitEnabled(exitCheck.isChecked());
        } else if (what == 1104) {
            if (null != loadingDialog) {
                ViewUtils.dismissLoadingSucceeded("", loadingDialog);
            }
        }
    }

    @Override
    public void onMessageFailed(int what, Message msg) {
        // Only a removal failure is handled; a failed toggle leaves its box as it was.
        if (what == 1104) {
            if (null != loadingDialog) {
                ViewUtils.dismissLoadingFailed("", loadingDialog);
            }
        }
    }

    public String[] getDefaultLabels() {
        return new String[]{"",
                "",
                "",
                "",
                ""};
    }

    @Override
    public void onRoomsChanged() {
        // Called by RoomStateNotifier, and takes the room name from the singleton rather than from
        // the intent.
        roomNameText.setText(MeetingRoomManager.getInstance().getRoomName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers do nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                if (data != null) {
                    loadingDialog = new LoadingDialog(context, "");
                    loadingDialog.show();
                    boolean isOpen = data.getBooleanExtra("is_open", false);
                    // 0: gifts open, 1: gifts closed
                    int rule = isOpen ? 0 : 1;
                    // -1 is kept when gifts are closed. For example, is_open true with a minimum
                    // of 50 gives rule 0 and price 50, while is_open false gives rule 1 and price
                    // -1.
                    int price = -1;
                    if (rule == 0) {
                        price = data.getIntExtra("selected_gift_min_value", 0);
                    }
                    updateGiftRule(rule, price);
                }
            } else if (requestCode == 11) {
                if (data != null) {
                    loadingDialog = new LoadingDialog(context, "");
                    loadingDialog.show();

                    ArrayList<CustomImMember> removeList = (ArrayList<CustomImMember>) data
                            .getSerializableExtra("selected_list");
                    if (null != removeList) {
                        String removeMemberIds = "";
                        for (CustomImMember member : removeList) {
                            // The ids are joined with a trailing comma, for example accounts 7 and
                            // 9 give "7,9,", and removeSuffix then leaves "7,9".
                            removeMemberIds += member.getcAccountId() + ",";
                        }
                        // An empty selection list leaves the string empty, so no removal request
                        // is sent.
                        if (StringUtils.isNotEmpty(removeMemberIds)) {
                            removeMemberIds = StringUtils.removeSuffix(removeMemberIds, ",");
                            // Tag 1104 is the one that onMessageResult and onMessageFailed use to
                            // close the loading dialog.
                            MeetingRoomMemberRequest removeMemberRequest = new MeetingRoomMemberRequest(context, 1104);
                            removeMemberRequest.setPageSize(20);
                            removeMemberRequest.setPageIndex(1);
                            removeMemberRequest.setListener(this);
                            removeMemberRequest.removeMembers(roomId, removeMemberIds);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.room_manager:
                Intent roomManagerIntent = new Intent(context, CustomImSettingAct.class);
                startActivity(roomManagerIntent);
                break;
            case R.id.room_gift_manager:
                Intent giftManagerIntent = new Intent(context, SetMeetingRoomGiftAct.class);
                giftManagerIntent.putExtra("key_select_mode", 1);
                // The picker gets 0 when the gift limit is off. When it is on, it gets the stored
                // minimum, with a stored 0 changed to -1, so an active zero minimum is not sent as
                // the same 0 used for off.
                int selectedValue = 0;
                if (MeetingRoomManager.getInstance().isGiftLimitOn()) {
                    selectedValue = MeetingRoomManager.getInstance().getGiftMinValue();
                    if (selectedValue == 0) {
                        selectedValue = -1;
                    }
                }
                giftManagerIntent.putExtra("current_selected_gift_value", selectedValue);
                // Request code 10 matches the gift branch of onActivityResult.
                startActivityForResult(giftManagerIntent, 10);
                break;
            case R.id.room_background_manager:
                // A room id of 0, meaning none was passed, skips opening the background screen.
                if (roomId != 0) {
                    openChatBackground(roomId);
                }
                break;
            case R.id.room_kick_manager:
                Intent removeMemberIntent = new Intent(context, MeetingRoomKickMemberAct.class);
                removeMemberIntent.putExtra("current_room_id", roomId);
                // Request code 11 matches the removal branch of onActivityResult.
                startActivityForResult(removeMemberIntent, 11);
                break;
            case R.id.room_member_manager:
                Intent showMemberIntent = new Intent(context, CustomImOnLineMemberListAct.class);
                showMemberIntent.putExtra("current_roomid", roomId);
                startActivity(showMemberIntent);
                break;
            case R.id.room_chat_name_manager:
            // The row and its box share one handler; the box is not clickable, so the row normally
            // triggers it.
            case R.id.check_chat_name:
                int isShow = chatNameCheck.isChecked() ? 1 : 0;
                settingRequest.setShowChatName(isShow);
                settingRequest.setRequestCode(1100);
                requestSettings();
                break;
            case R.id.room_find_manager:
            case R.id.check_find:
                int isFind = findCheck.isChecked() ? 1 : 0;
                settingRequest.setRoomFindable(isFind);
                settingRequest.setRequestCode(1101);
                requestSettings();
                break;
            case R.id.room_exit_manager:
            case R.id.check_exit:
                int isExit = exitCheck.isChecked() ? 1 : 0;
                settingRequest.setExitEnabled(isExit);
                settingRequest.setRequestCode(1103);
                requestSettings();
                break;
            case R.id.room_report:
                showReportDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set first, because the views, dialogs and requests created below all take it.
        context = this;
        readIntentExtras();
        setContentView(R.layout.act_meeting_room_setting);
        initViews();
        fillSettings();
        // Starts with request code 0 and the member type read from the intent; each toggle click
        // sets the real code.
        settingRequest = new MeetingRoomSettingRequest(context, 0, memberType);
        // Registered here and unregistered in onDestroy, so onRoomsChanged reaches only a live
        // activity.
        RoomStateNotifier.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RoomStateNotifier.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the resume call below, so each visible period is recorded.
        StatisticsUtils.onPauseActivityStatistics(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onResumeActivityStatistics(this);
    }

}
