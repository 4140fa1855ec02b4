/*
 * Robolectric tests of changing one's own avatar with a camera photo and the CropImage screen.
 * start() brings up the server, sets a mounted card with free space and installs the media scanner
 * that the camera intent needs. Each test registers an account whose avatar was uploaded first,
 * logs in and opens the own details. It then picks 拍照 from the avatar's menu and plays the camera
 * through takePhoto, before the crop screen saves or discards. The result checked is the direct
 * contact's logo path and, after a save, the image the server holds there.
 */
package com.valleren.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.valleren.activity.CropImage;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.register.RegisterApi;
import com.valleren.start.MediaScanner;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.AppServer;
import com.valleren.util.FileUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** A photo taken and cropped (CropImage), where the own details change the avatar. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {
	@Before
	public void start() {
		Screens.startServer();
		// The device: a mounted card with room, and the media scanner the camera intent needs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers block counts for the card's directory, so its free space reads as nonzero.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		MediaScanner.install();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** An account with an avatar, as the register screens make it (the avatar is uploaded first). */
	private static String registerWithAvatar() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A blank 40x40 JPEG in a temp file becomes the first avatar; its upload answers the logo
		// path that registration takes.
		File picture = File.createTempFile("avatar", ".jpg");
		ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		String logo = FileUtil.uploadFile(context, AppConstants.apiBaseUrl + "contact/uploadHead.jsp", 0, picture.getPath());
		String mobile = Screens.newMobile();
		// Registration runs as the register screens do: the number is checked, the code sent for
		// it is confirmed, then the account is made with the logo. Each answer's s must be 1.
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		// AppServer.lastCode reads the verification code the server issued for this number.
		String code = AppServer.lastCode(mobile);
		assertEquals(1, Screens.call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, Screens.call(l -> RegisterApi.regMobile(context, mobile, Media.PASSWORD, "小明", 1, "1990", "",
				logo, "", l)).optInt("s"));
		return mobile;
	}

	/** The camera app's part: it writes a photo where it was asked to, and answers OK. */
	private static void takePhoto(Activity from, int width, int height) throws Exception {
		Intent capture = Shadows.shadowOf(from).getNextStartedActivity();
		assertNotNull("no camera", capture);
		assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
		// The intent's output extra is the file URI where the app expects the photo; a blank image
		// of the given size is written to its path.
		File photo = new File(((Uri) capture.getParcelableExtra("output")).getPath());
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// Delivers RESULT_OK for the capture intent, as the camera would, then idles so the screen
		// handles it.
		Shadows.shadowOf(from).receiveResult(capture, Activity.RESULT_OK, new Intent());
		Screens.idle(300);
	}

	/**
	 * The own details (the direct channel), once each section that they load is answered: an
	 * answer that comes later drops the crop that the avatar's menu asked for.
	 */
	private static Activity openOwnDetails(Activity main) {
		Screens.click(main, "fl_channel_direct");
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		// no request runs, and the answers that the requests posted are handled
		assertTrue("the own details are still loading", Screens.waitFor(() -> Thread.getAllStackTraces().keySet()
				.stream().noneMatch(t -> t.getClass().getName().equals("com.valleren.net.RequestThread"))
				&& Shadows.shadowOf(Looper.getMainLooper()).isIdle(), 10000));
		return me;
	}

	/**
	 * The own details (the direct channel): the avatar's menu, 修改头像, 拍照; the camera's photo
	 * opens in the crop screen, whose square box is saved; the crop is uploaded and becomes the
	 * avatar.
	 */
	@Test
	public void photoTakenCroppedAndUploaded() throws Exception {
		String mobile = registerWithAvatar();
		Activity main = Media.logIn(mobile);
		Activity me = openOwnDetails(main);
		// The logo before the change, to compare against later.
		String before = LXApplication.getInstance().getDirectContact().getcLogo();
		Screens.view(me, "vi_feed_logo").performClick();
		Screens.idle(300);
		Media.dialogChoice("修改头像");
		Media.dialogChoice("拍照");
		takePhoto(me, 64, 48);
		Activity crop = Screens.next(me);
		assertEquals(CropImage.class, crop.getClass());
		// The crop box is laid once the picture is read (faces are looked for off the main thread).
		assertTrue("no crop box", Screens.waitFor(() -> !((CropImage) crop).cropView.highlightViews.isEmpty(), 10000));
		Screens.click(crop, "save");
		// Hands the crop screen's result back to the details screen, which then uploads the crop.
		Media.returnResult(me, crop);
		assertTrue("the avatar did not change", Screens.waitFor(
				() -> !before.equals(LXApplication.getInstance().getDirectContact().getcLogo()), 10000));
		String logo = LXApplication.getInstance().getDirectContact().getcLogo();
		assertNotEquals(before, logo);
		// The logo may be a full URL or a path under serverBaseUrl; either way, the image is read
		// back from the server.
		BufferedImage held = ImageIO.read(new URL(logo.startsWith("http") ? logo
				: AppConstants.serverBaseUrl + logo));
		assertNotNull("the stand-in holds no image at " + logo, held);
		// the 64x48 photo's square crop box: four fifths of its shorter side
		assertEquals(38, held.getWidth());
		assertEquals(38, held.getHeight());

		// logged in again, the own details show the new avatar (the upload made it the account's)
		Activity again = Screens.login(Screens.logout(main), mobile, Media.PASSWORD);
		Screens.click(again, "fl_channel_direct");
		Screens.click(again, "iv_head_logo");
		Screens.next(again);
		assertTrue("the old avatar is shown again", Screens.waitFor(
				() -> !before.equals(LXApplication.getInstance().getDirectContact().getcLogo()), 10000));
		String shown = LXApplication.getInstance().getDirectContact().getcLogo();
		// The image at the shown logo is the 38-pixel crop.
		assertEquals(38, ImageIO.read(new URL(shown.startsWith("http") ? shown : AppConstants.serverBaseUrl + shown)).getWidth());
	}

	/** A crop left with 取消 changes nothing: the avatar stays and nothing is uploaded for it. */
	@Test
	public void cancelledCropKeepsTheAvatar() throws Exception {
		Activity main = Media.logIn(registerWithAvatar());
		Activity me = openOwnDetails(main);
		String before = LXApplication.getInstance().getDirectContact().getcLogo();
		Screens.view(me, "vi_feed_logo").performClick();
		Screens.idle(300);
		Media.dialogChoice("修改头像");
		Media.dialogChoice("拍照");
		takePhoto(me, 64, 48);
		Activity crop = Screens.next(me);
		// Gives the crop screen time to read the photo before it is discarded.
		Screens.idle(1000);
		Screens.click(crop, "discard");
		Media.returnResult(me, crop);
		Screens.idle(1000);
		// Compared after a further idle, so an upload started by the discard would already show.
		assertEquals(before, LXApplication.getInstance().getDirectContact().getcLogo());
	}
}
