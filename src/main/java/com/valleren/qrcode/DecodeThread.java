/*
 * Runs a background thread with its own Looper, on which a DecodeHandler is created for the
 * capture activity with hints built here. The constructor assembles the hints, and run() creates
 * the handler on the new thread. getHandler() blocks the caller until that handler exists, so it
 * only returns once the thread has been started.
 */
package com.valleren.qrcode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {

  private final CaptureActivity captureActivity;
  private final Hashtable<DecodeHintType, Object> hints;
  private Handler handler;
  private final CountDownLatch handlerReadyLatch;

  DecodeThread(CaptureActivity captureActivity, Vector<BarcodeFormat> decodeFormats,
      String characterSet, ResultPointCallback resultPointCallback) {
    this.captureActivity = captureActivity;
    handlerReadyLatch = new CountDownLatch(1);
    hints = new Hashtable<DecodeHintType, Object>(3);

    // A null or empty format list falls back to the primary, secondary and tertiary formats
    // combined, added in that order.
    if (decodeFormats == null || decodeFormats.isEmpty()) {
      decodeFormats = new Vector<BarcodeFormat>();
      decodeFormats.addAll(DecodeFormats.primaryFormats);
      decodeFormats.addAll(DecodeFormats.secondaryFormats);
      decodeFormats.addAll(DecodeFormats.tertiaryFormats);
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
  }

  Handler getHandler() {
    try {
      // If the wait is interrupted, the method returns at once and the handler may still be null.
      handlerReadyLatch.await();
    } catch (InterruptedException ie) {
      // Can happen, continue
    }
    return handler;
  }

  @Override
  public void run() {
    Looper.prepare();
    handler = new DecodeHandler(captureActivity, hints);
    // The latch is released only after the handler is assigned, which frees every waiting
    // getHandler() call.
    handlerReadyLatch.countDown();
    Looper.loop();
  }

}
