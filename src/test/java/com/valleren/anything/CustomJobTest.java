/*
 * Robolectric tests of creating a custom activity. Before each test, Screens.startServer runs and
 * a fresh account logs in. The tests then drive the create screen, its tag picker and its invite
 * list by view names. The first test creates an activity with a picture, a tag and an invited
 * account, then reopens it in settings to check its members and that inviting leaves members out.
 * The second test checks the refusal messages when the picture or tag is missing.
 */
package com.valleren.anything;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lxanything.AnyThingMainAct;
import com.valleren.lxanything.custom.ActCreateCustom;
import com.valleren.lxanything.custom.ActCustomMemberList;
import com.valleren.lxanything.custom.InviteContactAct;
import com.valleren.lxanything.custom.SelectCustomTag;
import com.valleren.model.Contact;
import com.valleren.start.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Custom activities ("情景"): ActCreateCustom is declared in the manifest, but nothing in the
 * program opens it; the test starts it by its manifest entry.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomJobTest {
	/**
	 * Main screen of the account logged in by logIn; each test starts its screens from it.
	 */
	private Activity main;

	@Before
	public void logIn() throws Exception {
		Screens.startServer();
		// Registers a woman's account on one fresh number before logging in on another. This gives
		// the invite lists another account to show.
		Apps.registerWoman(Screens.newMobile());
		main = Screens.loginToMain(Screens.newMobile(), "secret88");
	}

	/** A label of the tag screen, checked. */
	private static void check(Activity tags, String label) {
		// Looks through the tag container's children for a CheckBox whose text equals the label,
		// clicks the first match and stops.
		ViewGroup labels = Screens.view(tags, "custom_label_lable_content");
		for (int i = 0; i < labels.getChildCount(); i++) {
			if (labels.getChildAt(i) instanceof CheckBox && label.equals(((CheckBox) labels.getChildAt(i)).getText().toString())) {
				labels.getChildAt(i).performClick();
				return;
			}
		}
		// A label with no matching checkbox fails the test instead of passing silently.
		throw new AssertionError("no label " + label);
	}

	@Test
	public void createTagInviteAndSeeMembers() throws Exception {
		Activity create = Screens.start(new Intent(main, ActCreateCustom.class));
		Apps.editText(create, "custom_im_name", "爬山队");
		Apps.pickPicture(create, "select_custom_logo");

		Screens.click(create, "custom_tag_view");
		Activity tags = Screens.next(create);
		assertEquals(SelectCustomTag.class, tags.getClass());
		check(tags, "休闲");
		// Taps the top bar item at index 4, which on the tag screen hands back the checked tags.
		Screens.tapTopBar(tags, 4);
		// Passes the tag screen's result to the create screen, after which its tag text reads 休闲.
		Apps.returnResult(create, tags);
		assertEquals("休闲", Screens.<TextView>view(create, "custom_tag_text").getText().toString());

		Screens.click(create, "custom_invite_view");
		Activity invite = Screens.next(create);
		assertEquals(InviteContactAct.class, invite.getClass());
		ListView people = Screens.view(invite, "list");
		// Waits up to 20 seconds for the contact list to show the account registered in logIn.
		Screens.waitFor(() -> Apps.rows(people).contains("小红"), 20000);
		Apps.clickRow(people, "小红");
		Screens.click(invite, "okBtn");
		Apps.returnResult(create, invite);

		// Waits until the create screen's views show 休闲 again after the invite result, before
		// tapping create.
		Screens.waitFor(() -> Screens.joinedTexts(create.getWindow().getDecorView()).contains("休闲"), 20000);
		Screens.tapTopBar(create, 4);
		Screens.waitFor(create::isFinishing, 20000);
		// The latest toast's text serves as the failure message if 创建成功 was not shown.
		assertTrue(Screens.latestToast(), ShadowToast.showedToast("创建成功"));

		// The new activity is an app type of its own (the first one the stand-in gives is 100): the
		// anything app opened for it, its settings, then its members.
		Screens.start(new Intent(main, AnyThingMainAct.class).setData(Uri.parse("lianxi://app_35?cAppType=100")));
		// Opens the create screen again with the modify_custom extra, and waits for its name field
		// to be filled with 爬山队.
		Activity settings = Screens.start(new Intent(main, ActCreateCustom.class).putExtra("modify_custom", true));
		assertTrue(Screens.waitFor(() -> "爬山队".equals(Screens.<TextView>view(settings, "edit_custom_name").getText().toString()), 20000));
		assertEquals("休闲", Screens.<TextView>view(settings, "custom_tag_text").getText().toString());
		Screens.click(settings, "custom_member_view");
		Activity members = Screens.next(settings);
		assertEquals(ActCustomMemberList.class, members.getClass());
		ListView list = Screens.view(members, "list");
		Screens.waitFor(() -> Apps.rows(list).contains("小红"), 20000);
		// The member list holds both the creator 小明 and the invited 小红.
		assertTrue(Apps.rows(list), Apps.rows(list).contains("小明") && Apps.rows(list).contains("小红"));

		// Inviting from its settings lists who is not a member yet: a new account (also 小红), and no member.
		java.util.Set<Long> memberIds = new java.util.HashSet<Long>();
		// Collects the account id of every Contact row; rows of other types are skipped.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof Contact) {
				memberIds.add(((Contact) list.getAdapter().getItem(i)).getcAccountId());
			}
		}
		// Registers one more account, which the invite list should offer while leaving out the
		// members.
		Apps.registerWoman(Screens.newMobile());
		Screens.click(settings, "custom_invite_view");
		Activity inviteMore = Screens.next(settings);
		ListView others = Screens.view(inviteMore, "list");
		assertTrue(Screens.waitFor(() -> Apps.rows(others).contains("小红"), 20000));
		for (int i = 0; i < others.getAdapter().getCount(); i++) {
			Object row = others.getAdapter().getItem(i);
			// Every Contact row must belong to an account outside memberIds; rows of other types
			// pass.
			assertTrue(Apps.rows(others), !(row instanceof Contact) || !memberIds.contains(((Contact) row).getcAccountId()));
		}
	}

	/** A new activity needs its picture and a tag: each is asked for in the app's words. */
	@Test
	public void createWithoutPictureOrTagIsRefused() {
		Activity create = Screens.start(new Intent(main, ActCreateCustom.class));
		Apps.editText(create, "custom_im_name", "爬山队");
		// Tapping create with only a name typed is refused for the missing picture.
		Screens.tapTopBar(create, 4);
		assertEquals("请选择情景图片", Screens.latestToast());
		Screens.click(create, "custom_tag_view");
		Activity tags = Screens.next(create);
		// Confirming the tag screen with nothing checked is refused as well.
		Screens.tapTopBar(tags, 4);
		assertEquals("请选择标签", Screens.latestToast());
		// Neither refusal closes its screen.
		assertTrue(!tags.isFinishing() && !create.isFinishing());
	}
}
