/*
 * Runs one chat conversation screen, either a one-to-one chat or a group chat, chosen by the
 * imGroupId and toAccountId intent extras. onCreate calls setupLayout, then initViews, then
 * initData, then initContent. initViews reads the extras, wires the top and bottom bars, restores
 * the conversation's draft, applies a background and binds a cursor adapter over the local message
 * table. initData registers broadcast receivers and starts history sync and the shake manager.
 * Every outgoing send goes through sendMessage, which builds an IM, gives it a thread id and hands
 * it to a send task, while pageSize decides how many of the newest rows queryMessages loads.
 * onDestroy saves the draft, unregisters the receivers and clears the shared IMSelectionManager
 * state.
 */
package com.valleren.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valleren.activity.AudioRecorder;
import com.valleren.activity.SelectGroupContactAct;
import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.lianxi.ShoutTaskFactory;
import com.valleren.model.ChatBackgroud;
import com.valleren.model.ChatBackgroundInfo;
import com.valleren.model.ChatGroup;
import com.valleren.model.Contact;
import com.valleren.model.GroupMember;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.shake.ShakeManager;
import com.valleren.util.BitmapUtil;
import com.valleren.util.ChatGroupManager;
import com.valleren.util.CommonHelper;
import com.valleren.util.ContactLoader;
import com.valleren.util.LogUtil;
import com.valleren.util.RichTextHelper;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.util.imageViewPager.ImImagePagerActivity;
import com.valleren.db.ImTable;
import com.valleren.view.BottomIMBar;
import com.valleren.view.PanelCallback;
import com.valleren.view.PushToLoadMoreListView;
import com.valleren.view.TopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天界面
 */
public class IMConverDetailsAct extends LXBaseActivity implements View.OnCreateContextMenuListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PanelCallback {
    public static final int[] bubbleColors = new int[]{0xFF989898, 0xFF919191, 0xFF575757, 0xFFABABAB,
            0xFF575757, 0xFFABABAB, 0xFF595959, 0xFF3E3E3E, 0xFF727272};
    /**
     * When true and the layout has a chat_background view, initViews applies the stored background
     * and registers the background-selected receiver; when false neither happens.
     */
    protected boolean showBackground = true;
    /**
     * When true, initData shows the default background again after initViews has already run
     * applyChatBackground.
     */
    protected boolean loadBackgroundOnStart = false;
    public IMCursorAdapter adapter = null;
    /**
     * Index into ChatBackgrounds.chatBackgroundsAlt of the drawable background in use, also handed
     * to the adapter as its colour index; it stays at its last value when the background comes
     * from a file path.
     */
    private int backgroundIndex = 0;
    private ChatBackgroundManager backgroundManager;
    protected PushToLoadMoreListView messageList;
    protected TopBar topBar;
    protected AudioRecorder voicePlayer;
    /**
     * Local thread id taken from the groupId extra; sendMessage overwrites it with the id from
     * ChatThreadHelper.getOrCreateThreadId, and queryMessages and the notification cancels filter
     * on it.
     */
    protected long groupId;
    /**
     * A value above 0 or below -10000000 makes this a group chat (see isGroupChat); otherwise the
     * conversation is with toAccountId.
     */
    public long imGroupId;
    public long accountId;
    long officeId;
    protected boolean showGiftButton = true;
    public BottomIMBar bottomBar;
    long toAccountId;
    public Activity context;
    Bitmap backgroundBitmap;
    ImageView backgroundView;
    // 外部传入的分享链接
    String shareUrl = "";
    private int draftState;
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImage = "";

    String lastText = "";
    /**
     * Number of newest rows queryMessages loads; initViews resets it to 15 and each sendMessage
     * adds one through onCountdown.
     */
    int pageSize = 15;
    private ConversationRefreshReceiver messageReceiver;
    private MessageSentReceiver dbReceiver;
    int unreadTotal;
    private SuccessBroadcastReceiver backgroundReceiver;
    String draftSummary;
    private GroupBroadcastReceiver groupReceiver;
    /**
     * Counts type-3 broadcasts for other conversations since initData reset it to 0; the count is
     * shown as top bar badge 1.
     */
    private int unreadSeq = 0;
    Contact contact;

