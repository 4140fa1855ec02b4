/*
 * onCreate reads the ratio and path extras, wires the four buttons to their listener classes and
 * decodes the file on a background thread. The result is posted back through handler, either to
 * CropCancelTask when decoding gave nothing or to CropImageLoadTask with the bitmap.
 * setSourceBitmap shows a bitmap and runs refreshRunnable, which clears the old boxes and starts
 * FaceDetectTask on another thread. The public fields are the state these helper classes share
 * with this activity. save then picks a box and crops sourceBitmap.
 */
package com.valleren.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.valleren.lx.help.R;
import com.valleren.view.BitmapImage;
import com.valleren.view.CropImageView;
import com.valleren.view.HighlightView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the image at the "image-path" extra: a crop box is laid on each face found (or one in
 * the middle), kept at the aspectX:aspectY ratio when both are given; the image can be turned
 * left or right. Save writes the crop to a JPEG file and returns its path under "image-path".
 */
public class CropImage extends Activity {
	private static final int MAX_SIZE = 1024;

	public Bitmap bitmap;
	public Bitmap sourceBitmap;
	public CropImageView imageView;
	public CropImageView cropView;
	/**
	 * Built while the activity is constructed on the main thread, so runnables posted from the
	 * decode thread run on the UI thread.
	 */
	public Handler handler = new Handler();
	public int aspectX;
	public int aspectY;
	public boolean circleCrop;
	public boolean faceDetectEnabled = true;
	public boolean multiFace;
	/**
	 * Set once save starts; any later save call returns at once.
	 */
	public boolean busy;
	public boolean pickingHighlight;
	public HighlightView highlightView;
	public HighlightView selectedHighlight;

	/** Lays the crop boxes on the shown image again, finding faces off the main thread. */
	public final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			// save crops from sourceBitmap, so it is always the bitmap shown at the last refresh.
			sourceBitmap = bitmap;
			// Old boxes are dropped before detection lays new ones, so save cannot pick a box from
			// an earlier image.
			highlightView = null;
			selectedHighlight = null;
			cropView.highlightViews.clear();
			new Thread(new FaceDetectTask(CropImage.this)).start();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cropimage);
		cropView = (CropImageView) findViewById(R.id.image);
		imageView = cropView;
		Intent intent = getIntent();
		aspectX = intent.getIntExtra("aspectX", 0);
		aspectY = intent.getIntExtra("aspectY", 0);
		circleCrop = intent.getBooleanExtra("circleCrop", false);
		findViewById(R.id.discard).setOnClickListener(new CropCancelListener(this));
		findViewById(R.id.save).setOnClickListener(new CropSaveListener(this));
		findViewById(R.id.rotateLeft).setOnClickListener(new RotateLeftListener(this));
		findViewById(R.id.rotateRight).setOnClickListener(new RotateRightListener(this));
		// May be null; decode then returns null and the screen cancels.
		final String path = intent.getStringExtra("image-path");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap b = decode(path);
				if (b == null) {
					// CropCancelTask shows a load-failure toast, returns RESULT_CANCELED and
					// closes the screen.
					handler.post(new CropCancelTask());
				} else {
					handler.post(new CropImageLoadTask(CropImage.this, b));
				}
			}
		}).start();
	}

	private class CropCancelTask implements Runnable {
		@Override
		public void run() {
			Toast.makeText(CropImage.this, "图片加载失败", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/** Decodes the file, scaled down by powers of two to at most MAX_SIZE a side. */
	private static Bitmap decode(String path) {
		if (path == null)
			return null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Reads only the size, with no pixel memory; if the file cannot be decoded, outWidth is
		// -1, the loop below ends at once and the second decode returns null.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Halves until both sides fit, e.g. 3000x2000: 1500x1000 still too wide, so sample 4 gives
		// 750x500.
		while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE)
			sample *= 2;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public void setSourceBitmap(Bitmap b) {
		bitmap = b;
		cropView.setBitmapImage(new BitmapImage(b), true);
		refreshRunnable.run();
	}

	/** Writes the part of the image inside the crop box to a JPEG file and returns its path. */
	public void save() throws Exception {
		// Box choice: highlightView first, then selectedHighlight, then the first box in the
		// view's list.
		HighlightView hv = highlightView != null ? highlightView : selectedHighlight;
		if (hv == null && !cropView.highlightViews.isEmpty())
			hv = cropView.highlightViews.get(0);
		if (busy || hv == null || sourceBitmap == null)
			return;
		busy = true;
		Toast.makeText(this, R.string.crop_saving_image, Toast.LENGTH_SHORT).show();
		Rect r = hv.getCropRect();
		// The output is as big as the crop box at the decoded scale, e.g. a 200x200 box gives a
		// 200x200 JPEG; RGB_565 keeps no alpha.
		Bitmap cropped = Bitmap.createBitmap(r.width(), r.height(), Bitmap.Config.RGB_565);
		// Source rect r is drawn onto a target of the same size, so pixels are copied 1:1 with no
		// scaling.
		new Canvas(cropped).drawBitmap(sourceBitmap, r, new Rect(0, 0, r.width(), r.height()), null);
		// A millisecond timestamp in the app's cache folder keeps each crop under its own name.
		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		// The stream is closed even when compress throws; exceptions from save go to its caller.
		try {
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		// The result uses the same "image-path" key as the input.
		setResult(RESULT_OK, new Intent().putExtra("image-path", file.getPath()));
		finish();
	}
}
