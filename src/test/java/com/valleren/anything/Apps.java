/*
 * Shared steps for the tests in this package: opening listed apps, registering, logging out and in
 * through the real screens, handing results between screens, and reading and clicking list rows
 * and dialogs. Lists are laid out at a fixed 720 by 4000 size before reading, and their rows are
 * built fresh from the adapter, so the texts follow the adapter's data rather than what the list
 * last drew. Every lookup asserts, so a missing view, row or dialog fails with its name and the
 * texts that were seen.
 */
package com.valleren.anything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.valleren.register.RegisterApi;
import com.valleren.start.Screens;
import com.valleren.stubserver.AppServer;

/** The apps of 拿啥呀, appear and the rank lists, opened as the app list opens them, and what their screens show. */
final class Apps {
	private Apps() {
	}

	/** Registers a woman's mobile account (小红) through the register screens' own server calls. */
	static void registerWoman(String mobile) throws Exception {
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// Three calls in order: the mobile check makes the stub server issue a code, which
		// lastCode exposes; then the code is checked, then the account is created. Each answer
		// must have s equal to 1.
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, "secret88", "小红", 2, "1992", "", "",
				"", l)).optInt("s"));
	}

	/** Opens the nearby app of this id from the shipped app list, as the app grid opens it. */
	static Activity open(Activity from, long id, Class<? extends Activity> screen) {
		Activity opened = Screens.openListedApp(from, id);
		assertEquals(screen, opened.getClass());
		return opened;
	}

	/** The rows that a list shows (laid out), their texts joined. */
	static String rows(ListView list) {
		// An exact 720 by 4000 measure and layout give the list bounds even though no window draws
		// it.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 4000);
		StringBuilder out = new StringBuilder();
		// A null adapter gives an empty string; each row is built anew with no convertView, and
		// its texts are joined, one row per line.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			out.append(Screens.joinedTexts(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return out.toString();
	}

	/** Hands a finished screen's result back to the screen that started it, as the system does. */
	static void returnResult(Activity from, Activity child) {
		// The child must be finishing, or its result code and data may not be final; receiveResult
		// then passes the child's intent, code and data to the starting screen's onActivityResult.
		assertTrue(child.getClass().getSimpleName() + " is not finishing", child.isFinishing());
		org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(child);
		org.robolectric.Shadows.shadowOf(from).receiveResult(child.getIntent(), shadow.getResultCode(),
				shadow.getResultIntent());
		Screens.idle(100);
	}

	/** A view of the main screen's tab fragment with this tag (the tabs' views share ids). */
	@SuppressWarnings("unchecked")
	static <T extends View> T inTab(Activity main, String tag, String idName) {
		// The fragment is found by its tag because every tab holds views with the same ids, and
		// findViewById on the activity would return the first match.
		View root = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager()
				.findFragmentByTag(tag).getView();
		T v = (T) root.findViewById(main.getResources().getIdentifier(idName, "id", main.getPackageName()));
		assertNotNull(tag + " has no view " + idName, v);
		return v;
	}

	/**
	 * Logs out through the settings (MainAct's own logo, the details' top bar, "退出当前账号",
	 * confirmed) and opens the login of another account ("切换帐号"): returns that login screen.
	 */
	static Activity logout(Activity main) {
		// Each click opens the next screen: the own logo opens the details, whose top bar opens
		// the settings.
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		Screens.tapTopBar(me, 4);
		Activity settings = Screens.next(me);
		assertNotNull("the own details open no settings", settings);
		android.widget.ListView list = Screens.view(settings, "advancedFunList");
		int at = -1;
		// The logout entry is found by its text among the FunItem rows, so the list's order does
		// not matter; if several match, the last is used.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof com.valleren.model.FunItem && "退出当前账号".equals(((com.valleren.model.FunItem) item).getText())) {
				at = i;
			}
		}
		assertTrue("no logout item", at >= 0);
		// The item click goes through the list with a null view, which performItemClick hands on
		// to the list's listener.
		list.performItemClick(null, at, at);
		Screens.idle(100);
		// dialog() waits for the confirmation with these words, because the latest dialog may be
		// an older one.
		android.app.Dialog confirm = dialog("确定要注销吗");
		confirm.findViewById(settings.getResources().getIdentifier("button1", "id", settings.getPackageName())).performClick();
		// Logout starts a login screen; its tv_switch opens the login for another account, which
		// must be LoginDlg.
		assertNotNull("logout opened no login screen", Screens.waitForStarted(settings, 20000));
		Activity last = Screens.next(settings);
		Screens.click(last, "tv_switch");
		Activity other = Screens.next(last);
		assertEquals(com.valleren.login.LoginDlg.class, other.getClass());
		return other;
	}

	/** Logs an existing account in on the login screen; returns MainAct. */
	static Activity login(Activity loginScreen, String mobile) {
		Screens.type(loginScreen, "et_phone", mobile);
		Screens.type(loginScreen, "et_pwd", "secret88");
		Screens.click(loginScreen, "login");
		// The login must start MainAct; the assert message carries the latest toast, which shows
		// the server's refusal if there is one.
		android.content.Intent next = Screens.waitForStarted(loginScreen, 20000);
		assertNotNull("login started no screen; toast: " + Screens.latestToast(), next);
		assertEquals(com.valleren.lianxi.MainAct.class.getName(), Screens.target(next));
		return Screens.next(loginScreen);
	}

	/** The list's row (laid out as rows() does) that shows this text, clicked. */
	static void clickRow(ListView list, String text) {
		// rows() lays the list out first; the row views below are then built afresh from the
		// adapter, so the click goes to these new views.
		rows(list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Screens.joinedTexts(row).contains(text)) {
				// A row that takes its own clicks gets the tap; else the list's item click.
				if (!row.hasOnClickListeners() || !row.performClick()) {
					list.performItemClick(row, i, list.getAdapter().getItemId(i));
				}
				Screens.idle(100);
				return;
			}
		}
		// When no row matches, the error lists every row's texts.
		throw new AssertionError("no row shows " + text + ": " + rows(list));
	}

	/** The shown dialog with these words, waited for (not just the latest one, which may be stale). */
	static android.app.Dialog dialog(String words) {
		android.app.Dialog[] found = new android.app.Dialog[1];
		Screens.waitFor(() -> {
			// All dialogs shown so far are scanned, and the last matching one that is still
			// showing is kept; a dialog without a window is skipped.
			for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
				if (d.isShowing() && d.getWindow() != null && Screens.joinedTexts(d.getWindow().getDecorView()).contains(words)) {
					found[0] = d;
				}
			}
			return found[0] != null;
		}, 20000);
		assertNotNull("no dialog shows " + words, found[0]);
		return found[0];
	}

	/** Clicks a button (button1 / button2) of the shown dialog with these words. */
	static void dialogButton(Activity activity, String words, String idName) {
		android.app.Dialog dialog = dialog(words);
		View button = dialog.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
		assertNotNull("the dialog has no " + idName, button);
		button.performClick();
		Screens.idle(100);
	}

	/** Clicks a view (by id name) of the list's row that shows this text. */
	static void clickInRow(ListView list, String text, String idName) {
		rows(list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Screens.joinedTexts(row).contains(text)) {
				// The id is resolved by name at run time, and the view must be visible, so a
				// hidden button fails the test instead of taking the click.
				View v = row.findViewById(list.getResources().getIdentifier(idName, "id", list.getContext().getPackageName()));
				assertNotNull("the row has no " + idName, v);
				assertEquals(idName + " is not shown", View.VISIBLE, v.getVisibility());
				v.performClick();
				Screens.idle(100);
				return;
			}
		}
		throw new AssertionError("no row shows " + text + ": " + rows(list));
	}

	/**
	 * Picks a picture as a user does: the view opens the picker's menu, "从相册选择" the host's
	 * picture picker, then its crop screen. The picker and the crop screen are the device's part
	 * here: they answer with a picture written for the test.
	 */
	static void pickPicture(Activity screen, String viewId) throws Exception {
		Screens.click(screen, viewId);
		android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertNotNull("no picture menu", menu);
		ListView items = Screens.findList(menu.getWindow().getDecorView());
		int local = -1;
		for (int i = 0; i < items.getAdapter().getCount(); i++) {
			// The items are matched by their string value, and the last item containing 相册 is
			// chosen.
			local = String.valueOf(items.getAdapter().getItem(i)).contains("相册") ? i : local;
		}
		assertTrue("the menu has no album pick", local >= 0);
		items.performItemClick(null, local, local);
		Screens.idle(100);
		org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(screen);
		// The picker's intent is taken from the started-for-result queue and answered directly, so
		// no picker runs: a 40 by 30 JPEG, all black, written to a temp file is returned under the
		// "list" extra.
		android.content.Intent pick = shadow.getNextStartedActivityForResult().intent;
		java.io.File picture = java.io.File.createTempFile("custom", ".jpg");
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		javax.imageio.ImageIO.write(image, "jpg", picture);
		java.util.ArrayList<String> list = new java.util.ArrayList<String>();
		list.add(picture.getPath());
		shadow.receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().putStringArrayListExtra("list", list));
		Screens.idle(100);
		// The answer makes the app start CropImage; answering that with image-path for the same
		// file ends the pick.
		android.content.Intent crop = shadow.getNextStartedActivityForResult().intent;
		assertEquals("com.valleren.activity.CropImage", crop.getComponent().getClassName());
		shadow.receiveResult(crop, Activity.RESULT_OK, new android.content.Intent().putExtra("image-path", picture.getPath()));
		Screens.idle(300);
	}

	/** Edits a text through the app's EditActivity, which the view opens, and hands it back. */
	static void editText(Activity screen, String viewId, String text) {
		// The text returns through returnResult, which first asserts that EditActivity finished
		// after the top bar tap.
		Screens.click(screen, viewId);
		Activity edit = Screens.next(screen);
		assertEquals(com.valleren.activity.EditActivity.class, edit.getClass());
		Screens.type(edit, "edit", text);
		Screens.tapTopBar(edit, 4);
		returnResult(screen, edit);
	}
}
