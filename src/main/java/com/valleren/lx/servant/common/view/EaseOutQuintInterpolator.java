/*
 * Eases out with 1 + (f - 1)^5, rising fast and flattening near 1.
 */
package com.valleren.lx.servant.common.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {
	@Override
	public float getInterpolation(float f) {
		return (float) Math.pow(f - 1, 5) + 1;
	}
}
