/*
 * Supplies the base single-fragment activity with a new TaskContentFragment each time
 * createContentFragment is called.
 */
package com.valleren.lx.servant.ui.task;

import android.support.v4.app.Fragment;

import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;

/**
 * 编辑任务内容的界面（TaskContentFragment），结果按请求码交回发布任务界面
 */
public class TaskContentActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		return new TaskContentFragment();
	}
}
