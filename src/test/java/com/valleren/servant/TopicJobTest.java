/*
 * Exercises topic posts between a pair, where the number of impressions decides which fragment the
 * post screen hosts. The first test checks that one impression gives the fawn post fragment and
 * that three give the question fragment. It then finds both posts on her home list, has him answer
 * the question from his list, and opens the detail showing the answer. The second test records a
 * voice question, drags the finger off the record button before release, and checks the recording
 * is discarded. The helpers read the rows of the home topic list and the class name of the
 * screen's first fragment.
 */
package com.valleren.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.servant.ui.PageListView;
import com.valleren.lx.servant.ui.topictask.TopicTaskPostActivity;
import com.valleren.start.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topic tasks: the fawn post, a question to the servant, the list, his answer and the detail. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobTest {

	@Test
	public void fawnPostQuestionAnswerAndDetail() throws Exception {
		Servant.Pair p = Servant.pair();
		// One impression between them: their score is 1, enough for a fawn post (not yet for a task).
		Servant.impress(p.servant);
		Activity page = Servant.servantPage(p);
		Activity post = Servant.openPost(page);
		// The hosted fragment is compared by class name, read by fragmentOf.
		assertEquals("com.valleren.lx.servant.ui.topictask.TopicFawnPostFragment", fragmentOf(post));
		Servant.tapRight(Screens.<TopBar>view(post, "topbar"));
		// The toast is read right after the tap with no wait, so the refusal must be shown
		// synchronously.
		assertEquals("an empty fawn post is refused", "输入内容", Screens.latestToast());
		Screens.<WordCountEditText>view(post, "text_layout").getEditText().setText("今天的晚霞真好看");
		Servant.tapRight(Screens.<TopBar>view(post, "topbar"));
		assertTrue(Screens.waitFor(() -> "发布成功".equals(Screens.latestToast()), 20000));
		page.finish();

		// Two more impressions: their score is 3, and the page's button posts a question (a topic task).
		Servant.impress(p.servant);
		Servant.impress(p.servant);
		page = Servant.servantPage(p);
		post = Servant.openPost(page);
		assertEquals("com.valleren.lx.servant.ui.topictask.TopicTaskPostFragment", fragmentOf(post));
		Screens.<WordCountEditText>view(post, "text_layout").getEditText().setText("你最喜欢什么电影?");
		Servant.tapRight(Screens.<TopBar>view(post, "topbar"));
		Screens.waitFor(() -> "任务发布成功".equals(Screens.latestToast()), 20000);
		// The wait above is not asserted; this check reports the actual toast if the question was
		// not published.
		assertEquals("the question was not published", "任务发布成功", Screens.latestToast());
		page.finish();

		// The list on her home (opened again) shows both.
		p.home.finish();
		p.home = Servant.openDeclared(p.main);
		// The fawn post is matched by "讨好主人", not by its typed words; the question by its own
		// text.
		Screens.waitFor(() -> topics(p.home).contains("你最喜欢什么电影?") && topics(p.home).contains("讨好主人"), 20000);
		assertTrue(topics(p.home), topics(p.home).contains("你最喜欢什么电影?") && topics(p.home).contains("讨好主人"));

		// He answers her question from his list.
		p.main = Servant.switchTo(p.main, p.man);
		p.home = Servant.openDeclared(p.main);
		assertTrue("the question is not in his list", Screens.waitFor(() -> topics(p.home).contains("你最喜欢什么电影?"), 20000));
		ListView list = ((PageListView<?>) Screens.view(p.home, "topiclistview")).getListView();
		// row throws AssertionError naming the text if no row shows it.
		View row = row(list, "你最喜欢什么电影?");
		// The row's own answer button opens the answer screen.
		Servant.viewIn(row, "ms_question_complete").performClick();
		Screens.idle(300);
		Activity answer = Screens.next(p.home);
		assertEquals(TopicTaskPostActivity.class, answer.getClass());
		Screens.idle(500);
		Servant.tapRight(Screens.<TopBar>view(answer, "topbar"));
		// An empty answer is refused at once, with no server round trip to wait for.
		assertEquals("an empty answer is refused", "输入回答", Screens.latestToast());
		Screens.<WordCountEditText>view(answer, "text_layout").getEditText().setText("大话西游");
		Servant.tapRight(Screens.<TopBar>view(answer, "topbar"));
		assertTrue(Screens.waitFor(() -> "任务已完成".equals(Screens.latestToast()), 20000));

		// The detail with his answer.
		p.home.finish();
		p.home = Servant.openDeclared(p.main);
		ListView again = ((PageListView<?>) Screens.view(p.home, "topiclistview")).getListView();
		assertTrue(Screens.waitFor(() -> topics(p.home).contains("大话西游"), 20000));
		// "ms_answer_0" is the first answer view inside the row that contains the answer.
		Servant.viewIn(row(again, "大话西游"), "ms_answer_0").performClick();
		Screens.idle(300);
		Activity detail = Screens.next(p.home);
		assertEquals(com.valleren.lx.servant.ui.topictask.TopicTaskDetailActivity.class, detail.getClass());
		ListView answers = ((com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView) Screens.view(detail, "id_topic_task_list")).getRefreshableView();
		// The detail list must hold both the answer and the question.
		assertTrue("the detail shows no answer", Screens.waitFor(() -> Servant.rows(answers).contains("大话西游")
				&& Servant.rows(answers).contains("你最喜欢什么电影?"), 20000));
	}

	@Test
	public void aVoiceQuestionDraggedAwayIsNotKept() throws Exception {
		Servant.Pair p = Servant.pair();
		// The device has its storage card in.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// Three impressions, as in the first test, so the question fragment is hosted.
		Servant.impress(p.servant);
		Servant.impress(p.servant);
		Servant.impress(p.servant);
		Activity page = Servant.servantPage(p);
		Activity post = Servant.openPost(page);
		assertEquals("com.valleren.lx.servant.ui.topictask.TopicTaskPostFragment", fragmentOf(post));
		// Voice input; she holds the record button, then drags 300 px away and lets go.
		Screens.click(post, "ms_voice_tog");
		Screens.idle(300);
		View voice = Screens.view(post, "voice_input_group");
		// All three events share one downTime, as one gesture requires; their event times are 0,
		// 1500 and 1600 ms after it.
		long down = android.os.SystemClock.uptimeMillis();
		voice.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 50, 50, 0));
		// Real time passes too, not only the event timestamps, so a hold measured by either clock
		// lasts about 1.5 s.
		Thread.sleep(1500);
		Screens.idle(100);
		// The finger moves from y 50 to y 350, 300 px off the button, before the up event.
		voice.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1500, android.view.MotionEvent.ACTION_MOVE, 50, 350, 0));
		voice.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1600, android.view.MotionEvent.ACTION_UP, 50, 350, 0));
		Screens.idle(300);
		// The recording is discarded, so publishing asks for one.
		Servant.tapRight(Screens.<TopBar>view(post, "topbar"));
		// With no recording kept, publishing asks for one through the "录制语音" toast.
		assertEquals("the discarded recording was kept", "录制语音", Screens.latestToast());
	}

	private static String topics(Activity home) {
		// Joins the text of every row in the home topic list.
		return Servant.rows(((PageListView<?>) Screens.view(home, "topiclistview")).getListView());
	}

	private static View row(ListView list, String text) {
		// Each row is inflated fresh through getView, so row views are detached from the list on
		// screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (Screens.joinedTexts(v).contains(text)) {
				return v;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	/**
	 * Throws ClassCastException if the activity is not a FragmentActivity.
	 */
	private static String fragmentOf(Activity a) {
		android.support.v4.app.FragmentActivity f = (android.support.v4.app.FragmentActivity) a;
		for (android.support.v4.app.Fragment x : f.getSupportFragmentManager().getFragments()) {
			// The fragment list can hold null entries; the first non-null fragment is reported,
			// and null is returned if none.
			if (x != null) {
				return x.getClass().getName();
			}
		}
		return null;
	}
}
