package com.valleren.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import com.valleren.activity.WebViewAct;
import com.valleren.lianxi.MainAct;
import com.valleren.start.Screens;
import com.valleren.view.LXJSHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

		// Returns the started intent, or null once 5 s have passed.
		Intent open = Screens.waitForStarted(contactUs, 5000);
		assertNotNull("contact us opened no screen", open);
		assertEquals("lianxi://common/help_url", open.getDataString());
		// The intent names a data URI, not a class; Screens.target gives the class that it
		// resolves to.
		assertEquals(WebViewAct.class.getName(), Screens.target(open));
		WebViewAct web = (WebViewAct) Screens.next(contactUs);
		Screens.print(web, System.out);
		WebView view = web.getWebView();
		// The shadow records the last loadUrl call, so this checks the URL that was requested.
		assertEquals("http://www.sample-site.example", shadowOf(view).getLastLoadedUrl());
		assertTrue("the page gets no JS handler", shadowOf(view).getJavascriptInterface("lxjs") instanceof LXJSHandler);
		assertEquals(View.VISIBLE, Screens.view(web, "topbar").getVisibility());

		// The page's links: one of another scheme opens nothing; lianxi://contacts opens the
		// contacts of the main screen.
		LXJSHandler js = (LXJSHandler) shadowOf(view).getJavascriptInterface("lxjs");
		js.startIntent("http://contacts");
		// Null means no activity was started at all.
		assertNull("a link of another scheme opened a screen", shadowOf(web).getNextStartedActivity());
		js.startIntent("lianxi://contacts");
		Intent contacts = shadowOf(web).getNextStartedActivity();
		// The started intent's data differs from the link that was passed in, so the handler maps
		// the link instead of forwarding it.
		assertEquals("lianxi://help/main", contacts.getDataString());
		assertEquals(MainAct.class.getName(), Screens.target(contacts));
		TabHost tabs = Screens.start(contacts).findViewById(android.R.id.tabhost);
		// Index 3 is the contacts tab, the same one the search bar test opens.
		assertEquals("the main screen shows not its contacts", 3, tabs.getCurrentTab());
	}

}
