/*
 * Touch-driven crop view on top of ImageViewTouchBase that keeps a list of HighlightView crop
 * frames in step with the image. Pans and zooms from the base class move or reset each frame's
 * matrix. Touches work in one of two modes read from the hosting CropImage. In picking mode, the
 * touched frame is shown and then chosen on release. In edit mode, a frame is dragged or resized.
 * After each edit the view zooms to frame the crop box and pans so the box stays on screen.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.valleren.activity.CropImage;

import java.util.ArrayList;

/*
 * 处理图像照相时的控件变化
 */
public class CropImageView extends ImageViewTouchBase {
	/**
	 * Frames are drawn, hit-tested and shown in list order. The first frame hit wins both
	 * selection and editing.
	 */
	public ArrayList<HighlightView> highlightViews = new ArrayList<HighlightView>();
	HighlightView focusedView = null;
	int modifyMode;
	float downX;
	float downY;
	private Context context;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Hides and refreshes every frame, then shows only the first one whose hit test is not 1. A
	 * touch over no frame leaves all of them hidden.
	 */
	private void selectHighlight(MotionEvent event) {
		for (int i = 0; i < highlightViews.size(); i++) {
			HighlightView hv = highlightViews.get(i);
			hv.setVisible(false);
			hv.updateCropRect();//更新位置坐标
		}
		for (int i = 0; i < highlightViews.size(); i++) {
			HighlightView hv = highlightViews.get(i);
			// A hit value of 1 is treated as a miss; any other value counts as touching this
			// frame.
			if (hv.getHit(event.getX(), event.getY()) != 1) {
				if (!hv.isVisible()) {
					hv.setVisible(true);
					hv.updateCropRect();
				}
				break;
			}
		}
		invalidate(); //重绘
	}

	/**
	 * 平移图像，使截取框留在视图范围内
	 * @param hv
	 */
	private void keepInside(HighlightView hv) {
		Rect rCropRect = hv.cropRect;//截取 矩形位置的范围
		
		//如果超出视图则调整平移量
		int left = Math.max(0, viewLeft - rCropRect.left);
		// Computes how far to pan so the crop box returns inside the view. If the box's left is at
		// -20 with viewLeft 0, left = 20 and the image pans right by 20. If the box's right is at
		// 500 with viewRight 480, right = -20.
		int right = Math.min(0, viewRight - rCropRect.right);

		int top = Math.max(0, viewTop - rCropRect.top);
		int bottom = Math.min(0, viewBottom - rCropRect.bottom);
		// The left or top correction wins. The right or bottom one is used only when the first is
		// zero, so a single pan handles one side per axis.
		if (left == 0)
			left = right;
		if (top == 0)
			top = bottom;
		if (left != 0 || top != 0) {
			panBy(left, top);
		}
	}

	private void zoomToHighlight(HighlightView hv) {
		Rect rHighlight = hv.cropRect;
		float height = rHighlight.height();
		float width = rHighlight.width();
		// Aims for the crop box to fill 60% of the view on its tighter axis. A 200×100 box in a
		// 400×400 view gives min(1.2, 2.4) = 1.2.
		float cropScale = Math.min(0.6F * (getWidth() / width), 0.6F * (getHeight() / height));
		// Never zooms below scale 1.
		float newScale = Math.max(1, cropScale * getScale());
		// Zooms only if the change exceeds 10% of the new scale. Going from 1 to 1.2 gives 0.2 /
		// 1.2 ≈ 0.17, so it animates over 300 ms about the box centre, mapped to screen
		// coordinates.
		float ratio = Math.abs(newScale - getScale()) / newScale;
		if (ratio > 0.1) {
			float[] coordinates = { hv.imageRect.centerX(), hv.imageRect.centerY() };
			getImageMatrix().mapPoints(coordinates);
			zoomTo(newScale, coordinates[0], coordinates[1], 300F);
		}
		keepInside(hv);
	}

