/*
 * Process-wide singleton behind the room screens, holding the current CustomImRoom together with
 * the user's join and member status, the main screen's messages and the host's picked message ids.
 * joinRoom fills it from the server and then broadcasts ACTION_INIT_OVER, so screens read room
 * data after that broadcast; failures broadcast a toast action instead. Message methods are
 * synchronized and hand out copies, while most room getters read the current room object without
 * locking.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.valleren.flower.GiftModel;
import com.valleren.im.IM;
import com.valleren.im.ImMessageHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.thirdpartylibs.audio.AudioSessionManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The room the user is in (or entering), shared by the room screen and its pages: the room's
 * information as the server gave it, the user's place in it (talking, watching or queueing), the
 * messages of the main screen and the gift chosen to speak with.
 */
public class MeetingRoomManager {

	public static final String MODE_ZERO_TEXT = "会客模式";
	public static final String MODE_ONE_TEXT = "自由模式";
	/**
	 * The names below are aliases of the two mode strings: the default, controlled and host names
	 * give MODE_ZERO_TEXT, the one and free names give MODE_ONE_TEXT.
	 */
	public static final String MODE_NAME_DEFAULT = MODE_ZERO_TEXT;
	public static final String MODE_NAME_ONE = MODE_ONE_TEXT;
	/** The owner's mode switch offers the other mode. */
	public static final String FREE_MODE_TEXT = "切换为自由模式";
	public static final String MEETING_MODE_TEXT = "切换为会客模式";
	public static final String controlledModeName = MODE_ZERO_TEXT;
	public static final String hostRoomName = MODE_ZERO_TEXT;
	public static final String freeRoomName = MODE_ONE_TEXT;
	public static final String freeModeName = MODE_ONE_TEXT;

	/** The user's place: 0 talking, 1 watching, 2 queueing. */
	public static final int JOIN_TALKING = 0;
	public static final int JOIN_WATCHING = 1;
	public static final int JOIN_QUEUEING = 2;

	/**
	 * Built once when the class loads, so getInstance needs no locking.
	 */
	private static final MeetingRoomManager instance = new MeetingRoomManager();

	/**
	 * Never null: it starts as an empty room and is only ever replaced, by setRoomId or
	 * setRoomInfo.
	 */
	private CustomImRoom room = new CustomImRoom();
	private CustomImRoom tempRoom;
	private boolean inRoom;
	/**
	 * Starts as watching and leaveRoom returns it there; joinRoom takes it from the answer, with
	 * watching as the default.
	 */
	private int joinStatus = JOIN_WATCHING;
	private int memberStatus;
	private int roomType;
	private int currentScreen;
	private int entrySource;
	private boolean autoJoin;
	private final ArrayList<IM> messages = new ArrayList<IM>();
	/**
	 * Ids the host picked; they survive reset and clearRoom, and are dropped only by leaveRoom or
	 * a new room id, so handleIm can mark reloaded messages.
	 */
	private final ArrayList<Long> selectedIds = new ArrayList<Long>();
	private GiftModel selectedGift;
	private GiftModel defaultGift;
	private int giftSendState;
	private boolean giftSending;
	private long lastOwnerAction;

	private MeetingRoomManager() {
	}

	public static MeetingRoomManager getInstance() {
		return instance;
	}

	// ---- the room -------------------------------------------------------------------------

	public long getRoomId() {
		return room.getRoomId();
	}

	/** The id of the given room, or of the current one when none is given. */
	public long getRoomId(CustomImRoom other) {
		// changeCurrentRoomMode reaches here with a null target and so submits for the current
		// room.
		return other != null ? other.getRoomId() : getRoomId();
	}

	/** A new room id starts from an empty room until the server's information comes. */
	public void setRoomId(long roomId) {
		// An unchanged id keeps the room and the picks; setRoomId(5) while room 5 is held does
		// nothing, while 6 drops room 5's data and picked ids.
		if (roomId != room.getRoomId()) {
			room = new CustomImRoom();
			room.setRoomId(roomId);
			selectedIds.clear();
		}
	}

