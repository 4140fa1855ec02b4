/*
 * Finds faces in CropImage's source bitmap and turns them into crop highlight rectangles. run()
 * makes a copy at most 256 pixels wide and, if detection is enabled, finds up to three faces. It
 * then recycles the copy and posts a FaceDetectResultTask to CropImage's handler, which calls
 * highlightFace or highlightCenterCrop. The scale field is shared state: createScaledBitmap sets
 * it to the shrink factor and run() inverts it, so face coordinates map back to full size.
 */
package com.valleren.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.valleren.view.HighlightView;

/**
 * the class for face detect task
 */
class FaceDetectTask implements Runnable {
  final CropImage cropImage;
  int faceCount;
  Matrix imageMatrix;
  float scale = 1F;
  /**
   * faces.length is passed to FaceDetector as the face limit, so this array size caps detection at
   * three faces.
   */
  FaceDetector.Face faces[] = new FaceDetector.Face[3];
  FaceDetectTask(CropImage cropImage) {
    this.cropImage = cropImage;
  }
  final void highlightCenterCrop() {
    HighlightView hv = new HighlightView(cropImage.cropView);
    int width = cropImage.sourceBitmap.getWidth();
    int height = cropImage.sourceBitmap.getHeight();
    Rect maxRect = new Rect(0, 0, width, height);
    // The box side is 80% of the shorter edge: a 1000x600 bitmap gives side 480.
    int side = ((width < height) ? width : height)*4/5;
    int dx = 0;
    int dy = 0;
    if (cropImage.aspectX != 0
            && cropImage.aspectY != 0) {
      // With a fixed aspect ratio, the longer axis keeps the full side: aspect 16:9 with side 480
      // gives dx 480 and dy 270.
      if (cropImage.aspectX > cropImage.aspectY) {
        dy = side * cropImage.aspectY / cropImage.aspectX;
        dx = side;
      } else {
        dx = side * cropImage.aspectX / cropImage.aspectY;
        dy = side;
      }
    } else {
      dx = dy = side;
    }

    // This centres the box: for 1000x600 with a 480x270 box, x is 260 and y is 165.
    int x = (width - dx) / 2;
    int y = (height - dy) / 2;

    RectF cropRect = new RectF(x, y, dx + x, dy + y);
    hv.setup(imageMatrix, maxRect, cropRect, cropImage.circleCrop,
            cropImage.aspectX != 0 && cropImage.aspectY != 0);
    // The list is cleared first so the centre crop is the only highlight.
    cropImage.cropView.highlightViews.clear();
    cropImage.cropView.addHighlightView(hv);
  }
  final void highlightFace(FaceDetector.Face face) {
    PointF point = new PointF();
    // The half-width is twice the eye distance at full size: eyes 20 apart at scale 4 give dx 160,
    // a 320-pixel square around the eye midpoint.
    int dx = (int) (face.eyesDistance() * scale) * 2;
    face.getMidPoint(point);
    point.x *= scale;
    point.y *= scale;
    int x = (int) point.x;
    int y = (int) point.y;
    HighlightView hv = new HighlightView(cropImage.cropView);
    int width = cropImage.sourceBitmap.getWidth();
    int height = cropImage.sourceBitmap.getHeight();
    Rect maxRect = new Rect(0, 0, width, height);
    RectF cropRect = new RectF(x, y, x, y);
    cropRect.inset(-dx, -dx);
    // Each overflow shrinks the box equally on all sides, so it stays square and centred: a left
    // edge of -30 insets by 30, which also moves the right edge in by 30.
    if (cropRect.left < 0) {
      cropRect.inset(-cropRect.left, -cropRect.left);
    }
    if (cropRect.top < 0) {
      cropRect.inset(-cropRect.top, -cropRect.top);
    }
    if (cropRect.right > maxRect.right) {
      cropRect.inset(cropRect.right - maxRect.right, cropRect.right - maxRect.right);
    }
    if (cropRect.bottom > maxRect.bottom) {
      cropRect.inset(cropRect.bottom - maxRect.bottom, cropRect.bottom - maxRect.bottom);
    }
    hv.setup(imageMatrix, maxRect, cropRect, cropImage.circleCrop,
            cropImage.aspectX != 0 && cropImage.aspectY != 0);
    cropImage.cropView.addHighlightView(hv);
  }
  private Bitmap createScaledBitmap() {
    try {
      if (cropImage.sourceBitmap == null || cropImage.sourceBitmap.isRecycled()) {
        // A missing or recycled source returns null, which run() treats as no faces.
        return null;
      }
      // Bitmaps 256 pixels wide or less keep scale 1 and are not shrunk.
      if (cropImage.sourceBitmap.getWidth() > 256) {
        scale =
                (float) 256 / (float) cropImage.sourceBitmap.getWidth();
      }
      Matrix matrix = new Matrix();
      matrix.setScale(scale, scale);
      Bitmap faceBitmap =
              Bitmap.createBitmap(cropImage.sourceBitmap, 0, 0, cropImage.sourceBitmap.getWidth(),
                      cropImage.sourceBitmap.getHeight(), matrix, true);
      return faceBitmap;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;

  }
  public void run() {
    imageMatrix = cropImage.cropView.getImageMatrix();
    Bitmap faceBitmap = createScaledBitmap();
    // Inverted so highlightFace multiplies detector coordinates back up: a 1024-wide image gives
    // 0.25, then 4.
    scale = 1F / scale;
    // If detection is disabled or no copy was made, faceCount stays 0 and the result task falls
    // back to the centre crop.
    if (faceBitmap != null && cropImage.faceDetectEnabled) {
      FaceDetector detector =
              new FaceDetector(faceBitmap.getWidth(), faceBitmap.getHeight(), faces.length);
      faceCount = detector.findFaces(faceBitmap, faces);
    }
    // createBitmap can return the source itself when no scaling applies, so only a separate copy
    // is recycled.
    if (faceBitmap != null && faceBitmap != cropImage.sourceBitmap) {
      faceBitmap.recycle();
    }
    // All view changes happen in the posted task, on the handler's thread.
    cropImage.handler.post(new FaceDetectResultTask(this));
  }
}
