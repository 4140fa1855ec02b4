/*
 * Decodes frames on whatever looper created the handler. Each DECODE message is decoded
 * synchronously, and the result is passed to CaptureActivity.onFrameDecoded on this same thread.
 * The single reader is configured once and reset after every frame.
 */
package com.valleren.qrcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * The decode handler that DecodeThread runs on its own looper (its caller names it so): each
 * camera preview frame (DECODE: the frame's bytes in obj, its width and height in arg1 and arg2,
 * the luminance plane first as the camera's NV21 frames have it) is read with the hints; the text
 * found, or null, goes back to the scan screen. QUIT ends the thread.
 */
final class DecodeHandler extends Handler {
	static final int DECODE = 1;
	static final int QUIT = 2;

	private final CaptureActivity captureActivity;
	/**
	 * One reader is reused for every frame, so the hints set in the constructor apply to each
	 * decodeWithState call.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(CaptureActivity captureActivity, Hashtable<DecodeHintType, Object> hints) {
		this.captureActivity = captureActivity;
		reader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == DECODE) {
			captureActivity.onFrameDecoded(decode((byte[]) message.obj, message.arg1, message.arg2));
		} else if (message.what == QUIT) {
			// Quitting the looper ends the thread's message loop, and any DECODE messages still
			// queued are discarded.
			Looper.myLooper().quit();
		}
	}

	private String decode(byte[] frame, int width, int height) {
		try {
			// The crop covers the whole frame (left 0, top 0, full width and height) and the image
			// is not mirrored. Only the first width*height bytes are read as luminance; a 640x480
			// frame, for example, uses its first 307200 bytes.
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false))));
			return result.getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			// In finally, reset clears the state that decodeWithState keeps, whether the frame was
			// decoded or not.
			reader.reset();
		}
	}
}
