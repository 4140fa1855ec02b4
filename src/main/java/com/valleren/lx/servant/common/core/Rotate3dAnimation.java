/*
 * A view animation that spins its target about a vertical axis through (centerX, centerY), with
 * the angle moving linearly from fromDegrees to toDegrees and projected through a Camera.
 */
package com.valleren.lx.servant.common.core;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕竖直中轴（经过 centerX、centerY）从 fromDegrees 转到 toDegrees 的三维翻转动画
 */
public class Rotate3dAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private Camera camera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera exists only after initialize, which the animation framework calls before any
		// frame, so applyTransformation depends on that order.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The angle is linear in the interpolated time: going from 0 to 180, a time of 0.25 gives
		// 45 degrees.
		float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
		Matrix matrix = t.getMatrix();
		// save and restore stop each frame's rotation from piling onto the rotation of the frame
		// before.
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();
		// The center is moved to the origin before the rotation and moved back after it, so the
		// turn pivots on (centerX, centerY) and not on the view's top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
