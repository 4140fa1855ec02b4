/*
 * Builds form parameters for account registration and sends them through NetRequest to endpoints
 * under AppConstants.apiBaseUrl, handing each response to the caller's RequestListener. It covers
 * checking whether a mobile is registered, registering by mobile with or without a third-party
 * account, binding a third-party account, and checking a verification code. Each method is static
 * and keeps no state between calls.
 */
package com.valleren.register;

import android.content.Context;

import com.valleren.login.AccountLoginUtils;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.DigestUtil;
import com.valleren.util.TextUtil;

public class RegisterApi {

    private static final String checkMobileRegUrl = AppConstants.apiBaseUrl + "account/checkMobileReg.jsp";
    // 检查验证码
    private static final String checkMobileCodeUrl = AppConstants.apiBaseUrl + "account/checkMobileCode.jsp";
    // 注册
    private static final String regMobileUrl = AppConstants.apiBaseUrl + "account/regMobile.jsp";
    private static final String regEmailUrl = AppConstants.apiBaseUrl + "account/regEmail.jsp";
    // 第三方账号注册
    public static final String oauthRegUrl = AppConstants.apiBaseUrl + "oauth/oauthReg.jsp";
    // 第三方账号绑定
    public static final String oauthBindUrl = AppConstants.apiBaseUrl + "oauth/oauthBind.jsp";

    /**
     * Posts the mobile and password as passed in; only oauthReg passes its password through
     * DigestUtil.signature.
     */
    public static void checkMobileReg(Context context, String mobile, String password, RequestListener listener) {
        RequestParams rp = new RequestParams();
        rp.add("mobile", mobile);
        rp.add("password", password);

        NetRequest.postWithParams(context, checkMobileRegUrl, rp, listener);
    }

    /**
     * 第三方登录绑定注册
     * 
     * @param context
     * @param mobile
     * @param password
     * @param oauthId
     * @param oauthType
     * @param listener
     */
    public static void oauthReg(Context context, String mobile, String password, String oauthId, int oauthType, RequestListener listener) {
        RequestParams rp = new RequestParams();
        // The mobile number is sent under the "username" key.
        rp.add("username", mobile);
        rp.add("password", DigestUtil.signature(password));
        rp.add("oauthId", oauthId);
        // oauthType and clientApp identify the third-party provider and the calling app to the
        // bind endpoint.
        rp.add("oauthType", oauthType);
        rp.add("clientApp", "lxhelp");

        NetRequest.postWithParams(context, oauthBindUrl, rp, listener);
    }

    public static void regMobile(Context context, String mobile, String password,
                                 String name, int gender, String year, String monthday,
                                 String logo, String inviteCode, RequestListener litener) {

        RequestParams rp = new RequestParams();
        rp.add("mobile", mobile);
        rp.add("password", password);
        rp.add("gender", gender);
        rp.add("year", year);
        rp.add("monthday", monthday);
        rp.add("logo", logo);
        rp.add("inviteCode", inviteCode);
        // clientType 1 is sent here only; regMobileOauth omits it.
        rp.add("clientType", 1);
        // Adds the device's mobile id from AccountLoginUtils.
        rp.add("mobileId", AccountLoginUtils.getMobileId(context));
        // A blank name falls back to the mobile number as the account name.
        if (TextUtil.isBlank(name)) rp.add("name", mobile);
        else rp.add("name", name);


        NetRequest.postWithParams(context, regMobileUrl, rp, litener);
    }

    public static void regMobileOauth(Context context, String mobile, String password, String name,
                                      int gender, String year, String monthday, String logo, String inviteCode,
                                      String oauthId, int oauthType,
                                      RequestListener litener) {

        // Sends regMobile's fields plus oauthId and oauthType to the same registration endpoint,
        // without clientType.
        RequestParams rp = new RequestParams();
        rp.add("oauthId", oauthId);
        rp.add("oauthType", oauthType);
        rp.add("mobile", mobile);
        rp.add("password", password);
        rp.add("gender", gender);
        rp.add("year", year);
        rp.add("monthday", monthday);
        rp.add("logo", logo);
        rp.add("inviteCode", inviteCode);
        rp.add("mobileId", AccountLoginUtils.getMobileId(context));
        if (TextUtil.isBlank(name)) rp.add("name", mobile);
        else rp.add("name", name);

        NetRequest.postWithParams(context, regMobileUrl, rp, litener);
    }

    // 检查手机验证码
    public static void checkMobileCode(Context context, String mobile, String authCode, RequestListener litener) {

        RequestParams rp = new RequestParams();
        rp.add("mobile", mobile);
        rp.add("mobileId", AccountLoginUtils.getMobileId(context));
        rp.add("code", authCode);

        // The verification code check uses GET, unlike the POST calls above.
        NetRequest.getWithParams(context, checkMobileCodeUrl, rp, litener);
    }

}
