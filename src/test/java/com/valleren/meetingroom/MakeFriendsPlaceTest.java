/*
 * Opens the make-friends place list, app 27 of the app list, with the device placed at fixed
 * coordinates, and follows its search to the end. The test expects the network-error toast, no
 * list row for the place and no room of that name on the server. The place name comes from the
 * activity's own first keyword, so the check follows whatever that array holds.
 */
package com.valleren.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.valleren.lx.help.makefriendsplace.MakeFriendsPlaceActivity;
import com.valleren.start.Screens;
import com.valleren.stubserver.MeetingRoomEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The make-friends place, from the app list's entry that opens it (交友场, app
 * 27 of assets/app_3.xml). Each place the map finds is signed (DigestUtil.signature) before it is
 * uploaded or joined; the digest's algorithm name is hidden in the code, so signing fails and the
 * place list shows the app's own network error: no place reaches the server, and joining, members,
 * chat and score are out of reach (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class MakeFriendsPlaceTest {
	/** The place the map search finds near the device: named by the place list's keyword. */
	private static final String PLACE = MakeFriendsPlaceActivity.keywords[0];

	private Activity main;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		// The device's location is set before the list opens, because the list locates the device
		// before it searches.
		Rooms.placeDevice(39.9042, 116.4074);
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
	}

	/** The place list opens, locates the device and searches; the unsigned-able place is refused. */
	@Test
	public void placeListOpensAndItsSignedSearchFails() throws Exception {
		Activity places = Screens.openListedApp(main, 27);
		assertEquals(MakeFriendsPlaceActivity.class, places.getClass());
		// Locating and searching are asynchronous, so the toast is polled for up to 20 seconds.
		assertTrue("the place list shows no error", Screens.waitFor(() -> "网络异常".equals(Screens.latestToast()), 20000));
		ListView list = Screens.view(places, "listview_make_friends_mumber_mode_list");
		// rowWith gives -1 when no row of the list shows the text.
		assertEquals(-1, Rooms.rowWith(list, PLACE));
		assertTrue("a place reached the server unsigned", MeetingRoomEndpoints.roomsNamed(PLACE).isEmpty());
	}
}
