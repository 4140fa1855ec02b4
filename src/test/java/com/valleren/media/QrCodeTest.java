/*
 * Robolectric tests of QR codes: a contact's card code and a group's code, read by the scanner
 * (CaptureActivity) opened from the friend link. read decodes a Bitmap with ZXing so the test can
 * check what a card holds. openScanner fires the preview surface's callbacks so the scanner opens
 * its camera. showToCamera then turns a picture into an NV21 preview frame and passes it through
 * the shadow camera's preview callback. The tests cover a contact card that opens the contact, a
 * frame with no code, a plain text code that is shown and copied, a group code that joins the
 * group, and a code of an unknown group.
 */
package com.valleren.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.valleren.contact.Contacts;
import com.valleren.im.GroupApi;
import com.valleren.im.IMConverDetailsAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.contact.ContactInfoDetailsAct;
import com.valleren.qrcode.CaptureActivity;
import com.valleren.qrcode.CardDetailActivity;
import com.valleren.start.Screens;
import com.valleren.start.Services;
import com.valleren.stubserver.ImEndpoints;
import com.valleren.util.CommonHelper;

import java.lang.reflect.Field;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** QR codes: the contact card and the group's card, and the friend link's scanner reading them. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
	@Before
	public void start() {
		Screens.startServer();
	}

	@After
	public void stop() {
		Services.stopAll();
	}

	/** The own details of the direct channel: the QR icon opens the card. */
	private static Activity openCard(Activity main) {
		// The own details are reached from the direct channel's head logo, as in PictureTest.
		Screens.click(main, "fl_channel_direct");
		Screens.click(main, "iv_head_logo");
		Activity me = Screens.next(main);
		Screens.idle(1000);
		Screens.click(me, "iv_qr");
		Activity card = Screens.next(me);
		assertEquals(CardDetailActivity.class, card.getClass());
		return card;
	}

	/** The text that a QR code picture holds (read as a phone reads the screen). */
	private static String read(Bitmap code) throws Exception {
		// getPixels fills ARGB ints row by row, with a stride of the bitmap's width.
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// The pixels are turned into luminance and then into black and white. decode throws
		// NotFoundException when no code is found, which fails the test.
		return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
	}

	/**
	 * The scanner from the friend link (扫一扫添加); its preview surface comes up (the display's part)
	 * and the camera opens.
	 */
	private static Activity openScanner(Activity main) {
		Contacts.openDirectContacts(main);
		Screens.click(main, "fl_right");
		Activity link = Screens.next(main);
		Media.clickRow(Screens.view(link, "list"), "扫一扫添加");
		Activity scanner = Screens.next(link);
		assertEquals(CaptureActivity.class, scanner.getClass());
		SurfaceView preview = Screens.view(scanner, "preview_view");
		// Every callback registered on the fake holder gets surfaceCreated, as a shown surface
		// would trigger.
		for (SurfaceHolder.Callback callback : Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		return scanner;
	}

	/**
	 * The camera's part: a preview frame (NV21: its luminance plane first) of the picture, held
	 * in the middle of a white view.
	 */
	private static void showToCamera(Activity scanner, Bitmap picture) throws Exception {
		// The scanner's private camera field is read, because the frame has to go through that
		// same camera. A null means the camera was never opened.
		Field field = CaptureActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scanner);
		assertNotNull("the scanner opened no camera", camera);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// An NV21 frame is width × height × 3/2 bytes. A 640x480 preview gives 307200 luminance
		// bytes followed by 153600 chroma bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Only the luminance plane is filled, white (255) everywhere, with the picture then drawn
		// over it.
		java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
		// The picture is centred: in a 640-wide preview a 200-wide picture starts at (640 − 200) /
		// 2 = 220. The picture must fit inside the preview, or the indexes go out of the array.
		int left = (size.width - picture.getWidth()) / 2;
		int top = (size.height - picture.getHeight()) / 2;
		for (int y = 0; y < picture.getHeight(); y++) {
			for (int x = 0; x < picture.getWidth(); x++) {
				int c = picture.getPixel(x, y);
				// Luminance is 0.299 R + 0.587 G + 0.114 B in integer thousandths. Black gives 0
				// and white gives 255 × 1000 / 1000 = 255.
				frame[(top + y) * size.width + left + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587
						+ Color.blue(c) * 114) / 1000);
			}
		}
		Shadows.shadowOf(camera).invokePreviewCallback(frame);
		// A one-shot callback takes one frame; the scanner asks again for the next.
		camera.setPreviewCallback(null);
	}

	/**
	 * A's card shows her name and ID and a code of her contact link; B's scanner reads a picture of
	 * that card's code and opens her details.
	 */
	@Test
	public void cardCodeScannedOpensTheContact() throws Exception {
		String a = Media.register("小红", 2, "1992");
		Activity main = Media.logIn(a);
		long aId = LXApplication.getInstance().getAccountId();
		Activity card = openCard(main);
		assertTrue(Screens.waitFor(() -> "小红".equals(Screens.<TextView>view(card, "tv_card_name").getText().toString()), 10000));
		// The card shows the account id plus 1000000: id 5 shows as "ID:1000005".
		assertEquals("ID:" + (aId + 1000000), Screens.<TextView>view(card, "tv_card_id").getText().toString());
		Bitmap code = ((BitmapDrawable) Screens.<ImageView>view(card, "iv_card_qrcode").getDrawable()).getBitmap();
		// The code holds the contact link with the raw account id, not with the shown ID.
		assertEquals("lianxi://common_contact/" + aId, read(code));

		String b = Media.register("小明", 1, "1990");
		main = Screens.login(Screens.logout(main), b, Media.PASSWORD);
		Activity scanner = openScanner(main);
		// The scaling uses no filtering, so the code's squares keep sharp black and white edges at
		// 200x200.
		showToCamera(scanner, Bitmap.createScaledBitmap(code, 200, 200, false));
		// If no screen opens, the failure message gives the last toast as the reason.
		assertNotNull("the scanned code opens nothing; toast: " + Screens.latestToast(), Screens.waitForStarted(scanner, 10000));
		Activity details = Screens.next(scanner);
		assertEquals(ContactInfoDetailsAct.class, details.getClass());
		assertTrue(Screens.waitFor(() -> Media.texts(details.getWindow().getDecorView()).contains("小红"), 10000));
	}

	/** A frame with no code in it: the scanner keeps looking, and reads the code in a next frame. */
	@Test
	public void frameWithoutCodeIsNotRead() throws Exception {
		Activity main = Media.logIn(Media.register("小明", 1, "1990"));
		Activity scanner = openScanner(main);
		// A new ARGB_8888 bitmap is all zeros, so every pixel gives luminance 0: a plain black
		// square with no code in it.
		showToCamera(scanner, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		Screens.idle(1000);
		// No screen has started and the scanner is still open, so it is still looking.
		assertEquals(null, Shadows.shadowOf(scanner).peekNextStartedActivity());
		assertTrue(!scanner.isFinishing());
		Bitmap code = CommonHelper.createQrCode("meet at 8", 200, 200);
		// Each poll shows the code again, until the scanner takes a frame once more and its result
		// dialog shows the text.
		assertTrue("the scanner asks for no next frame", Screens.waitFor(() -> {
			try {
				showToCamera(scanner, code);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			return ShadowDialog.getLatestDialog() != null
					&& Media.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("meet at 8");
		}, 10000));
	}

	/** A code of plain text (no app link): the scanner shows it, 复制 copies it and scans on. */
	@Test
	public void plainTextCodeIsShownAndCopied() throws Exception {
		Activity main = Media.logIn(Media.register("小明", 1, "1990"));
		Activity scanner = openScanner(main);
		showToCamera(scanner, CommonHelper.createQrCode("meet at 8", 200, 200));
		assertTrue("no result dialog", Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& Media.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("meet at 8"), 10000));
		// button2 is 复制. The copied text must land on the clipboard.
		Media.dialogButton(scanner, "button2");
		ClipboardManager clipboard = (ClipboardManager) scanner.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("meet at 8", clipboard.getText().toString());
		// After copying, the next screen started is the scanner again, so it scans on.
		assertEquals(CaptureActivity.class.getName(), Screens.target(Shadows.shadowOf(scanner).getNextStartedActivity()));
	}

	/**
	 * A's group with B and C (made and saved to the contacts through the app's own calls): its chat
	 * from the contacts' 群聊, whose settings' 群二维码名片 shows the group's code; D's scanner reads a picture of it, D
	 * joins the group and its chat opens.
	 */
	@Test
	public void groupCodeScannedJoinsTheGroup() throws Exception {
		// Only the ids of B and C are kept, because they are just the group's members. A and D are
		// kept as numbers, since they log in.
		long b = Media.idOf(Media.register("小红", 2, "1992"));
		long c = Media.idOf(Media.register("小刚", 1, "1991"));
		String a = Media.register("小明", 1, "1990");
		String d = Media.register("小丽", 2, "1993");
		Activity main = Media.logIn(a);
		// The group is made through the app's own call, and its answer is the new group's id.
		String made = Contacts.answer(l -> GroupApi.requestCreateChatGroup(main, Media.idOf(a), 0, b + "," + c, "周末聚会", l));
		long group = Long.parseLong(made);
		// Saved to the contacts, as its settings' 保存到通讯录 does: the contacts' 群聊 lists it.
		assertEquals("1", Contacts.answer(l -> GroupApi.requestSetGroupHistory(main, group, l)));
		Contacts.openDirectContacts(main);
		// Head item 3 is the contacts' 群聊 list.
		Contacts.openHeadItem(main, 3);
		Activity saved = Screens.next(main);
		ListView groups = Screens.view(saved, "listView1");
		assertTrue("the saved group is not listed", Screens.waitFor(() -> groups.getAdapter() != null && Media.rowWith(groups, "周末聚会") >= 0, 10000));
		Media.clickRow(groups, "周末聚会");
		Activity chat = Screens.next(saved);
		Media.topBar(chat, 4);
		Activity settings = Screens.next(chat);
		// The name row becomes clickable only once the settings have loaded the group, so the test
		// waits for its click listener.
		assertTrue("the settings got no group", Screens.waitFor(
				() -> Screens.view(settings, "group_name_frame").hasOnClickListeners(), 20000));
		Screens.click(settings, "group_QRcode_frame");
		Activity card = Screens.next(settings);
		// The group's code is taken from the card's image view as a bitmap, ready to be shown to
		// D's camera.
		Bitmap code = ((BitmapDrawable) Screens.<ImageView>view(card, "groupqrcode").getDrawable()).getBitmap();

		Activity mainD = Screens.login(Screens.logout(main), d, Media.PASSWORD);
		Activity scanner = openScanner(mainD);
		showToCamera(scanner, Bitmap.createScaledBitmap(code, 200, 200, false));
		assertNotNull("the scanned group code opens nothing; toast: " + Screens.latestToast(),
				Screens.waitForStarted(scanner, 10000));
		Activity joined = Screens.next(scanner);
		assertEquals(IMConverDetailsAct.class, joined.getClass());
		// The chat that opens is the scanned group's, by its imGroupId extra.
		assertEquals(group, joined.getIntent().getLongExtra("imGroupId", 0));
		ListView messages = Screens.view(joined, "IMList");
		assertTrue("the join's line: " + Media.rows(messages), Screens.waitFor(() -> Media.rowWith(messages, "我加入了群聊") >= 0, 10000));
		assertEquals(1, ImEndpoints.groupsOf(Media.idOf(d)).size());
		// D is in exactly one group, whose members are, in order, the creator A, the invited B and
		// C, and then D.
		assertEquals("[" + Media.idOf(a) + "," + b + "," + c + "," + Media.idOf(d) + "]",
				new JSONObject(ImEndpoints.groupsOf(Media.idOf(d)).get(0)).getJSONArray("members").toString());
	}

	/** A code of a group that does not exist: the join is refused. */
	@Test
	public void codeOfAnUnknownGroupIsRefused() throws Exception {
		Activity main = Media.logIn(Media.register("小明", 1, "1990"));
		Activity scanner = openScanner(main);
		// No group 999 was made in this test, so the join link names a group that does not exist.
		showToCamera(scanner, CommonHelper.createQrCode("lianxi://joinChatGroup?id=999", 200, 200));
		assertTrue(Screens.waitFor(() -> "请求加入群失败".equals(Screens.latestToast()), 10000));
		// Besides the toast, no screen opens for a refused join.
		assertEquals(null, Shadows.shadowOf(scanner).peekNextStartedActivity());
	}
}
