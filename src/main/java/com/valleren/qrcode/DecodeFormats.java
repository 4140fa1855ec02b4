/*
 * Holds three fixed, shared groups of zxing formats: QR first, then Data Matrix, then the UPC,
 * EAN, Code 39 and Code 128 linear codes. The private constructor keeps the class a constant
 * holder that cannot be instantiated.
 */
package com.valleren.qrcode;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Vector;

/**
 * The code formats the scanner reads when none are asked for (DecodeThread adds them in this
 * order): QR codes, which the app's own cards and group codes are, then the other 2D code, then
 * the 1D product codes.
 */
final class DecodeFormats {
	static final Vector<BarcodeFormat> primaryFormats = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.QR_CODE));
	static final Vector<BarcodeFormat> secondaryFormats = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.DATA_MATRIX));
	static final Vector<BarcodeFormat> tertiaryFormats = new Vector<BarcodeFormat>(Arrays.asList(BarcodeFormat.UPC_A,
			BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_128));

	private DecodeFormats() {
	}
}
