/*
 * Robolectric tests of sending a camera photo in a conversation. The photo is taken from the
 * chat's panel and shown in a preview that the chat started for a result. The preview either sends
 * it or is left with back, and its result is then handed to the chat by hand. For a sent photo,
 * the test reads the upload back from the server, logs in as the receiver and opens the
 * conversation from the pushed notification. It then follows the picture's row into the viewer.
 * Setup also mounts external storage and installs MediaScanner.
 */
package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.db.ImTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.start.MediaScanner;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ImEndpoints;
import com.valleren.util.imageViewPager.ImImagePagerActivity;
import com.valleren.util.imageViewPager.ImagePagerActivity;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** A photo from the camera sent in a conversation, received through the push, opened in the viewer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceInputMethodManager.class)
public class PictureTest {
	@Before
	public void start() {
		Screens.startServer();
		Services.startRequested();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaScanner.install();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** Taps the chat panel's entry with this name. */
	static void tapPanelItem(Activity chat, String name) {
		// The panel is clicked open before the grid inside hide_frame is searched. Only the grid's
		// laid-out children are checked, so an entry that is not laid out ends in the
		// AssertionError.
		Screens.click(chat, "panel");
		GridView grid = findGrid(chat.findViewById(chat.getResources().getIdentifier("hide_frame", "id", chat.getPackageName())));
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (Screens.texts(grid.getChildAt(i)).contains(name)) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				Screens.idle(300);
				return;
			}
		}
		throw new AssertionError("no panel entry " + name);
	}

	/**
	 * Depth-first search for the first GridView in the tree, the view itself included; it returns
	 * null when the tree holds none.
	 */
	private static GridView findGrid(View v) {
		if (v instanceof GridView) {
			return (GridView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				GridView g = findGrid(((ViewGroup) v).getChildAt(i));
				if (g != null) {
					return g;
				}
			}
		}
		return null;
	}

	/** Starts the screen that this one started for a result; returns it and the request. */
	static Activity nextForResult(Activity from, Intent[] request) {
		// The peek leaves the started intent in place for Screens.next. The request goes back
		// through the caller's one-slot array because the method already returns the screen.
		request[0] = shadowOf(from).peekNextStartedActivityForResult().intent;
		return Screens.next(from);
	}

	/** The system's part when a screen started for a result finishes: its result goes back. */
	static void returnResult(Activity to, Intent request, Activity finished) {
		// Only a finishing screen has a result to give. Its result code and data are read from its
		// shadow and delivered to the caller's onActivityResult, as the system would do.
		assertTrue(finished.isFinishing());
		shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		Screens.idle(300);
	}

	/** The camera's photo, sent from the conversation's panel through the preview's send button. */
	static byte[] sendPhoto(Activity chat, boolean send) throws Exception {
		tapPanelItem(chat, "拍摄照片");
		byte[] photo = Screens.takePhoto(chat);
		Intent[] request = new Intent[1];
		Activity preview = nextForResult(chat, request);
		assertEquals(ImImagePagerActivity.class, preview.getClass());
		// Either branch must leave the preview finishing, or returnResult's first assertion fails.
		if (send) {
			Screens.click(preview, "btn_titile_send_image");
		} else {
			preview.onBackPressed();
		}
		returnResult(chat, request[0], preview);
		return photo;
	}

	@Test
	public void photoGoesToTheOtherAccountAndOpensInTheViewer() throws Exception {
		String mobileB = Screens.newMobile();
		long b = Accounts.register(mobileB);
		Activity main = Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		sendPhoto(ChatTest.openChat(b), true);

		// The single sent message carries fileType 1 and a server path. The file at that path is
		// read back as an image, and it must be 64 by 48 pixels.
		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 1, 10000));
		JSONObject sent = new JSONObject(ImEndpoints.sentBy(a).get(0));
		assertEquals(1, sent.getInt("fileType"));
		String url = "http://127.0.0.1:8080" + sent.getString("filePath");
		BufferedImage held = ImageIO.read(new URL(url));
		assertEquals("the stand-in holds no photo of the camera's size", 64, held.getWidth());
		assertEquals(48, held.getHeight());

		// The sender logs out first and the receiver logs in on the same device. The ticker text
		// then names the sender and the picture.
		Activity mainB = Accounts.login(Screens.logout(main), mobileB);
		Notification pushed = ChatTest.awaitNotification(mainB);
		assertEquals("小明:[图片]", pushed.tickerText.toString());
		Activity chatB = Screens.start(shadowOf(pushed.contentIntent).getSavedIntent());
		ListView list = Screens.view(chatB, "IMList");
		assertTrue(Screens.waitFor(() -> list.getChildCount() > list.getHeaderViewsCount(), 5000));
		// The first row after the headers is the picture's message, which is tapped further down.
		int row = list.getHeaderViewsCount();
		assertEquals(View.VISIBLE, Screens.view(chatB, "chat_pic").getVisibility());
		// a picture comes with no text: no picture's message keeps one
		try (Cursor c = chatB.getContentResolver().query(ImTable.getImUri(chatB), new String[] {"msg"}, "filetype = 1", null, null)) {
			assertTrue(c.getCount() > 0);
			while (c.moveToNext()) {
				assertTrue("a text kept for a picture: \"" + c.getString(0) + "\"", TextUtils.isEmpty(c.getString(0)));
			}
		}
		list.performItemClick(list.getChildAt(row), row, row);
		// Tapping the row must start ImagePagerActivity with the photo's server URL as the first
		// of its images. The wait ends only when the drawable has the uploaded width of 64.
		Intent viewer = shadowOf(chatB).peekNextStartedActivity();
		assertNotNull("the picture's row opens no viewer", viewer);
		assertEquals(ImagePagerActivity.class.getName(), Screens.target(viewer));
		assertEquals(url, viewer.getStringArrayExtra("images")[0]);
		Activity pager = Screens.next(chatB);
		ImageView shown = Screens.view(pager, "image");
		assertTrue("the viewer shows no picture", Screens.waitFor(() -> shown.getDrawable() != null
				&& shown.getDrawable().getIntrinsicWidth() == 64, 10000));
	}

	@Test
	public void photoLeftInThePreviewIsNotSent() throws Exception {
		long b = Accounts.register(Screens.newMobile());
		Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		sendPhoto(ChatTest.openChat(b), false);
		// Waits as long as a sent photo may take to reach the stand-in (Screens.idle runs ~40 ms real).
		assertFalse("the photo was sent", Screens.waitFor(() -> !ImEndpoints.sentBy(a).isEmpty(), 10000));
	}
}