	/** The IM group id under which the room's messages are kept. */
	public long getGroupId() {
		// ImReceivedTask drops incoming messages whose group id differs from this value, so it
		// always follows the current room id.
		return ImMessageHelper.offsetNegativeId(getRoomId());
	}

	public CustomImRoom getConfig() {
		return room;
	}

	public CustomImRoom getTempRoom() {
		return tempRoom;
	}

	public void setTempRoom(CustomImRoom tempRoom) {
		this.tempRoom = tempRoom;
	}

	/** Takes the room's information from a server answer ("data"); the same room keeps its place. */
	public synchronized void setRoomInfo(JSONObject data) {
		// An answer whose room id parses as 0 is discarded and the held room stays; any other id
		// replaces the whole object, dropping local changes such as setTopic or setFocused.
		CustomImRoom info = new CustomImRoom(data);
		if (info.getRoomId() != 0) {
			room = info;
		}
	}

	public String getRoomName() {
		return room.getRoomName();
	}

	public String getRoomDesc() {
		return room.getRoomDesc();
	}

	public String getLogo() {
		return room.getLogo();
	}

	public String getTopic() {
		// A missing subject reads as the empty string, so the header never receives null from
		// here.
		return room.getSubject() == null ? "" : room.getSubject();
	}

	public String getSubject() {
		return getTopic();
	}

	public void setTopic(String topic) {
		room.setSubject(topic);
	}

	public long getCreateTime() {
		return room.getCreateTime();
	}

	public String getOwnerName() {
		return room.getMasterName();
	}

	public String getRoomTypeName() {
		return room.getRoomTypeStr();
	}

	public long getRoomTypeId() {
		return room.getAppType();
	}

	public int getRoomMode() {
		return room.getRoomMode();
	}

	public void setRoomMode(int mode) {
		room.setRoomMode(mode);
	}

	/** The side screen's state: the room's mode (0 the owner picks, 1 free talk). */
	public int getRoomStatus() {
		return room.getRoomMode();
	}

	public int getCurrentCount() {
		return room.getTalkerCurrNum();
	}

	public int getWaitCount() {
		return room.getWaiterNum();
	}

	/** The number of watchers, the last figure of the header. */
	public int getMaxCount() {
		return room.getListenerNum();
	}

	public int getOnlineNum() {
		// Talkers plus listeners, waiters left out: 3 talking, 2 waiting and 10 listening give 13.
		return room.getTalkerCurrNum() + room.getListenerNum();
	}

	public int getConcernNum() {
		return room.getFocusNum();
	}

	public boolean isFocused() {
		return room.isFocused();
	}

	/** Follows or unfollows the room, counting the user among its followers. */
	public void setFocused(boolean focused) {
		// The count changes only when the state flips, so repeated calls with the same value keep
		// it; Math.max keeps it from dropping below 0.
		if (focused != room.isFocused()) {
			room.setFocusNum(Math.max(0, room.getFocusNum() + (focused ? 1 : -1)));
		}
		room.setFocused(focused);
	}

	public int getTalkerFemaleMaxNum() {
		return room.getTalkerFemaleMaxNum();
	}

	public int getTalkerMaleMaxNum() {
		return room.getTalkerMaleMaxNum();
	}

	public int getListenerMaxNum() {
		return room.getListenerMaxNum();
	}

	/** A member limit as the settings show it: 100000 (or none) is "不限". */
	public String formatMaxNum(int num) {
		// Examples: 0, -1, 100000 and above all give "不限"; 50 gives "50".
		return num <= 0 || num >= 100000 ? "不限" : String.valueOf(num);
	}

	public boolean isVoiceEnabled() {
		return room.getVoiceType() == 0;
	}

	public boolean isShowChatName() {
		return room.isShowName();
	}

	public void setShowChatName(boolean show) {
		room.setShowName(show);
	}

	public boolean isRoomFindable() {
		return room.isAllowTrace();
	}

	public void setRoomFindable(boolean findable) {
		room.setAllowTrace(findable);
	}

	public boolean isExitEnabled() {
		return room.isShowInOrOutNotice();
	}

