/*
 * Helpers that let SceneJobsTest drive the scene app the way a user would. They open the platform
 * page from the app list, open or create scenes, publish dynamics and pick pictures, answering the
 * screens' requests for results as the device and the system would. Robolectric records activity
 * starts without running them, so each helper takes the started intent from the activity's shadow
 * queues, starts the next screen through Screens.next and hands results back with receiveResult.
 * forget empties those queues first, so an earlier start is never taken for the current one. Row
 * lookups read only the views and adapters that are shown, and every wait polls through
 * Screens.waitFor.
 */
package com.valleren.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.appcenter.AppCustomListAct;
import com.valleren.lx.scene.ui.ScMainActivity;
import com.valleren.start.Screens;
import com.valleren.stubserver.SceneEndpoints;

import org.robolectric.shadows.ShadowDialog;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The scene app (情景, custom app 61): opened as the app list opens it, and small helpers of its tests. */
final class Scenes {
	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private Scenes() {
	}

	/**
	 * Opens the scene platform's page from the nearby app list (assets/app_3.xml, id 61, whose
	 * classname is the custom app page AppCustomListAct), as the app grid opens an entry.
	 */
	static Activity openPlatform(Activity from) {
		Activity page = Screens.openListedApp(from, 61);
		// The platform page is the custom app page, or every helper built on it would act on the
		// wrong screen.
		assertEquals(AppCustomListAct.class, page.getClass());
		// Gives the page time to start loading its lists.
		Screens.idle(300);
		return page;
	}

	/** Opens a scene from the platform's list (its row), through ScIndexActivity; returns ScMainActivity. */
	static Activity openScene(Activity from, String title) {
		Activity page = openPlatform(from);
		ListView list = Screens.view(page, "list_install");
		// Waits until the list's adapter holds an app with this title, i.e. the page has loaded
		// it.
		assertTrue("the scene " + title + " is not listed", Screens.waitFor(() -> positionOf(list, title) >= 0, 10000));
		// Scrolled to, as a user scrolls the list to it (again when the page's own loads redraw it).
		assertTrue("the scene's row is not shown", Screens.waitFor(() -> {
			// at is the child index of the scene's row; it is valid only while the row is laid out
			// and still shows the title.
			int at = positionOf(list, title) - list.getFirstVisiblePosition();
			if (at >= 0 && at < list.getChildCount() && Screens.joinedTexts(list.getChildAt(at)).contains(title)) {
				return true;
			}
			// Scrolls to the row and retries on the next poll; Math.max keeps the position at 0
			// when a reload has removed the entry for a moment.
			list.setSelection(Math.max(positionOf(list, title), 0));
			return false;
		}, 10000));
		int row = positionOf(list, title);
		// The child view and the position are passed as a tap would pass them, the position
		// doubling as the id.
		list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
		Activity index = Screens.next(page);
		assertNotNull("the scene's row opens no screen; toast: " + Screens.latestToast(), index);
		// The row first opens the index screen, which then starts the main screen by itself;
		// waitForStarted gives it up to 10 seconds.
		assertNotNull("the scene opens no main screen; toast: " + Screens.latestToast(), Screens.waitForStarted(index, 10000));
		Activity main = Screens.next(index);
		// The scene's main screen, on which the tests act next.
		assertEquals(ScMainActivity.class, main.getClass());
		// Lets the main screen load its first tab.
		Screens.idle(1000);
		return main;
	}

