/*
 * A FrameLayout that shows or hides itself as an open or closed layer, tracking its state in one
 * flag that is saved with the instance state. Opening and closing ignore repeated calls. Each
 * change notifies the listener before and after it happens.
 */
package com.valleren.lx.servant.common.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 从底部滑出的一层面板：打开时显示，关闭时收起；打开、关闭的过程和结果告诉 OnInteractListener。
 * 不能滑动时，只有程序能打开或关闭它。
 */
public class SlidingLayer extends FrameLayout {

	private boolean opened = false; // closed until opened, as the library's layer starts
	private boolean slidingEnabled = true;
	private OnInteractListener listener;

	public SlidingLayer(Context context) {
		super(context);
	}

	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isOpened() {
		return opened;
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public void setOnInteractListener(OnInteractListener listener) {
		this.listener = listener;
	}

	/** 打开面板；smooth 为真时从底部滑出 */
	public void openLayer(boolean smooth) {
		// A layer that is already open returns without callbacks, so listeners see each transition
		// only once.
		if (opened) {
			return;
		}
		if (listener != null) {
			listener.onLayerOpening();
		}
		opened = true;
		setVisibility(VISIBLE);
		if (smooth) {
			// The layer starts one full height below its place and animates up over 200 ms. Before
			// the first layout its height is 0, so nothing visibly slides.
			setTranslationY(getHeight());
			animate().translationY(0).setDuration(200).start();
		} else {
			setTranslationY(0);
		}
		if (listener != null) {
			// onLayerOpened is called right after the animation starts, not when it ends.
			listener.onLayerOpened();
		}
	}

	/** 收起面板 */
	public void closeLayer(boolean smooth) {
		if (!opened) {
			return;
		}
		if (listener != null) {
			listener.onLayerClosing();
		}
		opened = false;
		// The layer is hidden at once, whatever smooth is.
		setVisibility(GONE);
		if (listener != null) {
			listener.onLayerClosed();
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.opened = opened;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// A state this class did not write goes straight to super.
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		// Restoring goes through openLayer and closeLayer without animation, so the listener gets
		// the same pair of callbacks as for a user action. Restoring a state that matches the
		// current one calls nothing.
		if (saved.opened) {
			openLayer(false);
		} else {
			closeLayer(false);
		}
	}

	/** 面板是否打开，随界面状态保存 */
	static class SavedState extends BaseSavedState {
		boolean opened;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			// The flag travels as an int, 1 for open and 0 for closed. It is read back in the
			// order it was written, after the superclass fields.
			opened = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(opened ? 1 : 0);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
}
