/*
 * Checks that buying gold and exchanging goods grant nothing when no money arrives: each test logs
 * a fresh account in, goes from its own details into the gold shop or the gift manager, and
 * compares screens, toasts and dialogs with the orders GiftEndpoints recorded.
 * PayRequest.answerPaid switches what the payment step reports back; it is set through a static
 * call, so stop always turns it off again, or it would carry into later tests. The tests reuse
 * GiftJobsTest's dialogTexts and rowTexts helpers.
 */
package com.valleren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.flower.BuyGoldAct;
import com.valleren.flower.ExchangeGoodsAct;
import com.valleren.flower.ExchangeGoodsJDAct;
import com.valleren.flower.ExchangeGoodsPhoneExtraAct;
import com.valleren.flower.ExchangeRecordListAct;
import com.valleren.flower.PayPageAct;
import com.valleren.flower.PayRequest;
import com.valleren.lianxi.LXApplication;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.GiftEndpoints;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying gold (billing answers unpaid) and exchanging goods. */
@RunWith(RobolectricTestRunner.class)
public class GoldJobsTest {
	@Before
	public void start() {
		Screens.startServer();
	}

	@After
	public void stop() {
		// Resets the paid switch even when a test failed midway, so no later test starts with
		// payments reported as paid.
		PayRequest.answerPaid(false);
		Services.stopAll();
	}

	/** The own details (MainAct's own logo), then one of its gift rows. */
	static Activity fromOwnDetails(Activity main, String row) {
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		// Gives the own details screen time to load before the row is tapped.
		Screens.idle(500);
		Screens.click(me, row);
		// Returns the screen the row started; the details screen stays open under it.
		return Screens.next(me);
	}

	static void tapRow(ListView list, int row) {
		// Clicks with a row built fresh by the adapter, its position also used as the id, then
		// lets the click settle.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Screens.idle(300);
	}

