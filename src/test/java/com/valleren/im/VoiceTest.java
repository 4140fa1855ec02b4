/*
 * Robolectric tests of a voice clip. The chat switches to its voice button, and a touch down and a
 * touch up around a real-time wait make up the hold. The clip the test writes between them is what
 * the app uploads. A long hold sends one message of fileType 3, whose file on the server and whose
 * copy fetched by the receiver both equal the clip; a short hold sends nothing.
 */
package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.database.Cursor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valleren.db.ImTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ImEndpoints;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** A voice clip held down and recorded in a conversation, received through the push and fetched. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
	/** What the microphone hears: an AMR header and a few frames (the app sends no clip of 50 bytes or less). */
	private static final byte[] CLIP = ("#!AMR\n" + "<voice frame>".repeat(10)).getBytes(StandardCharsets.ISO_8859_1);

	@Before
	public void start() {
		Screens.startServer();
		Services.startRequested();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	private static void touch(View v, int action) {
		// Both events use the same time as their down and event time, at (1, 1) with no meta
		// state.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
	}

	/**
	 * Holds the voice button down for the given real time while the microphone records the clip
	 * (Robolectric's recorder writes no file: the test writes what it would have recorded).
	 */
	static void holdToTalk(Activity chat, long millis) {
		Screens.click(chat, "return_to_text");
		View voice = Screens.view(chat, "voice_input");
		touch(voice, MotionEvent.ACTION_DOWN);
		// The hold is waited out in wall-clock time rather than idled, since the recorded length
		// is real time. The wait's limit is a second past the hold, so the limit never ends it
		// first.
		long end = System.currentTimeMillis() + millis;
		Screens.waitFor(() -> System.currentTimeMillis() >= end, millis + 1000);
		// The file is written after the down touch and before the up, under external storage,
		// which setup marks mounted. A failed write becomes an AssertionError, so the test stops
		// there.
		File recorded = new File(Environment.getExternalStorageDirectory(), "tixa/save/voice.amr");
		try {
			Files.write(recorded.toPath(), CLIP);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		touch(voice, MotionEvent.ACTION_UP);
		Screens.idle(500);
	}

	@Test
	public void voiceClipGoesToTheOtherAccount() throws Exception {
		String mobileB = Screens.newMobile();
		long b = Accounts.register(mobileB);
		Activity main = Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		holdToTalk(ChatTest.openChat(b), 1600);

		assertTrue(Screens.waitFor(() -> ImEndpoints.sentBy(a).size() == 1, 10000));
		JSONObject sent = new JSONObject(ImEndpoints.sentBy(a).get(0));
		assertEquals(3, sent.getInt("fileType"));
		// The 1600 ms hold must give a fileTime of at least 1000 and, further down, must show in
		// the conversation as 1 followed by a closing quote.
		assertTrue(sent.getLong("fileTime") >= 1000);
		try (InputStream in = new URL("http://127.0.0.1:8080" + sent.getString("filePath")).openStream()) {
			assertEquals(new String(CLIP, StandardCharsets.ISO_8859_1), new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
		}

		Activity mainB = Accounts.login(Screens.logout(main), mobileB);
		Notification pushed = ChatTest.awaitNotification(mainB);
		assertEquals("小明:[声音]", pushed.tickerText.toString());
		// The push carried the clip's path; the receiver fetched the clip into its own storage.
		String fetched;
		// The row is looked up by the sender's account id and the clip's file type, and its
		// filepath must name an existing file equal to the clip.
		try (Cursor row = mainB.getContentResolver().query(ImTable.getImUri(mainB), new String[] {"filepath"},
				"fromaccountid = ? and filetype = 3", new String[] {String.valueOf(a)}, null)) {
			assertTrue(row.moveToFirst());
			fetched = row.getString(0);
		}
		assertTrue(fetched, new File(fetched).exists());
		assertEquals(new String(CLIP, StandardCharsets.ISO_8859_1), new String(Files.readAllBytes(new File(fetched).toPath()), StandardCharsets.ISO_8859_1));
		Activity chatB = Screens.start(shadowOf(pushed.contentIntent).getSavedIntent());
		assertTrue("the conversation shows no clip of 1 s", Screens.waitFor(() -> Views.shows(chatB, "1\""), 5000));
	}

	@Test
	public void tooShortAClipIsNotSent() throws Exception {
		long b = Accounts.register(Screens.newMobile());
		Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		// The hold is 300 ms, too short to be sent. The one-second idle lets any send start before
		// the list of sent messages is checked empty.
		holdToTalk(ChatTest.openChat(b), 300);
		Screens.idle(1000);
		assertTrue(ImEndpoints.sentBy(a).isEmpty());
	}
}
