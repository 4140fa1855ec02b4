/*
 * Drives the app's gift features end to end under Robolectric against a local server: each test
 * logs accounts in through the Contacts helpers, walks from a friend's chat or its own details
 * into the gift screens by resource name through Screens, and checks both what the screens show
 * and what GiftEndpoints and ImEndpoints recorded. The static helpers (chatWith, openGifts, pick,
 * dialogTexts, openHistory, openRow, rowTexts) are also used by GoldJobsTest and SayHelloJobsTest,
 * so their contracts matter beyond this class. Helpers that wait poll through Screens.waitFor with
 * a timeout and fail with an AssertionError rather than return a partial result. start must run
 * before every test and stop after it, so each test gets the server and a clean set of services.
 */
package com.valleren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.contact.Contacts;
import com.valleren.flower.BuyGoldAct;
import com.valleren.flower.ExchangeGoodsAct;
import com.valleren.flower.FlowerApi;
import com.valleren.flower.GiftHistoryAct;
import com.valleren.flower.GiftReceiveActivity;
import com.valleren.flower.GiftSendDetailAct;
import com.valleren.flower.RichPersonDetailsAct;
import com.valleren.flower.RichValueLogAct;
import com.valleren.flower.SendGiftAct;
import com.valleren.flower.SendOrReceiveGiftDetails;
import com.valleren.im.DeviceInputMethodManager;
import com.valleren.im.IMConverDetailsAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ContactEndpoints;
import com.valleren.stubserver.GiftEndpoints;
import com.valleren.stubserver.ImEndpoints;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Gifts sent and received, their records and details, the rich log. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceInputMethodManager.class)
public class GiftJobsTest {
	@Before
	public void start() {
		Screens.startServer();
		// Reports external storage as mounted for the whole test, so screens that check the
		// storage state take the mounted path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stop() {
		// Stops every service the test started, so none of them keeps running into the next test.
		Services.stopAll();
	}

	/** The conversation with a friend, from the friend's details (发消息). */
	static Activity chatWith(Activity main, String mobile) {
		Activity details = Contacts.openDetailsBySearch(main, mobile);
		Screens.click(details, "btn_send");
		Activity chat = Screens.next(details);
		// Fails here if the send button opened any other screen, so callers can treat the result
		// as the chat.
		assertEquals(IMConverDetailsAct.class, chat.getClass());
		return chat;
	}

	/** The chat panel's 赠送礼物: the gift screen. */
	static Activity openGifts(Activity chat) {
		// Opens the chat's panel first; find only returns shown views, so the panel's grid must be
		// visible before it is searched.
		Screens.click(chat, "panel");
		// Takes the first shown GridView under the chat's window, which must be the panel's grid
		// for the loop below to find the gift item.
		GridView grid = find(chat.getWindow().getDecorView(), GridView.class);
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Matches the item by its texts, not its position, so a reordered panel still works.
			if (Screens.texts(grid.getChildAt(i)).contains("赠送礼物")) {
				grid.performItemClick(grid.getChildAt(i), i, i);
				// Lets the click post its screen start before Screens.next looks for it.
				Screens.idle(300);
				Activity gifts = Screens.next(chat);
				assertEquals(SendGiftAct.class, gifts.getClass());
				GridView list = Screens.view(gifts, "gridview_select_gifts");
				// The gift grid fills from a server answer, so the helper waits up to ten seconds
				// for at least one gift before handing the screen back.
				assertTrue("no gifts", Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
				return gifts;
			}
		}
		// Reached when no shown child of the grid carries the text, including when the grid has no
		// children at all.
		throw new AssertionError("no 赠送礼物 in the chat panel");
	}

