package com.valleren.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.activity.CropImage;
import com.valleren.start.MediaScanner;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.meetingroom.CreateNewRoomTypeListAct;
import com.valleren.lx.help.meetingroom.CustomImConverDetailsAct;
import com.valleren.lx.help.meetingroom.CustomImCreateAct;
import com.valleren.lx.help.meetingroom.CustomImOnLineMemberListAct;
import com.valleren.lx.help.meetingroom.CustomImSettingAct;
import com.valleren.lx.help.meetingroom.CustomNoteListAct;
import com.valleren.lx.help.meetingroom.GiftRuleRequest;
import com.valleren.lx.help.meetingroom.MainChattingFrag;
import com.valleren.lx.help.meetingroom.MeetingRoomKickMemberAct;
import com.valleren.lx.help.meetingroom.MeetingRoomMainAct;
import com.valleren.lx.help.meetingroom.MeetingRoomSelectRoomModeAct;
import com.valleren.lx.help.meetingroom.MeetingRoomSettingsAct;
import com.valleren.lx.help.meetingroom.MyMeetingRoomAct;
import com.valleren.lx.help.meetingroom.RoomApi;
import com.valleren.lx.help.meetingroom.RoomCreateRequest;
import com.valleren.lx.help.meetingroom.RoomInfoFrag;
import com.valleren.lx.help.meetingroom.RoomListAct;
import com.valleren.lx.help.meetingroom.SetFullMemberGiftAct;
import com.valleren.lx.help.meetingroom.SetMeetingRoomGiftAct;
import com.valleren.lx.help.meetingroom.ViseChattingFrag;
import com.valleren.login.AccountLoginUtils;
import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.stubserver.MeetingRoomEndpoints;
import com.valleren.stubserver.XmppServer;
import com.valleren.view.SelectGiftView;
import com.valleren.view.SideGiftIcon;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The meeting rooms ("会客厅"), from the app list's entry that opens the hall
 * (MeetingRoomMainAct, app 58 of assets/app_3.xml) through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomJobsTest {
	private Activity main;

	@Before
	public void start() throws Exception {
		Screens.startServer();
		Rooms.placeDevice(39.9042, 116.4074);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// the media provider that the camera intent's photo file goes through (21's stand-in)
		Robolectric.buildContentProvider(MediaScanner.class).create("media");
	}

	/**
	 * The logged-in account makes a room of every type of the hall through the app's own calls,
	 * named "<type>之家<tag>", in meeting mode (0: guests write on the side screen).
	 */
	static void makeRooms(Context context, String tag) throws Exception {
		JSONArray types = Screens.call(l -> RoomApi.getAppList(context, -1L, 58L, l)).getJSONArray("data");
		for (int i = 0; i < types.length(); i++) {
			JSONObject type = types.getJSONObject(i);
			RoomCreateRequest room = new RoomCreateRequest();
			room.setTopic(type.getString("appName") + "的话题");
			room.setMemberMax(100000);
			room.setFemaleMax(100000);
			room.setMaleMax(100000);
			String name = type.getString("appName") + "之家" + tag;
			long appType = type.getLong("appType");
			assertEquals(1, Screens.call(l -> RoomApi.createRoom(context, -1, 39.9, 116.4, name, "", appType, room, l))
					.optInt("s"));
		}
	}

	/** The other side (a new account) makes the rooms; then this side's new account logs in. */
	static Activity otherMakesRooms(String tag) throws Exception {
		Activity other = Screens.loginToMain(Screens.newMobile(), "secret88");
		makeRooms(other, tag);
		return Rooms.switchAccount(other, Screens.newMobile(), true);
	}

	/** The hall, then the list of a type, as the hall's first picture opens it. */
	static Activity openTypeList(Activity main) throws Exception {
		return openTypeList(main, "iv_main_0");
	}

	/** The hall, then the list of the type that the hall's picture opens. */
	static Activity openTypeList(Activity main, String picture) throws Exception {
		Activity hall = Screens.openListedApp(main, 58);
		assertEquals(MeetingRoomMainAct.class, hall.getClass());
		// the pictures open their types once the hall's own load of the types has come
		assertTrue("the hall loads no types", Screens.waitFor(() -> hallTypes(hall) >= 7, 20000));
		Screens.click(hall, picture);
		Intent list = shadowOf(hall).peekNextStartedActivity();
		assertNotNull("the hall's picture opens the list without its type", list.getStringExtra("appName"));
		Activity rooms = Screens.next(hall);
		assertEquals(RoomListAct.class, rooms.getClass());
		Screens.idle(1000);
		return rooms;
	}

	/** How many room types the hall has loaded (its pictures open the first seven). */
	static int hallTypes(Activity hall) {
		try {
			java.lang.reflect.Field apps = MeetingRoomMainAct.class.getDeclaredField("apps");
			apps.setAccessible(true);
			return ((java.util.List<?>) apps.get(hall)).size();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The hall's type list, then its room "<type>之家<tag>" entered; returns the room's screen. */
	static Activity enterRoom(Activity main, String tag) throws Exception {
		Activity rooms = openTypeList(main);
		String name = rooms.getIntent().getStringExtra("appName") + "之家" + tag;
		ListView online = Screens.view(rooms, "online_list");
		assertTrue("the list lacks " + name, Screens.waitFor(() -> Rooms.rowWith(online, name) >= 0, 10000));
		online.performItemClick(null, Rooms.rowWith(online, name), 0);
		Activity room = Screens.next(rooms);
		assertEquals(CustomImConverDetailsAct.class, room.getClass());
		View info = page(room, RoomInfoFrag.class);
		assertTrue("the room shows no information", Screens.waitFor(() -> Screens.shownText(info, name) != null, 10000));
		Screens.idle(500);
		return room;
	}

	/** The ids of the rooms "<type>之家<tag>" of the hall's types. */
	static java.util.List<Long> roomsTagged(Context context, String tag) throws Exception {
		JSONArray types = Screens.call(l -> RoomApi.getAppList(context, -1L, 58L, l)).getJSONArray("data");
		java.util.List<Long> ids = new java.util.ArrayList<Long>();
		for (int i = 0; i < types.length(); i++) {
			ids.addAll(MeetingRoomEndpoints.roomsNamed(types.getJSONObject(i).getString("appName") + "之家" + tag));
		}
		return ids;
	}

	/** Back, and the exit menu's first item: the user leaves the room. */
	static void leaveRoom(Activity room) {
		room.onBackPressed();
		Rooms.pickMenuItem(room, 0);
		assertTrue("the room screen stays", Screens.waitFor(room::isFinishing, 10000));
	}

	/** Types a message into a page's input and sends it. */
	static void say(Activity room, Class<? extends Fragment> page, String text) {
		View chat = page(room, page);
		((EditText) chat.findViewById(id(room, "IM_Text_Edit"))).setText(text);
		chat.findViewById(id(room, "IM_Text_Send")).performClick();
		Screens.idle(1000);
	}

	static ListView messages(Activity room, Class<? extends Fragment> page) {
		return page(room, page).findViewById(id(room, "IMList"));
	}

	/**
	 * The hall's type opens the list of that type's rooms (another account's); with no recent
	 * visits (最近访问 hidden), the list pulled down after the user was in one of its rooms shows that
	 * room under the recent visits.
	 */
	@Test
	public void hallListsRoomsOfTheType() throws Exception {
		String tag = Screens.newMobile().substring(7);
		main = otherMakesRooms(tag);
		Activity rooms = openTypeList(main);
		String type = rooms.getIntent().getStringExtra("appName");
		ListView online = Screens.view(rooms, "online_list");
		assertTrue("the list lacks the room of its type", Screens.waitFor(() -> Rooms.rowWith(online, type + "之家" + tag) >= 0, 10000));
		int ours = 0;
		for (int i = 0; i < online.getAdapter().getCount(); i++) {
			ours += Screens.shownText(online.getAdapter().getView(i, null, online), "之家" + tag) != null ? 1 : 0;
		}
		assertEquals("the list shows another type's room", 1, ours);

		View recent = Screens.view(rooms, "ll_visit_recently");
		assertEquals(View.GONE, recent.getVisibility());
		online.performItemClick(null, Rooms.rowWith(online, type + "之家" + tag), 0);
		Activity room = Screens.next(rooms);
		View info = page(room, RoomInfoFrag.class);
		assertTrue("the room shows no information", Screens.waitFor(() -> Screens.shownText(info, type + "之家" + tag) != null, 10000));
		leaveRoom(room);

		// a pull down on the list's pull view (its scrolling view is empty, so the finger is on the pull view itself)
		ViewGroup pull = Screens.view(rooms, "pullScrollView");
		long t = SystemClock.uptimeMillis();
		pull.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.onInterceptTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
		pull.onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 600, 0));
		assertTrue("the pulled list shows no recent visit",
				Screens.waitFor(() -> Screens.shownText(recent, type + "的话题") != null, 10000));
	}

	/**
	 * A guest enters the host's room from the hall's list, sees its information and writes
	 * (the side screen lists it); the host enters, reads it (the room's history on the main
	 * screen) and answers; the guest, back in the room, reads the host's answer, and the host's next
	 * words on the open main screen at once.
	 */
	@Test
	public void enterRoomAndChat() throws Exception {
		String tag = Screens.newMobile().substring(7);
		String host = Screens.newMobile();
		String guest = Screens.newMobile();
		Activity main = Screens.loginToMain(host, "secret88");
		long hostId = LXApplication.getInstance().getAccountId();
		makeRooms(main, tag);
		main = Rooms.switchAccount(main, guest, true);

		Activity room = enterRoom(main, tag);
		say(room, MainChattingFrag.class, "大家好");
		ListView side = messages(room, ViseChattingFrag.class);
		assertTrue("the side screen lacks the message", Screens.waitFor(() -> Rooms.rowWith(side, "大家好") >= 0, 10000));
		leaveRoom(room);

		main = Rooms.switchAccount(main, host, false);
		room = enterRoom(main, tag);
		ListView hostMain = messages(room, MainChattingFrag.class);
		assertTrue("the host does not read the guest", Screens.waitFor(() -> Rooms.rowWith(hostMain, "大家好") >= 0, 10000));
		say(room, MainChattingFrag.class, "欢迎光临");
		leaveRoom(room);

		main = Rooms.switchAccount(main, guest, false);
		Services.startRequested();
		long guestId = LXApplication.getInstance().getAccountId();
		assertTrue("no push connection", Screens.waitFor(() -> XmppServer.isOnline(guestId), 20000));
		room = enterRoom(main, tag);
		ListView guestMain = messages(room, MainChattingFrag.class);
		assertTrue("the guest does not read the host", Screens.waitFor(() -> Rooms.rowWith(guestMain, "欢迎光临") >= 0, 10000));
		// the host writes again (from the host's phone) while the guest's room is open: its main screen shows it at once
		phoneWrites(room, host, hostId, MeetingRoomEndpoints.roomsNamed(openedRoomName(room)).get(0), "下周见");
		assertTrue("the host's words do not show on the open main screen",
				Screens.waitFor(() -> Rooms.rowWith(guestMain, "下周见") >= 0, 10000));
	}

	/** A member's own phone (a login and sendIm.jsp of its own) writes to the room. */
	static void phoneWrites(Context context, String mobile, long accountId, long roomId, String text) throws Exception {
		String apiCode = Screens.call(l -> AccountLoginUtils.loginByPassword(context, mobile, "secret88", l)).getString("apiCode");
		String form = "apiCode=" + apiCode + "&accountId=" + accountId + "&mType=3&roomId=" + roomId + "&fileType=0&content="
				+ URLEncoder.encode(text, "UTF-8");
		HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:8080/api/message/sendIm.jsp").openConnection();
		post.setDoOutput(true);
		post.getOutputStream().write(form.getBytes("UTF-8"));
		assertEquals(200, post.getResponseCode());
	}

	/**
	 * Chat while the room is open: a guest's message (sent from a phone of the guest's own) that
	 * comes while the host's room screen is open shows on its side screen at once.
	 */
	@Test
	public void messageArrivesWhileTheRoomIsOpen() throws Exception {
		String tag = Screens.newMobile().substring(7);
		String host = Screens.newMobile();
		String guest = Screens.newMobile();
		Activity main = Screens.loginToMain(host, "secret88");
		makeRooms(main, tag);
		main = Rooms.switchAccount(main, guest, true);
		long guestId = LXApplication.getInstance().getAccountId();
		Activity guestMain = main;
		for (long id : roomsTagged(main, tag)) {
			assertEquals(1, Screens.call(l -> RoomApi.joinRoom(guestMain, id, l)).optInt("s"));
		}
		main = Rooms.switchAccount(main, host, false);
		Services.startRequested();
		long hostId = LXApplication.getInstance().getAccountId();
		assertTrue("no push connection", Screens.waitFor(() -> XmppServer.isOnline(hostId), 20000));
		Activity room = enterRoom(main, tag);
		long roomId = MeetingRoomEndpoints.roomsNamed(openedRoomName(room)).get(0);

		phoneWrites(room, guest, guestId, roomId, "有人在吗");
		ListView side = messages(room, ViseChattingFrag.class);
		assertTrue("the message does not show while the room is open",
				Screens.waitFor(() -> Rooms.rowWith(side, "有人在吗") >= 0, 10000));
	}

	/** The view of the room screen's page (a fragment of its pager) of the given class. */
	static View page(Activity room, Class<? extends Fragment> cls) {
		for (Fragment f : ((FragmentActivity) room).getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError("the room has no page " + cls.getSimpleName());
	}

	/**
	 * The host's room settings (the header's 设置, its popup): a member is kicked (after
	 * the harmless mistake of confirming with nobody picked), the speaking gift is set, and, in
	 * the room's management, the gift to join a full room.
	 */
	@Test
	public void roomSettingsKickAndGifts() throws Exception {
		String tag = Screens.newMobile().substring(7);
		String host = Screens.newMobile();
		String guest = Screens.newMobile();
		Activity main = Screens.loginToMain(host, "secret88");
		makeRooms(main, tag);
		main = Rooms.switchAccount(main, guest, true);
		long guestId = LXApplication.getInstance().getAccountId();
		// the guest is in the host's rooms (the app's own join call)
		Activity guestMain = main;
		for (long id : roomsTagged(main, tag)) {
			assertEquals(1, Screens.call(l -> RoomApi.joinRoom(guestMain, id, l)).optInt("s"));
		}
		main = Rooms.switchAccount(main, host, false);
		Activity room = enterRoom(main, tag);
		long roomId = MeetingRoomEndpoints.roomsNamed(openedRoomName(room)).get(0);
		Activity settings = openSettings(room);

		// kick
		Screens.click(settings, "room_kick_manager");
		Intent[] request = new Intent[1];
		Activity kick = nextForResult(settings, request);
		assertEquals(MeetingRoomKickMemberAct.class, kick.getClass());
		ListView members = Screens.view(kick, "list");
		assertTrue("the kick list lacks the guest", Screens.waitFor(() -> Rooms.rowWith(members, "小明") >= 0, 10000));
		Screens.tapTopBar(kick, 4);
		assertTrue(ShadowToast.showedToast("请选择要踢的对象"));
		members.performItemClick(null, Rooms.rowWith(members, "小明"), 0);
		Screens.tapTopBar(kick, 4);
		ShadowDialog.getLatestDialog().findViewById(id(kick, "button1")).performClick();
		returnResult(settings, request[0], kick);
		assertTrue("the guest stays a member", Screens.waitFor(
				() -> !MeetingRoomEndpoints.state(roomId).contains(String.valueOf(guestId)), 10000));

		// the speaking gift
		Screens.click(settings, "room_gift_manager");
		Activity gift = nextForResult(settings, request);
		assertEquals(SetMeetingRoomGiftAct.class, gift.getClass());
		CheckBox giftOn = Screens.view(gift, "check_set_gift");
		giftOn.performClick();
		assertTrue(giftOn.isChecked());
		GridView gifts = Screens.view(gift, "gift_grid");
		assertTrue("the gift screen lists no gifts", Screens.waitFor(() -> Rooms.rowWith(gifts, "玫瑰") >= 0, 10000));
		pickGiftValue(gift, "单价3,000金币及以上");
		// the gifts below the value are left out
		assertEquals("the gift list keeps a gift below the value", -1, Rooms.rowWith(gifts, "玫瑰"));
		assertTrue(Rooms.rowWith(gifts, "巧克力") >= 0);
		Screens.tapTopBar(gift, 4);
		returnResult(settings, request[0], gift);
		assertTrue("the speaking gift is not set", Screens.waitFor(
				() -> roomValue(roomId, "chatGiftValue") == 3000, 10000));

		// the gift to join a full room, in the room's management
		Screens.click(settings, "room_manager");
		Activity manage = Screens.next(settings);
		assertEquals(CustomImSettingAct.class, manage.getClass());
		Screens.click(manage, "custom_im_join_full_condition_parent");
		Activity full = nextForResult(manage, request);
		assertEquals(SetFullMemberGiftAct.class, full.getClass());
		pickGiftValue(full, "单价1.2万金币及以上");
		Screens.tapTopBar(full, 4);
		returnResult(manage, request[0], full);
		assertTrue("the full room's gift is not set", Screens.waitFor(
				() -> roomValue(roomId, "joinGiftValue") == 12000, 10000));
	}

	/**
	 * The speaking gift on the guest's side: in a room whose host asks a gift of 3,000 gold
	 * and up to speak, the gift icon beside the input opens the gift panel, which lists the
	 * catalogue's gifts of that value and up.
	 */
	@Test
	public void giftPanelListsTheGifts() throws Exception {
		String tag = Screens.newMobile().substring(7);
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		makeRooms(main, tag);
		for (long id : roomsTagged(main, tag)) {
			// the host's speaking gift, by the gift screen's own call
			GiftRuleRequest rule = new GiftRuleRequest(main, 0);
			rule.setRuleType(0);
			rule.setMinValue(3000);
			Screens.call(l -> {
				rule.setListener(l);
				rule.request(id);
			});
		}
		main = Rooms.switchAccount(main, Screens.newMobile(), true);
		Activity room = enterRoom(main, tag);
		SideGiftIcon icon = find(page(room, MainChattingFrag.class), SideGiftIcon.class);
		assertTrue("no gift icon", Screens.waitFor(icon::isShown, 10000));
		icon.performClick();
		SelectGiftView panel = find(page(room, MainChattingFrag.class), SelectGiftView.class);
		assertTrue("the gift panel lists no gifts", Screens.waitFor(() -> giftShown(panel, "巧克力"), 10000));
		assertTrue(giftShown(panel, "钻戒"));
		assertFalse("a gift below the value is listed", giftShown(panel, "玫瑰"));
	}

	/** Whether a page of the gift panel lists the gift. */
	static boolean giftShown(SelectGiftView panel, String name) {
		Screens.idle(100);
		if (!panel.isShown()) {
			return false;
		}
		ViewPager pages = panel.getViewPager();
		for (int i = 0; i < pages.getChildCount(); i++) {
			GridView grid = find(pages.getChildAt(i), GridView.class);
			if (grid != null && Rooms.rowWith(grid, name) >= 0) {
				return true;
			}
		}
		return false;
	}

	/** The first view of the class under root, or null. */
	static <T extends View> T find(View root, Class<T> cls) {
		if (cls.isInstance(root)) {
			return cls.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The gift screen's value row opens the list of values; one is picked. */
	static void pickGiftValue(Activity gift, String value) {
		Screens.idle(500);
		clickRow(Screens.view(gift, "select_gift_value_text"));
		Intent[] request = new Intent[1];
		Activity values = nextForResult(gift, request);
		ListView list = Screens.view(values, "list");
		int row = Rooms.rowWith(list, value);
		assertTrue("no value " + value, row >= 0);
		list.performItemClick(null, row, 0);
		returnResult(gift, request[0], values);
		assertTrue(Screens.shows(gift, value));
	}

	/** A tap on a row's text: the row that holds it takes the click. */
	static void clickRow(View v) {
		while (!v.performClick()) {
			v = (View) v.getParent();
		}
		Screens.idle(100);
	}

	/** The header's 设置: the owner's popup, then its settings item. */
	static Activity openSettings(Activity room) {
		Screens.click(room, "meeting_room_header_right");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("the header opens no popup", popup);
		popup.getContentView().findViewById(id(room, "setting_layout")).performClick();
		Screens.idle(100);
		Activity settings = Screens.next(room);
		assertEquals(MeetingRoomSettingsAct.class, settings.getClass());
		Screens.idle(500);
		return settings;
	}

	/** A value the stand-in keeps of the room. */
	static int roomValue(long roomId, String key) {
		try {
			return new JSONObject(MeetingRoomEndpoints.state(roomId)).optInt(key);
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	static String openedRoomName(Activity room) {
		return ((TextView) page(room, RoomInfoFrag.class).findViewById(id(room, "meeting_room_info_name"))).getText().toString();
	}

	/**
	 * The room's online members (the information page's 在线成员): the host talks (在线),
	 * a woman and a man watch (旁观); the filter 女 leaves the woman.
	 */
	@Test
	public void onlineMembers() throws Exception {
		String tag = Screens.newMobile().substring(7);
		String host = Screens.newMobile();
		Activity main = Screens.loginToMain(host, "secret88");
		makeRooms(main, tag);
		for (String[] watcher : new String[][] { { "小红", "2" }, { "小刚", "1" } }) {
			String mobile = Screens.newMobile();
			registerAs(main, mobile, watcher[0], Integer.parseInt(watcher[1]));
			main = Rooms.switchAccount(main, mobile, false);
			Activity watcherMain = main;
			for (long id : roomsTagged(main, tag)) {
				assertEquals(1, Screens.call(l -> RoomApi.joinRoom(watcherMain, id, l)).optInt("s"));
			}
		}
		main = Rooms.switchAccount(main, host, false);
		Activity room = enterRoom(main, tag);
		clickRow(page(room, RoomInfoFrag.class).findViewById(id(room, "meeting_room_online_number")));
		Activity online = Screens.next(room);
		assertEquals(CustomImOnLineMemberListAct.class, online.getClass());
		ListView list = Screens.view(online, "list");
		assertTrue("the talking list lacks the host", Screens.waitFor(() -> Rooms.rowWith(list, "小明") >= 0, 10000));
		assertEquals(-1, Rooms.rowWith(list, "小红"));

		Screens.shownText(online.getWindow().getDecorView(), "旁观").performClick();
		assertTrue("the watchers are not listed", Screens.waitFor(
				() -> Rooms.rowWith(list, "小红") >= 0 && Rooms.rowWith(list, "小刚") >= 0, 10000));
		assertEquals(-1, Rooms.rowWith(list, "小明"));

		Screens.tapTopBar(online, 4);
		Rooms.pickMenuItem(online, 2);
		assertTrue("the filter 女 keeps the man", Screens.waitFor(() -> Rooms.rowWith(list, "小刚") < 0, 10000));
		assertTrue(Rooms.rowWith(list, "小红") >= 0);
	}

	/** Registers an account of the given name and gender through the register screens' own calls. */
	static void registerAs(Context context, String mobile, String name, int gender) throws Exception {
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, "secret88", name, gender, "1992", "", "",
				"", l)).optInt("s"));
	}

	/**
	 * The custom IM group (the room) kept by its owner: a guest follows it from its
	 * information page; the owner reads its fans (粉丝, CustomNoteListAct) and renames it in its
	 * management, where a name another room has is refused.
	 */
	@Test
	public void fansAndRename() throws Exception {
		String tag = Screens.newMobile().substring(7);
		String host = Screens.newMobile();
		String guest = Screens.newMobile();
		Activity main = Screens.loginToMain(host, "secret88");
		makeRooms(main, tag);
		registerAs(main, guest, "小红", 2);
		main = Rooms.switchAccount(main, guest, false);
		Activity room = enterRoom(main, tag);
		View info = page(room, RoomInfoFrag.class);
		clickRow(info.findViewById(id(room, "meeting_room_focus_text")));
		assertTrue("the guest does not follow", Screens.waitFor(() -> Screens.shownText(info, "已关注") != null, 10000));
		leaveRoom(room);

		main = Rooms.switchAccount(main, host, false);
		room = enterRoom(main, tag);
		String name = openedRoomName(room);
		long roomId = MeetingRoomEndpoints.roomsNamed(name).get(0);
		clickRow(page(room, RoomInfoFrag.class).findViewById(id(room, "meeting_room_concern_number")));
		Activity fans = Screens.next(room);
		assertEquals(CustomNoteListAct.class, fans.getClass());
		ListView fanList = Screens.view(fans, "note_list");
		assertTrue("the fans lack the guest", Screens.waitFor(() -> Rooms.rowWith(fanList, "小红") >= 0, 10000));
		fans.finish();

		Activity settings = openSettings(room);
		Screens.click(settings, "room_manager");
		Activity manage = Screens.next(settings);
		String taken = "情感倾诉之家" + tag;
		rename(manage, name.equals(taken) ? "交友聊天之家" + tag : taken);
		assertEquals("the room took another room's name", name, roomName(roomId));
		rename(manage, "夜话" + tag);
		assertTrue("the room keeps its name", Screens.waitFor(() -> ("夜话" + tag).equals(roomName(roomId)), 10000));
		assertTrue(Screens.shows(manage, "夜话" + tag));
	}

	/** The management's name row opens the editor; the new name is saved there. */
	static void rename(Activity manage, String name) {
		Screens.click(manage, "title_edit_text");
		Intent[] request = new Intent[1];
		Activity edit = nextForResult(manage, request);
		Screens.type(edit, "edit", name);
		Screens.tapTopBar(edit, 4);
		returnResult(manage, request[0], edit);
		Screens.idle(1000);
	}

	static String roomName(long roomId) {
		try {
			return new JSONObject(MeetingRoomEndpoints.state(roomId)).getString("name");
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	/** My rooms' add button, the type and the mode picked, the cover, then 创建 (refused without a name). */
	@Test
	public void createRoom() throws Exception {
		String name = "夜谈屋" + Screens.newMobile().substring(7);
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
		Activity rooms = openTypeList(main);
		Screens.tapTopBar(rooms, 4);
		Activity mine = Screens.next(rooms);
		assertEquals(MyMeetingRoomAct.class, mine.getClass());
		Screens.tapTopBar(mine, 4);
		Intent[] createRequest = new Intent[1];
		Activity create = nextForResult(mine, createRequest);
		assertEquals(CustomImCreateAct.class, create.getClass());

		// a member limit: the first tap opens the bottom editor, and the space below the form takes its height
		Screens.click(create, "custom_im_online_female_max_text");
		View editor = Screens.view(create, "lxbew");
		View extender = Screens.view(create, "extender");
		assertEquals(View.VISIBLE, editor.getVisibility());
		assertTrue("no space made for the editor", extender.getLayoutParams().height > 0);
		Screens.idle(100);
		assertEquals("the space is not the editor's height", extender.getLayoutParams().height, editor.getHeight());
		assertEquals(editor.getHeight(), extender.getHeight());
		Screens.type(create, "bottom_edit_number", "30");
		Screens.click(create, "bottom_edit_ok");
		assertEquals("30人", Screens.<EditText>view(create, "custom_im_online_female_max_text").getText().toString());
		assertEquals(0, extender.getLayoutParams().height);

		// the type: the note first, then the type list
		Screens.click(create, "custom_im_type");
		ShadowDialog.getLatestDialog().findViewById(id(create, "button1")).performClick();
		Screens.idle(100);
		Intent[] request = new Intent[1];
		Activity types = nextForResult(create, request);
		assertEquals(CreateNewRoomTypeListAct.class, types.getClass());
		ListView typeList = Screens.view(types, "list_view");
		String type = "同城相聚"; // the type of the hall's second picture: not the one the screen came with
		assertTrue("the type list lacks " + type, Screens.waitFor(() -> Rooms.rowWith(typeList, type) >= 0, 10000));
		int row = Rooms.rowWith(typeList, type);
		typeList.getAdapter().getView(row, null, typeList).performClick();
		Screens.tapTopBar(types, 4);
		returnResult(create, request[0], types);
		assertTrue(Screens.shows(create, type));

		// the mode
		Screens.click(create, "custom_im_mode_parent");
		Activity mode = nextForResult(create, request);
		assertEquals(MeetingRoomSelectRoomModeAct.class, mode.getClass());
		Screens.click(mode, "select_quality_original");
		Screens.tapTopBar(mode, 4);
		returnResult(create, request[0], mode);

		// a room without a name is refused before anything is sent
		Screens.tapTopBar(create, 4);
		assertTrue(ShadowToast.showedToast("未填写名称"));
		Screens.type(create, "title_edit_text", name);
		Screens.type(create, "topic_edit_text", "今晚聊什么");
		Screens.type(create, "info_edit_text", "欢迎大家");
		pickCover(create);

		Screens.tapTopBar(create, 4);
		assertTrue("no room made; toast: " + Screens.latestToast(),
				Screens.waitFor(() -> "创建成功".equals(Screens.latestToast()), 20000));
		assertEquals(1, MeetingRoomEndpoints.roomsNamed(name).size());
		JSONObject made = new JSONObject(MeetingRoomEndpoints.state(MeetingRoomEndpoints.roomsNamed(name).get(0)));
		assertEquals("the room is not of the mode picked", 1, made.getInt("roomMode"));
		assertTrue("the cover was not uploaded: " + made, made.getString("logo").startsWith("/upload/"));
		returnResult(mine, createRequest[0], create);
		// my rooms of the type picked (from the hall's picture of that type) list it
		Activity typeRooms = openTypeList(main, "iv_main_1");
		assertEquals("the room is not of the type picked", typeRooms.getIntent().getLongExtra("appType", 0), made.getLong("appType"));
		Screens.tapTopBar(typeRooms, 4);
		ListView myList = Screens.view(Screens.next(typeRooms), "my_list");
		assertTrue("my rooms lack the new room", Screens.waitFor(() -> Rooms.rowWith(myList, name) >= 0, 10000));
	}

	/** The cover: the picker's menu (from the camera), the photo, the crop screen's save. */
	static void pickCover(Activity create) throws Exception {
		Screens.click(create, "custom_im_logo");
		Rooms.pickMenuItem(create, 1);
		Screens.takePhoto(create);
		Intent[] request = new Intent[1];
		Activity crop = nextForResult(create, request);
		assertEquals(CropImage.class, crop.getClass());
		// The crop box comes when the screen's face search (a thread of its own) ends; 保存 waits for it.
		assertTrue("no crop box", Screens.waitFor(() -> !((CropImage) crop).cropView.highlightViews.isEmpty(), 10000));
		Screens.click(crop, "save");
		Screens.waitFor(crop::isFinishing, 5000);
		returnResult(create, request[0], crop);
	}

	static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/** Starts the screen that this one started for a result; returns it and the request. */
	static Activity nextForResult(Activity from, Intent[] request) {
		assertNotNull(from.getClass().getSimpleName() + " started no screen for a result",
				shadowOf(from).peekNextStartedActivityForResult());
		request[0] = shadowOf(from).peekNextStartedActivityForResult().intent;
		return Screens.next(from);
	}

	/** The system's part when a screen started for a result finishes: its result goes back. */
	static void returnResult(Activity to, Intent request, Activity finished) {
		assertTrue(finished.getClass().getSimpleName() + " did not finish", finished.isFinishing());
		shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		Screens.idle(300);
	}
}
