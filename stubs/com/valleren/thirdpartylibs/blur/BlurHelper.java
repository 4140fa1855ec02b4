// Stand-in for the image blur library that the app bundles under thirdpartylibs (not served by a
// registry): written from its callers, see README "Stand-ins".
package com.valleren.thirdpartylibs.blur;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Blurs a picture (by scaling it down and back up with filtering) and hands the result to the
 * callback on the activity's main thread.
 */
public class BlurHelper {

	/** Takes a blurred picture. */
	public interface Callback {
		void onBlurred(Bitmap blurred);
	}

	private final Activity activity;
	private final Callback callback;

	public BlurHelper(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void blur(final Bitmap source) {
		if (source == null || source.getWidth() == 0 || source.getHeight() == 0) {
			return;
		}
		int w = Math.max(1, source.getWidth() / 8);
		int h = Math.max(1, source.getHeight() / 8);
		final Bitmap blurred = Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(source, w, h, true),
				source.getWidth(), source.getHeight(), true);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.onBlurred(blurred);
			}
		});
	}
}