	/**
	 * Depth-first search that checks a view before its children and returns the first one that is
	 * both of the type and shown, or null when none is; a view inside a hidden parent is never
	 * shown, so whole hidden branches yield nothing.
	 */
	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v) && v.isShown()) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The intent with which the app started this screen for a result. */
	static Intent requested(Activity from, Class<?> screen) {
		ShadowActivity.IntentForResult started;
		// Each call removes one entry from Robolectric's queue of screens started for a result, so
		// entries before the match are consumed and later calls cannot see them.
		while ((started = shadowOf(from).getNextStartedActivityForResult()) != null) {
			// Intents without a component are skipped; only an exact class-name match counts.
			if (started.intent.getComponent() != null && screen.getName().equals(started.intent.getComponent().getClassName())) {
				return started.intent;
			}
		}
		// The queue ran empty without a match.
		throw new AssertionError("nothing started " + screen.getSimpleName());
	}

	/** Picks the gift of this name on the gift screen. */
	static void pick(Activity gifts, String name) {
		GridView grid = Screens.view(gifts, "gridview_select_gifts");
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Builds each cell fresh from the adapter instead of reading the grid's children, so
			// gifts outside the laid-out area can still be found.
			View cell = grid.getAdapter().getView(i, null, grid);
			if (Screens.texts(cell).contains(name)) {
				// The position doubles as the id passed to the grid's item listener.
				grid.performItemClick(cell, i, i);
				Screens.idle(200);
				return;
			}
		}
		// No cell's texts contain the name as one whole entry.
		throw new AssertionError("no gift " + name);
	}

	/** The texts of the dialog that shows last. */
	static java.util.List<String> dialogTexts() {
		// Only the most recent dialog is read; a dismissed latest dialog gives an empty list, so
		// contains checks on it simply fail.
		Dialog d = ShadowDialog.getLatestDialog();
		return d == null || !d.isShowing() ? Collections.<String>emptyList() : Screens.texts(d.getWindow().getDecorView());
	}

	/**
	 * The sending side: in a friend's chat, 赠送礼物; a rose (1000 gold) is refused for want
	 * of gold (no payment ever pays in), and the refusal offers the gold shop; a free flower goes,
	 * the stand-in keeps it and the chat shows it.
	 */
	@Test
	public void aGiftInTheChatNeedsGoldAFreeFlowerGoes() throws Exception {
		// B is registered first; A is the account that ends up logged in, and makeFriends returns
		// A's main screen.
		String mobileB = Contacts.registerOther();
		String mobileA = Screens.newMobile();
		Activity main = Contacts.makeFriends(Contacts.loginToMain(mobileA), mobileA, mobileB);
		// A's account id, used to read what the server recorded as sent by A and to find A's
		// friend.
		long a = LXApplication.getInstance().getAccountId();
		Activity chat = chatWith(main, mobileB);
		// Back leaves the gift screen when no keyboard shows and no count is being typed.
		Activity left = openGifts(chat);
		left.onBackPressed();
		// Back press is checked on a first copy of the gift screen; a second copy is opened for
		// the rest.
		assertTrue("back does not leave the gift screen", left.isFinishing());
		Activity gifts = openGifts(chat);
		// A new account holds no gold, which the balance text confirms before the priced gift is
		// tried.
		assertTrue(Screens.texts(gifts.getWindow().getDecorView()).contains("金币余额：0"));

		pick(gifts, "玫瑰");
		Screens.click(gifts, "gift_give");
		// The priced gift first asks for confirmation naming its cost; button1 is looked up by
		// name in the app's resources through Settings.id.
		assertTrue(dialogTexts().toString(), dialogTexts().contains("赠送礼物需要扣除1000金币，金币会直接从账户里扣除"));
		ShadowDialog.getLatestDialog().findViewById(Settings.id(gifts, "button1")).performClick();
		// The server refuses for lack of balance, and the refusal dialog follows; nothing may be
		// recorded as sent.
		assertTrue(Screens.waitFor(() -> dialogTexts().contains("你的账户余额不足，请充值后再赠送"), 10000));
		assertEquals(Collections.emptyList(), GiftEndpoints.giftsSentBy(a));
		// The refusal dialog's button opens the gold shop, which is closed at once so the gift
		// screen is back in use.
		ShadowDialog.getLatestDialog().findViewById(Settings.id(gifts, "button1")).performClick();
		Activity shop = Screens.next(gifts);
		assertEquals(BuyGoldAct.class, shop.getClass());
		shop.finish();

		pick(gifts, "免费花");
		// The free flower may first show a hint dialog; it is dismissed through its button only
		// when present, so the test passes either way.
		if (dialogTexts().contains("免费鲜花每小时自动恢复一朵!")) {
			ShadowDialog.getLatestDialog().findViewById(Settings.id(gifts, "button1")).performClick();
		}
		Screens.click(gifts, "gift_give");
		// A successful send finishes the gift screen, so the wait is on isFinishing rather than on
		// a toast.
		assertTrue("the free flower did not go", Screens.waitFor(() -> gifts.isFinishing(), 10000));
		// The server records each gift as type x count to receiver: here type 1, one flower, to
		// A's only friend, B.
		assertEquals(Collections.singletonList("1x1 to " + ContactEndpoints.friendsOf(a).get(0)), GiftEndpoints.giftsSentBy(a));
		Intent request = requested(chat, SendGiftAct.class);
		// Robolectric does not hand results back by itself, so the chat's own request is found and
		// the gift screen's result code and data are delivered to it by hand.
		shadowOf(chat).receiveResult(request, shadowOf(gifts).getResultCode(), shadowOf(gifts).getResultIntent());
		assertTrue("the chat shows no gift", Screens.waitFor(() -> Screens.texts(chat.getWindow().getDecorView()).contains("送Ta免费花x1"), 5000));
		// The gift shows in the chat although no IM message went through the server for it.
		assertEquals(Collections.emptyList(), ImEndpoints.sentBy(a));

		// The sent gift in the gift manager's history: 我送过谁礼物, then its details.
		Activity history = openHistory(main);
		// Each tapped row opens the next screen: the list of people A gave to, then the receiver's
		// row, then its details.
		Activity sentTo = openRow(history, "list_funitem", "我送过谁礼物");
		Activity detail = openRow(sentTo, "list_flower_record", "小红");
		assertEquals(GiftSendDetailAct.class, detail.getClass());
		ListView logs = Screens.view(detail, "list_send_flower_details");
		assertTrue(Screens.waitFor(() -> rowTexts(logs).contains("赠送Ta免费花"), 10000));
		assertTrue(rowTexts(logs).contains("x1"));
		// The details' title names whose gifts they are, which tells the sent side from the
		// received side.
		assertEquals("我送小红的礼物", title(detail));
	}

	/**
	 * The receiving side: B gets the free flower in A's chat, whose gift opens its
	 * details; B's gift manager lists the gift, its history who sent it and the details; the
	 * received-gift log (rich log) lists it and opens the sender's records.
	 */
	@Test
	public void aReceivedGiftItsDetailsHistoryAndRichLog() throws Exception {
		String mobileB = Contacts.registerOther();
		String mobileA = Screens.newMobile();
		Activity main = Contacts.makeFriends(Contacts.loginToMain(mobileA), mobileA, mobileB);
		// B's id is read from the server as A's only friend, before the switch to B.
		long b = ContactEndpoints.friendsOf(LXApplication.getInstance().getAccountId()).get(0);
		// Sends through FlowerApi while still logged in as A; type 1 with count 1 is answered 1,
		// while type 2 is answered -2, so only the free flower is on record.
		assertEquals("1", send(main, b, 1, 1));
		assertEquals("-2", send(main, b, 2, 1));
		main = Contacts.switchTo(main, mobileB);

		Activity chat = chatWith(main, mobileA);
		ListView messages = Screens.view(chat, "IMList");
		// Allows twenty seconds, twice the other waits, for the gift row to arrive in B's chat.
		assertTrue("no gift in the chat", Screens.waitFor(() -> rowTexts(messages).contains("送你免费花x1"), 20000));
		int row = rowWith(messages, "送你免费花x1");
		// Clicks with a row built fresh by the adapter, using its position as the id.
		messages.performItemClick(messages.getAdapter().getView(row, null, messages), row, row);
		Activity gift = Screens.next(chat);
		assertEquals(SendOrReceiveGiftDetails.class, gift.getClass());
		assertEquals("收到小明的礼物", Screens.<TextView>view(gift, "gift_belong_text").getText().toString());
		assertEquals("免费花x1", Screens.<TextView>view(gift, "gift_num").getText().toString());
		gift.finish();
		// Both screens are closed so the next walk starts again from main.
		chat.finish();

		Activity history = openHistory(main);
		Activity fromWhom = openRow(history, "list_funitem", "谁送过我礼物");
		Activity detail = openRow(fromWhom, "list_flower_record", "小明");
		assertEquals("小明送的礼物", title(detail));
		ListView logs = Screens.view(detail, "list_send_flower_details");
		assertTrue(Screens.waitFor(() -> rowTexts(logs).contains("赠送你免费花"), 10000));

		// history is still open under the screens opened from it, so its list is tapped again for
		// the received-gift log.
		Activity richLog = openRow(history, "list_funitem", "收到的礼物记录");
		assertEquals(RichValueLogAct.class, richLog.getClass());
		Activity person = openRow(richLog, "list_rich_record", "小明");
		assertEquals(RichPersonDetailsAct.class, person.getClass());
		assertEquals("小明", title(person));
		ListView records = Screens.view(person, "list_rich_record");
		assertTrue(Screens.waitFor(() -> rowTexts(records).contains("赠送礼物"), 10000));
		// The record carries the sender and a value of +0, since the only gift on record is the
		// free flower.
		assertTrue(rowTexts(records).containsAll(java.util.Arrays.asList("小明", "+0")));
	}

	/** Sends a gift through the app's own call (FlowerApi.sendGift); the server's bare answer. */
	static String send(Context context, long to, int type, int num) {
		// A one-slot array lets the anonymous listener store the answer that the waiting lambda
		// reads; null means no answer yet.
		String[] answer = new String[1];
		// FlowerApi takes receiver, count, type, then 1, while this helper's own parameters list
		// type before count.
		FlowerApi.sendGift(context, to, num, type, 1, new RequestListener() {
			@Override
			public void onComplete(String result) {
				answer[0] = result;
			}

			@Override
			public void onError(LXHTTPException e) {
				// A failed request stores the text error, so the caller's assertEquals shows it
				// instead of timing out.
				answer[0] = "error";
			}
		});
		// Fails after ten seconds with no answer from either callback.
		assertTrue(Screens.waitFor(() -> answer[0] != null, 10000));
		return answer[0];
	}

	/**
	 * The gift manager (own details' gift row: ExchangeGoodsAct), its 我的礼物 (GiftReceiveActivity)
	 * and that screen's 历史记录 (GiftHistoryAct).
	 */
	static Activity openHistory(Activity main) {
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		// Gives the own details screen time to load before its gift row is tapped.
		Screens.idle(500);
		Screens.click(me, "rl_gift");
		Activity manager = Screens.next(me);
		assertEquals(ExchangeGoodsAct.class, manager.getClass());
		assertEquals("礼物管理", title(manager));
		Screens.click(manager, "my_gift_view");
		Activity mine = Screens.next(manager);
		assertEquals(GiftReceiveActivity.class, mine.getClass());
		// The top bar's button at index 4 opens the history.
		Screens.tap(Screens.<TopBar>view(mine, "topbar").getButtonLayout(4));
		Activity history = Screens.next(mine);
		assertEquals(GiftHistoryAct.class, history.getClass());
		return history;
	}

	static String title(Activity screen) {
		// The text of the screen's topbar_title view, which the tests use to tell which screen or
		// record opened.
		return Screens.<TextView>view(screen, "topbar_title").getText().toString();
	}

	/** The texts of every row of a list, as its adapter makes them. */
	static List<String> rowTexts(ListView list) {
		List<String> texts = new ArrayList<String>();
		// With no adapter set yet the list stays empty instead of failing, so waits can poll this
		// while the data loads.
		if (list.getAdapter() != null) {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Every row is built through the adapter, including rows that are not laid out on
				// screen.
				texts.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
			}
		}
		return texts;
	}

	/**
	 * Index of the first adapter row whose texts contain this text as one whole entry, or -1; a
	 * missing adapter ends the loop at once. Example: rows with texts [x] and [y, z] and text z
	 * give 1.
	 */
	static int rowWith(ListView list, String text) {
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** Waits for the row with this text, taps it and returns the screen it opens. */
	static Activity openRow(Activity screen, String listId, String text) {
		ListView list = Screens.view(screen, listId);
		// The failure message is built before the wait starts, so it lists the rows as they were
		// then, not at the timeout.
		assertTrue("no row " + text + " in " + rowTexts(list), Screens.waitFor(() -> rowWith(list, text) >= 0, 10000));
		// Looked up again because the wait only reports whether a row exists.
		int row = rowWith(list, text);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// Lets the click post its screen start before Screens.next looks for it.
		Screens.idle(300);
		Activity next = Screens.next(screen);
		// The tap started nothing, so there is no screen to return.
		assertNotNull(text + " opens nothing", next);
		// Gives the new screen time to load before the caller reads it.
		Screens.idle(500);
		return next;
	}
}
