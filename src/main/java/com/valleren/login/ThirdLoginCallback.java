package com.valleren.login;

/** 第三方登录结果回调接口。 */
interface ThirdLoginCallback {
	/**
	 * 第三方登录成功回调
	 * @param userId 第三方平台的用户ID
	 * @param accountType 帐户类型
	 */
	void onThirdLoginResult(String userId, int accountType);
}
