package com.valleren.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.isyou.activity.AppSession;
import com.valleren.lx.isyou.activity.DataActivity;
import com.valleren.lx.isyou.activity.EnterActivity;
import com.valleren.lx.isyou.activity.ResultActivity;
import com.valleren.lx.isyou.api.ApiUrls;
import com.valleren.lx.isyou.model.MatchCandidate;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.start.Screens;
import com.valleren.view.CalendarPicker;
import com.valleren.view.DateWheelDialog;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** "isyou" (是谁): its entry by the app URI, its data form, and its result's lucky and rank tabs. */
@RunWith(RobolectricTestRunner.class)
public class IsYouTest {
	private Activity main;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
	}

	/**
	 * Opens isyou as the app centre opens an entry whose address is its URI (lianxi://app_42), and
	 * waits for the entry screen's profile of the signed-in account (filled in or not).
	 */
	static Activity openIsYou(Activity from, boolean filledIn) throws Exception {
		LXApp app = LXApp.LXAppManage(new JSONObject("{\"id\":42,\"title\":\"缘来是你\",\"type\":1,\"needLogin\":true,"
				+ "\"uriStr\":\"lianxi://app_42\"}"));
		AppConfig.openApp(from, app, 0L);
		Activity enter = Screens.next(from);
		assertNotNull("the app URI opens no screen", enter);
		assertEquals(EnterActivity.class, enter.getClass());
		long account = LXApplication.getInstance().getAccountId();
		assertTrue("no isyou profile", Screens.waitFor(() -> AppSession.getInstance().getUser() != null
				&& AppSession.getInstance().getUser().getAid() == account
				&& AppSession.getInstance().getUser().getS() == (filledIn ? 1 : 0), 20000));
		return enter;
	}

	/** Saves the fate profile of the signed-in account through the app's own call (DataActivity.saveProfile's). */
	static void saveProfile(Activity activity, int gender, int zodiac, int bloodType, int hour) {
		RequestParams params = new RequestParams();
		params.add("appToken", AppSession.getInstance().getAppToken());
		params.add("gender", gender);
		params.add("birthdayYear", "1990");
		params.add("birthdayMonth", "05-20");
		params.add("birthdayHour", hour);
		params.add("zodiac", zodiac);
		params.add("bloodType", bloodType);
		params.add("homeTown", "北京");
		params.add("occupation", "教师");
		final String[] answer = new String[1];
		NetRequest.postWithParams(activity, ApiUrls.setProfileFate, params, new RequestListener() {
			@Override
			public void onComplete(String response) {
				answer[0] = response;
			}

			@Override
			public void onError(LXHTTPException e) {
				answer[0] = "error";
			}
		});
		assertTrue(Screens.waitFor(() -> answer[0] != null, 20000));
		assertEquals("1", answer[0]);
	}

	/**
	 * The URI opens the entry screen; with no profile yet it leads to the data form, which
	 * refuses an incomplete profile; its 生日 takes a date from the date picker. With profiles filled
	 * in (the form's own call), the entry leads to the result: today's dates (also the Chinese
	 * calendar's), today's lucky star, and the rank of the other profile, which its filters order
	 * and pick by gender.
	 */
	@Test
	public void enterDataAndResultWithLuckyAndRank() throws Exception {
		Activity enter = openIsYou(main, false);
		Screens.click(enter, "btn_enter");
		Activity data = Screens.next(enter);
		assertEquals(DataActivity.class, data.getClass());
		Screens.tapTopBar(data, 4);
		assertEquals(data.getString(com.valleren.lx.help.R.string.data_notfinish), Screens.latestToast());
		Screens.click(data, "tv_data_bri");
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue("no date picker", picker instanceof CalendarPicker && picker.isShowing());
		assertEquals(View.GONE, picker.findViewById(com.valleren.lx.help.R.id.linearLayout_picker_hour).getVisibility());
		String picked = CalendarPicker.formatDate(((CalendarPicker) picker).getDate());
		picker.findViewById(com.valleren.lx.help.R.id.date_select_button_right).performClick();
		Screens.idle(100);
		assertTrue("the form shows no birthday", Screens.shows(data, picked));
		Field held = DateWheelDialog.class.getDeclaredField("activity");
		held.setAccessible(true);
		assertNotSame("the date picker keeps the form past its dialog", data, held.get(null));
		saveProfile(data, 1, 7, 1, 3);

		Activity other = Accounts.switchTo(main, Screens.newMobile());
		openIsYou(other, false);
		saveProfile(other, 2, 8, 2, 5);
		Activity again = openIsYou(other, true);
		Screens.click(again, "btn_enter");
		Activity result = Screens.next(again);
		assertEquals(ResultActivity.class, result.getClass());
		assertTrue("no lucky star", Screens.waitFor(() -> Screens.shows(result, "小明 是您的感情幸运星"), 20000));
		String lunar = Screens.shownText(result.getWindow().getDecorView(), "农历 ").getText().toString();
		assertTrue(lunar, lunar.matches("农历 [甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥]年闰?[正二三四五六七八九十冬腊]月"
				+ "(初[一二三四五六七八九十]|十[一二三四五六七八九]|二十|廿[一二三四五六七八九]|三十)"));

		Screens.click(result, "ll_rank");
		ListView rank = Screens.view(result, "listview");
		assertTrue("no one in the rank", Screens.waitFor(() -> ranked(rank) == 1, 20000));
		pickFilter(result, "button_filter_area", 2);
		assertEquals("感情指数", Screens.<TextView>view(result, "button_filter_area_text").getText().toString());
		pickFilter(result, "button_filter_by_flowers", 2);
		assertEquals("美女", Screens.<TextView>view(result, "button_filter_by_flowers_text").getText().toString());
		assertTrue("a man in the rank of women", Screens.waitFor(() -> ranked(rank) == 0, 20000));
	}

	/** Opens a filter of the rank (its button) and picks the popup's row at this position. */
	static void pickFilter(Activity result, String button, int position) {
		Screens.click(result, button);
		ListView rows = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(com.valleren.lx.help.R.id.lv_popup);
		rows.performItemClick(null, position, position);
		Screens.idle(100);
	}

	/** How many candidates the rank list holds. */
	static int ranked(ListView list) {
		ListAdapter adapter = list.getAdapter();
		int n = 0;
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			n += adapter.getItem(i) instanceof MatchCandidate ? 1 : 0;
		}
		return n;
	}
}
