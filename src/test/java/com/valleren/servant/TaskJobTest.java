package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.servant.model.task.TaskContentType;
import com.valleren.lx.servant.ui.me.servant.ServantActivity;
import com.valleren.lx.servant.ui.task.TaskContentActivity;
import com.valleren.lx.servant.ui.task.TaskPlaceActivity;
import com.valleren.lx.servant.ui.task.TaskPublishActivity;
import com.valleren.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A master publishes a task (content, place, time) to her servant; its lists and details. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobTest {

	@Test
	public void publishATaskWithContentAndPlace() throws Exception {
		Servant.Pair p = Servant.pair();
		Screens.click(p.home, "me_servant");
		Activity servants = Screens.next(p.home);
		assertEquals(ServantActivity.class, servants.getClass());
		ListView list = Screens.view(servants, "listview");
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
		Servant.viewIn(list.getAdapter().getView(0, null, list), "new_task_btn").performClick();
		Screens.idle(300);
		Activity publish = Screens.next(servants);
		assertEquals(TaskPublishActivity.class, publish.getClass());
		Screens.idle(1000);

		// Publishing with nothing chosen is refused (the kind of task first).
		Servant.tapRight(Screens.<TopBar>view(publish, "topbar"));
		assertTrue(Servant.dialogText(), Servant.dialogText().contains("请输入任务标题"));
		ShadowDialog.getLatestDialog().dismiss();

		// The kind: the first of the content kinds.
		View kind = find(publish.getWindow().getDecorView());
		assertNotNull("no task kinds shown", kind);
		kind.performClick();
		// The servant: her only one, chosen already.
		android.widget.CheckBox servant = Screens.view(publish, "choose_servant_first");
		assertEquals(View.VISIBLE, Screens.view(publish, "area_servant_first").getVisibility());
		assertTrue(servant.isChecked());
		// The cost: AA制, the third of the picker's costs (the first, 男方付, is the default).
		Screens.click(publish, "task_cost");
		PopupWindow costs = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no cost picker", costs);
		Servant.<com.wheel.widget.WheelView>viewIn(costs.getContentView(), "left").setCurrentItem(2);
		Servant.viewIn(costs.getContentView(), "ok").performClick();
		Screens.idle(200);
		assertEquals("AA制", Screens.<android.widget.TextView>view(publish, "task_cost").getText().toString());
		// The time: the picker's hour and minute (half an hour from now at the earliest) on its next day,
		// which is ahead at any hour (near midnight the picker offers today's early morning).
		Screens.click(publish, "id_pick_time");
		PopupWindow picker = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no time picker", picker);
		Servant.<com.wheel.widget.WheelView>viewIn(picker.getContentView(), "wheel_date").setCurrentItem(1);
		Servant.viewIn(picker.getContentView(), "ok").performClick();
		Screens.idle(200);
		// The place: the place screen's first place near the device.
		Servant.placeDevice(39.9087, 116.3975);
		Screens.click(publish, "id_pick_address");
		Intent placeIntent = shadowOf(publish).peekNextStartedActivity();
		Activity place = Screens.next(publish);
		assertEquals(TaskPlaceActivity.class, place.getClass());
		ListView places = Screens.view(place, "id_poi_list");
		assertTrue("no places nearby", Screens.waitFor(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0, 20000));
		places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
		Screens.idle(200);
		Screens.tapTopBar(place, 4);
		assertTrue("the place screen did not close", place.isFinishing());
		shadowOf(publish).receiveResult(placeIntent, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
		// The words: typed on the content screen.
		Screens.click(publish, "id_task_content");
		Intent contentIntent = shadowOf(publish).peekNextStartedActivity();
		Activity content = Screens.next(publish);
		assertEquals(TaskContentActivity.class, content.getClass());
		Screens.<WordCountEditText>view(content, "text_layout").getEditText().setText("周六一起去看电影");
		Servant.tapRight(Screens.<TopBar>view(content, "topbar"));
		shadowOf(publish).receiveResult(contentIntent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
		Servant.tapRight(Screens.<TopBar>view(publish, "topbar"));
		assertTrue("the task was not published", Screens.waitFor(() -> "发布任务成功".equals(Screens.latestToast()), 20000));
		assertTrue(publish.isFinishing());
		servants.finish();

		// It shows in her task list.
		Screens.click(p.home, "me_activity");
		Activity hers = Screens.next(p.home);
		assertTrue("not in her list", Screens.waitFor(() -> tasks(hers).contains("吃·西餐"), 20000));
		// Its row shows its cost, as its detail does (not the kind of task, 普通任务).
		assertTrue("its row lacks its cost: " + tasks(hers), tasks(hers).contains("AA制"));
		hers.finish();

		// In his list; its detail pages, where he accepts it, and its place.
		p.main = Servant.switchTo(p.main, p.man);
		p.home = Servant.openDeclared(p.main);
		Screens.click(p.home, "me_activity");
		Activity his = Screens.next(p.home);
		Screens.waitFor(() -> tasks(his).contains("吃·西餐"), 20000);
		assertTrue("not in his list: " + tasks(his), tasks(his).contains("吃·西餐"));
		ListView rows = taskList(his, "吃·西餐");
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		Screens.idle(300);
		Activity detail = Screens.next(his);
		assertEquals(com.valleren.lx.servant.ui.me.tasks.TaskDetailPagerActivity.class, detail.getClass());
		assertTrue(Screens.waitFor(() -> Screens.joinedTexts(detail.getWindow().getDecorView()).contains("周六一起去看电影"), 20000));
		String shown = Screens.joinedTexts(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("小红") && shown.contains("未接受") && shown.contains("39.9087,116.3975"));
		// Its place on the map.
		Screens.click(detail, "activity_address");
		Activity map = Screens.next(detail);
		assertEquals(com.valleren.lx.servant.ui.me.tasks.TaskDetailLocationActivity.class, map.getClass());
		assertTrue(Screens.joinedTexts(map.getWindow().getDecorView()).contains("39.9087,116.3975"));
		map.finish();
		// He accepts it; the detail shows it accepted, and accepting twice is refused by the server.
		Screens.click(detail, "button1_layout");
		assertTrue("not accepted", Screens.waitFor(() -> Screens.joinedTexts(detail.getWindow().getDecorView()).contains("已接受"), 20000));
		com.google.gson.JsonObject record = Servant.json(10002000, null).getAsJsonObject("result").getAsJsonArray("msTaskList")
				.get(0).getAsJsonObject();
		assertEquals("the server holds no acceptance", 2, record.get("status").getAsInt());
		java.util.Map<String, Object> again = new java.util.HashMap<String, Object>();
		again.put("msTaskRecordId", record.get("msTaskRecordId").getAsLong());
		assertEquals("10005", Servant.call(10002002, again).errorCode);
	}

	/** The rows of a task list screen (both tabs: ordinary tasks and fawning ones). */
	private static String tasks(Activity screen) {
		StringBuilder out = new StringBuilder();
		android.support.v4.view.ViewPager pager = Screens.view(screen, "pager");
		for (int i = 0; i < pager.getChildCount(); i++) {
			out.append(Servant.rows(listOf(pager.getChildAt(i))));
		}
		return out.toString();
	}

	/** The list of the tab that shows this text. */
	private static ListView taskList(Activity screen, String text) {
		android.support.v4.view.ViewPager pager = Screens.view(screen, "pager");
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (Servant.rows(listOf(pager.getChildAt(i))).contains(text)) {
				return listOf(pager.getChildAt(i));
			}
		}
		return null;
	}

	private static ListView listOf(View page) {
		return ((com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView) Servant.viewIn(page, "listview")).getRefreshableView();
	}

	private static View find(View v) {
		if (v.getTag() instanceof TaskContentType) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
