/*
 * Each test walks account A's conversation with B to the chat-background templates: top-bar button
 * 4 opens the settings, and two clicks open the backgrounds screen and then the template grid.
 * Picking a grid cell starts a preview for a result. PictureTest.nextForResult captures that
 * request into a one-element array, and PictureTest.returnResult hands the preview's result back
 * to the templates screen, so the two calls must bracket every preview. The first test checks both
 * the server's record for the pair and the pixels the chat shows. The second checks three cases
 * that must leave nothing set or must show a failure.
 */
package com.valleren.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.valleren.lianxi.LXApplication;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.stubserver.ImEndpoints;
import com.valleren.util.BitmapUtil;
import com.valleren.util.imageViewPager.ImagePagerActivity;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A chat background chosen in the conversation's settings, kept by the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	/**
	 * JUnit runs this before each test, so each test starts with the server and services running;
	 * stop runs after each test even when the test fails.
	 */
	@Before
	public void start() {
		Screens.startServer();
		Services.startRequested();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	@Test
	public void templateBecomesTheConversationsBackground() throws Exception {
		// B is only registered. The login takes a second new number, so the logged-in account,
		// read next, is A.
		long b = Accounts.register(Screens.newMobile());
		Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		Activity chat = ChatTest.openChat(b);
		Screens.tap(Screens.<TopBar>view(chat, "topbar").getButtonLayout(4));
		Activity settings = Screens.next(chat);
		Screens.click(settings, "set_chat_backgroud");
		Activity backgrounds = Screens.next(settings);
		Screens.click(backgrounds, "select_chat_backgroud");
		Activity templates = Screens.next(backgrounds);
		GridView grid = Screens.view(templates, "chat_background_Container");
		// Position and id 2 select the third cell; child 2 is that cell only while the grid shows
		// its first item at the top.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		// The array lets nextForResult hand back the intent that started the preview, which
		// returnResult needs in order to deliver the result.
		Intent[] request = new Intent[1];
		Activity preview = PictureTest.nextForResult(templates, request);
		assertEquals(ImagePagerActivity.class, preview.getClass());
		Screens.click(preview, "btn_see_image_use");
		PictureTest.returnResult(templates, request[0], preview);

		// The server keeps the picked position as text: cell 2 is kept as "2". The check polls for
		// up to 10000 ms.
		assertTrue("the stand-in keeps no background", Screens.waitFor(() -> "2".equals(ImEndpoints.backgroundOf(a, b)), 10000));
		// A fresh chat instance must load the background from what was saved, not from the earlier
		// screen's state.
		Activity again = ChatTest.openChat(b);
		ImageView background = Screens.view(again, "chat_background");
		// The third template's colour, not the default background's.
		int chosen = colour(BitmapUtil.loadBitmap(again, ChatBackgrounds.chatBackgroundsAlt[2], null));
		// The drawable's type is checked before the cast. The colours are compared rather than the
		// objects, because the chat loads its own bitmap.
		assertTrue("the conversation does not show the chosen template", Screens.waitFor(() -> background.getVisibility() == View.VISIBLE
				&& background.getDrawable() instanceof BitmapDrawable && colour(((BitmapDrawable) background.getDrawable()).getBitmap()) == chosen, 10000));
	}

	private static int colour(Bitmap picture) {
		// Integer division picks the centre: a 720x1280 bitmap is read at (360, 640).
		return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
	}

	@Test
	public void templateLeftInThePreviewIsNotSet() throws Exception {
		long b = Accounts.register(Screens.newMobile());
		Accounts.loginToMain(Screens.newMobile());
		long a = LXApplication.getInstance().getAccountId();
		Activity chat = ChatTest.openChat(b);
		Screens.tap(Screens.<TopBar>view(chat, "topbar").getButtonLayout(4));
		Activity settings = Screens.next(chat);
		Screens.click(settings, "set_chat_backgroud");
		Activity backgrounds = Screens.next(settings);
		Screens.click(backgrounds, "select_chat_backgroud");
		Activity templates = Screens.next(backgrounds);
		GridView grid = Screens.view(templates, "chat_background_Container");
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent[] request = new Intent[1];
		Activity preview = PictureTest.nextForResult(templates, request);
		// Backing out skips the use button; returnResult still delivers whatever result the
		// preview set, and nothing should be stored.
		preview.onBackPressed();
		PictureTest.returnResult(templates, request[0], preview);
		// The idle gives any request that did go out time to land before the null check.
		Screens.idle(1000);
		assertNull(ImEndpoints.backgroundOf(a, b));

		// Chosen while the server can't be reached: the failure shows and the templates stay open.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		// This reuses the array, so request[0] now holds the second preview's request.
		preview = PictureTest.nextForResult(templates, request);
		// The chat's partner loaded before the server stops: no late failure closes it after the test.
		assertTrue(Screens.waitFor(() -> ((IMConverDetailsAct) chat).contact != null, 10000));
		AppServer.stop();
		Screens.click(preview, "btn_see_image_use");
		PictureTest.returnResult(templates, request[0], preview);
		assertTrue("no failure shown", Screens.waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
		// A screen that is not finishing shows that the failure left the user on the template
		// grid.
		assertFalse(templates.isFinishing());

		// A photo whose upload fails: the dialog shows the failure before it closes.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// The camera entry is on the backgrounds screen, not the grid; storage is marked mounted
		// just before this.
		Screens.click(backgrounds, "camera_chat_backgroud");
		Screens.takePhoto(backgrounds);
		// The server is still stopped, so the photo's upload fails. The check searches every text
		// under the dialog's decor view.
		assertTrue("no failure shown in the dialog", Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog
				&& ShadowDialog.getLatestDialog().isShowing() && Screens.joinedTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("设置失败"), 10000));
	}
}
