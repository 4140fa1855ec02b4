/*
 * Publishes a fawn post with photos through the app's UI and then fetches one photo back through
 * the app's DownloadManager. One impression is made directly on the server so the post screen can
 * be reached from her servant's page. Three picture files with the same bytes are handed to the
 * post screen as an album result, and one is deleted. The server's topic list must then hold two
 * media entries with upload paths. The first path is resolved to a full address, downloaded, and
 * compared byte for byte with what was written.
 */
package com.valleren.servant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valleren.lx.servant.common.http.download.DownloadManager;
import com.valleren.lx.servant.common.http.download.LoadCallback;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.start.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A photo of a fawn post is uploaded, and the file is downloaded, through the servant app's own http classes. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobTest {

	@Test
	public void aPhotoIsUploadedAndDownloaded() throws Exception {
		Servant.Pair p = Servant.pair();
		Map<String, Object> impression = new HashMap<String, Object>();
		impression.put("toUid", p.servant);
		impression.put("tagId", 3012);
		// The impression is made by a direct server call; "1" is the errorCode expected here for
		// success.
		assertEquals("1", Servant.call(10001303, impression).errorCode);
		// Her servant's page (from her servant list) and its post button.
		Screens.click(p.home, "me_servant");
		Activity servants = Screens.next(p.home);
		ListView list = Screens.view(servants, "listview");
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 20000);
		// Here the row itself is clicked, which opens the servant's page rather than the publish
		// screen.
		list.getAdapter().getView(0, null, list).performClick();
		Screens.idle(300);
		Activity page = Screens.next(servants);
		Screens.waitFor(() -> Screens.joinedTexts(page.getWindow().getDecorView()).contains("发布任务"), 20000);
		// Servant.button picks the button in buttonBar by its label, which the wait above made
		// sure is shown.
		Servant.button(Screens.view(page, "buttonBar"), "发布任务").performClick();
		Screens.idle(300);
		Activity post = Screens.next(page);
		Screens.idle(500);

		// The first photo slot offers the camera or the album; the album gives back a picture of the device.
		byte[] picture = new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4, 5, 6, 7, 8 };
		File file = new File(post.getCacheDir(), "sunset.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(picture);
		}
		Screens.click(post, "ms_photo_0");
		Dialog pick = ShadowDialog.getLatestDialog();
		assertNotNull("no pick dialog", pick);
		// The button id is looked up by name at runtime; if the name is missing, getIdentifier
		// gives 0, findViewById returns null and the click throws.
		pick.findViewById(post.getResources().getIdentifier("btn_qiuzhi", "id", post.getPackageName())).performClick();
		// The album intent is only peeked, because it is needed to hand the picked list back.
		Intent album = shadowOf(post).peekNextStartedActivity();
		assertNotNull("the album is not opened", album);
		ArrayList<String> picked = new ArrayList<String>();
		picked.add("file://" + file.getPath());
		// Two more pictures, of which the second is taken away again by its delete button.
		for (String name : new String[] { "dusk.png", "night.png" }) {
			File more = new File(post.getCacheDir(), name);
			Files.write(more.toPath(), picture);
			picked.add("file://" + more.getPath());
		}
		shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", picked));
		Screens.idle(300);
		Screens.click(post, "ms_photo_delete_1");
		// After the middle photo is removed, only two slots are filled, so the third slot's delete
		// button is hidden.
		assertEquals("the second photo was not deleted", View.INVISIBLE, Screens.view(post, "ms_photo_delete_2").getVisibility());
		Screens.<WordCountEditText>view(post, "text_layout").getEditText().setText("晚霞");
		Servant.tapRight(Screens.<TopBar>view(post, "topbar"));
		assertTrue("not published: " + Screens.latestToast(), Screens.waitFor(() -> "发布成功".equals(Screens.latestToast()), 20000));

		// The server keeps the post with the uploaded file's address.
		Map<String, Object> page1 = new HashMap<String, Object>();
		// The first page of 24 is read, and its first topic is taken to be this post.
		page1.put("pageNum", 1);
		page1.put("pageSize", 24);
		JsonObject topic = Servant.json(10002051, page1).getAsJsonObject("result").getAsJsonArray("topicDetailList").get(0)
				.getAsJsonObject().getAsJsonObject("topic");
		// Two media entries: three picked minus the one deleted.
		assertEquals(2, topic.getAsJsonObject("topicContentObj").getAsJsonArray("mediaList").size());
		String url = topic.getAsJsonObject("topicContentObj").getAsJsonArray("mediaList").get(0).getAsJsonObject()
				.get("filePath").getAsString();
		// The server returns a relative path, which is resolved before downloading.
		assertTrue(url, url.startsWith("/upload/"));

		// The servant app's downloader fetches it back.
		File[] got = new File[1];
		String address = com.valleren.lx.servant.common.network.RequestHelper.resolveUrl(40, url);
		DownloadManager.getInstance().download(address, new LoadCallback<File>() {
			@Override
			public void onStart(String key) {
			}

			@Override
			public void onProgress(String key, int percent) {
			}

			@Override
			public void onError(String key, Exception e) {
			}

			@Override
			public boolean onComplete(String key, File result) {
				// The waitFor below polls this slot until the download completes.
				got[0] = result;
				return true;
			}

			@Override
			public String getUrl() {
				return address;
			}
		});
		assertTrue("not downloaded", Screens.waitFor(() -> got[0] != null, 20000));
		// The downloaded bytes must equal the written picture exactly.
		assertArrayEquals(picture, Files.readAllBytes(got[0].toPath()));
	}
}
