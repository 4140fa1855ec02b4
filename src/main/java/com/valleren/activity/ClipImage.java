/*
 * Crops an image chosen elsewhere. onCreate reads the "image-path" extra, decodes a downsampled
 * bitmap into the zoom view, and gives the zoom view and the border overlay the same horizontal
 * padding. It also prepares an empty temp.jpg as the save target. The discard, rotate and save
 * buttons are wired only when decoding succeeded. Save starts a CropUtils background job with a
 * CropSaveCallback. saveBitmap writes a JPEG to saveUri, returns the temp path in the result
 * intent, and finishes.
 */
package com.valleren.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import com.valleren.lx.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.LogToastUtils;
import com.valleren.view.ClipImageBorderView;
import com.valleren.view.ClipZoomImageView;
import com.valleren.view.CropUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ClipImage extends MonitoredActivity implements View.OnClickListener {
  private static final String logTag = ClipImage.class.getSimpleName();
  /**
   * Upper bound in pixels used by decodeSampledBitmap to choose the sample size.
   */
  private final int maxImageSize = 1024;
  private Uri saveUri = null;
  private Bitmap bitmap;
  ClipZoomImageView zoomImageView;
  private String tempImagePath;
  private String imagePath;
  private ClipImageBorderView clipBorderView;
  /**
   * Starts as a value in dp and is overwritten with the pixel value in onCreate.
   */
  private int horizontalPadding = 100;


  /**
   * Returns null if the file cannot be created, and tempImagePath is then left unset. Any temp.jpg
   * left by an earlier crop is deleted first, so every crop starts from an empty file at the same
   * path.
   */
  private Uri createTempUri() {
    Uri tempUri = null;
    String dir = getApplicationContext().getFilesDir().getPath() + "/tixa/crop_temp/";
    try {
      File savaDir = new File(dir);
      if (!savaDir.exists()) {
        savaDir.mkdirs();
      }
      File file = new File(dir + "temp.jpg");
      if (file.exists()) {
        file.delete();
      }
      file.createNewFile();
      tempImagePath = dir + "temp.jpg";
      tempUri = Uri.fromFile(file);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return tempUri;
  }

  private Uri fileUri(String path) {
    return Uri.fromFile(new File(path));
  }


  /**
   * The stream is closed in finally even when opening fails. On that failure the method returns
   * early with RESULT_CANCELED and skips the recycle below.
   */
  private void saveBitmap(Bitmap p) {
    if (saveUri != null) {
      OutputStream outputStream = null;
      try {
        outputStream = getContentResolver().openOutputStream(saveUri);
        if (outputStream != null) {
          p.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
      } catch (IOException ex) {
        Log.e(logTag, "Cannot open file: " + saveUri, ex);
        setResult(RESULT_CANCELED);
        finish();
        return;
      } finally {
        CropUtils.closeSilently(outputStream);
      }
      Bundle extras = new Bundle();
      // The result intent's action is the save URI string, and the written file's path travels in
      // the "image-path" extra.
      Intent intent = new Intent(saveUri.toString());
      intent.putExtras(extras);
      intent.putExtra("image-path", this.getTempImagePath());
      // The same temp.jpg path is reused by every crop. The image loader's memory and disc caches
      // are both cleared before the result is set.
      LXApplication.getInstance().getImageLoader().clearMemoryCache();
      LXApplication.getInstance().getImageLoader().clearDiscCache();
      setResult(RESULT_OK, intent);
    } else {
      Log.e(logTag, "not defined image url");
    }
    p.recycle();
    finish();
  }


  /**
   * Decodes twice: once with inJustDecodeBounds to read the dimensions only, then for real with
   * the chosen inSampleSize. Any failure, including OutOfMemoryError, is logged and yields null.
   */
  private Bitmap decodeSampledBitmap(String path) {
    Bitmap bitmap = null;
    Uri uri = fileUri(path);
    try {
      int scale = 1;
      InputStream is = getContentResolver().openInputStream(uri);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(is, null, options);
      is.close();
      // Power-of-two sample size so the longer side fits within maxImageSize
      if (options.outHeight > maxImageSize || options.outWidth > maxImageSize) {
        // log(max/side)/log(0.5) equals log2(side/max), rounded to the nearest integer. For a
        // 3000x2000 image: log2(3000/1024)≈1.55, which rounds to 2, so scale 4 and a 750x500
        // decode. Images at or under 1024 on both sides keep scale 1.
        scale =
            (int) Math.pow(
                2,
                (int) Math.round(Math.log((double) maxImageSize
                    / Math.max(options.outHeight, options.outWidth))
                    / Math.log(0.5)));
      }
      BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
      sampleOptions.inSampleSize = scale;
      is = getContentResolver().openInputStream(uri);
      bitmap = BitmapFactory.decodeStream(is, null, sampleOptions);
      is.close();
    } catch (FileNotFoundException e) {
      Log.e(logTag, "file " + path + " not found");
    } catch (IOException e) {
      Log.e(logTag, "file " + path + " not found");
    } catch (OutOfMemoryError e) {
      Log.e(logTag, "file " + path + " OutOfMemoryError");
    }
    return bitmap;
  }

  private String getTempImagePath() {
    return tempImagePath;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.discard) {
      setResult(RESULT_CANCELED);
      finish();
    } else if (v.getId() == R.id.rotateLeft) {
      // The rotated bitmap replaces the field, so rotations accumulate: two left clicks give -180
      // degrees.
      bitmap = CropUtils.rotate(bitmap, -90f);
      zoomImageView.setImageBitmap(null);
      zoomImageView.setImageBitmap(bitmap);
      zoomImageView.resetZoom();
    } else if (v.getId() == R.id.rotateRight) {
      bitmap = CropUtils.rotate(bitmap, 90f);
      zoomImageView.setImageBitmap(null);
      zoomImageView.setImageBitmap(bitmap);
      zoomImageView.resetZoom();
    } else if (v.getId() == R.id.save) {
      onSaveClicked();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.clipimage);
    Bundle mExtras = this.getIntent().getExtras();
    if (null != mExtras) {
      zoomImageView = (ClipZoomImageView) findViewById(R.id.mZoomImageView);
      clipBorderView = (ClipImageBorderView) findViewById(R.id.mClipImageView);
      imagePath = mExtras.getString("image-path");
      LogToastUtils.debug(logTag, "mImagePath:" + imagePath);
      // Creates a fresh temp.jpg, deleting any left by a previous crop.
      saveUri = createTempUri();
      LogToastUtils.debug(logTag, "mSaveUri:" + saveUri);
      bitmap = decodeSampledBitmap(imagePath);
      zoomImageView.setImageBitmap(bitmap);
      // Converts 100 dp to pixels for this screen, for example 200 px at density 2.0.
      horizontalPadding =
          (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
              getResources().getDisplayMetrics());
      this.zoomImageView.setHorizontalPadding(horizontalPadding);
      this.clipBorderView.setHorizontalPadding(horizontalPadding);
    }
    // Reached with bitmap null when there are no extras or decoding failed; the activity then
    // closes without wiring any buttons.
    if (bitmap == null) {
      Log.d(logTag, "finish!!!");
      finish();
    } else {
      findViewById(R.id.discard).setOnClickListener(this);
      findViewById(R.id.save).setOnClickListener(this);
      findViewById(R.id.rotateLeft).setOnClickListener(this);
      findViewById(R.id.rotateRight).setOnClickListener(this);
    }
  }

  /**
   * Any exception while starting the job finishes the activity without calling setResult, so the
   * caller gets the default RESULT_CANCELED.
   */
  private void onSaveClicked() {
    try {
      CropUtils.startBackgroundJob(this, null, getString(R.string.crop_saving_image),
          new CropSaveCallback(this), new Handler());
    } catch (Exception e) {
      finish();
    }
  }

}
