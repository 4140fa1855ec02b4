/*
 * Sends password-recovery and password-change requests to account endpoints under the configured
 * API base URL. Each static method packs its arguments into string parameters and hands them, with
 * the caller's context and listener, to NetRequest; results reach the caller only through that
 * listener.
 */
package com.valleren.login;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * 密码修改相关接口
 */
public class PasswordApi {
	/**
	 * Built once when the class loads, so a later change to the base URL is not picked up.
	 */
	private static final String forgetPasswordUrl = AppConstants.apiBaseUrl + "account/forgetPassword.jsp";
	
	/**
	 * 更新密码
	 */
	public final static String updatePasswordUrl = AppConstants.apiBaseUrl + "account/updatePassword.jsp";
	
	/**
	 * 找回密码：校验验证码
	 */
	public final static String forgetPasswordDoUrl = AppConstants.apiBaseUrl + "account/forgetPassword_do.jsp";
	
	/**
	 * 凭令牌更新密码
	 */
	public final static String updatePasswordByTokenUrl = AppConstants.apiBaseUrl + "account/updatePasswordByToken.jsp";

	/*
	 * 找回密码：校验验证码
	 * 
	 * @param accountId 帐号ID
	 * 
	 * @param username 用户名
	 * 
	 * @param code 验证码
	 */
	public static void verifyCode(Context context, long accountId, String username, String code, RequestListener listener) {
		RequestParams params = new RequestParams();
		// Concatenating with "" turns the long into decimal text (42 becomes "42"); for the String
		// arguments, a null becomes the literal text "null" rather than being omitted.
		params.add("accountId", "" + accountId);
		params.add("username", "" + username);
		params.add("code", "" + code);
		NetRequest.getWithParams(context, forgetPasswordDoUrl, params, listener);
	}
	
	/*
	 * 找回密码：凭令牌设置新密码
	 * 
	 * @param accountId 帐号ID
	 * 
	 * @param username 用户名
	 * 
	 * @param token 令牌
	 * 
	 * @param password 最新密码
	 */
	public static void updatePasswordByToken(Context context, long accountId, String username, String token, String password, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("accountId", "" + accountId);
		params.add("username", "" + username);
		params.add("token", "" + token);
		params.add("password", "" + password);
		// Uses POST, whereas verifyCode and requestPasswordReset use GET.
		NetRequest.postWithParams(context, updatePasswordByTokenUrl, params, listener);
	}
	
	/*
	 * 发起找回密码请求
	 * 
	 * @param username 用户名
	 */
	public static void requestPasswordReset(Context context, String username, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("username", "" + username);
		NetRequest.getWithParams(context, forgetPasswordUrl, params, listener);
	}
}