    ChatGroup chatGroup;
    /**
     * Row count of the cursor from the last queryMessages call; when a limit is applied it is at
     * most the requested offset, e.g. at most 15 on the first load.
     */
    int totalCount = 0;
    boolean backgroundSet;
    /**
     * Set by collectIM; while it is true onItemClick returns before doing anything.
     */
    boolean suppressClick = false;
    private final int batchSize = 50;
    /**
     * Full-size paths and, in imageThumbs, their thumbnails kept at the same indexes for
     * viewImage; nothing in this class adds to them.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    ArrayList<String> imageThumbs = new ArrayList<String>();
    private GuidePopup overlayView;
    /**
     * Length in milliseconds of the voice clip being played, from the IM's fileTime in seconds,
     * e.g. 7 gives 7000.
     */
    int voiceDelay;
    /**
     * Progress of the playing clip; playVoiceMessage starts it at 50 for a first play or 0 when
     * switching clips, and stopping resets it to 0.
     */
    int voiceProgress;
    private ChatGroupManager groupManager;
    /**
     * Handler on which voicePlayThread is posted for voice progress updates.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new DetailsHandler(this);

    /**
     * Adds an 8-pixel tall transparent row below the last message; initViews calls it once, before
     * bindAdapter sets the adapter.
     */
    private final void addFooterSpacer() {
        LinearLayout layout = new LinearLayout(context);
        View footer = new View(context);
        footer.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 8));
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(footer);
        messageList.addFooterView(layout);
    }

    /**
     * Cancels any pending scrollToBottomTask and turns transcript mode off so data changes do not
     * move the list while a voice or video item opens; scheduleScrollToBottom posts the task again
     * 400 ms later.
     */
    private final void resetTranscriptMode() {
        messageList.removeCallbacks(scrollToBottomTask);
        messageList.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
    }

    private final void scheduleScrollToBottom() {
        messageList.postDelayed(scrollToBottomTask, 400L);
    }

    private final void refreshTopBar() {
        if (topBar != null) {
            topBar.hideBadgeView(1);
        }
    }

    /**
     * With 30 rows and last visible position 29 nothing happens; otherwise the list jumps to
     * position 29. An empty list gives -1, which is clamped to 0.
     */
    final void scrollToLast() {
        int itemCount = messageList.getCount();
        boolean reachedLast = messageList.getLastVisiblePosition() == itemCount - 1;
        if (reachedLast) {
            return;
        }
        int targetIndex = itemCount - 1;
        if (targetIndex < 0) {
            targetIndex = 0;
        }
        messageList.setSelection(targetIndex);
    }

    /**
     * Keeps the first top-bar button shown and the second hidden in every case, and hides the
     * third button, the one initViews gives the menu background, only when the group status is
     * ChatGroup.UNAVAILABLE.
     */
    final void updateTopBarMode(int status) {
        if (topBar != null) {
            if (status == ChatGroup.UNAVAILABLE) {
                topBar.setButtonsVisible(true, false, false);
            } else {
                topBar.setButtonsVisible(true, false, true);
            }
        }
    }

    /**
     * Puts the stored row's status back to 0, the status sendMessage gives a new outgoing IM,
     * before resendFailedIM sends it again.
     */
    private final void resetIMStatus(long id) {
        ContentValues statusUpdate = new ContentValues();
        statusUpdate.put("status", 0);
        context.getContentResolver().update(ImTable.getImUri(context), statusUpdate, "_id = ? ", new String[]{id + ""});
    }

    /**
     * Repeats "o~" once per 250 ms held beyond 150 ms, clamped to 1..8. For example, 1000 ms gives
     * (1000 - 150) / 250 = 3, so "(*^__^*)Luo~o~o~Suo~" is sent as file type 14, and 100 ms still
     * gives one repeat.
     */
    final void sendWaveEmoticon(long holdTime, long elapsed) {
        int repeat = (int) ((holdTime - 150L) / 250L);
        if (repeat <= 0) {
            repeat = 1;
        }
        if (repeat > 8) {
            repeat = 8;
        }
        StringBuilder chant = new StringBuilder("(*^__^*)Lu");
        for (int i = 0; i < repeat; i++) {
            chant.append("o~");
        }
        chant.append("Suo~");
        sendTextMessage(chant.toString(), 14);
    }

    /**
     * Raises the top bar badge only for a type-3 intent about another conversation. In a direct
     * chat that means a fromAccountId different from toAccountId. In a group chat it means an
     * imGroupId different from this group's.
     */
    final void handleIntentUpdate(Intent intent) {
        if (intent == null) {
            return;
        }
        int type = intent.getIntExtra("type", 0);
        long targetAccountId = intent.getLongExtra("fromAccountId", 0L);
        long imGroupId = intent.getLongExtra("imGroupId", 0L);
        boolean otherConversation = type == 3 && (targetAccountId != getTargetAccountId() || isGroupChat())
                && (imGroupId != getTargetAccountId() || !isGroupChat());
        if (otherConversation && topBar != null) {
            topBar.setBadge(1, 0, ++unreadSeq);
        }
    }

    final void loadImageInto(ImageView target, String path) {
        CommonHelper.displayImageWithListener(target, path, new BackgroundImageListener(this));
    }

    /**
     * Leaves multi-select mode by switching off the adapter's edit mode, emptying the shared
     * selection list, hiding the edit panel and letting refreshRealtimeState resume shaking; pass
     * false to skip redrawing the list.
     */
    final void refreshAfterClear(boolean refresh) {
        adapter.setEditMode(false);
        IMSelectionManager.getInstance().clearIMs();
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
        bottomBar.hideEditPanel();
        refreshRealtimeState();
    }

    /**
     * True only when s parses as an int; null, blanks, decimals and values outside the int range
     * such as 3000000000 all give false.
     */
    public static boolean isNumeric(String s) {
        boolean numeric = false;
        try {
            Integer.parseInt(s);
            numeric = true;
        } catch (Exception e) {
            numeric = false;
        }

        return numeric;
    }

    /**
     * Prefers the real name from the contact loaded for officeId and the contact's account id,
     * falling back to the passed contact's own real name when the lookup returns null or throws.
     */
    private final String getContactDisplayName(Contact contact) {
        String realcName = contact.getRealcName();
        try {
            Contact c = ContactLoader.getContact(this, officeId, contact.getcAccountId(), false);
            if (c != null) {
                realcName = c.getRealcName();
            }
        } catch (Exception e) {
        }
        return realcName;
    }

    /**
     * Widens the page by step and hands the new paging to the list; sendMessage passes 1, so a
     * page of 15 becomes 16.
     */
    final void onCountdown(int step) {
        pageSize += step;
        messageList.updatePaging(totalCount, pageSize);
    }

    /**
     * The row already exists, so the task runs without saving a new one; the IM is then broadcast
     * under the send-again action.
     */
    private final void resendIM(IM im) {
        ShoutTaskFactory.getInstance().createTask(context, 6, im).runWithoutSave();// 重发
        broadcastIM(im, "com.valleren.action.send.im.again");
    }

    /**
     * Reverse of onCountdown, e.g. 16 back to 15; no lower bound is checked.
     */
    final void decreaseLimit(int step) {
        pageSize -= step;
        messageList.updatePaging(totalCount, pageSize);
    }

    /**
     * Messages from other accounts get status 3 before the update thread runs. The thread also
     * receives the newest row of the adapter's cursor, or null when there is no adapter or cursor.
     * Reading that row leaves the shared cursor positioned on its last row.
     */
    private final void saveMessageAsync(IM im) {
        if (im.getFromAccount() != LXApplication.getInstance().getAccountId()) {
            im.setStatus(3);
        }
        IM lastIM;
        if (adapter != null && adapter.getCursor() != null) {
            adapter.getCursor().moveToLast();
            lastIM = new IM(adapter.getCursor());
        } else {
            lastIM = null;
        }
        Thread t = new UpdateMessageThread(this, im, lastIM);
        t.start();
    }

    /**
     * Returns false at once unless supportsBackground is overridden to return true. In that case
     * it sends a type-13 card with cardType 1, age and a constellation derived from the birthday,
     * and returns true even when building the JSON threw, so sendContactCard sends nothing
     * further.
     */
    private final boolean sendCardJson(Contact contact) {
        boolean handled = false;
        if (!supportsBackground()) {
            return handled;
        }
        try {
            // Card ids are the contact's account id plus 1000000, e.g. 42 becomes 1000042;
            // onItemClick subtracts 1000000 again when a card is tapped.
            long accountId = contact != null ? 1000000L + contact.getcAccountId() : 1000000L;
            String logo = contact.getcLogo();
            String name = contact.getName();
            int gender = contact.getGender();
            JSONObject object = new JSONObject();
            object.put("accountId", accountId);
            object.put("name", name);
            object.put("logo", logo);
            object.put("gender", gender);
            object.put("cardType", 1);
            object.put("age", contact.getAge());
            String xingzuo = CommonHelper.getConstellation(contact.getBirthday());
            object.put("xingzuo", xingzuo);
            sendIMWithType(object.toString(), 13, "", 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.showToast(context, "未知错误");
        }
        return true;
    }

    /**
     * Menu item 5: enters edit mode with the pressed message already selected and queued in
     * IMSelectionManager, shows the edit panel and pauses shaking; refreshAfterClear undoes all of
     * this.
     */
    private final void deleteSelectedIM(int position) {
        adapter.setEditMode(true);
        bottomBar.showEditPanel();
        Cursor cur = (Cursor) messageList.getItemAtPosition(position);
        IM im = new IM(cur);
        IMSelectionManager.getInstance().setSelected(im.getId(), true);
        IMSelectionManager.getInstance().addIM(im);
        adapter.notifyDataSetChanged();
        releaseMessageSession();
    }

    /**
     * For file types 1 and 4, needToUpload is cleared before the send task saves the IM as a new
     * row and sends it.
     */
    private final void uploadIM(IM im) {
        if (im.getFileType() == 1 || im.getFileType() == 4) {
            im.setNeedToUpload(false);
        }
        ShoutTaskFactory.getInstance().createTask(context, 6, im).runWithSave();// 新发
    }

    /**
     * Queues the pressed message in IMSelectionManager and opens IMTransmitAct under request code
     * 1000; on RESULT_OK, onActivityResult calls forwardPendingMessages.
     */
    private final void forwardIM(int position) {
        Cursor cur = (Cursor) messageList.getItemAtPosition(position);
        IM im = new IM(cur);
        IMSelectionManager.getInstance().addIM(im);
        Intent intent = new Intent(this, IMTransmitAct.class);
        intent.putExtra("officeId", officeId);
        intent.putExtra("isSingleSelect", 1);
        startActivityForResult(intent, 1000);
    }

    private final void sendFileFromPath(String path) {
        // A blank path, for example when a content query found no data column, stops here with a
        // toast.
        if (!TextUtil.isNotBlank(path)) {
            Toast.makeText(context, "获取路径失败", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);
        boolean fExists = file.exists();
        if (fExists) {
            long fileSize = file.length();
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; anything at or below it is sent as
            // file type 4, with the path ending up in tempFilePath through sendIMWithType.
            if (fileSize > 5 * 1024 * 1024) {
                Toast.makeText(context, "文件大小超过5M,操作失败", Toast.LENGTH_SHORT).show();
                return;
            }
            sendIMWithType("", 4, path, 0);
        } else {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the first object of the share JSON array into "logo,name,num,total", e.g. num 3 and
     * giftValue 10 give "logo,name,3,30". Only JSONException is caught here, so a non-numeric num
     * or giftValue throws to the caller, and blank input returns an empty string.
     */
    private final String parseGiftInfo(String shareUrls) {
        String giftInfo = "";
        if (TextUtil.isNotBlank(shareUrls)) {
            try {
                JSONArray jsonArray = new JSONArray(shareUrls);
                JSONObject jsonObj = jsonArray.optJSONObject(0);
                giftInfo += jsonObj.optString("giftLogo") + ",";
                giftInfo += jsonObj.optString("giftName") + ",";
                giftInfo += jsonObj.optString("num") + ",";
                giftInfo += Integer.parseInt(jsonObj.optString("num")) * Integer.parseInt(jsonObj.optString("giftValue"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return giftInfo;
    }

    /**
     * Menu item 0, labelled delete: deletes the pressed row by its _id and sets suppressClick,
     * which makes later onItemClick calls return early.
     */
    private final void collectIM(int position) {
        suppressClick = true;
        Cursor cur = (Cursor) messageList.getItemAtPosition(position);
        long id = cur.getLong(cur.getColumnIndex("_id"));
        ImMessageHelper.deleteIm(context, id);
    }

    /**
     * Menu item 1, offered only for status -1: resets the row to status 0 and sends it again
     * without adding a row.
     */
    private final void resendFailedIM(int position) {
        Cursor cur = (Cursor) messageList.getItemAtPosition(position);
        IM im = new IM(cur);
        resetIMStatus(im.getId());
        resendIM(im);
    }

    /**
     * Copies the text; for link types 5 and 6 without share JSON the link held in filePath is
     * copied instead, matching the copy-link entry onCreateContextMenu offers.
     */
    private final void copyIMContent(int position) {
        Cursor cur = (Cursor) messageList.getItemAtPosition(position);
        IM im = new IM(cur);
        if (TextUtil.isNotBlank(im.getMsg())) {
            StorageUtil.copyToClipboard(context, im.getMsg());
        } else if ((im.getFileType() == 5 || im.getFileType() == 6)
                && TextUtil.isBlank(im.getShareUrls())) {
            StorageUtil.copyToClipboard(context, im.getFilePath());
        }
    }

    /**
     * Menu id 3; onCreateContextMenu here adds no item with that id.
     */
    private final void shareIMToApp(int position) {
        Cursor cur = (Cursor) messageList.getItemAtPosition(position);
        IM im = new IM(cur);
        ImMessageHelper.shareIm(context, accountId, im);
    }

    /**
     * Does nothing unless the selection manager reports edit mode. Otherwise it drains every
     * queued IM through uploadIM, so each forward becomes a new saved and sent message, then
     * leaves edit mode.
     */
    private final void forwardPendingMessages() {
        if (!IMSelectionManager.getInstance().isEditMode()) {
            return;
        }
        IMSelectionManager.getInstance().setEditMode(false);
        while (true) {
            IM im = IMSelectionManager.getInstance().pollIM();
            if (im == null) {
                break;
            }
            uploadIM(im);
        }
        Toast.makeText(context, "已转发", Toast.LENGTH_SHORT).show();
        refreshAfterClear(true);
    }

    /**
     * Example: imGroupId 12 or -10000001 means a group chat, while 0 means a direct chat with
     * toAccountId.
     */
    final boolean isGroupChat() {
        return imGroupId > 0 || isTemporaryGroup();
    }

    final boolean isTemporaryGroup() {
        return imGroupId < -10000000;
    }

    /**
     * The one id of the other side used for queries, draft keys, background lookup and app state:
     * imGroupId in a group chat, otherwise toAccountId.
     */
    final long getTargetAccountId() {
        return isGroupChat() ? imGroupId : toAccountId;
    }

    /**
     * Called from onPause. An in-progress recording is left alone. Otherwise it stops playback,
     * calls sendRecording, clears the adapter's playing flags and removes pending voicePlayThread
     * posts.
     */
    final void pauseVoicePlayback() {
        if (voicePlayer == null) {
            return;
        }
        if (voicePlayer.isRecording()) {
            return;
        }
        voicePlayer.stopPlayback();
        voicePlayer.sendRecording();
        adapter.playingPosition = -1;
        adapter.voicePlaying = false;
        handler.removeCallbacks(voicePlayThread);
        voiceProgress = 0;
    }

    /**
     * Must run before anything calls isGroupChat or getTargetAccountId, since they read these
     * fields; officeId falls back to the application's current office. The share extras are read
     * under the keys shareURL, title, cotent and imgstr.
     */
    private final void readIntentExtras() {
        accountId = LXApplication.getInstance().getAccountId();
        groupId = getIntent().getLongExtra("groupId", 0);
        imGroupId = getIntent().getLongExtra("imGroupId", 0);
        toAccountId = getIntent().getLongExtra("toAccountId", 0);
        officeId = getIntent().getLongExtra("officeId", LXApplication.getInstance().getCurrentOfficeId());
        shareUrl = getIntent().getExtras().getString("shareURL");
        shareTitle = getIntent().getExtras().getString("title");
        shareContent = getIntent().getExtras().getString("cotent");
        shareImage = getIntent().getExtras().getString("imgstr");
    }

    /**
     * Card sharing in the bottom bar is turned on only when supportsBackground returns true, which
     * this class does not do.
     */
    private final void onTimeout() {
        if (supportsBackground()) {
            bottomBar.enableCardShare();
        }
    }

    /**
     * Shows the first drawable of chatBackgroundsAlt and records index 0 as selected; any
     * exception is swallowed and leaves the view as it was.
     */
    final void showDefaultBackground() {
        try {
            backgroundIndex = 0;
            int chatBackgroundsId = ChatBackgrounds.chatBackgroundsAlt[0];
            backgroundBitmap = BitmapUtil.loadBitmap(context, chatBackgroundsId, null);
            backgroundView.setImageBitmap(backgroundBitmap);
            backgroundView.setVisibility(View.VISIBLE);
            ChatBackgrounds.selectedBackground = 0;
        } catch (Exception ex) {

        }
    }

    /**
     * Returns the first stored background whose single-chat account id or group account id,
     * depending on its kind, equals getTargetAccountId, or null when none match or the list is
     * empty.
     */
    private final ChatBackgroud findChatBackground() {
        ArrayList<ChatBackgroud> backgroundList = backgroundManager.getBackgroundInfo().getChatBackgroundInfoList();
        if (backgroundList.isEmpty()) {
        }
        ChatBackgroud chatBackground = null;
        Iterator it = backgroundList.iterator();
        while (it.hasNext()) {
            ChatBackgroud bg = (ChatBackgroud) it.next();
            boolean matches = false;
            if (bg.isSingleChat()) {
                boolean accountMatch = bg.getS_accountId() == getTargetAccountId();
                if (accountMatch) {
                    matches = true;
                }
            } else {
                boolean groupMatch = bg.getG_accountId() == getTargetAccountId();
                if (groupMatch) {
                    matches = true;
                }
            }
            if (matches) {
                chatBackground = bg;
                return chatBackground;
            }
        }
        return chatBackground;
    }

    final void applyChatBackground() {
        try {
            ChatBackgroud chatBackground = findChatBackground();
            // Without a stored entry, the default drawable shows at once and a request asks the
            // server for this conversation's background.
            if (chatBackground == null) {
                showDefaultBackground();
                loadChatBackgroundFromServer();
                return;
            }
            int backgroundResource = chatBackground.getBackgroudResource();
            String filePath = chatBackground.getFilePath();
            boolean useDrawable = backgroundResource > -1 && TextUtil.isBlank(filePath);
            if (useDrawable) {
                int chatBackgroundsId = ChatBackgrounds.chatBackgroundsAlt[backgroundResource];
                backgroundBitmap = BitmapUtil.loadBitmap(context, chatBackgroundsId, null);
                backgroundIndex = backgroundResource;
                if (adapter != null) {
                    // applyChatBackground runs in initViews before bindAdapter creates the
                    // adapter, so the index is also applied in bindAdapter.
                    adapter.setColorIndex(backgroundIndex);
                }
                backgroundView.setVisibility(View.VISIBLE);
                backgroundView.setImageBitmap(backgroundBitmap);
                ChatBackgrounds.selectedBackground = backgroundResource;
            } else if (!TextUtil.isBlank(filePath)) {
                Log.v("TAG", "filePath ACT === " + filePath);
                if (!filePath.startsWith("file://")) {
                    filePath = "file://" + filePath;
                }
                if (backgroundView != null) {
                    Log.v("TAG", "filePath ACT chatBackground !===null ");
                }
                backgroundView.setVisibility(View.VISIBLE);
                loadImageInto(backgroundView, filePath);
                ChatBackgrounds.selectedBackground = -1;
            } else {
                Log.e("TAG", "加载IM会话背景数据错误");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the selection for one of three conversation kinds and returns the rows sorted by
     * ascending _id, so the oldest shown message comes first. It stores the cursor's count in
     * totalCount.
     */
    public Cursor queryMessages(int startIndex, int offset) {
        String selection;
        if (startIndex >= 0 && offset >= 0) {
            if (isGroupChat()) {
                // The subquery sorts by _id descending, skips startIndex rows and keeps offset
                // rows. For example, (0, 15) keeps the 15 newest messages, which the outer sort
                // then orders oldest first.
                selection = " _id in (select _id from t_im where groupid = " + groupId + " or imgroupid = " + getTargetAccountId() + " order by _id desc limit " + startIndex + "," + offset + ")";
            } else if (groupId <= 0) {
                // A direct chat with no thread id matches rows of this office outside any group
                // that were sent from or to the other account.
                selection = " _id in (select _id from t_im where organizationId = " + officeId + " and imgroupid=0 and (fromaccountid = " + getTargetAccountId() + " or toacccountid = " + getTargetAccountId() + ") order by _id desc limit " + startIndex + "," + offset + ")";
            } else {
                selection = " _id in (select _id from t_im where groupid = " + groupId + " order by _id desc limit " + startIndex + "," + offset + ")";
            }
        } else if (isGroupChat()) {
            selection = "groupid = " + groupId + " or imgroupid = " + getTargetAccountId();
        } else if (groupId <= 0) {
            selection = " _id in (select _id from t_im where organizationId = " + officeId + " and imgroupid =0 and (fromaccountid = " + getTargetAccountId() + " or toacccountid = " + getTargetAccountId() + "))";
        } else {
            selection = "groupid = " + groupId;
        }
        Uri uri = ImTable.getImUri(context);
        Cursor cursor = getContentResolver().query(uri, null, selection, null, "_id asc");
        if (cursor != null) {
            totalCount = cursor.getCount();
        }
        messageList.updatePaging(totalCount, pageSize);
        return cursor;
    }

    /**
     * Runs before super.onCreate; an override may inflate another layout, but it must still
     * contain the view ids initViews looks up.
     */
    protected void setupLayout() {
        setContentView(R.layout.im_layout_contact);
    }

    protected void viewImage(IM im) {
        String filePath = im.getFilePath();
        if (imagePaths != null && imagePaths.size() > 0) {
            String[] originImageArray = imagePaths.toArray(new String[]{});
            String[] thumbnailImageArray = imageThumbs.toArray(new String[]{});
            // Defaults to the last image, and the scan keeps the last index whose path equals
            // filePath. So with paths [a, b, a] and filePath a the pager opens at 2.
            int selectedIndex = imagePaths.size() - 1;
            for (int i = 0; i < imagePaths.size(); i++) {
                String path = imagePaths.get(i);
                if (path.equals(filePath)) {
                    selectedIndex = i;
                }
            }
            CommonHelper.startImagePagerPreview(context, originImageArray, thumbnailImageArray, selectedIndex);
        } else {
            // Without a gallery list, filePath may hold several comma-separated paths and the
            // pager starts at the first.
            String[] images = filePath.split(",");
            CommonHelper.startImagePager(context, images, 0);
        }
    }

    /**
     * Plays, switches or stops a voice clip when the file exists locally, otherwise starts a
     * SaveFileTask thread for it. In both cases transcript mode is off while this runs and the
     * scroll to the bottom is scheduled afterwards.
     */
    protected void playVoiceMessage(IM im, int position, String filePath) {
        resetTranscriptMode();
        voiceDelay = ((int) im.getFileTime()) * 1000;
        saveMessageAsync(im);
        if (TextUtil.isNotBlank(filePath) && new File(filePath).exists()) {
            // Converts the adapter index to a child of the visible list, e.g. position 20, first
            // visible 15 and one header give child 6.
            int visibleIndex = position - messageList.getFirstVisiblePosition() + messageList.getHeaderViewsCount();
            if (messageList.getChildAt(visibleIndex) != null) {
                ProgressBar pb = (ProgressBar) messageList.getChildAt(visibleIndex).findViewById(R.id.chat_voice_progress);
                if (pb != null) {
                    pb.setProgress(0);
                }
            }
            // Tapping the playing clip stops it. Tapping another clip stops the current one and
            // restarts progress at 0 for the new position. With nothing playing, progress starts
            // at 50. Progress updates begin 50 ms after playback starts.
            if (adapter.voicePlaying) {
                if (adapter.playingPosition == position) {
                    voicePlayer.stopPlayback();
                    adapter.playingPosition = -1;
                    adapter.voicePlaying = false;
                    handler.removeCallbacks(voicePlayThread);
                    voiceProgress = 0;
                } else {
                    handler.removeCallbacks(voicePlayThread);
                    voicePlayer.stopPlayback();
                    adapter.playingPosition = position;
                    voiceProgress = 0;
                    voicePlayer.playRecording(filePath);
                    handler.postDelayed(voicePlayThread, 50);
                }
            } else {
                adapter.voicePlaying = true;
                voiceProgress = 50;
                voicePlayer.playRecording(filePath);
                adapter.playingPosition = position;
                handler.postDelayed(voicePlayThread, 50);
            }
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(context, "获取中", Toast.LENGTH_SHORT).show();
            Thread t = new Thread(new SaveFileTask(this, im));
            t.start();
        }
        scheduleScrollToBottom();
    }

    /**
     * Sends a global broadcast carrying the IM under the "im" extra with the given action.
     */
    protected void broadcastIM(IM im, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("im", im);
        sendBroadcast(intent);
    }

    /**
     * Sends a basic card of account id, display name, logo and gender as file type 13, unless
     * sendCardJson already sent the extended card.
     */
    public void sendContactCard(Contact c) {
        try {
            if (sendCardJson(c)) {
                return;
            }
            long accountId = c != null ? 1000000L + c.getcAccountId() : 1000000L;
            String logo = c.getcLogo();
            String name = getContactDisplayName(c);
            int gender = c.getGender();
            JSONObject object = new JSONObject();
            object.put("accountId", accountId);
            object.put("name", name);
            object.put("logo", logo);
            object.put("gender", gender);
            sendIMWithType(object.toString(), 13, "", 0);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.showToast(context, "未知错误");
        }
    }

    public void sendTextMessage(String msg, int type) {
        sendIMWithType(msg, type, "", 0);
    }

    /**
     * Packs "filePath,msg,type,fileTime" into one type-10 message kept locally. For a gift of
     * "rose" x3 at 10 from /g.png that gives "/g.png,rose,3,30", which onItemClick later splits as
     * logo, name, count and total.
     */
    public void sendCustomMessage(String msg, int type, String filePath, long fileTime) {
        sendMessageNoFlags(filePath + "," + msg + "," + type + "," + fileTime, 10, "", 0);
    }

    public void sendMessageOptions(String msg, int type, String filePath, long fileTime, boolean useOriginal) {
        sendMessageNoSource(msg, type, filePath, "", fileTime, useOriginal);
    }

    /**
     * The common end of every send helper; it refuses to send into a group whose status is
     * ChatGroup.UNAVAILABLE.
     */
    public void sendMessage(String msg, int fileType, String tempFilePath, String filePath, long fileTime, int sendSource, boolean useOriginal, boolean sendToNet) {
        boolean disabled = isGroupChat() && chatGroup != null && chatGroup.getStatus() == ChatGroup.UNAVAILABLE;
        if (disabled) {
            Toast.makeText(context, "该群组已被删除", Toast.LENGTH_SHORT).show();
            return;
        }

        // Grows the page by one so the new row is loaded along with the rows already shown.
        onCountdown(1);
        IM im = new IM();
        im.setSendToNet(sendToNet);
        im.setAccountId(accountId);
        im.setFromAccount(accountId);
        if (isGroupChat()) {
            im.setImGroupId(getTargetAccountId());
        } else {
            im.setToAccount(getTargetAccountId());
        }

        im.setFileType(fileType);
        im.setMsg(msg);
        im.setSendSource(sendSource);
        im.setFileTime(fileTime);
        im.setUseOriginal(useOriginal);
        im.setOrganizationId(officeId);
        im.setDate(System.currentTimeMillis());
        // Share messages carry the share extras received by this screen as a one-element JSON
        // array, stamped with the current time.
        if (im.getFileType() == 6) {
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject obj = new JSONObject();
                obj.put("title", shareTitle);
                obj.put("url", shareUrl);
                obj.put("image", shareImage);
                obj.put("content", shareContent);
                obj.put("createTime", System.currentTimeMillis());
                jsonArray.put(obj);
                im.setShareUrls(jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        im.setStatus(0);
        // The thread id for this IM replaces groupId, so later queries and draft cancels use it.
        groupId = ChatThreadHelper.getOrCreateThreadId(this, im, 0);
        im.setGroupId(groupId);
        im.setTempFilePath(tempFilePath);
        im.setFilePath(filePath);
        ShoutTaskFactory.getInstance().createTask(context, 6, im).runWithSave();// 新发
    }

    public void sendMessageWithSource(String msg, int fileType, String tempFilePath, String filePath, long fileTime, int sendSource, boolean useOriginal) {
        sendMessage(msg, fileType, tempFilePath, filePath, fileTime, sendSource, useOriginal, true);
    }

    public void sendMessageNoSource(String msg, int fileType, String tempFilePath, String filePath, long fileTime, boolean useOriginal) {
        sendMessageWithSource(msg, fileType, tempFilePath, filePath, fileTime, 0, useOriginal);
    }

    public void sendMessageWithSync(String msg, int fileType, String tempFilePath, String filePath, long fileTime, boolean useOriginal, boolean sendToNet) {
        sendMessage(msg, fileType, tempFilePath, filePath, fileTime, 0, useOriginal, sendToNet);
    }

    /**
     * Sends as file type 1 with the path as tempFilePath; useOriginal comes from the pager's
     * isSelectedOriginal result.
     */
    public void sendFileMessage(String filePath, boolean useOriginal) {
        sendMessageOptions("", 1, filePath, 0, useOriginal);
    }

    /**
     * Runs after initViews, so the views and ids it uses are already set.
     */
    protected void initData() {
        registerReceivers();
        ImMessageHelper.cancelNotification(context, officeId, groupId);
        refreshTopBar();
        unreadSeq = 0;
        if (loadBackgroundOnStart) {
            showDefaultBackground();
        }
        startHistorySync();
        ShakeManager.getInstance().start(LXApplication.getInstance().getApplicationContext());
        refreshRealtimeState();
        ShakeManager.getInstance().setListener(new ShakeListener(this));
    }

    public void sendTextOnly(String msg) {
        sendIMWithType(msg, 0, "", 0);
    }

    /**
     * sendMessageNoSource passes filePath on as tempFilePath with an empty final path;
     * sendMessageWithSource then adds sendSource 0 and sendToNet true.
     */
    public void sendIMWithType(String msg, int fileType, String filePath, long fileTime) {
        sendMessageNoSource(msg, fileType, filePath, "", fileTime, false);
    }

    /**
     * The background receiver is registered separately in initViews; unregisterReceivers releases
     * all four, and releaseResources calls it from onDestroy.
     */
    protected void registerReceivers() {
        // 注册接收新消息的Receiver
        messageReceiver = new ConversationRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valleren.message.receive.im");
        filter.addAction("com.valleren.message.clear.im");
        filter.addAction("com.valleren.message.update.im");
        registerReceiver(messageReceiver, filter);
        dbReceiver = new MessageSentReceiver(this);
        IntentFilter dbFilter = new IntentFilter();
        dbFilter.addAction("com.valleren.action.send.im.db");
        dbFilter.addAction("com.valleren.action.del.im.db");
        dbFilter.addAction("com.valleren.action.send.im.net");
        registerReceiver(dbReceiver, dbFilter);
        groupReceiver = new GroupBroadcastReceiver(this);
        IntentFilter groupFilter = new IntentFilter();
        groupFilter.addAction("com.valleren.action.im.update_group_info");
        groupFilter.addAction("com.valleren.action.im.finish_im");
        groupFilter.addAction("com.valleren.action.change_imgroup_ava");
        groupFilter.addAction("updata_group_ring_icon");
        groupFilter.addAction("updata_group_name_display");
        groupFilter.addAction("com.valleren.help.action.update.remark");
        registerReceiver(groupReceiver, groupFilter);
    }

    /**
     * Opens the pager on one captured image, with an original-size option and single taps blocked,
     * under request code 100002. onActivityResult sends bottomBar's captured file only when the
     * send_image extra is non-zero.
     */
    public void openImagePreview(String path) {
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(context, ImImagePagerActivity.class);
            String[] images = new String[]{path};
            intent.putExtra("images", images);
            intent.putExtra("image_index", 0);
            intent.putExtra("isImSelect", true);
            intent.putExtra("showOriginal", true);
            intent.putExtra("isSelectedOriginal", false);
            intent.putExtra("isShowSelectButton", false);
            intent.putExtra("isBlockSingleTap", true);
            ArrayList<String> chooseList = new ArrayList<String>();
            chooseList.add(path);
            intent.putExtra("image_selected_info", chooseList);
            startActivityForResult(intent, 100002);
        }
    }

    /**
     * The message text, the file type and the temporary file path are passed through in that order.
     */
    public void sendMessageNoFlags(String msg, int fileType, String tempFilePath, long fileTime) {
        sendMessageWithSync(msg, fileType, tempFilePath, "", fileTime, false, false);
    }

    /**
     * Pauses shaking; deleteSelectedIM calls it when edit mode starts, and refreshAfterClear
     * undoes it through refreshRealtimeState.
     */
    protected void releaseMessageSession() {
        ShakeManager.getInstance().pause();
    }

    /**
     * Sends the given path as file type 11, placed in tempFilePath by sendIMWithType.
     */
    public void sendLocalFile(String msg) {
        sendIMWithType("", 11, msg, 0);
    }

    /**
     * Shaking resumes only in a direct chat whose target is not a special room id and has shake
     * enabled in ShakeManager.
     */
    protected void refreshRealtimeState() {
        if (!isGroupChat() && !CommonHelper.isSpecialRoomId(getTargetAccountId())
                && ShakeManager.getInstance().isShakeEnabled(getTargetAccountId())) {
            ShakeManager.getInstance().resume();
        }
    }

    /**
     * Each receiver is null-checked because the background receiver is only created when a
     * background view exists.
     */
    protected void unregisterReceivers() {
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        if (dbReceiver != null) {
            unregisterReceiver(dbReceiver);
        }
        if (groupReceiver != null) {
            unregisterReceiver(groupReceiver);
        }
        if (backgroundReceiver != null) {
            unregisterReceiver(backgroundReceiver);
        }
    }

    /**
     * Saves the draft while bottomBar is still usable, unregisters receivers and clears the shared
     * selection before the release thread starts.
     */
    protected void releaseResources() {
        ShakeManager.getInstance().clearListener();
        saveDraft();
        if (overlayView != null) {
            overlayView.release();
        }
        unregisterReceivers();
        IMSelectionManager.getInstance().deleteObservers();
        IMSelectionManager.getInstance().clearSelected();
        IMSelectionManager.getInstance().clearIMs();
        ImMessageHelper.cancelNotification(context, officeId, groupId);
        Thread t = new ResourceReleaseThread(this);
        t.start();
    }

    /**
     * Order matters here. readIntentExtras must run before isGroupChat is used, the bottom bar
     * must exist before the draft is restored, and messageList must be found before the
     * background, footer and adapter are set up.
     */
    protected void initViews() {
        pageSize = 15;
        readIntentExtras();
        backgroundManager = new ChatBackgroundManager(LXApplication.getInstance());
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar("会话", true, false, true);
        topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
        topBar.setmListener(new DetailsActionListener(this));
        if (!isGroupChat()) {
            // For a direct chat the title comes from the contact when it is already available;
            // ContactLoadListener receives it otherwise.
            contact = ContactLoader.getInstance().requestContact(getTargetAccountId(), officeId, new ContactLoadListener(this));
            if (contact != null) {
                topBar.setTitle(contact.getName());
            }
        } else {
            groupManager = ChatGroupManager.getInstance();
            // A temporary group loads no ChatGroup, so refreshGroupTitle and the mute icon never
            // apply to it.
            if (!isTemporaryGroup()) {
                chatGroup = groupManager.getChatGroup(accountId, imGroupId, new GroupLoadCallback(this));
                if (chatGroup != null) {
                    refreshGroupTitle();
                }
            }
        }
        bottomBar = (BottomIMBar) findViewById(R.id.bottom);
        // The same test as isGroupChat: only group chats get the contact-select listener, which
        // leads to onPanelDismiss.
        if (imGroupId > 0 || imGroupId < -10000000) {
            bottomBar.setShowContactSelectListener(this);
        }
        bottomBar.setShowSendGiftButton(showGiftButton);
        bottomBar.setChatTarget(imGroupId, toAccountId, officeId);
        onTimeout();
        voicePlayer = new AudioRecorder(context);
        // Drafts are kept per conversation in im_draft_1. saveDraft writes them under the same
        // keys, and both use isGroupChat, so temporary groups use the TEMP_GROUP_ keys.
        SharedPreferences preferences = getSharedPreferences("im_draft_1", Context.MODE_PRIVATE);
        String draft = "";
        if (isGroupChat()) {
            draft = preferences.getString("TEMP_GROUP_" + imGroupId, "");
            draftState = preferences.getInt("TEMP_GROUP_STATE_" + imGroupId, 0);
            bottomBar.setFlagMode(draftState);
        } else {
            draft = preferences.getString("TEMP_" + toAccountId, "");
            draftState = preferences.getInt("TEMP_STATE_" + toAccountId, 0);
            bottomBar.setFlagMode(draftState);
        }
        if (TextUtil.isNotBlank(draft)) {
            SpannableString message = RichTextHelper.buildPlainRichText(draft, context, bottomBar.getIM_Text_Edit());
            bottomBar.setFirstInit(true);
            bottomBar.setEditString(message);
        }
        // Draft state 1 restores voice input; state 2 restores the keyboard with the face and
        // secondary panels closed.
        if (draftState == 1) {
            bottomBar.switchToVoiceMode();
            bottomBar.hideSecondaryPanel();
        } else if (draftState == 2) {
            bottomBar.hideSecondaryPanel();
            bottomBar.hideFaceSelector();
            bottomBar.switchToKeyboardMode();
        }

        bottomBar.setOnOpenInputListener(new ActionRefreshListener(this));
        bottomBar.setSendListener(new SendClickListener(this));
        bottomBar.setOnDFaceItemClickListener(new DetailsViewListener(this));
        bottomBar.setVoiceHandlerListener(new VoiceHandlerListener(this));
        bottomBar.setDeleteRunnable(new DeleteSelectedMessagesTask(this));
        messageList = (PushToLoadMoreListView) findViewById(R.id.IMList);
        backgroundView = (ImageView) findViewById(R.id.chat_background);
        // Stored background data is cleared first; applyChatBackground is skipped when
        // backgroundSet is already true.
        if (backgroundView != null && showBackground) {
            ChatBackgroundInfo.clearChatBackgroundData(context, accountId);
            if (!backgroundSet) {
                applyChatBackground();
            }
            IntentFilter filter = new IntentFilter("com.valleren.im.IMBackgroundSelected");
            backgroundReceiver = new SuccessBroadcastReceiver(this);
            registerReceiver(backgroundReceiver, filter);
        }
        addFooterSpacer();
        messageList.setOnCreateContextMenuListener(this);
        messageList.setOnItemClickListener(this);
        messageList.setOuterOnScrollListener(this);
        messageList.setOnTouchListener(new ConverTouchListener(this));
        messageList.setonRefreshListener(new LoadMoreListener(this));
        messageList.updatePaging(totalCount, pageSize);
        // A non-blank shareURL extra opens a dialog that cannot be dismissed by touching outside
        // it; ShareResultCallback handles the answer.
        if (TextUtil.isNotBlank(shareUrl)) {
            ShareUrlDialog dialog = new ShareUrlDialog(context, shareTitle, shareContent, shareImage);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setListener(new ShareResultCallback(this, dialog));
            dialog.show();
        }
        // Runs last so the adapter gets the colour index chosen while applying the background.
        bindAdapter();
    }

    /**
     * Posts to the chat background endpoint, using groupId for groups and showAccountId for direct
     * chats; ServerDataCallback handles the reply.
     */
    public void loadChatBackgroundFromServer() {
        String url = AppConstants.apiBaseUrl + "message/getChatBackground.jsp";
        RequestParams params = new RequestParams();
        params.add("accountId", accountId);
        // mType is the absolute office id, e.g. officeId -5 sends 5.
        params.add("mType", officeId < 0 ? (-officeId) : officeId);
        if (isGroupChat()) {
            params.add("groupId", getTargetAccountId());
        } else {
            params.add("showAccountId", getTargetAccountId());
        }
        NetRequest.postWithParams(context, url, params, new ServerDataCallback(this));
    }

    /**
     * Shows "name(member count)", e.g. "Team(4)", or "群聊(4)" when the name is blank, then sets the
     * menu button and mute icon from the group's status and mute flag.
     */
    protected void refreshGroupTitle() {
        if (topBar == null || !isGroupChat()) {
            return;
        }
        if (chatGroup == null) {
            return;
        }
        String name = chatGroup.getName();
        int number = chatGroup.getMembers().size();
        if (TextUtil.isBlank(name)) {
            name = "群聊";
        }
        topBar.setTitle(name + "(" + number + ")");
        updateTopBarMode(chatGroup.getStatus());
        if (chatGroup.isMute()) {
            topBar.getImage2().setVisibility(View.VISIBLE);
            topBar.getImage2().setBackgroundResource(R.drawable.chat_mute_notify_pressed);
        } else {
            topBar.getImage2().setVisibility(View.GONE);
        }
    }

    /**
     * Writes the same keys initViews reads, since getTargetAccountId is imGroupId for groups and
     * toAccountId otherwise; commit writes synchronously before onDestroy continues.
     */
    protected void saveDraft() {
        SharedPreferences preferences = getSharedPreferences("im_draft_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (isGroupChat()) {
            editor.putString("TEMP_GROUP_" + getTargetAccountId(), bottomBar.getEditString());
            editor.putInt("TEMP_GROUP_STATE_" + getTargetAccountId(), bottomBar.flagMode);
        } else {
            editor.putString("TEMP_" + getTargetAccountId(), bottomBar.getEditString());
            editor.putInt("TEMP_STATE_" + getTargetAccountId(), bottomBar.flagMode);
        }
        editor.commit();
    }

    /**
     * Builds the adapter over the first page and scrolls to the end; showName follows the group's
     * setting only when a ChatGroup was loaded.
     */
    public void bindAdapter() {
        Cursor msgCursor = getMessageCursor();
        adapter = new IMCursorAdapter(officeId, messageList, this, msgCursor, true);
        if (chatGroup != null) {
            adapter.showName = chatGroup.isShowChatPersonName();
        }
        adapter.setColorIndex(backgroundIndex);
        messageList.setAdapter(adapter);
        int endCount = msgCursor == null ? 0 : msgCursor.getCount();
        // Selecting the row count, e.g. 15, lands on the last item; a null cursor gives 0.
        messageList.setSelection(endCount);
    }

    public Cursor getMessageCursor() {
        return queryMessages(0, pageSize);
    }

    public void startHistorySync() {
        Thread t = new LoadFilesThread(this);
        t.start();
    }

    /**
     * Gates card sharing in the bottom bar and the extended card format of sendCardJson; this
     * class returns false.
     */
    protected boolean supportsBackground() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100002) {
                if (data.getIntExtra("send_image", 0) == 0) {
                    return;
                }
                sendFileMessage(bottomBar.getCFilePath(), data.getBooleanExtra("isSelectedOriginal", false));
            } else if (requestCode == 8002) {
                ArrayList<String> list = data.getStringArrayListExtra("list");
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtil.isBlank(list.get(i))) {
                            continue;
                        }
                        sendFileMessage(list.get(i), data.getBooleanExtra("isSelectedOriginal", false));
                    }
                }
            } else if (requestCode == 8007) {
                @SuppressWarnings("unchecked")
                ArrayList<Contact> selectedContacts = (ArrayList<Contact>) data.getSerializableExtra("selected_friend");
                if (selectedContacts != null && selectedContacts.size() > 0) {
                    for (int i = 0; i < selectedContacts.size(); i++) {
                        if (selectedContacts.get(i) != null) {
                            sendContactCard(selectedContacts.get(i));
                        }
                    }
                }
            } else if (requestCode == 8004) {
                ArrayList<String> filePathList = data.getStringArrayListExtra("list");
                if (filePathList != null && filePathList.size() > 0) {
                    for (int i = 0; i < filePathList.size(); i++) {
                        if (TextUtil.isBlank(filePathList.get(i))) {
                            continue;
                        }
                        sendLocalFile(filePathList.get(i));
                    }
                }
            } else if (requestCode == 8001) {
                openImagePreview(bottomBar.getCFilePath());
            } else if (requestCode == 8005) {
                Bundle b = data.getExtras();
                sendIMWithType("", 4, b.getString("videoPath"), b.getInt("fileTime"));
            } else if (requestCode == 8006) {
                String filePath = null;
                String scheme = null;
                Uri uri = data.getData();
                scheme = uri.getScheme();
                if (scheme.equalsIgnoreCase("file")) {
                    filePath = data.getData().getPath();
                } else if (scheme.equalsIgnoreCase("content")) {
                    ContentResolver cr = getContentResolver();
                    Cursor cursor = cr.query(data.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    // The data column of the content provider's row is taken as the file path.
                    int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    filePath = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                }
                sendFileFromPath(filePath);
            } else if (requestCode == 100001) {
                // The bottom bar's keyboard opens after a short delay whether or not a member name
                // was picked.
                bottomBar.postDelayed(new BottomBarKeyboardTask(this), 200);
                String name = data.getStringExtra("name");
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                bottomBar.insertText(name);
            } else if (requestCode == 8008) {
                String giftName = data.getStringExtra("giftName");
                int giftCount = data.getIntExtra("giftCount", 0);
                long giftPrice = data.getLongExtra("giftValue", 0);
                String giftImgPath = data.getStringExtra("giftImgPath");
                if (giftCount <= 0) {
                    return;
                }
                // The gift total is price times count, e.g. 10 x 3 = 30, sent as fileTime.
                sendCustomMessage(giftName, giftCount, giftImgPath, giftPrice * giftCount);
            } else if (requestCode == 1000) {
                forwardPendingMessages();
            }
            // super.onActivityResult is only reached for RESULT_OK, and not after the early
            // returns above.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = info.position;
        switch (item.getItemId()) {
            case 0:
                collectIM(position);
                break;
            case 1:
                resendFailedIM(position);
                break;
            case 2:
                copyIMContent(position);
                break;
            case 3:
                shareIMToApp(position);
                break;
            case 4:
                forwardIM(position);
                break;
            case 5:// 编辑,转发、删除
                deleteSelectedIM(position);
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupLayout();

        super.onCreate(savedInstanceState);
        context = this;
        initViews();
        initData();
        initContent();
    }

    /**
     * Runs last in onCreate. This screen's initData already syncs the history, so the hook is
     * empty here; a screen whose initData does less loads its content from it.
     */
    protected void initContent() {
    }

    /**
     * Restarts the history sync; a screen whose initContent does less can use this to load its
     * messages.
     */
    protected void loadContent() {
        startHistorySync();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (adapter != null) {
            adapter.setCheckMode(true, v);
        }
        menu.setHeaderTitle("操作");
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = info.position;
        Cursor cur = (Cursor) messageList.getItemAtPosition(position);
        IM im = new IM(cur);
        if (im.getType() == -99) {
            return;
        }
        int status = cur.getInt(cur.getColumnIndex("status"));
        int type = cur.getInt(cur.getColumnIndex("filetype"));
        if (type == 10) {
            return;
        }
        String msg = im.getMsg();
        menu.add(1, 0, 0, "删除");
        if (status == -1 && (type == 0 || type == 13 || type == 1
                || type == 3 || type == 4)) {
            menu.add(1, 1, 1, "重发");
        }
        if (TextUtil.isNotBlank(msg) && type != 13) {
            menu.add(1, 2, 2, "复制");
        } else if ((im.getFileType() == 5 || im.getFileType() == 6) && TextUtil.isBlank(im.getShareUrls())) {
            menu.add(1, 2, 2, "复制链接");
        }
        menu.add(1, 4, 4, "转发");
        menu.add(1, 5, 5, "更多");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (suppressClick) {
            return;
        }
        try {
            // Header views shift positions, e.g. with one header the tap at position 5 reads
            // cursor row 4.
            int index = position - messageList.getHeaderViewsCount();
            Cursor cur = adapter.getCursor();
            if (index < 0 || index > adapter.getCursor().getCount()) {
                return;
            }
            cur.moveToPosition(index);
            bottomBar.toggleKeyboard(false);
            bottomBar.hideFaceSelector();
            bottomBar.hideSecondaryPanel();
            cur.moveToPosition(index);
            IM im = new IM(cur);
            int type = im.getFileType();
            String filePath = im.getFilePath();
            if (type == 1 && TextUtil.isNotBlank(filePath)) {
                viewImage(im);
            } else if (type == 0 && TextUtil.isNotBlank(filePath)) {
                Toast.makeText(context, "暂未实现", Toast.LENGTH_SHORT).show();
            } else if (type == 3) {
                playVoiceMessage(im, index, filePath);
            } else if (type == 4) {
                try {
                    resetTranscriptMode();
                    saveMessageAsync(im);
                    CommonHelper.startVideo(context, filePath);
                    scheduleScrollToBottom();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(context, "手机上没有找到可响应的程序", Toast.LENGTH_SHORT).show();
                }
            } else if (type == 5 || type == 6) {
                if (im.getShareList() == null || im.getShareList().isEmpty()) {
                    CommonHelper.seeUrlWithHeader(context, filePath);
                }
            } else if (type == 13) {
                // The card JSON follows a "[名片]" prefix that is stripped; cardType 1 or above
                // opens the card's uri, otherwise the contact detail screen.
                String msg = im.getMsg().replace("[名片]", "");
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    long receiverAccountId = jsonObject.optLong("accountId") - 1000000;
                    if (jsonObject.optInt("cardType") >= 1) {
                        String url = jsonObject.optString("uri");
                        CommonHelper.openChatOrUrl(context, receiverAccountId, url);
                    } else {
                        CommonHelper.seeContactDetail(context, receiverAccountId);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogUtil.showToast(context, "未知错误");
                }
            } else if (type == 10) {
                String shareUrls = im.getShareUrls();
                String giftInfo = parseGiftInfo(shareUrls);
                // When the sender is not toAccountId the details come from splitting the message
                // text; otherwise from the share JSON through parseGiftInfo. Both give logo, name,
                // count and total at indexes 0 to 3. Details only open when a contact was loaded.
                boolean isReceived = im.getFromAccount() != toAccountId;
                String[] details = null;
                if (isReceived) {
                    details = im.getMsg().split(",");
                } else {
                    details = giftInfo.split(",");
                }
                if (contact != null) {
                    String name = contact.getcName();
                    String logo = contact.getcLogo();
                    CommonHelper.startGiftDetails(context, Math.abs(officeId), toAccountId, name, logo, details[1], details[0],
                            Integer.parseInt(details[2]), Integer.parseInt(details[3]), isReceived);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (overlayView != null && overlayView.isShowing()) {
                overlayView.release();
                overlayView = null;
            } else {
                boolean hadFacePanel = bottomBar.hideFaceSelector();
                boolean hadSecondary = bottomBar.hideSecondaryPanel();
                if (hadFacePanel || hadSecondary) {
                    return true;
                }
                if (adapter.isEditMode()) {
                    refreshAfterClear(true);
                } else {
                    finish();
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        ShakeManager.getInstance().pause();
        bottomBar.stopVoiceRecording();
        pauseVoicePlayback();
        LXApplication.getInstance().setAppId(0);
        LXApplication.getInstance().setDirectOfficeId(0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        refreshRealtimeState();
        if (isGroupChat()) {
            LXApplication.getInstance().setAppId(getTargetAccountId());
        } else {
            LXApplication.getInstance().setDirectOfficeId(getTargetAccountId());
        }
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            bottomBar.toggleKeyboard(false);
            bottomBar.hideFaceSelector();
            bottomBar.hideSecondaryPanel();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onPanelDismiss() {
        if (chatGroup == null) {
            return;
        }
        ArrayList<GroupMember> members = chatGroup.getMembers();
        if (members == null || members.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, SelectGroupContactAct.class);
        intent.putExtra("list", members);
        intent.putExtra("officeId", officeId);
        startActivityForResult(intent, 100001);
    }

    /**
     * Posted to handler as a Runnable, so its run method executes on the handler's thread and it
     * is never started as a thread here.
     */
    Thread voicePlayThread = new ScrollCheckThread(this);

    /**
     * Posted by scheduleScrollToBottom and removed by resetTranscriptMode.
     */
    private final Runnable scrollToBottomTask = new TranscriptModeTask(this);
}
