package com.valleren.qrcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.WriterException;
import com.valleren.activity.VideoRecord;
import com.valleren.im.GroupApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The scan screen of the friend link. While its preview surface stands, the camera's preview
 * frames go to DecodeThread, one at a time, until a code is read: an app link of a group
 * ("lianxi://joinChatGroup?id=<id>", a group's QR card) asks to join the group, which then
 * opens; another app link (a contact card, "lianxi://common_contact/<id>") opens as the app opens
 * its links; any other text is shown, to copy or scan again. Below the preview it shows the
 * user's own QR code, whose menu saves or shares it.
 */
public class CaptureActivity extends LXBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback,
		ResultPointCallback {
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
		decodeThread = new DecodeThread(this, null, null, this);
		decodeThread.start();
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		decodeThread.getHandler().sendEmptyMessage(DecodeHandler.QUIT);
		super.onDestroy();
	}

	DecodeThread decodeThread;
	Camera camera;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		camera = VideoRecord.openCamera();
		if (camera == null) {
			DismissFinishListener finish = new DismissFinishListener(this);
			new AlertDialog.Builder(this).setTitle("扫一扫").setMessage("相机当前不可用，可能权限被禁用，请检查权限设置")
					.setPositiveButton("确定", finish).setOnCancelListener(finish).show();
			return;
		}
		try {
			camera.setPreviewDisplay(holder);
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
		camera.setOneShotPreviewCallback(this);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** A preview frame goes to the decode thread. */
	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		Camera.Size size = frameCamera.getParameters().getPreviewSize();
		decodeThread.getHandler().obtainMessage(DecodeHandler.DECODE, size.width, size.height, data).sendToTarget();
	}

	/** No viewfinder draws the points that the decoder finds. */
	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
	}

	/** The decode thread's answer for a frame: the text read, or null for the next frame. */
	final void onFrameDecoded(final String text) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (text != null) {
					handleDecode(text);
				} else if (camera != null) {
					camera.setOneShotPreviewCallback(CaptureActivity.this);
				}
			}
		});
	}

	final void handleDecode(String text) {
		Uri uri = Uri.parse(text);
		if ("lianxi".equals(uri.getScheme()) && "joinChatGroup".equals(uri.getHost())) {
			String groupId = uri.getQueryParameter("id");
			long group;
			try {
				group = Long.parseLong(groupId);
			} catch (NumberFormatException e) {
				group = 0;
			}
			progressDialog = new LoadingDialog(context, "正在加入群");
			progressDialog.show();
			GroupApi.requestResetMember(context, accountId, group, 0, String.valueOf(accountId), 1,
					new GroupQueryCallback(this, groupId));
		} else if ("lianxi".equals(uri.getScheme())) {
			AppConfig.startLianxiIntent(this, new Intent("com.valleren.action.view", uri));
			finish();
		} else {
			new LXDialog(this, "扫描结果", text).setPositiveText("继续扫描").setNegativeText("复制")
					.setButtonListener(new ConfirmDialogListener(this, text)).show();
		}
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