	@Override
	protected void onScroll(float distanceX, float distanceY) {
		super.onScroll(distanceX, distanceY);
		// Applies the same translation to every frame's matrix so the frames move with the panned
		// image.
		for (int i = 0; i < highlightViews.size(); i++) {
			HighlightView hv = highlightViews.get(i);
			hv.matrix.postTranslate(distanceX, distanceY);
			hv.updateCropRect();
		}
	}

	@Override
	protected void onScale(float scale, float centerX, float centerY) {
		super.onScale(scale, centerX, centerY);
		// After a scale, each frame copies the full image matrix and does not compose with its old
		// one.
		for (HighlightView hv : highlightViews) {
			hv.matrix.set(getImageMatrix());
			hv.updateCropRect();
		}
	}

	public void addHighlightView(HighlightView hv) {
		highlightViews.add(hv);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < highlightViews.size(); i++) {
			highlightViews.get(i).draw(canvas);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Frames are synced only when a bitmap is shown. Visible frames are then zoomed to, so a
		// layout pass reframes the current crop.
		if (displayedBitmap.getBitmap() != null) {
			for (HighlightView hv : highlightViews) {
				hv.matrix.set(getImageMatrix());
				hv.updateCropRect();
				if (hv.visible) {
					zoomToHighlight(hv);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Requires the hosting context to be a CropImage activity; its busy and pickingHighlight
		// flags steer the touch handling.
		CropImage owenr = (CropImage) context;
		// While the owner is busy, touches are refused and nothing below runs.
		if (owenr.busy)
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (owenr.pickingHighlight) {
				selectHighlight(event);
			} else {
				for (int i = 0; i < highlightViews.size(); i++) {
					HighlightView hv = highlightViews.get(i);
					int edge = hv.getHit(event.getX(), event.getY());
					// Records the hit value as modifyMode for later handleMotion calls and stores
					// the touch origin for delta tracking.
					if (edge != 1) {
						modifyMode = edge;
						focusedView = hv;
						downX = event.getX();
						downY = event.getY();
						// A hit value of 32 starts a move; any other non-miss value starts a grow.
						focusedView
								.setMode((edge == 32) ? HighlightView.ModifyMode.Move
										: HighlightView.ModifyMode.Grow);
						break;
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (owenr.pickingHighlight) {
				for (int i = 0; i < highlightViews.size(); i++) {
					HighlightView hv = highlightViews.get(i);
					if (hv.isVisible()) {
						owenr.selectedHighlight = hv;
						for (int j = 0; j < highlightViews.size(); j++) {
							if (j == i)
								continue;
							HighlightView otherHv = highlightViews.get(j);
							otherHv.setHidden(true);
						}
						zoomToHighlight(hv);
						((CropImage) context).pickingHighlight = false;
						// Returns before the centring switch below, so choosing a frame skips the
						// re-centre.
						return true;
					}
				}
			} else if (focusedView != null) {
				zoomToHighlight(focusedView);
				focusedView.setMode(HighlightView.ModifyMode.None);
			}
			// Clears the focus after every edit-mode release so later moves do nothing until a new
			// down hits a frame.
			focusedView = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (owenr.pickingHighlight) {
				selectHighlight(event);
			} else if (focusedView != null) {
				focusedView.handleMotion(modifyMode, event.getX() - downX,
						event.getY() - downY);
				downX = event.getX();
				downY = event.getY();
				keepInside(focusedView);
			}
			break;
		}
		// Runs after the mode-specific handling. Every release that reaches it re-centres, and a
		// move re-centres only at scale 1.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			center(true, true);
			break;
		case MotionEvent.ACTION_MOVE:
			// if we're not zoomed then there's no point in even allowing them to
			// move the image around.  this call to center puts it back to the normalized
			// location (centered within the view) if it's not there already.
			if (getScale() == 1F)
				center(true, true);
			break;
		}
		return true;
	}
}
