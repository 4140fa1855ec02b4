package com.valleren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.valleren.queen.QueenJobsTest.fromPage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import com.valleren.activity.WebViewAct;
import com.valleren.contact.Contacts;
import com.valleren.lianxi.MainAct;
import com.valleren.lx.config.AppConstants;
import com.valleren.start.Screens;
import com.valleren.stubserver.AppServer;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXJSHandler;
import com.valleren.view.LoadingDialog;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web view (WebViewAct with its JS handler) where the program opens it: a link of the
 * settings' "contact us" (lianxi://common/help_url, resolved through the manifest).
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

	@Test
	public void contactUsWebsiteOpensInTheWebView() throws Exception {
		Screens.startServer();
		Activity main = Screens.loginToMain(Screens.newMobile(), "secret88");
		Activity settings = Screens.openSettings(main);
		Screens.clickFunItem(settings, "advancedFunList", "关于联系助手");
		Activity help = Screens.next(settings);
		Screens.clickFunItem(help, "list_about", "联系我们");
		Activity contactUs = Screens.next(help);
		Screens.clickFunItem(contactUs, "list_contact_info", "官方网站:  http://www.app.example");

		Intent open = Screens.waitForStarted(contactUs, 5000);
		assertNotNull("contact us opened no screen", open);
		assertEquals("lianxi://common/help_url", open.getDataString());
		assertEquals(WebViewAct.class.getName(), Screens.target(open));
		WebViewAct web = (WebViewAct) Screens.next(contactUs);
		Screens.print(web, System.out);
		WebView view = web.getWebView();
		assertEquals("http://www.sample-site.example", shadowOf(view).getLastLoadedUrl());
		assertTrue("the page gets no JS handler", shadowOf(view).getJavascriptInterface("lxjs") instanceof LXJSHandler);
		assertEquals(View.VISIBLE, Screens.view(web, "topbar").getVisibility());

		// The page's links: one of another scheme opens nothing; lianxi://contacts opens the
		// contacts of the main screen.
		LXJSHandler js = (LXJSHandler) shadowOf(view).getJavascriptInterface("lxjs");
		js.startIntent("http://contacts");
		assertNull("a link of another scheme opened a screen", shadowOf(web).getNextStartedActivity());
		js.startIntent("lianxi://contacts");
		Intent contacts = shadowOf(web).getNextStartedActivity();
		assertEquals("lianxi://help/main", contacts.getDataString());
		assertEquals(MainAct.class.getName(), Screens.target(contacts));
		TabHost tabs = Screens.start(contacts).findViewById(android.R.id.tabhost);
		assertEquals("the main screen shows not its contacts", 3, tabs.getCurrentTab());

		// The page's script calls in on the web view's bridge thread. A request with a mark shows the
		// loading dialog until the server answers (the stand-in answers under its own lock, held here
		// until the dialog is seen), then hands the answer to the page.
		synchronized (AppServer.start(Uri.parse(AppConstants.serverBaseUrl).getPort())) {
			fromPage(() -> js.request(AppConstants.serverBaseUrl + "/api/standard/getConfig.jsp", "", "onConfig", 1));
			assertTrue("the request shows no loading dialog", ShadowDialog.getLatestDialog() instanceof LoadingDialog
					&& ShadowDialog.getLatestDialog().isShowing());
		}
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue("the loading dialog stays after the answer", Screens.waitFor(() -> !loading.isShowing(), 20000));
		assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().startsWith("javascript:onConfig('{\"s\":1"));
		// the bottom menu shows its items, the toast its text, and goBackApp closes the screen
		fromPage(() -> js.showBottomDialog(new String[] {"拍照", "从相册选择"}, "onPick"));
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue("the page's bottom menu shows not", menu instanceof BottomMenuDialog && menu.isShowing());
		assertEquals(Arrays.asList(Arrays.asList("拍照"), Arrays.asList("从相册选择")),
				Contacts.rows(Screens.findList(menu.getWindow().getDecorView())));
		fromPage(() -> js.showToast("已保存", "onSaved"));
		assertEquals("已保存", ShadowToast.getTextOfLatestToast());
		fromPage(js::goBackApp);
		assertTrue("goBackApp leaves the screen open", web.isFinishing());
	}

}