	/** The list position of the app with this title (in the list's adapter, headers counted), or -1. */
	static int positionOf(ListView list, String title) {
		android.widget.ListAdapter adapter = list.getAdapter();
		// A null adapter, before the list has loaded, gives -1.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Only LXApp items can match; header items are skipped but still counted, so the
			// result is an adapter position usable by performItemClick.
			if (item instanceof LXApp && title.equals(((LXApp) item).getTitle())) {
				return i;
			}
		}
		return -1;
	}

	/** The list position of the row showing this text, or -1. */
	static int rowOf(AdapterView<?> list, String text) {
		// Only the laid-out children are searched, so a row scrolled off screen gives -1 though
		// its item is in the adapter.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Screens.joinedTexts(list.getChildAt(i)).contains(text)) {
				// Child index plus the first visible position: child 2 with first visible position
				// 3 gives 5.
				return list.getFirstVisiblePosition() + i;
			}
		}
		return -1;
	}

	/** Creates a scene through the platform's page (its head grid's "创建情景") and the creation screen. */
	static void create(Activity main, String title, String info) throws Exception {
		Activity create = openCreate(openPlatform(main));
		Screens.type(create, "edit_custom_name", title);
		Screens.type(create, "edit_custom_info", info);
		// The creation screen needs a picture before it will create, as createScene shows.
		pickPicture(create, "select_custom_logo");
		assertTrue("the picture was not uploaded", Screens.waitFor(() -> {
			try {
				// Reads the screen's private logoUrl field by reflection; a non-null value shows
				// the upload has finished, before which submitting would be refused.
				java.lang.reflect.Field f = create.getClass().getDeclaredField("logoUrl");
				f.setAccessible(true);
				return f.get(create) != null;
			} catch (ReflectiveOperationException e) {
				// Rethrown unchecked, so a missing field fails the test at once instead of being
				// polled until the timeout.
				throw new AssertionError(e);
			}
		}, 10000));
		// Top-bar item 4 submits the creation.
		Screens.tapTopBar(create, 4);
		assertTrue("the scene was not created; toast: " + Screens.latestToast(),
				Screens.waitFor(() -> SceneEndpoints.sceneAppOf(title) != 0, 10000));
		// The screen closes itself once the scene is created.
		assertTrue("the creation screen stays open; toast: " + Screens.latestToast(), Screens.waitFor(create::isFinishing, 10000));
		assertEquals("创建成功", Screens.latestToast());
	}

	/**
	 * Picks a picture as a user does: the view opens the picker's menu, "从相册选择" the host's
	 * picture picker (ImageHomeActivity), then its crop screen (CropImage). The picker and the crop
	 * screen are the device's part here: they answer with a picture written for the test.
	 */
	static File pickPicture(Activity screen, String viewId) throws Exception {
		// Clears started screens so that the picker taken below is the one this click starts.
		forget(screen);
		Screens.click(screen, viewId);
		Dialog menu = ShadowDialog.getLatestDialog();
		assertNotNull("no picture menu", menu);
		ListView items = Screens.findList(menu.getWindow().getDecorView());
		// Keeps the last menu index whose item text holds "相册", or -1 when there is none.
		int local = -1;
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			local = String.valueOf(items.getAdapter().getItem(i)).contains("相册") ? i : local;
		}
		assertTrue("the menu has no album pick", local >= 0);
		// Clicked by position only; no row view is needed by the menu's item handler.
		items.performItemClick(null, local, local);
		Screens.idle(100);
		// The picker was started for a result; it is taken from both queues so that later starts
		// line up.
		Intent pick = takeForResult(screen);
		assertEquals("com.valleren.media.ImageHomeActivity", pick.getComponent().getClassName());
		// A green 40 by 30 JPEG in a temporary file, standing for the album picture the user
		// chose.
		File picture = File.createTempFile("scene", ".jpg");
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.GREEN);
		g.fillRect(0, 0, 40, 30);
		g.dispose();
		ImageIO.write(image, "jpg", picture);
		ArrayList<String> list = new ArrayList<String>();
		list.add(picture.getPath());
		// Answers as the picker does: OK, with the chosen paths in the "list" extra.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", list));
		Screens.idle(100);
		// The screen then starts the crop screen for a result, answered with the same file under
		// "image-path".
		Intent crop = takeForResult(screen);
		assertEquals("com.valleren.activity.CropImage", crop.getComponent().getClassName());
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("image-path", picture.getPath()));
		Screens.idle(300);
		return picture;
	}

	/** Forgets the screens started before (the queues of started screens are the whole app's). */
	static void forget(Activity a) {
		// Loops until each queue returns null; a start for a result sits in both queues, so both
		// are emptied.
		while (shadowOf(a).getNextStartedActivityForResult() != null) {
		}
		while (shadowOf(a).getNextStartedActivity() != null) {
		}
	}

	/** The screen that this one started for a result, which the device answers (it is taken from both queues). */
	static Intent takeForResult(Activity from) {
		// Fails with a NullPointerException when no screen was started for a result.
		Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
		Intent started = shadowOf(from).getNextStartedActivity();
		// Both queues must hold the same start, or they have fallen out of step.
		assertEquals(request.getComponent(), started.getComponent());
		return request;
	}

	/** Starts the screen that this one started for a result; returns it and (in request[0]) the request. */
	static Activity nextForResult(Activity from, Intent[] request) {
		// Removes the request from the for-result queue; Screens.next then starts the screen
		// itself.
		request[0] = shadowOf(from).getNextStartedActivityForResult().intent;
		Activity next = Screens.next(from);
		// The started screen must be the class the request names.
		assertEquals(request[0].getComponent().getClassName(), next.getClass().getName());
		return next;
	}

	/** The system's part when a screen started for a result finishes: its result goes back. */
	static void returnResult(Activity to, Intent request, Activity finished) {
		// Waits until the screen has finished, and so set its result.
		assertTrue(finished.getClass().getSimpleName() + " is still open", Screens.waitFor(finished::isFinishing, 10000));
		// Delivers the finished screen's result code and intent to the requesting screen against
		// the original request.
		shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		Screens.idle(300);
	}

	/** Chooses an item of the bottom menu that is showing, by its text. */
	static void chooseInMenu(String text) {
		Dialog menu = ShadowDialog.getLatestDialog();
		assertNotNull("no menu", menu);
		ListView items = Screens.findList(menu.getWindow().getDecorView());
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			// The first item whose text contains the given text is chosen.
			if (String.valueOf(items.getAdapter().getItem(i)).contains(text)) {
				items.performItemClick(null, i, i);
				Screens.idle(300);
				return;
			}
		}
		// Reached only when no item matches.
		throw new AssertionError("the menu has no " + text);
	}

	/** Taps the right button (its text) of a scene top bar. */
	static void tapRight(Activity screen) {
		View right = Screens.view(screen, "topbar_right_text");
		// Must be visible; a hidden button would still take performClick and hide a wrong screen
		// state.
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		// Lets the click's work, often starting a screen or a toast, run.
		Screens.idle(300);
	}

	/** A picture file written for a test (the device's gallery holds it). */
	static File picture(java.awt.Color color) throws Exception {
		// A temporary JPEG of 40 by 30 pixels filled with the given color.
		File picture = File.createTempFile("scene", ".jpg");
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 40, 30);
		g.dispose();
		ImageIO.write(image, "jpg", picture);
		return picture;
	}

	/**
	 * Publishes a dynamic from the scene's main screen as a user does: the publish button (in
	 * scene 1 its menu's "发布动态"), the text, a picture from the album (when given: the picture
	 * dialog's "从相册选择" opens the host's picker, which answers with it), 发布, then the type
	 * screen's 发布 (a free dynamic). Returns when the stand-in holds it.
	 */
	static void publish(Activity scene, int appType, String text, File picture) throws Exception {
		// Clears earlier starts so the publish screen is the next start taken.
		forget(scene);
		Screens.click(scene, "iv_trend");
		// Only when iv_trend started nothing for a result does it show a menu, and 发布动态 starts the
		// screen.
		if (shadowOf(scene).peekNextStartedActivityForResult() == null) {
			chooseInMenu("发布动态");
		}
		Intent[] request = new Intent[1];
		Activity publish = nextForResult(scene, request);
		assertEquals("ScDynamicPublishActivity", publish.getClass().getSimpleName());
		Screens.<com.valleren.lx.servant.common.view.WordCountEditText>view(publish, "word_count_edit_text").getEditText().setText(text);
		if (picture != null) {
			View layout = Screens.view(publish, "photo_layout_0");
			// The first photo slot's button inside its layout opens the picture dialog.
			layout.findViewById(publish.getResources().getIdentifier("sc_photo_slot_0", "id", publish.getPackageName())).performClick();
			Screens.idle(100);
			Dialog dialog = ShadowDialog.getLatestDialog();
			// btn_qiuzhi is the dialog's album choice, which starts the host's picker for a
			// result.
			dialog.findViewById(publish.getResources().getIdentifier("btn_qiuzhi", "id", publish.getPackageName())).performClick();
			Screens.idle(100);
			Intent pick = takeForResult(publish);
			assertEquals("com.valleren.media.ImageHomeActivity", pick.getComponent().getClassName());
			ArrayList<String> list = new ArrayList<String>();
			list.add(picture.getPath());
			// Only the picker is answered here; unlike pickPicture, no crop screen follows.
			shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", list));
			Screens.idle(300);
		}
		tapRight(publish);
		Intent[] typeRequest = new Intent[1];
		// 发布 on the publish screen starts the type screen for a result.
		Activity type = nextForResult(publish, typeRequest);
		assertNotNull("发布 opens no type screen; toast: " + Screens.latestToast(), type);
		tapRight(type);
		// Inner results first: the type screen's goes back to the publish screen before that
		// screen's goes back to the scene, the order in which they finish.
		returnResult(publish, typeRequest[0], type);
		returnResult(scene, request[0], publish);
		assertTrue("the stand-in holds no dynamic " + text + "; toast: " + Screens.latestToast(),
				Screens.waitFor(() -> SceneEndpoints.textsOf(appType).contains(text), 10000));
		// Lets the scene's lists refresh after the new dynamic.
		Screens.idle(500);
	}

	/** The platform page's head grid: its "创建情景" opens the creation screen. */
	static Activity openCreate(Activity page) {
		GridView grid = Screens.view(page, "baseGridView");
		// The grid fills once the page has loaded; its first cell must be 创建情景.
		assertTrue("the platform's page offers no creation", Screens.waitFor(() -> grid.getChildCount() > 0, 10000));
		assertTrue(Screens.joinedTexts(grid.getChildAt(0)).contains("创建情景"));
		// The cell's view, position and id are passed as a tap would pass them.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Activity create = Screens.next(page);
		assertNotNull("创建情景 opens no screen; toast: " + Screens.latestToast(), create);
		return create;
	}

	/**
	 * Scene 1 (whose publish button also offers a vote), opened by its owner: created by the
	 * account logged in on main when there is none yet, else its owner logs in.
	 */
	static Activity openSceneOne(Activity main) throws Exception {
		// sceneOne gives the title in [0] and the owner's mobile in [1], or null while no scene
		// exists.
		String[] one = SceneEndpoints.sceneOne();
		if (one == null) {
			String title = "情景一" + System.nanoTime() % 1000;
			create(main, title, "第一个情景");
			one = SceneEndpoints.sceneOne();
			// The scene just created must be the one recorded as scene 1.
			assertEquals(title, one[0]);
		} else if (!one[1].equals(com.valleren.lianxi.LXApplication.getInstance().getMobile())) {
			// Scene 1 belongs to another account, so that account logs in with the tests' shared
			// password.
			main = Screens.login(Screens.logout(main), one[1], "secret88");
		}
		// Opened by its owner, whose publish menu also offers a vote.
		return openScene(main, one[0]);
	}

	/** Registers a mobile account (a woman's) with this name through the register screens' own calls. */
	static void register(String mobile, String name) throws Exception {
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// Each call must answer with "s" equal to 1; the first asks the server to issue a code for
		// this mobile.
		assertEquals(1, Screens.call(l -> com.valleren.register.RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		// Reads the code the server issued, as the user would from a text message.
		String code = com.valleren.stubserver.AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> com.valleren.register.RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> com.valleren.register.RegisterApi.regMobile(context, mobile, "secret88", name, 2,
				"1992", "", "", "", l)).optInt("s"));
	}

	/** Opens a dynamic's detail from the list shown (its row, tapped). */
	static Activity openDynamic(Activity scene, String text) {
		// The result is not checked here; the null check below fails the test with a message.
		Screens.waitFor(() -> shownList(scene.getWindow().getDecorView(), text) != null, 10000);
		ListView list = shownList(scene.getWindow().getDecorView(), text);
		assertNotNull("no list shows " + text, list);
		int row = rowOf(list, text);
		// A click on the row's view itself, as a tap on it.
		list.getChildAt(row - list.getFirstVisiblePosition()).performClick();
		Activity detail = Screens.next(scene);
		assertNotNull("the row opens no detail", detail);
		// The detail loads the dynamic, then shows it and arms its buttons (赞, 评论, 送礼).
		assertTrue("the detail shows no " + text, Screens.waitFor(() -> shows(detail, text), 10000));
		return detail;
	}

	/** The shown list that holds a row with this text. */
	private static ListView shownList(View v, String text) {
		// Invisible views and everything under them are skipped.
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof ListView && rowOf((ListView) v, text) >= 0) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			// Depth-first over the children; the first list found wins.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = shownList(((ViewGroup) v).getChildAt(i), text);
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** Whether the screen shows this text (in a shown TextView). */
	static boolean shows(Activity screen, String text) {
		// Joins the texts under the whole window, so a dialog's or a hidden view's text does not
		// count; the match is by substring.
		return Screens.joinedTexts(screen.getWindow().getDecorView()).contains(text);
	}

	/**
	 * Looks a view id up by name in the app's package; 0 when no such id exists.
	 */
	static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/** Gives a vote's option its text in the option dialog (its input, then the positive button). */
	static void option(Activity vote, String viewId, String text) {
		Screens.click(vote, viewId);
		// The option dialog is the latest dialog shown.
		Dialog d = ShadowDialog.getLatestDialog();
		((android.widget.EditText) d.findViewById(id(vote, "message_edit"))).setText(text);
		// button1, the positive button, takes the typed text.
		d.findViewById(id(vote, "button1")).performClick();
		Screens.idle(200);
	}

	/** Flips a switch of the settings as a tap does. */
	static void toggle(Activity screen, String viewId) {
		Screens.view(screen, viewId).performClick();
		// Lets the setting's request go out before the test checks the server.
		Screens.idle(500);
	}

	/** The status-bar notification that the app shows, waiting for it. */
	static android.app.Notification awaitNotification(Activity context) {
		android.app.NotificationManager nm = (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// Waits up to 20 seconds, longer than elsewhere, because the push comes through the
		// services started just before.
		assertTrue("no notification", Screens.waitFor(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 20000));
		// Returns the first notification shown.
		return shadowOf(nm).getAllNotifications().get(0);
	}

	/** Taps the notification of the list (NotificationListAct) that shows this text; returns the screen it opens. */
	static Activity openNotification(Activity list, String text) {
		ListView items = Screens.view(list, "listView1");
		assertTrue("the notification list shows no " + text, Screens.waitFor(() -> rowOf(items, text) >= 0, 10000));
		int row = rowOf(items, text);
		// The row's child view is passed with its position, as a tap passes them.
		items.performItemClick(items.getChildAt(row - items.getFirstVisiblePosition()), row, row);
		Activity opened = Screens.next(list);
		assertNotNull("the notification opens no screen", opened);
		return opened;
	}

	/**
	 * In the host's gift screen (flower.SendGiftAct): picks the first gift that costs gold, 赠送, and
	 * confirms the cost; returns the text of the dialog that answers.
	 */
	static String sendFirstPaidGift(Activity send) {
		GridView grid = Screens.view(send, "gridview_select_gifts");
		assertTrue("the gift screen lists no gift", Screens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000));
		int paid = -1;
		// Runs from last to first and keeps the lowest index with a price above zero: with prices
		// [0, 5, 3], i = 2 gives 2, i = 1 gives 1, and i = 0 leaves 1.
		for (int i = grid.getAdapter().getCount() - 1; i >= 0; i--) {
			paid = ((com.valleren.flower.GiftModel) grid.getAdapter().getItem(i)).getPrice() > 0 ? i : paid;
		}
		assertTrue("no gift costs gold", paid >= 0);
		// Selects the gift by position; the grid's click handler needs no view.
		grid.performItemClick(null, paid, paid);
		Screens.idle(200);
		// gift_give shows a dialog that asks to confirm the cost.
		Screens.click(send, "gift_give");
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The dialog's text is the failure message, so a wrong dialog shows what it said.
		assertTrue(Screens.joinedTexts(confirm.getWindow().getDecorView()), Screens.joinedTexts(confirm.getWindow().getDecorView()).contains("金币"));
		// The positive button sends the gift.
		confirm.findViewById(id(send, "button1")).performClick();
		// The answer is the dialog after the confirmation and the send's own loading dialog (赠送中).
		assertTrue("the gift screen gives no answer", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != confirm
				&& !(ShadowDialog.getLatestDialog() instanceof com.valleren.view.LoadingDialog)
				&& ShadowDialog.getLatestDialog().isShowing(), 10000));
		// The text of the answering dialog, for the caller to check.
		return Screens.joinedTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

}
