/*
 * Each callback receives the LXRegTopbar that was tapped.
 */
package com.valleren.register;

/**
 * 注册页顶栏（LXRegTopbar）的点击回调：左侧返回，右侧“登录”。
 */
interface TopbarClickListener {
	void onBackClick(LXRegTopbar bar);

	void onLoginClick(LXRegTopbar bar);
}
