/*
 * Drives the own photo wall end to end. openWall goes from the main screen's logo through the own
 * details to PhotosWallActivity. The test then makes an album through the create, privacy and
 * password screens, uploads a camera photo as the original, checks what the server endpoints
 * recorded and the image they serve back, opens the photo, and renames the album. A finished
 * screen's result is not delivered on its own, so returnResult hands each one back by hand. Each
 * test starts the server and reports mounted external storage with a media scanner before it, and
 * stops all services after it.
 */
package com.valleren.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.photoswall.CreateUploadPicturesAct;
import com.valleren.photoswall.PhotosActivity;
import com.valleren.photoswall.PhotosWallActivity;
import com.valleren.photoswall.PhotosWallAlbumEditActivity;
import com.valleren.photoswall.PhotosWallCreateNewActivity;
import com.valleren.photoswall.PhotosWallEditPassWordAct;
import com.valleren.photoswall.PhotosWallImageViewerAct;
import com.valleren.photoswall.PhotosWallPrivacySettingAct;
import com.valleren.start.MediaScanner;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.PhotoWallEndpoints;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshGridView;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;
import com.valleren.view.TopBar;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The photo wall, from the own details' photo row. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallJobsTest {
	@Before
	public void start() {
		Screens.startServer();
		// The app sees external storage as mounted, which the camera and upload path work with.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaScanner.install();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** The own photo wall: the own details (MainAct's own logo), their photo row ("最近照片"). */
	static Activity openWall(Activity main) {
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		// The row gets its click listener only once the details have loaded, so a click before
		// that would start nothing; this polls for up to 10 s.
		assertTrue("the photo row takes no tap", Screens.waitFor(() -> Screens.view(me, "ll_persion_image").hasOnClickListeners(), 10000));
		Screens.click(me, "ll_persion_image");
		Activity wall = Screens.next(me);
		assertEquals(PhotosWallActivity.class, wall.getClass());
		// Gives the wall's loading time to settle before the caller reads it.
		Screens.idle(500);
		return wall;
	}

	/** A screen started for a result finishes: the system hands its result back. */
	static void returnResult(Activity to, Intent request, Activity finished) {
		// Only a finishing screen has a result to return.
		assertTrue(finished.isFinishing());
		// Drives the caller's onActivityResult with the original request and the code and data the
		// finished screen set.
		shadowOf(to).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		Screens.idle(300);
	}

	/**
	 * An album is made on the wall ("新建相册": a name, its visibility, where the hidden password
	 * rule refuses the password typed), a camera photo goes up into it as the original, the album
	 * shows it, and the album's name is changed.
	 */
	@Test
	public void albumIsMadeAndAPhotoUploadedAndShown() throws Exception {
		Activity main = Contacts.loginToMain(Screens.newMobile());
		long me = LXApplication.getInstance().getAccountId();
		Activity wall = openWall(main);

		// Index 4 of the top bar's button layouts opens the album creator here. The same index is
		// the confirm or menu action on the later screens.
		Screens.tap(Screens.<TopBar>view(wall, "topbar").getButtonLayout(4));
		Activity create = Screens.next(wall);
		assertEquals(PhotosWallCreateNewActivity.class, create.getClass());
		ListView rows = Screens.view(create, "album_edit_list");
		((EditText) rows.getChildAt(1).findViewById(Contacts.id(create, "item_des_edit_text"))).setText("旅行");
		Contacts.clickRow(rows, "可见范围");
		// The request intent is peeked before next() takes the started screen, because
		// returnResult needs it once the privacy screen finishes.
		Intent request = shadowOf(create).peekNextStartedActivityForResult().intent;
		Activity privacy = Screens.next(create);
		assertEquals(PhotosWallPrivacySettingAct.class, privacy.getClass());
		ListView options = Screens.view(privacy, "list");
		Contacts.clickRow(options, "设置密码");
		Activity password = Screens.next(privacy);
		assertEquals(PhotosWallEditPassWordAct.class, password.getClass());
		Screens.type(password, "edit", "abc123");
		Screens.tap(Screens.<TopBar>view(password, "topbar").getButtonLayout(4));
		assertEquals("密码只能为字母和数字，且长度为6-18位", Screens.latestToast());
		assertTrue(!password.isFinishing());
		// The refused password leaves its screen open, so the test finishes it by hand before
		// choosing the contacts range.
		password.finish();
		Contacts.clickRow(options, "通讯录联系人");
		// the section header names the chosen range
		assertEquals(Arrays.asList("授权范围", "通讯录联系人"), Contacts.rows(options).get(0));
		Screens.tap(Screens.<TopBar>view(privacy, "topbar").getButtonLayout(4));
		returnResult(create, request, privacy);
		Screens.tap(Screens.<TopBar>view(create, "topbar").getButtonLayout(4));
		// The album is checked at the server, not on screen.
		assertTrue("the album was not made", Screens.waitFor(() -> PhotoWallEndpoints.albumsOf(me).contains("旅行"), 10000));
		// the editor opens the album when the stand-in's answer comes
		assertNotNull("the made album does not open", Screens.waitForStarted(create, 10000));
		Activity album = Screens.next(create);
		assertEquals(PhotosActivity.class, album.getClass());
		Screens.idle(500);

		Screens.click(album, "photoswall_bottom_bar_btn_take_photo");
		Screens.takePhoto(album);
		Activity upload = Screens.next(album);
		assertEquals(CreateUploadPicturesAct.class, upload.getClass());
		Screens.click(upload, "photo_quality_layout");
		// As with the privacy screen, the request is kept for returnResult.
		Intent choice = shadowOf(upload).peekNextStartedActivityForResult().intent;
		Activity quality = Screens.next(upload);
		Screens.click(quality, "select_quality_original");
		returnResult(upload, choice, quality);
		assertEquals("原图", Screens.<TextView>view(upload, "photo_quality_text").getText().toString());
		Screens.tap(Screens.<TopBar>view(upload, "topbar").getButtonLayout(4));
		Activity back = Screens.next(upload);
		assertEquals(PhotosWallActivity.class, back.getClass());
		GridView albums = Screens.<PullToRefreshGridView>view(back, "grid_view_parent").getRefreshableView();
		assertTrue("the wall does not show the album's visibility", Screens.waitFor(() -> albums.getAdapter() != null
				&& Contacts.rows(albums).stream().anyMatch(r -> r.contains("旅行") && r.contains("所有联系人可见")), 10000));
		// The wall opens the album by itself after the upload, so the next started screen is
		// PhotosActivity.
		Activity shown = Screens.next(back);
		assertEquals(PhotosActivity.class, shown.getClass());
		assertTrue("the photo did not go up", Screens.waitFor(() -> PhotoWallEndpoints.picturesOf(me, "旅行").size() == 1, 10000));
		String path = PhotoWallEndpoints.picturesOf(me, "旅行").get(0);
		// Each picture is recorded as its path, a space, then its quality. A value like "/p/1.jpg
		// original" marks an upload of the original.
		assertTrue("not uploaded as the original: " + path, path.endsWith(" original"));
		// Everything before the first space is the path, fetched back from the local server.
		BufferedImage held = ImageIO.read(new ByteArrayInputStream(readUrl(path.substring(0, path.indexOf(' ')))));
		// 64 by 48 is the camera photo's size, so the original arrived unscaled.
		assertEquals("the stand-in holds no photo of the camera's size", 64, held.getWidth());
		assertEquals(48, held.getHeight());

		ListView photos = Screens.<PullToRefreshListView>view(shown, "grid_view_parent").getRefreshableView();
		assertTrue("the album shows no photo", Screens.waitFor(() -> firstPhoto(photos) != null, 10000));
		firstPhoto(photos).performClick();
		assertNotNull("the photo does not open", Screens.waitForStarted(shown, 10000));
		assertEquals(PhotosWallImageViewerAct.class, Screens.next(shown).getClass());

		Screens.tap(Screens.<TopBar>view(shown, "topbar").getButtonLayout(4));
		// Chooses the item from the menu that the top bar's button opened.
		Contacts.pickMenuItem("编辑相册");
		Activity edit = Screens.next(shown);
		assertEquals(PhotosWallAlbumEditActivity.class, edit.getClass());
		// As in the creator, row 1 holds the name field.
		EditText name = Screens.<ListView>view(edit, "album_edit_list").getChildAt(1).findViewById(Contacts.id(edit, "item_des_edit_text"));
		name.setText("旅行2015");
		Screens.tap(Screens.<TopBar>view(edit, "topbar").getButtonLayout(4));
		assertTrue("the album was not renamed", Screens.waitFor(() -> PhotoWallEndpoints.albumsOf(me).contains("旅行2015"), 10000));
	}

	/** The first photo of an album's grid (its list's rows of up to four photos), or null. */
	private static ImageView firstPhoto(ListView photos) {
		for (int i = 0; i < photos.getAdapter().getCount(); i++) {
			// Rows are built from the adapter with no convert view rather than read from the
			// list's children, so rows off screen are searched too.
			View row = photos.getAdapter().getView(i, null, photos);
			ImageView cell = row.findViewById(Contacts.id((Activity) photos.getContext(), "photos_image_0"));
			// A disabled or hidden first cell does not count, and the search moves on to the next
			// row.
			if (cell != null && cell.isEnabled() && cell.getVisibility() == View.VISIBLE) {
				return cell;
			}
		}
		return null;
	}

	private static byte[] readUrl(String path) throws Exception {
		// The path is appended as it stands, so it must begin with '/'.
		try (InputStream in = new URL("http://127.0.0.1:8080" + path).openStream()) {
			return in.readAllBytes();
		}
	}
}
