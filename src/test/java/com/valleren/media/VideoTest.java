/*
 * Records a video for a fawn post under Robolectric and follows it through to the server. The test
 * drives the recorder's surface callbacks by hand, reads the recorder's private camera and
 * MediaRecorder fields by reflection, and writes known bytes to the recorder's output path itself.
 * After 确定 the post shows the video and is sent; the test then lists topics with the servant
 * client's own call and downloads the first media file from the local server, expecting exactly
 * the bytes it wrote. Setup mounts external storage with free space and registers a media provider
 * for the video's entry.
 */
package com.valleren.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.valleren.activity.VideoRecord;
import com.valleren.servant.Servant;
import com.valleren.start.MediaScanner;
import com.valleren.start.Screens;
import com.valleren.start.Services;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A video recorded (VideoRecord), where the program opens it: the servant app's
 * fawn post (a master's post to her servant, once he has an impression from her).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	/** The device's media provider, which keeps the recorded video's entry (as its gallery does). */
	public static class MediaStore extends MediaScanner {
		/**
		 * Insert counter: ids are handed out 1, 2, 3 and so on, and no values are stored.
		 */
		private long rows;

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Pre-increment makes the first id 1, so every returned uri carries a distinct
			// positive id.
			return ContentUris.withAppendedId(uri, ++rows);
		}
	}

	@Before
	public void start() {
		Screens.startServer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers the external storage directory with 100000 blocks total, free and available,
		// so a free-space check finds room to record.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// Creates the provider under the "media" authority, the one the platform's media content
		// uris use.
		Robolectric.buildContentProvider(MediaStore.class).create("media");
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/**
	 * A woman (the master) with a man as her servant and one impression of him (the servant app's
	 * own calls, com.valleren.servant.Servant); her page of him, its 发布任务, which opens the fawn post.
	 */
	private static Activity fawnPost() throws Exception {
		Servant.Pair p = Servant.pair();
		Servant.impress(p.servant);
		return Servant.openPost(Servant.servantPage(p));
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so an inherited field throws
		// NoSuchFieldException and fails the test.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/**
	 * A video post without a video is refused; the fawn post's video cell opens the recorder; its
	 * preview comes up (the display's part), the record toggle records (the camera's part: the
	 * recorder writes the file it was given) and stops; 确定 hands the video to the post, which shows
	 * it and sends it: the stand-in keeps the topic with the uploaded video.
	 */
	@Test
	public void videoRecordedForAFawnPost() throws Exception {
		Activity post = fawnPost();
		// Chooses the video kind of post; the send tap that follows, with no video yet, must be
		// refused with the 录制视频 toast.
		Screens.click(post, "ms_fawn_send_video");
		Servant.tapRight(Screens.view(post, "topbar"));
		assertEquals("a video post without a video is refused", "录制视频", Screens.latestToast());
		Screens.click(post, "ms_video_status");
		Activity recorder = Screens.next(post);
		assertEquals(VideoRecord.class, recorder.getClass());
		SurfaceView preview = Screens.view(recorder, "surfaceView1");
		// The fake holder creates no surface by itself, so each registered callback is called by
		// hand: created, then changed to 720x480. Only after this must the recorder's camera field
		// be set.
		for (SurfaceHolder.Callback callback : Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
			callback.surfaceChanged(preview.getHolder(), 0, 720, 480);
		}
		assertNotNull("the recorder opened no camera", (Camera) field(recorder, "camera"));
		Screens.<ToggleButton>view(recorder, "recordtogglebutton").setChecked(true);
		// Read after the toggle is checked, once the recorder has been given the output path read
		// from its shadow.
		MediaRecorder mediaRecorder = (MediaRecorder) field(recorder, "mediaRecorder");
		File recorded = new File(Shadows.shadowOf(mediaRecorder).getOutputPath());
		// The whole content of the fake recording; the downloaded upload must equal exactly these
		// bytes.
		byte[] video = { 0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2' };
		Files.write(recorded.toPath(), video);
		// Two seconds of looper time pass between the start and the stop of the recording.
		Screens.idle(2000);
		Screens.<ToggleButton>view(recorder, "recordtogglebutton").setChecked(false);
		// After the stop the ok button must be visible; tapping it finishes the recorder, and
		// returnResult delivers its result to the post.
		assertEquals(View.VISIBLE, Screens.view(recorder, "ok_btn").getVisibility());
		Screens.click(recorder, "ok_btn");
		Media.returnResult(post, recorder);
		// The video cell's delete button showing means the post now holds the recorded video.
		assertEquals(View.VISIBLE, Screens.view(post, "ms_video_delete").getVisibility());
		Servant.tapRight(Screens.view(post, "topbar"));
		// Sending includes the upload, so the success toast is polled for up to 20 seconds; the
		// failure message carries whatever toast came last.
		assertTrue("the post with the video was not sent; toast: " + Screens.latestToast(),
				Screens.waitFor(() -> "发布成功".equals(Screens.latestToast()), 20000));
		// First page of ten topics; only the first topic listed is examined below.
		Map<String, Object> page = new HashMap<String, Object>();
		page.put("pageNum", 1);
		page.put("pageSize", 10);
		// Walks the reply from result through topicDetailList[0], its topic and topicContentObj,
		// to the first entry of mediaList.
		JsonObject media = Servant.json(10002051, page).getAsJsonObject("result").getAsJsonArray("topicDetailList").get(0)
				.getAsJsonObject().getAsJsonObject("topic").getAsJsonObject("topicContentObj").getAsJsonArray("mediaList")
				.get(0).getAsJsonObject();
		assertEquals("the stand-in keeps no video", 4, media.get("fileType").getAsInt());
		// filePath is a server path, so it is joined to the local server's base address and the
		// file is read whole.
		try (InputStream in = new URL("http://127.0.0.1:8080" + media.get("filePath").getAsString()).openStream()) {
			assertArrayEquals("the uploaded video is not the recorded one", video, in.readAllBytes());
		}
	}
}
