/*
 * Shows a static virtual currency page by inflating scene_virtual_fragment in onCreateView; it
 * loads no data and sets no listeners.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.BaseFragment;

/** 
 * 虚拟货币页面Fragment
 */
public class VirtualFragment extends BaseFragment {
	private View rootView;

	/** 
	 * 上分页面布局(虚拟货币页面)
	 */
	protected int getLayoutId() {
		return R.layout.scene_virtual_fragment;
	}

	/** 
	 * 初始布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
