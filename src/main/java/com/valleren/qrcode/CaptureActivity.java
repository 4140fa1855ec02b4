package com.valleren.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The scan screen of the friend link. Reading a code needs the device camera, which this build does
 * not drive; the screen shows the user's own QR code ("lianxi://common_contact/<id>"), whose menu
 * saves or shares it, and keeps the result handlers that the query callbacks post to.
 */
public class CaptureActivity extends LXBaseActivity {
	Context context;
	long accountId;
	Bitmap qrBitmap;
	final String saveDir = Environment.getExternalStorageDirectory() + "/tixa/save/";
	ArrayList<FunItem> menuItems = new ArrayList<FunItem>();
	LoadingDialog progressDialog;
	Handler handler = new QrResultHandler(this);
	Handler errorHandler = new QrResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_capture);
		context = this;
		accountId = LXApplication.getInstance().getAccountId();

		TopBar topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("扫一扫", true, false, true);
		topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
		topBar.setmListener(new CaptureButtonListener(this));
		qrBitmap = showCardCode(accountId, (ImageView) findViewById(R.id.iv_capture_qrcode));
		menuItems.add(new FunItem("保存我的二维码", new SaveQrListener(this)));
		menuItems.add(new FunItem("分享我的二维码", new ShareQrListener(this)));
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * Shows the QR code of the account's card link in the view; null when it cannot be made.
	 */
	static Bitmap showCardCode(long accountId, ImageView view) {
		try {
			Bitmap bitmap = CommonHelper.createQrCode("lianxi://common_contact/" + accountId, 300, 300);
			view.setImageBitmap(bitmap);
			return bitmap;
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Writes the bitmap as a file in the directory, replacing one of the same name; false on any
	 * failure.
	 */
	static boolean saveImageFile(Bitmap bitmap, String dir, String fileName) {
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