	/**
	 * The own details' gold row opens the gold shop (the server's packs, no gold held); a
	 * pack opens the pay page; paying needs a channel (WeChat is not open); UnionPay and Alipay
	 * both answer unpaid, the order stays unpaid at the stand-in and no gold comes; when the
	 * payment service (a test's own call) says paid, the shop's poller asks the server, which got
	 * no money: the balance stays 0 and the app says the payment is still being handled.
	 */
	@Test
	public void buyingGoldIsNeverPaid() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), AccountJobsTest.PASSWORD);
		long me = LXApplication.getInstance().getAccountId();
		Activity shop = fromOwnDetails(main, "rl_coins");
		assertEquals(BuyGoldAct.class, shop.getClass());
		GridView packs = Screens.view(shop, "list_gold_selector");
		// The shop's packs come from the server, which offers four.
		assertTrue(Screens.waitFor(() -> packs.getAdapter() != null && packs.getAdapter().getCount() == 4, 10000));
		// extra_gold shows the held gold, 0 for a new account.
		assertEquals("0", Screens.<TextView>view(shop, "extra_gold").getText().toString());
		packs.performItemClick(packs.getAdapter().getView(0, null, packs), 0, 0);
		Activity pay = Screens.next(shop);
		assertEquals(PayPageAct.class, pay.getClass());
		// The first pack's amount and price carry over to the pay page.
		assertEquals("6000金币", Screens.<TextView>view(pay, "extra_money").getText().toString());
		assertEquals("￥6", Screens.<TextView>view(pay, "pay_fee").getText().toString());

		Screens.click(pay, "btn_pay");
		// Paying before choosing a method is refused with a toast and starts nothing.
		assertEquals("请先选择支付方式", Screens.latestToast());
		ListView ways = Screens.view(pay, "list_pay_selector");
		// The third method is refused outright with a toast.
		tapRow(ways, 2);
		assertEquals("暂未开通此支付渠道", Screens.latestToast());

		tapRow(ways, 1);
		Screens.click(pay, "btn_pay");
		// The second method reports failure after its order is made.
		assertTrue(Screens.waitFor(() -> "支付失败！".equals(Screens.latestToast()), 10000));
		tapRow(ways, 0);
		// Clears recorded toasts so the earlier failure toast cannot satisfy a later check.
		ShadowToast.reset();
		Screens.click(pay, "btn_pay");
		// Two orders now exist, one for each method tried, and both are still unpaid.
		assertTrue(Screens.waitFor(() -> GiftEndpoints.ordersOf(me).size() == 2, 10000));
		Screens.idle(1000);
		// The pay page stays open while nothing was paid.
		assertFalse(pay.isFinishing());
		assertEquals(Arrays.asList("1/4/unpaid", "1/1/unpaid"), GiftEndpoints.ordersOf(me));

		// From here the payment step reports paid: the pay page finishes, the shop asks the
		// server, and the server still holds both orders unpaid.
		PayRequest.answerPaid(true);
		Screens.click(pay, "btn_pay");
		assertTrue(Screens.waitFor(() -> pay.isFinishing(), 10000));
		assertTrue(Screens.waitFor(() -> GiftJobsTest.dialogTexts().contains("请稍后，后台正在处理"), 10000));
		// The balance stays 0, because the server never saw money for either order.
		assertEquals("0", Screens.<TextView>view(shop, "extra_gold").getText().toString());
	}

	/**
	 * The gift manager's phone credit and shopping cards list the server's goods, and each
	 * exchange is refused for want of received value (no gift was ever paid for); the exchange
	 * records are empty.
	 */
	@Test
	public void exchangesAreRefusedForWantOfValue() throws Exception {
		Activity main = Screens.loginToMain(Screens.newMobile(), AccountJobsTest.PASSWORD);
		Activity manager = fromOwnDetails(main, "rl_gift");
		assertEquals(ExchangeGoodsAct.class, manager.getClass());
		ListView options = Screens.view(manager, "select_goods");
		// Waits until no loading dialog shows; a dismissed or never-shown dialog reads as an empty
		// list, so this passes either way.
		assertTrue(Screens.waitFor(() -> !GiftJobsTest.dialogTexts().contains("加载中"), 10000));

		tapRow(options, 0);
		Activity phone = Screens.next(manager);
		assertEquals(ExchangeGoodsPhoneExtraAct.class, phone.getClass());
		ListView credits = Screens.view(phone, "list_selector");
		assertTrue(Screens.waitFor(() -> credits.getAdapter() != null && credits.getAdapter().getCount() == 4, 10000));
		// The four credit rows include one whose texts read 10元 and 10000.
		assertTrue(GiftJobsTest.rowTexts(credits).containsAll(Arrays.asList("10元", "10000")));
		// Clicks the built row view itself, so the row's own click listener runs rather than the
		// list's item listener.
		credits.getAdapter().getView(0, null, credits).performClick();
		assertEquals("可兑换的财富不足", Screens.latestToast());
		phone.finish();

		tapRow(options, 1);
		Activity cards = Screens.next(manager);
		assertEquals(ExchangeGoodsJDAct.class, cards.getClass());
		GridView list = Screens.view(cards, "list_card_selector");
		assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 10000));
		// The required value shows with a thousands separator.
		assertEquals("50,000", Screens.<TextView>view(cards, "need_money_num").getText().toString());
		ShadowToast.reset();
		Screens.click(cards, "btn_exchange");
		assertEquals("可兑换的财富不足", Screens.latestToast());
		// A refused exchange starts no screen.
		assertEquals(null, Screens.next(cards));
		cards.finish();

		tapRow(options, 2);
		Activity records = Screens.next(manager);
		assertEquals(ExchangeRecordListAct.class, records.getClass());
		ListView exchanged = Screens.view(records, "list_gift_record");
		assertTrue("the exchange records did not load", Screens.waitFor(() -> exchanged.getAdapter() != null, 10000));
		// Header and footer views count as adapter items, so they are subtracted; zero means no
		// exchange records.
		assertEquals(0, exchanged.getAdapter().getCount() - exchanged.getHeaderViewsCount() - exchanged.getFooterViewsCount());
	}
}