	public void setExitEnabled(boolean enabled) {
		room.setShowInOrOutNotice(enabled);
	}

	public CustomImMember getMember(long accountId) {
		return room.findMember(accountId);
	}

	// ---- the user's place ------------------------------------------------------------------

	private long me() {
		// Every comparison with the user below goes through this call, so it reads the current
		// account each time.
		return LXApplication.getInstance().getAccountId();
	}

	/** The owner (master) of the room is its host. */
	public boolean isOwner() {
		// A master id of 0 gives false even when the account id is also 0, so two zero ids never
		// make the user the owner.
		return room.getMasterId() != 0 && room.getMasterId() == me();
	}

	public boolean isHost() {
		return isOwner();
	}

	public boolean isSelfHost() {
		return isOwner();
	}

	public boolean isHost(long accountId) {
		// The same rule for any account: 0 is never the host; ImReceivedTask uses this to keep
		// only the host's messages.
		return accountId != 0 && accountId == room.getMasterId();
	}

	public boolean isRoomAdmin(long accountId) {
		return isHost(accountId);
	}

	/** The one who sends (the user) and the one gifts go to (the host). */
	public long getSenderId() {
		return me();
	}

	public long getUserId() {
		return room.getMasterId();
	}

	public boolean isInRoom() {
		return inRoom;
	}

	public boolean isAutoJoin() {
		return autoJoin;
	}

	public int getJoinStatus() {
		return joinStatus;
	}

	/** The user's status among the members: 4 may not send voice. */
	public int getJoinState() {
		return memberStatus;
	}

