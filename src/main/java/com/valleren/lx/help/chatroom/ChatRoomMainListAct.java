/*
 * Shows the chat-room list with two tabs, nearby rooms and recently visited rooms, over one list
 * view. onCreate runs in order: layout, list and top bar, location and tabs, a subclass hook, a
 * location check, the history load, receivers and the guide. A click takes the room from the list
 * of the current tab and passes it to enterChatRoom. That method asks first when the user is still
 * in a different room. needsRefresh set by other code makes onResume reload the history.
 */
package com.valleren.lx.help.chatroom;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.download.ChatRoomSession;
import com.valleren.util.CommonHelper;
import com.valleren.util.LocationHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.CustomSelectionBar;
import com.valleren.view.HonSlideView;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 聊天室列表页面
 */
public class ChatRoomMainListAct extends HonSlideViewAct implements
        AdapterView.OnItemClickListener {

    protected CustomSelectionBar.POSITION tabPosition = CustomSelectionBar.POSITION.LEFT;

    protected PushListView chatRoomList;
    protected ChatRoomListAdapter chatRoomAdapter;

    public Context context;
    public LoadingDialog loadingDialog;

    /**
     * Given to the list adapter in initListView; onItemClick reads it when the first tab is
     * selected.
     */
    protected ArrayList<ChatRoom> nearbyRooms = new ArrayList<ChatRoom>();

    /**
     * Read by onItemClick when any tab other than the first is selected.
     */
    protected ArrayList<ChatRoom> recentRooms = new ArrayList<ChatRoom>();
    protected ArrayList<Long> recentRoomIds = new ArrayList<Long>();

    protected TopBar topBar;

    protected InputMethodManager inputMethodManager;

    protected LocationHelper locationHelper;

    public long accountId;

    protected BroadcastReceiver timeUpReceiver;
    protected RoomListReceiver listReceiver;
    /**
     * onResume checks it, clears it and reloads the history.
     */
    public boolean needsRefresh = false;

    protected GuidePopup guideHelper;

    protected String nearbyTabTitle = "附近全部";

    /**
     * The location helper is initialized with the application context only once. The tabs get two
     * empty fragments and the pager is hidden, so the bar only selects a tab while chatRoomList
     * shows the rooms.
     */
    private void initLocation() {
        locationHelper = LocationHelper.getInstance();
        if (!locationHelper.isInitialized()) {
            locationHelper.init(context.getApplicationContext());
        }

        slideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);

        setupTabs(new String[]{nearbyTabTitle, "最近访问"}, new Fragment(), new Fragment());

        slideView.setChangeListener(new TabChangeListener(this));

        slideView.getViewPager().setVisibility(View.GONE);
    }

    /**
     * Schedules the task on a new Timer after 200 ms; it runs off the UI thread.
     */
    protected void showKeyboardDelayed(View view) {
        new Timer().schedule(new ShowKeyboardTask(this, view), 200);
    }

    protected void enterChatRoom(final ChatRoom chatRoom, boolean updateServer) {

        // The same runnable either runs now or is handed to the dialog listener, and it carries
        // updateServer along.
        final Runnable runnable = new OpenRoomRunnable(this, chatRoom, updateServer);

        // Only when the chat-room session is already running and the last room is a different one
        // is the user asked to leave that room first. Otherwise the room opens at once.
        if (ChatRoomSession.getInstance().isRunning()
                && chatRoom.getRoomId() != ChatRoomApi.getLastRoomId()) {

            String name = ChatRoomApi.getLastRoomCode();
            LXDialog dialog = new LXDialog(context, "提示\t", "您已在"
                    + CommonHelper.joinUrl("聊天室", name) + "，是否选择退出？");

            dialog.setOnButtonClickListener(new EnterRoomDialogListener(this, runnable));

            dialog.show();

        } else {
            runnable.run();
        }
    }

    /**
     * The listener is set before the request, so it is in place when the result arrives.
     */
    protected void runAfterLocate(final Runnable success, final Runnable fail) {
        locationHelper.setLocationListener(new LocateCallback(this, success, fail));
        locationHelper.requestLocation();
    }

    protected void showAutoExitDialog(final String name) {
        // A dialog with a single OK button naming the room it left.
        LXDialog dialog = new LXDialog(context, "提示", "您超过3分钟未发言，已自动退出"
                + CommonHelper.joinUrl("聊天室", name), LXDialog.MODE.SINGLE_OK);

        dialog.setOnButtonClickListener(new AutoExitListener(this));

        dialog.show();

    }

    public void hideKeyboard(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A blank code only shows a toast and sends nothing. Otherwise it shows the loading dialog and
     * sends the current coordinates. An exception posts message 10018, the same as a failed nearby
     * load.
     */
    protected void createChatRoom(String chatRoomCode) {
        if (TextUtil.isBlank(chatRoomCode)) {
            Toast.makeText(context,
                    getString(R.string.chatroom_new_name_cant_empty),
                    Toast.LENGTH_SHORT).show();
        } else {
            CommonHelper.showDialogWithText("创建中...", loadingDialog);
            try {
                double latitude = locationHelper.getLatitude();
                double longitude = locationHelper.getLongitude();

                ChatRoomApi.createChatRoom(context, accountId,
                        chatRoomCode, latitude, longitude, null, null,
                        new CreateRoomCallback(this, chatRoomCode));

            } catch (Exception e) {
                handler.sendEmptyMessage(10018);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new ChatRoomMainHandler(this);

    protected void onInitHook() {

    }

    /**
     * Runs only when no guide exists yet and GuidePopup allows entry 4. Posting to the top bar
     * queues the runnable to run later on the UI thread. Errors are logged so onCreate goes on.
     */
    protected void showGuide() {
        try {
            if (guideHelper == null && GuidePopup.shouldShow(context, 4)) {

                Runnable runnable = new MainListGuideRunnable(this);

                findViewById(R.id.topbar).post(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GUIDE-7P7", "Showing guide encountered an error...");
        }
    }

    /**
     * Both receivers are released in onDestroy when they are not null.
     */
    protected void registerReceivers() {
        listReceiver = new RoomListReceiver(this);

        IntentFilter filter = new IntentFilter();

        filter.addAction("action.update.chatroom.list");

        registerReceiver(listReceiver, filter);

        timeUpReceiver = new TimeUpReceiver(this);

        IntentFilter filter2 = new IntentFilter(
                "com.valleren.help.action.7.plus.7.time.up");

        registerReceiver(timeUpReceiver, filter2);

    }

    /**
     * Fetches this account's room history with flag false; the callback handles the result.
     */
    protected void loadChatRooms() {
        ChatRoomApi.getChatRoomHistory(context, accountId, false,
                new OldFriendRoomListCallback(this));
    }

    /**
     * Uses whatever coordinates the helper holds; an exception posts message 10018.
     */
    protected void loadNearbyRooms() {
        try {
            double latitude = locationHelper.getLatitude();
            double longitude = locationHelper.getLongitude();

            ChatRoomApi.getChatRoomList(context, accountId, null, latitude,
                    longitude, new ChatRoomListCallback(this));

        } catch (Exception e) {
            handler.sendEmptyMessage(10018);
        }
    }

    /**
     * The top bar and loading dialog come first, then the list. addEmptyHeader adds a header row,
     * which is why onItemClick subtracts the header count.
     */
    protected void initListView() {

        initTopBar();

        initLoadingDialog();

        chatRoomList = (PushListView) findViewById(R.id.plist_chatroom);

        chatRoomList.setDivider(null);
        chatRoomList.setSelector(R.color.transparent);
        chatRoomList.addEmptyHeader();

        chatRoomAdapter = new ChatRoomListAdapter(context, nearbyRooms);
        chatRoomList.setAdapter(chatRoomAdapter);
        chatRoomList.setonRefreshListener(new ListRefreshListener(this));

        chatRoomList.setOnItemClickListener(this);
    }

    protected void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, "");
        loadingDialog.setOnCancelListener(new RequestCancelListener(this));
    }

    protected void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setup(getString(R.string.chatroom), true, false, true);
        topBar.setButtonBackgrounds(0, 0, R.drawable.topbar_add_icon);
        topBar.setmListener(new DialogActionListener(this));
    }

    /**
     * The dialog is shown before its text field takes focus, and the keyboard follows 200 ms
     * later.
     */
    protected void showCreateDialog() {

        final LXDialog alert = new LXDialog(context, getString(R.string.chatroom_create_new), null);

        EditText nameView = alert.getEditText();

        alert.setOnButtonClickListener(new CreateRoomDialogListener(this, nameView));

        alert.setCanceledOnTouchOutside(false);
        alert.show();

        nameView.setFocusable(true);
        nameView.setFocusableInTouchMode(true);
        nameView.requestFocus();
        showKeyboardDelayed(nameView);
    }

    /**
     * With a known location the success runnable runs at once. Otherwise the loading dialog shows
     * while locating, and success or fail runs from the callback.
     */
    protected void checkLocation() {

        final Runnable success = new LocateRunnable(this);
        final Runnable fail = new LocateFailRunnable(this);

        if (!locationHelper.hasLocation()) {
            CommonHelper.showDialogWithText(getString(R.string.locate_ing),
                    loadingDialog);
            runAfterLocate(success, fail);

        } else {
            success.run();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_chatroom_main);

        // context and accountId must be set before the list, adapter and loads that use them.
        context = this;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        accountId = LXApplication.getInstance().getAccountId();

        initListView();
        initLocation();

        onInitHook();

        checkLocation();

        loadChatRooms();

        registerReceivers();

        showGuide();
    }

    @Override
    protected void onDestroy() {
        if (listReceiver != null) {
            unregisterReceiver(listReceiver);
        }
        if (timeUpReceiver != null) {
            unregisterReceiver(timeUpReceiver);
        }

        super.onDestroy();

        if (guideHelper != null) {
            guideHelper.release();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // With 1 header, position 1 maps to room 0. Positions outside the tab's list are ignored.
        position = position - chatRoomList.getHeaderViewsCount();

        ChatRoom chatRoom = null;

        if (this.getSlideView().getCurrIndex() == 0) {
            if (nearbyRooms != null && nearbyRooms.size() > 0
                    && position < nearbyRooms.size() && position >= 0) {
                chatRoom = nearbyRooms.get(position);
                enterChatRoom(chatRoom, true);
            }
        } else {
            if (recentRooms != null && recentRooms.size() > 0
                    && position < recentRooms.size() && position >= 0) {
                chatRoom = recentRooms.get(position);
                enterChatRoom(chatRoom, true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the guide is showing, any key closes it and is consumed.
        if (guideHelper != null && guideHelper.isShowing()) {
            guideHelper.release();
            guideHelper = null;
            return true;
        }

        return super.onKeyDown(keyCode, event);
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
        // Cleared before reloading, so one flag set gives one reload.
        if (needsRefresh) {
            needsRefresh = false;
            loadChatRooms();
        }
    }

}
