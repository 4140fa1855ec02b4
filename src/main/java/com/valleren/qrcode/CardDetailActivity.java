package com.valleren.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.model.FunItem;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.ContactLoader;
import com.valleren.view.LXContactLogo;
import com.valleren.view.TopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The QR card of an account ("accountId" extra, else the user's own): name, ID, gender, avatar and
 * a QR code that holds the link "lianxi://common_contact/<id>" which the contact detail screen
 * opens. The menu saves or shares the code.
 */
public class CardDetailActivity extends LXBaseActivity {
	Context context;
	Contact contact;
	long roomId;
	TextView nameText;
	TextView idText;
	ImageView genderIcon;
	LXContactLogo avatarLoader;
	LXContactLogo smallAvatarLoader;
	Bitmap qrBitmap;
	final String saveDir = Environment.getExternalStorageDirectory() + "/tixa/save/";
	ArrayList<FunItem> menuItems = new ArrayList<FunItem>();
	Handler handler = new CardDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_card_detail);
		context = this;
		roomId = getIntent().getLongExtra("accountId", LXApplication.getInstance().getAccountId());

		TopBar topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("二维码名片", true, false, true);
		topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
		topBar.setmListener(new CardDetailButtonListener(this));
		nameText = (TextView) findViewById(R.id.tv_card_name);
		idText = (TextView) findViewById(R.id.tv_card_id);
		genderIcon = (ImageView) findViewById(R.id.iv_card_gender);
		avatarLoader = (LXContactLogo) findViewById(R.id.iv_card_logo);
		smallAvatarLoader = (LXContactLogo) findViewById(R.id.iv_card_small_logo);
		ImageView qrImage = (ImageView) findViewById(R.id.iv_card_qrcode);

		try {
			qrBitmap = CommonHelper.createQrCode("lianxi://common_contact/" + roomId, 300, 300);
			qrImage.setImageBitmap(qrBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		menuItems.add(new FunItem("保存二维码", new SaveCardQrListener(this)));

		contact = ContactLoader.getInstance().requestContact(roomId,
				LXApplication.getInstance().getCurrentOfficeId(), new CardContactListener(this));
		if (contact != null) {
			handler.sendEmptyMessage(1103);
		}
	}

	/**
	 * Writes the bitmap as a file in the directory, replacing one of the same name; false on any
	 * failure.
	 */
	final boolean saveImageFile(Bitmap bitmap, String dir, String fileName) {
		if (bitmap == null) {
			return false;
		}
		try {
			File folder = new File(dir);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			FileOutputStream out = new FileOutputStream(new File(folder, fileName));
			out.write(BitmapUtil.toByteArray(bitmap));
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
