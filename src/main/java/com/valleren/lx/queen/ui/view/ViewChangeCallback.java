/*
 * Callback that receives the view whose state has changed.
 */
package com.valleren.lx.queen.ui.view;

import android.view.View;

/**
 * view改变回调函数
 */
public interface ViewChangeCallback {

	public void onViewChange(View view);
}
