/*
 * Computes scroll positions over time for two kinds of motion. startScroll moves by a fixed offset
 * over a given duration, and fling decelerates from a velocity toward an end point clamped to
 * bounds. The caller starts one of them, then calls computeScrollOffset on each frame and reads
 * getCurrX and getCurrY; it returns false only when the motion was already finished before the
 * call. Fling positions come from a 101-entry deceleration table built once in the static block.
 * With flywheel on, a new fling in the same direction adds the speed still left from the running
 * one.
 */
package com.valleren.view;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
	private int startX;
	private int startY;
	private int finalX;
	private int finalY;
	private int minX;
	private int maxX;
	private int minY;
	private int maxY;
	private int currX;
	private int currY;
	private long startTime;
	private int duration;
	private float durationReciprocal;
	private float deltaX;
	private float deltaY;
	private boolean finished;
	private int mode;
	private float velocity;
	/**
	 * ln 0.75 / ln 0.9 ≈ 2.73; fling divides by decayRate - 1 ≈ 1.73 for the duration and scales
	 * by 2.73 / 1.73 ≈ 1.58 for the distance.
	 */
	private static float decayRate = (float) (Math.log(0.75D) / Math.log(0.9D));
	private static float flingDistanceScale = 800.0F;
	/**
	 * Assigns friction 0.4 as a side effect, so inverseFriction is 0.6; friction's own later
	 * declaration has no initializer, so it does not reset the value.
	 */
	private static float inverseFriction = 1.0F - (friction = 0.4F);
	/**
	 * 101 samples of the fling curve: the fraction of the distance covered at time fractions 0,
	 * 0.01 ... 1.00.
	 */
	private static final float[] splineTable;
	private static float splineScale;
	private static float splineNorm;
	private float flingFriction;
	/**
	 * Screen density times 160, the display's dots per inch.
	 */
	private final float physicalCoeff;
	private static float friction;
	private Interpolator interpolator;
	private boolean flywheel;

	public FlingScroller(Context context, Interpolator interpolator) {
		this(context, interpolator, true);
	}

	public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
		this.finished = true;
		this.interpolator = interpolator;
		float f = context.getResources().getDisplayMetrics().density * 160.0F;
		this.physicalCoeff = f;
		// flingFriction is read only by getCurrVelocity; fling's duration and distance use the
		// static friction 0.4 instead.
		this.flingFriction = this.computeFlingFriction(ViewConfiguration.getScrollFriction());
		this.flywheel = flywheel;
	}

	/**
	 * Multiplies x by splineScale 8, follows v - (1 - e^-v) below v = 1 and rises toward 1 above
	 * it, and the two branches meet at e^-1. The result is scaled by splineNorm so that
	 * splineDecay(1) is 1.
	 */
	static float splineDecay(float x) {
		float value = splineScale * x;
		float max = 0;
		if (value < 1)
			max = value - (1 - (float) Math.exp(-value));
		else {
			float k = 1 - (float) Math.exp(1 - value);

			max = (1 - (float) Math.exp(-1)) * k + (float) Math.exp(-1);
		}
		return max * splineNorm;
	}

	private float computeFlingFriction(float frictionParam) {
		return 386.0878F * physicalCoeff * frictionParam;
	}

	/**
	 * Mode 0. With duration 0 the first computeScrollOffset call jumps straight to the end,
	 * because timePassed < 0 never holds.
	 */
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		this.mode = 0;
		this.finished = false;
		this.duration = duration;
		this.startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;
		this.finalX = startX + dx;
		this.finalY = startY + dy;
		this.deltaX = (float) dx;
		this.deltaY = (float) dy;
		this.durationReciprocal = 1.0F / (float) this.duration;
	}

	public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
		if (this.flywheel && !this.finished) {
			// The running fling's direction comes from its start-to-final vector and its remaining
			// speed from getCurrVelocity. If that vector is zero, ndx and ndy are NaN, the sign
			// test fails and nothing is added.
			float oldVel = this.getCurrVelocity();
			float oldVelocityX = (float) (this.finalX - this.startX);
			float oldVelocityY = (float) (this.finalY - this.startY);
			float hyp = (float) Math.sqrt((double) (oldVelocityX * oldVelocityX + oldVelocityY * oldVelocityY));
			float ndx = oldVelocityX / hyp;
			float ndy = oldVelocityY / hyp;
			// Keep the running velocity only when the new fling goes the same way
			if (Math.signum(velocityX) == Math.signum(ndx * oldVel)
					&& Math.signum(velocityY) == Math.signum(oldVel * ndy)) {
				// The compound assignment narrows the float sum back to int, as the explicit cast
				// does for Y.
				velocityX += oldVel * ndx;
				velocityY = (int) ((float) velocityY + oldVel * ndy);
			}
		}
		this.mode = 1;
		this.finished = false;
		float velocity = (float) Math.sqrt((double) (velocityX * velocityX + velocityY * velocityY));
		this.velocity = velocity;
		// Example: a speed of 4000 px/s gives l = ln(0.4 * 4000 / 800) = ln 2, a duration of about
		// 1492 ms and a total distance of about 2388 px. A speed of 0 makes l negative infinity,
		// so both the duration and the distance become 0.
		double l = Math.log((double) (friction * velocity / flingDistanceScale));
		this.duration = (int) (1000.0D * Math.exp(l / (double) (decayRate - 1.0F)));
		this.startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;
		float coeffX = velocity == 0.0F ? 1.0F : (float) velocityX / velocity;
		float coeffY = velocity == 0.0F ? 1.0F : (float) velocityY / velocity;
		int totalDistance = (int) (Math.exp(decayRate / (decayRate - 1.0D) * l) * (double) flingDistanceScale);
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
		// The end point is clamped per axis before positions are interpolated toward it, so the
		// whole curve scales to the clamped distance.
		this.finalX = Math.round(coeffX * totalDistance) + startX;
		this.finalX = Math.min(this.finalX, this.maxX);
		this.finalX = Math.max(this.finalX, this.minX);
		this.finalY = Math.round(coeffY * totalDistance) + startY;
		this.finalY = Math.min(this.finalY, this.maxY);
		this.finalY = Math.max(this.finalY, this.minY);
	}

	public final void setFinished(boolean finished) {
		this.finished = finished;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	public final int getCurrX() {
		return this.currX;
	}

	public float getCurrVelocity() {
		// Starting speed minus flingFriction times half the elapsed seconds; it is not clamped and
		// goes negative on a long run.
		return this.velocity - this.flingFriction * (float) this.timePassed() / 2000.0F;
	}

	public final int getCurrY() {
		return this.currY;
	}

	public final int getFinalY() {
		return this.finalY;
	}

	/**
	 * Updates currX and currY from the animation clock, and sets finished once time runs out or,
	 * for a fling, once both positions reach the end.
	 */
	public boolean computeScrollOffset() {
		boolean flag = false;
		if (this.finished)
			return flag;
		int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
		if (timePassed < this.duration) {
			switch (this.mode) {
			case 0:
				// With no interpolator, at half the duration sc = splineDecay(0.5): v = 4 gives
				// about 0.632 * 0.950 + 0.368 ≈ 0.969, so most of the offset is covered early.
				float sc = (float) timePassed * this.durationReciprocal;
				if (this.interpolator == null)
					sc = splineDecay(sc);
				else
					sc = this.interpolator.getInterpolation(sc);
				this.currX = this.startX + Math.round(sc * this.deltaX);
				this.currY = this.startY + Math.round(sc * this.deltaY);
				break;
			case 1:
				float x = (float) timePassed / (float) this.duration;
				// Interpolates between adjacent samples: at 0.374 of the duration, index is 37 and
				// q = table[37] + 0.4 * (table[38] - table[37]). Since timePassed < duration here,
				// index is at most 99, so index + 1 stays within the table.
				int index = (int) (100.0F * x);
				float sc1 = (float) index / 100.0F;
				float sc2 = (float) (index + 1) / 100.0F;
				float a = splineTable[index];
				float b = splineTable[(index + 1)] - a;
				float q = (x - sc1) / (sc2 - sc1) * b + a;
				this.currX = this.startX + Math.round(q * (float) (this.finalX - this.startX));
				this.currX = Math.min(this.currX, this.maxX);
				this.currX = Math.max(this.currX, this.minX);
				this.currY = this.startY + Math.round(q * (float) (this.finalY - this.startY));
				this.currY = Math.min(this.currY, this.maxY);
				this.currY = Math.max(this.currY, this.minY);
				// A fling finishes early when both clamped positions already equal the end point.
				if ((this.currX != this.finalX) || (this.currY != this.finalY))
					break;
				this.finished = true;
			}

		} else {
			// Snaps exactly to the end point; this call still returns true and the next one
			// returns false.
			this.currX = this.finalX;
			this.currY = this.finalY;
			this.finished = true;
		}
		return true;
	}

	public int timePassed() {
		return (int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime);
	}

	// Precomputes the fling deceleration curve by bisection
	static {
		friction = 0.4F;
		splineTable = new float[0x65];
		// splineDecay switches branches where 8x reaches 1, at x = 0.125.
		splineScale = 8.0F;
		splineNorm = 1.0F;
		float k = 0.0F;
		int i = 0;
		while (i <= 100) {
			float l = i / 100.0F;
			float rhs = 1.0F;
			float guess;
			do {
				// Bisects for the parameter t where 1.2t - 0.6t² + 0.4t³ equals l within 1e-5.
				// That cubic always increases, so k, carried over from the previous sample, stays
				// a valid lower bound as l grows.
				guess = (rhs - k) / 2.0F + k;
				float div = 3.0F * guess * (1.0F - guess);
				float coeff = guess * guess * guess + div * ((1.0F - guess) * friction + guess * inverseFriction);
				if (Math.abs(coeff - l) < 1e-05) {
					break;
				}
				if (coeff > l)
					rhs = guess;
				else
					k = guess;
			} while (true);
			// The position fraction t³ + 3t(1 - t) at the solved parameter is the distance
			// fraction for time fraction i / 100.
			splineTable[i] = guess * guess * guess + 3.0F * guess * (1.0F - guess);
			i++;
		}
		// Forces the last sample to exactly 1, so interpolation ends on the end point.
		splineTable[100] = 1.0F;
		// Computed while splineNorm is still 1, so splineDecay(1) is exactly 1 afterwards; the raw
		// value is about 0.9994.
		splineNorm = 1.0F / splineDecay(1.0F);
	}
}