	public boolean canSpeak() {
		// Both the talking place and a member status other than 4 are needed; talking with status
		// 4 gives false.
		return joinStatus == JOIN_TALKING && memberStatus != 4;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public void setCurrentScreen(int screen) {
		this.currentScreen = screen;
	}

	public void setEntrySource(int source) {
		this.entrySource = source;
	}

	public void onRoomPageChanged(Activity activity, int oldPage, int newPage) {
		currentScreen = newPage;
	}

	public boolean shouldShowTopicIcon() {
		return isOwner();
	}

	public boolean isShowAvatars() {
		return room.isShowName();
	}

	public boolean isAnimationEnabled() {
		return true;
	}

	public int getTipType() {
		return 0;
	}

	public void notifyOwnerAction() {
		lastOwnerAction = System.currentTimeMillis();
	}

	public void startRecording() {
		notifyOwnerAction();
	}

	// ---- entering and leaving ---------------------------------------------------------------

	/** A new room screen: its messages start empty. */
	public void initSession() {
		giftSending = false;
		giftSendState = 0;
	}

	public void releaseSession() {
		giftSending = false;
	}

	/** Before the pages are built: the main screen's messages and choices start afresh. */
	public synchronized void reset() {
		// The picked ids survive a reset, so handleIm can still mark messages the host picked
		// earlier in this room.
		messages.clear();
		selectedGift = null;
		defaultGift = null;
	}

	/** Joins the room: the answer gives the room and the user's place, then the screen is told. */
	public void loadInitialData() {
		joinRoom(getRoomId());
	}

	public void rejoinRoom(long roomId) {
		setRoomId(roomId);
		joinRoom(roomId);
	}

	private void joinRoom(final long roomId) {
		RoomApi.joinRoom(LXApplication.getInstance(), roomId, new RequestListener() {
			@Override
			public void onComplete(String result) {
				JSONObject json = RoomApi.parse(result);
				// A late answer for an earlier room counts as a failure: joining room 5 and then
				// calling setRoomId(6) makes 5's answer fail this check, so only the toast goes
				// out and room 6 stays untouched.
				if (json.optInt("s") == 1 && roomId == getRoomId()) {
					setRoomInfo(json.optJSONObject("data"));
					inRoom = true;
					joinStatus = json.optInt("joinStatus", JOIN_WATCHING);
					memberStatus = json.optInt("memberStatus");
					broadcast("com.valleren.lx.help.meetingroom.ACTION_INIT_OVER");
				} else {
					broadcast("com.valleren.lx.help.meetingroom.ACTION_SHOW_TOAST", "msg", "进入会客厅失败");
				}
			}

			@Override
			public void onError(LXHTTPException e) {
				broadcast("com.valleren.lx.help.meetingroom.ACTION_SHOW_TOAST", "msg", "网络不给力");
			}
		});
	}

	/** The room's voice session runs while the user talks in it. */
	public void enterRoom(long roomId) {
		AudioSessionManager.getInstance().setActive(true);
	}

	public void release() {
		AudioSessionManager.getInstance().setActive(false);
	}

	/** Takes the user's place from a queue answer. */
	public void setJoinStatus(int status) {
		joinStatus = status;
	}

	public void syncState() {
		// Starts the audio session only for a joined, talking user; otherwise nothing changes and
		// the session is not switched off.
		if (inRoom && joinStatus == JOIN_TALKING) {
			enterRoom(getRoomId());
		}
	}

	public void refreshState() {
		broadcast("com.valleren.lx.help.meetingroom.ACTION_NOTIFY_DATA_SET_CHANGE");
	}

	/** Leaving the room's screen for a while: its messages go, the user stays in the room. */
	public synchronized void clearRoom() {
		// inRoom, joinStatus and the picked ids are kept; only leaveRoom resets those and stops
		// the audio.
		messages.clear();
	}

	/** Leaving for good: the room is no longer the user's and its voice stops. */
	public synchronized void leaveRoom() {
		inRoom = false;
		joinStatus = JOIN_WATCHING;
		messages.clear();
		selectedIds.clear();
		release();
	}

	// ---- the mode ---------------------------------------------------------------------------

	/** The owner changes the mode of a room; when done the room screen is told. */
	public void changeRoomMode(final Handler handler, final int mode, final CustomImRoom target) {
		MeetingRoomSettingRequest request = new MeetingRoomSettingRequest(LXApplication.getInstance(), 0);
		request.setCallback(new RequestListener() {
			@Override
			public void onComplete(String result) {
				// Only a status of 1 counts; any other status and any network error end with no
				// broadcast.
				if (RoomApi.status(result) == 1) {
					// The local mode changes only for a null target or the current room; another
					// room's change only sends the broadcast.
					if (target == null || target.getRoomId() == getRoomId()) {
						setRoomMode(mode);
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							broadcast("com.valleren.lx.help.meetingroom.ACTION_CHANGE_ROOM_MODE");
						}
					});
				}
			}

			@Override
			public void onError(LXHTTPException e) {
			}
		});
		request.setRoomMode(mode);
		request.submit(getRoomId(target));
	}

	public void changeCurrentRoomMode(Handler handler, int mode) {
		changeRoomMode(handler, mode, null);
	}

	// ---- messages ---------------------------------------------------------------------------

	/** A copy: the main screen's list changes only when it is bound again, on the main thread. */
	public synchronized ArrayList<IM> getMessages() {
		// A snapshot taken under the lock: messages added later do not show in it, and callers may
		// change it without touching the held list.
		return new ArrayList<IM>(messages);
	}

	/** Adds a message to the main screen (once); notify tells the room screen to show it. */
	public synchronized void addIM(IM im, boolean notify, boolean history) {
		// A linear scan on ids: a message with id 0 is always added, while a second message with
		// id 42 is dropped without a broadcast.
		for (IM known : messages) {
			if (im.getImId() != 0 && known.getImId() == im.getImId()) {
				return;
			}
		}
		messages.add(im);
		if (notify) {
			broadcast("com.valleren.lx.help.meetingroom.ACTION_NOTIFY_DATA_SET_CHANGE");
		}
	}

	/** A line of the room itself (not a member's message) on the main screen. */
	public void addMessage(String text) {
		IM im = new IM();
		im.setType(-99);
		im.setMsg(text);
		im.setDate(System.currentTimeMillis());
		addIM(im, true, false);
	}

	/**
	 * Gift notes, notices and room notices all become plain room lines through addMessage.
	 */
	public void addGiftMessage(String text) {
		addMessage(text);
	}

	public void setNotice(String text) {
		addMessage(text);
	}

	public void setRoomNotice(String text) {
		addMessage(text);
	}

	/** The host picks a member's message: it goes to the main screen. */
	public synchronized void selectSpeaker(IM im) {
		// An id is stored once, yet the message is still marked and offered to addIM, which drops
		// a repeated non-zero id.
		if (!selectedIds.contains(im.getId())) {
			selectedIds.add(im.getId());
		}
		im.setClicked(true);
		addIM(im, true, false);
	}

	public synchronized boolean isSelectedSpeaker(IM im) {
		// Either the flag on this object or an id picked earlier counts, so a reloaded copy of a
		// picked message still reads as picked.
		return im.isClicked() || selectedIds.contains(im.getId());
	}

	/** A message read from the side screen's list keeps the host's pick. */
	public synchronized void handleIm(IM im) {
		if (selectedIds.contains(im.getId())) {
			im.setClicked(true);
		}
	}

	/** The host taps a member's message on the side screen: it is picked, then shown. */
	public void processIMClick(Handler handler, IM im, Runnable shown) {
		// Picks first, then posts, so when the runnable runs the message is already marked and in
		// the main list.
		selectSpeaker(im);
		handler.post(shown);
	}

	// ---- gifts ------------------------------------------------------------------------------

	/** Whether speaking to the host takes a gift (the owner set a minimum value). */
	public boolean isGiftLimitOn() {
		return room.getChatGift() == 1;
	}

	public int getGiftMinValue() {
		return room.getChatGiftValue();
	}

	/** Takes the gift rule the owner set: 0 gifts from the minimum value, 1 none. */
	public void setGiftRule(int rule, int minValue) {
		// Rule 0 turns the limit on with minValue; any other rule turns it off and zeroes the
		// value: (0, 50) stores 1 and 50, (1, 50) stores 0 and 0.
		room.setChatGift(rule == 0 ? 1 : 0);
		room.setChatGiftValue(rule == 0 ? minValue : 0);
	}

	public int getMinValue() {
		// A negative stored value reads as 0, as does any value while the limit is off; the limit
		// on with -5 gives 0.
		return isGiftLimitOn() ? Math.max(getGiftMinValue(), 0) : 0;
	}

	public int getDefaultMinValue() {
		return getGiftMinValue();
	}

	public boolean isGiftEnabled() {
		return isGiftLimitOn();
	}

	public boolean isGiftRequired() {
		return isGiftLimitOn() && !isOwner();
	}

	public boolean hasJoinGift() {
		return room.getJoinGift() == 0;
	}

	public int getJoinGiftValue() {
		return room.getJoinGiftValue();
	}

	public GiftModel getDefaultGift() {
		return defaultGift;
	}

	public void setDefaultGift(GiftModel gift) {
		defaultGift = gift;
	}

	public GiftModel getSelectedGift() {
		return selectedGift;
	}

	public void setSelectedGift(GiftModel gift) {
		selectedGift = gift;
	}

	public int getGiftSendState() {
		return giftSendState;
	}

	public boolean isGiftSending() {
		return giftSending;
	}

	/** A queue or gift request is on its way. */
	public void prepareSend() {
		// initSession and releaseSession clear this flag as well as onSendDone.
		giftSending = true;
	}

	public void onSendDone() {
		giftSending = false;
	}

	public int getGiftCount() {
		return room.getGiftNum();
	}

	public ArrayList<GiftModel> getGiftList() {
		return room.getGiftList();
	}

	public void addGiftRecord(GiftModel gift) {
		room.receiveGift(gift);
	}

	// ---------------------------------------------------------------------------------------

	static void broadcast(String action) {
		// Sent from the application context, so callers need no activity; receivers match on the
		// action string alone.
		LXApplication.getInstance().sendBroadcast(new Intent(action));
	}

	static void broadcast(String action, String key, String value) {
		LXApplication.getInstance().sendBroadcast(new Intent(action).putExtra(key, value));
	}
}
