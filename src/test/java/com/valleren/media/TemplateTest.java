/*
 * Checks that a background template picked from the own details page reaches the server and is
 * then drawn on that page. openOwnDetails reads the template index the server holds for the
 * account, decodes that template's picture and waits until the page's background bitmap has the
 * same centre pixel. The test previews the fourth template without using it, checks the server
 * still holds 0, then uses it and reopens the page. Because only one pixel is compared, the last
 * assertion makes sure templates 0 and 3 differ there; otherwise the reopened page would match
 * even with no change.
 */
package com.valleren.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.valleren.bgtemplate.BackgroundUtil;
import com.valleren.bgtemplate.BgTemplateAct;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.BackgroundEndpoints;
import com.valleren.util.BitmapUtil;
import com.valleren.util.imageViewPager.ImagePagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background template (BgTemplateAct) of the own page. */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
	@Before
	public void start() {
		Screens.startServer();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/**
	 * The own details of the direct channel, once their own load has ended: the page draws the
	 * application's cached copy of the own contact first, then the server's answer, which it also
	 * writes into that copy (late, the first time: the name's pinyin is worked out first); the
	 * background then shows the template that the stand-in holds for the account.
	 */
	private static Activity openOwnDetails(Activity main, String mobile) {
		Screens.click(main, "fl_channel_direct");
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		// The server holds the index as a string; it is parsed to an int below to choose the
		// template resource.
		String held = BackgroundEndpoints.backgroundOf(Media.idOf(mobile), 1);
		int wanted = template(me, Integer.parseInt(held));
		// Three things must hold together: the view has a click listener (the tap this page uses),
		// it holds a bitmap drawable, and that bitmap's centre colour equals the template's. A
		// single early check could pass on the cached copy drawn first, so the condition is polled
		// for up to 10 seconds.
		assertTrue("the own page does not show its background, template " + held, Screens.waitFor(() -> {
			ImageView shown = Screens.view(me, "iv_backgroud");
			return shown.hasOnClickListeners() && shown.getDrawable() instanceof BitmapDrawable
					&& colour(((BitmapDrawable) shown.getDrawable()).getBitmap()) == wanted;
		}, 10000));
		return me;
	}

	/** The colour in the middle of a picture. */
	private static int colour(Bitmap picture) {
		// Integer halves pick the pixel: a 720x480 bitmap is read at (360, 240), a 5x3 one at (2,
		// 1).
		return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
	}

	/** The colour of a template's picture. */
	private static int template(Activity activity, int index) {
		// Decodes the indexed template's resource and reduces it to its centre colour, the value
		// openOwnDetails compares the shown bitmap with.
		return colour(BitmapUtil.loadResourceBitmap(activity, BackgroundUtil.getTemplateResId(activity, index, true)));
	}

	/**
	 * The own background's tap, 使用模板: the templates; the fourth, left in its preview (back), is
	 * not set; used, the stand-in keeps it and the own page shows it.
	 */
	@Test
	public void templateBecomesTheOwnBackground() throws Exception {
		String mobile = Media.register("小红", 2, "1992");
		Activity main = Media.logIn(mobile);
		Activity me = openOwnDetails(main, mobile);
		Screens.click(me, "iv_backgroud");
		Media.dialogChoice("使用模板");
		Activity templates = Screens.next(me);
		assertEquals(BgTemplateAct.class, templates.getClass());
		GridView grid = Screens.view(templates, "grid_view_parent");
		// Position 3 with id 3 and no row view is the grid's fourth template.
		grid.performItemClick(null, 3, 3);
		Activity preview = Screens.next(templates);
		assertEquals(ImagePagerActivity.class, preview.getClass());
		// Back leaves the preview without using the template; returnResult then delivers whatever
		// result it set to the grid screen, as the system would.
		preview.onBackPressed();
		Media.returnResult(templates, preview);
		// One idle second lets any upload go out before the server is asked; still holding "0"
		// shows the preview alone set nothing.
		Screens.idle(1000);
		assertEquals("a template left in its preview is set", "0", BackgroundEndpoints.backgroundOf(Media.idOf(mobile), 1));

		grid.performItemClick(null, 3, 3);
		preview = Screens.next(templates);
		Screens.click(preview, "btn_see_image_use");
		Media.returnResult(templates, preview);
		// Using the template uploads it asynchronously, so the server's index is polled until it
		// reads "3", the grid position picked.
		assertTrue("the stand-in keeps no background", Screens.waitFor(
				() -> "3".equals(BackgroundEndpoints.backgroundOf(Media.idOf(mobile), 1)), 10000));
		// The old page is finished so openOwnDetails opens and loads a new one, which must now
		// draw template 3.
		me.finish();
		Activity again = openOwnDetails(main, mobile);
		assertNotEquals("the template looks like the default", template(again, 0), template(again, 3));
	}
}
