package com.valleren.anything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lxanything.AnyThingMainAct;
import com.valleren.lxanything.AskForHelpAct;
import com.valleren.lxanything.CreateAnythingAct;
import com.valleren.lxanything.PleaseHelpAct;
import com.valleren.start.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 拿啥呀 (the app list's anything entry): its tabs, posts, help, supports and evaluations. */
@RunWith(RobolectricTestRunner.class)
public class AnythingJobsTest {
	private Activity main;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
	}

	/** A text of the 我的 tab. */
	private static String me(Activity a, String id) {
		return Apps.<TextView>inTab(a, "TAG4", id).getText().toString();
	}

	/** The identity (我的 tab, 开启身份), then a "please help" post (贴出 tab), found under 我请求帮忙的. */
	@Test
	public void createIdentityAndPostAPleaseHelp() {
		Activity anything = Apps.open(main, 35, AnyThingMainAct.class);
		Screens.click(anything, "m_rl_tab4");
		Screens.waitFor(() -> me(anything, "btn_identity").equals("开启身份"), 20000);
		Screens.click(anything, "btn_identity");
		Activity identity = Screens.next(anything);
		assertEquals(CreateAnythingAct.class, identity.getClass());
		Screens.type(identity, "edit_service_content", "会修自行车");
		Apps.tapTopBar(identity, 4);
		Screens.waitFor(identity::isFinishing, 20000);
		Apps.returnResult(anything, identity);
		Screens.waitFor(() -> me(anything, "btn_identity").equals("编辑身份信息"), 20000);
		assertEquals("会修自行车", me(anything, "content_service_text"));

		Screens.click(anything, "m_rl_tab2");
		Screens.click(anything, "iv_icon_function");
		Activity post = Screens.next(anything);
		assertEquals(PleaseHelpAct.class, post.getClass());
		Screens.type(post, "edit_things", "谁能帮我搬家");
		Apps.tapTopBar(post, 4);
		Screens.waitFor(post::isFinishing, 20000);
		assertEquals("发布成功", Screens.latestToast());
		Apps.returnResult(anything, post);
		ListView posts = Apps.inTab(anything, "TAG2", "list_post");
		Screens.waitFor(() -> Apps.rows(posts).contains("谁能帮我搬家"), 20000);
		assertTrue(Apps.rows(posts), Apps.rows(posts).contains("谁能帮我搬家"));

		Screens.click(anything, "m_rl_tab4");
		Screens.waitFor(() -> me(anything, "my_create_num").equals("1"), 20000);
		Screens.click(anything, "help_me_info_view");
		Activity asked = Screens.next(anything);
		assertEquals(AskForHelpAct.class, asked.getClass());
		ListView help = Screens.view(asked, "pushListView");
		Screens.waitFor(() -> Apps.rows(help).contains("谁能帮我搬家"), 20000);
		assertTrue(Apps.rows(help), Apps.rows(help).contains("谁能帮我搬家"));
	}
}
