/*
 * Makes a box-blurred ARGB_8888 copy of a bitmap. blur runs blurPixels twice, and each pass
 * averages every row and writes it transposed. The second pass therefore blurs the original
 * columns and puts the pixels back in their first orientation in src.
 */
package com.valleren.lx.servant.common.view;

import android.graphics.Bitmap;

public class BitmapBlurHelper {

	private static int clamp(int l, int min, int max) {
		if (l < min) {
			return min;
		}

		if (l > max) {
			return max;
		}

		return l;
	}

	public static Bitmap blur(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] src = new int[width * height];
		int[] dest = new int[width * height];
		Bitmap resultBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		bitmap.getPixels(src, 0, width, 0, 0, width, height);

		for (int i = 0; i < 1; i++) {
			blurPixels(src, dest, width, height, 8);
			blurPixels(dest, src, height, width, 8);
		}

		resultBitmap.setPixels(src, 0, width, 0, 0, width, height);

		return resultBitmap;
	}

	// Box blur along rows, writing the result transposed into out
	private static void blurPixels(int[] in, int[] out, int width, int height,
			int radius) {
		int widthMinus1 = width - 1;
		// The window is 2*radius+1 pixels. p maps any channel sum, at most 255*r and so below
		// r*256, to its average; with radius 8, a sum of 3400 gives 3400/17 = 200.
		int r = radius * 2 + 1;
		int[] p = new int[r * 256];

		for (int i = 0; i < r * 256; i++) {
			p[i] = i / r;
		}

		int yi = 0;

		int x, y, i;

		for (y = 0; y < height; y++) {
			int a = 0;
			int r2 = 0;
			int g = 0;
			int b = 0;

			// Seeds the window for x = 0. Indexes outside the row are clamped, so edge pixels are
			// counted more than once.
			for (i = -radius; i <= radius; i++) {
				int rgb = in[yi + clamp(i, 0, width - 1)];
				a += (rgb >> 24) & 0xff;
				r2 += (rgb >> 16) & 0xff;
				g += (rgb >> 8) & 0xff;
				b += rgb & 0xff;
			}

			int index = y;
			for (x = 0; x < width; x++) {
				out[index] = (p[a] << 24) | (p[r2] << 16) | (p[g] << 8) | p[b];

				// Slides the window by adding the pixel entering on the right and dropping the one
				// leaving on the left, both clamped to the row.
				int a1 = x + radius + 1;
				int a2 = x - radius;

				if (a1 > widthMinus1) {
					a1 = widthMinus1;
				}

				if (a2 < 0) {
					a2 = 0;
				}

				int rgb1 = in[yi + a1];
				int rgb2 = in[yi + a2];

				a += ((rgb1 >> 24) & 0xff) - ((rgb2 >> 24) & 0xff);
				r2 += (rgb1 & 0xff0000) - (rgb2 & 0xff0000) >> 16;
				g += (rgb1 & 0xff00) - (rgb2 & 0xff00) >> 8;
				b += (rgb1 & 0xff) - (rgb2 & 0xff);
				index += height;
			}

			yi += width;
		}
	}
}
