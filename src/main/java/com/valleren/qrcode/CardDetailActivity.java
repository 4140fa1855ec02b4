/*
 * Shows the QR card for one account. onCreate takes the account id from the intent, or the
 * logged-in account when none is given, and sets up the top bar and card views. It draws the QR
 * code through CaptureActivity.showCardCode, which needs only the id, so the code appears before
 * the contact loads. The contact is requested from ContactLoader with CardContactListener as its
 * callback. The one menu entry is built with SaveCardQrListener, and saveImageFile hands the
 * saving to CaptureActivity.
 */
package com.valleren.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.model.FunItem;
import com.valleren.util.ContactLoader;
import com.valleren.view.LXContactLogo;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * The QR card of an account ("accountId" extra, else the user's own): name, ID, gender, avatar and
 * a QR code that holds the link "lianxi://common_contact/<id>" which the contact detail screen
 * opens. The menu saves the code.
 */
public class CardDetailActivity extends LXBaseActivity {
	Context context;
	Contact contact;
	/**
	 * Despite its name this holds the account id being shown; the same value goes to showCardCode
	 * and requestContact.
	 */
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
		// With no "accountId" extra, the logged-in account's id from LXApplication is used.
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
		// The bitmap returned here is kept in qrBitmap so the save menu entry has something to
		// write.
		qrBitmap = CaptureActivity.showCardCode(roomId, (ImageView) findViewById(R.id.iv_card_qrcode));

		menuItems.add(new FunItem("保存二维码", new SaveCardQrListener(this)));

		// requestContact may return a contact at once; a null return means the answer comes later
		// through CardContactListener.
		contact = ContactLoader.getInstance().requestContact(roomId,
				LXApplication.getInstance().getCurrentOfficeId(), new CardContactListener(this));
		// Message 1103 is sent here only for a contact returned at once, so CardDetailHandler does
		// not wait for the callback in that case.
		if (contact != null) {
			handler.sendEmptyMessage(1103);
		}
	}

	/**
	 * Returns CaptureActivity.saveImageFile's success flag unchanged, so the listeners that hold
	 * this activity reuse one save routine.
	 */
	final boolean saveImageFile(Bitmap bitmap, String dir, String fileName) {
		return CaptureActivity.saveImageFile(bitmap, dir, fileName);
	}
}
