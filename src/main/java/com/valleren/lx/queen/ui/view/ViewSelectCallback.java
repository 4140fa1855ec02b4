/*
 * Callback that receives the view that has been selected.
 */
package com.valleren.lx.queen.ui.view;

import android.view.View;

/**
 * view选中回调函数
 */
public interface ViewSelectCallback {

	public void onViewSelect(View view);
}
