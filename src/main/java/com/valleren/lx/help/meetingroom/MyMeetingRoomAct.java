/*
 * Lists the user's meeting rooms. RoomLoader loads them for the app type taken from the intent,
 * and RoomListAdapter shows them in a PushListView. Rooms of class type 2 get unread counts from a
 * query on the conversation content provider. reloadRooms clears the filter, keyword, last id and
 * page index before loading, and both a RoomStateNotifier change and result code 11 trigger it.
 * onDestroy unregisters the receiver and the notifier, closes the cursor and dismisses the dialog.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.db.ConversationTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.view.CircleImg;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class MyMeetingRoomAct extends LXBaseActivity implements RoomStateListener {
    Context context;
    private TopBar topBar;
    PushListView listView;
    private View currentRoomLogoView;
    private CircleImg currentRoomLogo;
    private TextView messageNumText;
    RoomLoader roomLoader;
    long appType;
    ArrayList<CustomImRoom> roomList;
    RoomListAdapter roomAdapter;
    private RoomChangeReceiver roomReceiver;
    private Cursor roomCursor;
    LoadingDialog loadingDialog;
    boolean firstLoad = true;
    /**
     * Cleared by reloadRooms together with the loader's keyword.
     */
    String roomFilter = "";

    private void readAppType() {
        appType = getIntent().getLongExtra("current_apptype", 0);
    }

    /**
     * A linear scan for the row whose groupid equals the room id. For example, room 12 copies
     * newmsgcount from the row with groupid 12; with no match, the room's count is left unchanged.
     */
    private void fillUnreadCount(CustomImRoom room) {
        if (roomCursor != null) {
            int index;
            // search from the first row for every room
            roomCursor.moveToPosition(-1);
            while (roomCursor.moveToNext()) {
                index = roomCursor.getColumnIndexOrThrow("groupid");
                if (roomCursor.getLong(index) == room.getRoomId()) {
                    index = roomCursor.getColumnIndexOrThrow("newmsgcount");
                    room.setUnReadMsgNum(roomCursor.getInt(index));
                    break;
                }
            }
        }
    }

    void removeHiddenRooms(ArrayList<CustomImRoom> roomList) {
        // Removes every room of class type 1. The i-- rechecks the element that shifts into slot
        // i, so a list of types 1, 1, 2 loses both 1s.
        for (int i = 0; i < roomList.size(); i++) {
            CustomImRoom room = roomList.get(i);
            if (room.getMyClassType() == 1) {
                roomList.remove(i);
                i--;
            }
        }
    }

    private void updateTopBar(boolean showRightText) {
        // true shows the add icon on the right button; false clears all button backgrounds.
        if (showRightText) {
            topBar.setupBar("", true, false, true);
            topBar.setButtonTexts("", "", "");
            topBar.setButtonBackgrounds(0, 0, R.drawable.topbar_add_icon);
        } else {
            topBar.setupBar("", true, false, false);
            topBar.setButtonTexts("", "", "");
            topBar.setButtonBackgrounds(0, 0, 0);
        }
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar("", true, false, true);
        topBar.setButtonTexts("", "", "");
        topBar.setButtonBackgrounds(0, 0, R.drawable.topbar_add_icon);
        topBar.setmListener(new MyRoomsTopBarListener(this));
    }

    private void initViews() {
        // Created once here and dismissed in onDestroy.
        loadingDialog = new LoadingDialog(context, "", false);

        initTopBar();
        listView = (PushListView) findViewById(R.id.my_list);
        currentRoomLogoView = findViewById(R.id.current_room_logo_view);
        currentRoomLogo = (CircleImg) findViewById(R.id.current_room_logo);
        messageNumText = (TextView) findViewById(R.id.message_num);

        currentRoomLogoView.setOnClickListener(new AddRoomClickListener(this));
        listView.resetEmptyAndFooter();
        listView.setonRefreshListener(new RoomListRefreshListener(this));
        listView.setOnFooterClickListener(new RoomListFooterListener(this));
        listView.setOnItemClickListener(new RoomListItemListener(this));
    }

    /**
     * Uses whatever paging and keyword state the loader already holds; MyRoomsLoadCallback
     * receives the result.
     */
    final void loadRooms() {
        roomLoader.setAppType(appType);
        roomLoader.request(new MyRoomsLoadCallback(this));
    }

    final void reloadRooms() {
        // Resets to the first page with no filter, so the next load starts over from the
        // beginning.
        roomFilter = "";
        roomLoader.setKeyword("");
        roomLoader.setLastId(0);
        roomLoader.setPageIndex(0);
        loadRooms();
    }

    final CustomImRoom createDefaultRoom() {
        CustomImRoom room = new CustomImRoom();
        // A room with id -100 and class type 1 is a placeholder, which removeHiddenRooms would
        // drop.
        room.setRoomId(-100L);
        room.setMyClassType(1);
        return room;
    }

    private void initAdapter() {
        roomList = new ArrayList<CustomImRoom>();
        roomAdapter = new RoomListAdapter(context, roomList);
        listView.setAdapter(roomAdapter);
        roomAdapter.setCallback(new RoomAdapterCallback(this));
    }

    private void registerReceiver() {
        roomReceiver = new RoomChangeReceiver(this);
        MessageConfig.registerCustomReceiver(this, roomReceiver,
                new String[]{});
    }

    final void refreshUnread() {
        // Re-queries first, so the counts match the current database; only class type 2 rooms are
        // filled in.
        queryRoomCursor();
        if (roomCursor != null) {
            if (roomList != null) {
                for (CustomImRoom room : roomList) {
                    if (room.getMyClassType() == 2) {
                        fillUnreadCount(room);
                    }
                }
            }
            if (roomAdapter != null) {
                roomAdapter.notifyDataSetChanged();
            }
        }
    }

    private void queryRoomCursor() {
        // The previous cursor is closed before it is replaced, so each query leaves at most one
        // cursor open.
        if (roomCursor != null) {
            roomCursor.close();
        }
        // Selects this account's conversations in the current office with roomType_new 1, newest
        // type and latest time first.
        roomCursor = getContentResolver()
                .query(ConversationTable.getConversationUri(context), null,
                        "accountid =? and organizationId =? and imgroupid >=? and roomType_new =?",
                        new String[]{LXApplication.getInstance().getAccountId() + "",
                                LXApplication.getInstance().getCurrentOfficeId() + "", "", "1"},
                        "type desc,latesttime desc");
    }

    @Override
    public void onRoomsChanged() {
        // Any room change reloads the list from the first page.
        reloadRooms();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Result code 11 makes the list reload.
            if (requestCode == 11) {
                reloadRooms();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.act_my_meeting_room);

        // Must exist before loadRooms runs below; 100001 is the tag it is created with.
        roomLoader = new RoomLoader(context, 100001);
        readAppType();
        initViews();
        initAdapter();
        loadRooms();
        registerReceiver();
        RoomStateNotifier.getInstance().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageConfig.unregisterReceiver(this, roomReceiver);
        RoomStateNotifier.getInstance().unregister(this);
        // The cursor may still be null if refreshUnread never ran.
        if (roomCursor != null) {
            roomCursor.close();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPauseActivityStatistics(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onResumeActivityStatistics(this);
    }

}
