package com.valleren.contact;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.valleren.start.Screens;
import com.valleren.view.TopBar;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@Test
	public void explore() throws Exception {
		Screens.startServer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Contacts.placeDevice(30.25, 120.16);
		java.lang.reflect.Method m = Class.forName("com.valleren.im.MediaScanner").getDeclaredMethod("install");
		m.setAccessible(true);
		m.invoke(null);
		Activity main = Contacts.loginToMain(Screens.newMobile());
		Activity feed = FeedJobsTest.openAppFeed(main);
		Contacts.allowLocation();
		Activity create = FeedJobsTest.openEditor(feed);
		Screens.print(create, System.out);
		Screens.click(create, "layoutAutoPosition");
		Intent posReq = shadowOf(create).peekNextStartedActivityForResult().intent;
		Activity pos = Screens.next(create);
		Screens.idle(1000);
		ListView pl = Screens.view(pos, "listview");
		((android.widget.EditText) pl.findViewById(Contacts.id(pos, "et_search"))).setText("西湖");
		Screens.idle(2000);
		System.out.println("######## POS ROWS " + Contacts.rows(pl));
		Contacts.clickRow(pl, "西湖");
		System.out.println("######## POS finishing " + pos.isFinishing() + " " + shadowOf(pos).getResultIntent());
		shadowOf(create).receiveResult(posReq, shadowOf(pos).getResultCode(), shadowOf(pos).getResultIntent());
		Screens.idle(300);
		// category
		Screens.click(create, "below_edit_view");
		Dialog d = ShadowDialog.getLatestDialog();
		ListView dl = d.findViewById(Contacts.id(create, "list"));
		System.out.println("######## SUBJECTS " + Contacts.rows(dl));
		Contacts.clickRow(dl, "身边的事");
		// picture
		ViewGroup add = Screens.view(create, "addImageView");
		add.getChildAt(0).performClick();
		Screens.idle(300);
		GridView grid = Screens.view(create, "noScrollGridView");
		System.out.println("######## GRID " + grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		Screens.idle(300);
		Dialog pick = ShadowDialog.getLatestDialog();
		pick.findViewById(Contacts.id(create, "btn_zhaopin")).performClick();
		Intent capture = shadowOf(create).getNextStartedActivity();
		System.out.println("######## CAPTURE " + capture);
		File photo = new File(((Uri) capture.getParcelableExtra("output")).getPath());
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.ORANGE);
		g.fillRect(0, 0, 64, 48);
		g.dispose();
		ImageIO.write(image, "jpg", photo);
		shadowOf(create).receiveResult(capture, Activity.RESULT_OK, new Intent());
		Screens.idle(300);
		Screens.print(create, System.out);
		FeedJobsTest.send(create, "看我的照片");
		Screens.idle(5000);
		long a = com.valleren.lianxi.LXApplication.getInstance().getAccountId();
		System.out.println("######## HELD " + com.valleren.stubserver.FeedEndpoints.shout(a, "说出心里的不满【看我的照片】,身边的事"));
		System.out.println("######## FEED " + Contacts.rows(Screens.view(feed, "list")));
	}
}
