/*
 * Runs the queen meeting-room flow under Robolectric. Before each test the test server starts and
 * the device gets a fixed position. A man then logs in, registers a woman account and switches to
 * her. She creates rooms through the list's add dialog, and after switching back the man's list
 * must show her room.
 */
package com.valleren.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.valleren.lx.help.chatroom.ChatRoomIMConverDetailsAct;
import com.valleren.lx.help.queenmeetingroom.QueenMeetingRoomMainListAct;
import com.valleren.start.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The queen meeting-room list (女王会客厅): a woman (a queen) creates her room
 * from the list's add button (a blank name refused), which opens it; a man's list shows it. Nothing
 * in the program opens this list (no app list entry, server data, URI or screen names it), so the
 * test opens it by an app entry of its own (README, meeting rooms).
 */
@RunWith(RobolectricTestRunner.class)
public class QueenMeetingRoomTest {
	@Before
	public void start() {
		Screens.startServer();
		// Set before any screen opens, so the location helper that the app builds afresh finds
		// this position.
		Rooms.placeDevice(39.9042, 116.4074);
	}

	static Activity openList(Activity main) throws Exception {
		Activity list = Rooms.openApp(main, "女王会客厅", QueenMeetingRoomMainListAct.class.getName());
		assertEquals(QueenMeetingRoomMainListAct.class, list.getClass());
		// Gives the list's own load time to finish before rows are read or the add button is
		// tapped.
		Screens.idle(1500);
		return list;
	}

	/** The list's add button opens the dialog for the new room's name; its OK sends it. */
	static void create(Activity list, String name) {
		Screens.tapTopBar(list, 4);
		// The add button's name dialog is taken as the latest dialog, so nothing else may open a
		// dialog between the tap and this line.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(MeetingRoomJobsTest.id(list, "message_edit"))).setText(name);
		dialog.findViewById(MeetingRoomJobsTest.id(list, "button1")).performClick();
		Screens.idle(500);
	}

	@Test
	public void queenCreatesHerRoomAndAManSeesIt() throws Exception {
		// The tail of a fresh number makes the room name unique, so the man's list cannot match a
		// room made by another test.
		String tag = Screens.newMobile().substring(7);
		String man = Screens.newMobile();
		String queen = Screens.newMobile();
		Activity main = Screens.loginToMain(man, "secret88");
		MeetingRoomJobsTest.registerAs(main, queen, "小红", 2);
		main = Rooms.switchAccount(main, queen, false);

		Activity list = openList(main);
		// Two spaces count as blank and must be refused with a toast.
		create(list, "  ");
		assertTrue(ShadowToast.showedToast("聊天室名称不能为空"));
		String name = "小红的会客厅" + tag;
		create(list, name);
		assertTrue("the new room is not opened", Screens.waitFor(
				() -> shadowOf(list).peekNextStartedActivity() != null, 10000));
		// Peeking waits without consuming; getNextStartedActivity then takes the intent so its
		// target and queen flag can be checked.
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(ChatRoomIMConverDetailsAct.class.getName(), opened.getComponent().getClassName());
		assertTrue(opened.getBooleanExtra("isQueenMeetingRoom", false));

		main = Rooms.switchAccount(main, man, false);
		Activity manList = openList(main);
		ListView rooms = Screens.view(manList, "plist_chatroom");
		// Polled for up to ten seconds, since the man's list loads asynchronously and rowWith
		// gives -1 until the list is bound.
		assertTrue("the man's list lacks the queen's room", Screens.waitFor(() -> Rooms.rowWith(rooms, name) >= 0, 10000));
	}
}
