/*
 * Shows three third-party sign-in buttons and processes the server's reply to an OAuth login.
 * initView creates the message handler and the OAuthHelper before inflating, because
 * handleLoginResponse and the button listeners rely on them. A successful reply completes login
 * and finishes the hosting activity. A failed reply goes to handleOauthError, which for state -1
 * retries using profile data fetched through OAuthHelper.getThirdInfo and otherwise shows an error
 * dialog. On the login page a failure is signalled only by sending message 2004 to the handler.
 */
package com.valleren.register;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.login.LoginApi;
import com.valleren.login.LoginDlg;
import com.valleren.login.OAuthHelper;
import com.valleren.lx.help.R;
import com.valleren.lx.WeakHandler;
import com.valleren.util.LogToastUtils;
import com.valleren.util.ViewUtils;
import com.valleren.view.LoadingDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LXauthBottomLayout extends LinearLayout
{
	OAuthHelper oauthHelper;
	Context context;
	LoadingDialog loadingDialog;
	String openId;
	int loginType;
	WeakHandler<Activity> messageHandler;

	public LXauthBottomLayout(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	public LXauthBottomLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * A missing "s" reads as 0 and counts as success. For example, {"s":-2,"msg":"x"} received off
	 * the login page reaches handleOauthError with state -2 and message "x".
	 */
	final void handleLoginResponse(String json, boolean isLogin)
	{
		try
		{
			JSONObject obj = new JSONObject(json);
			int state = obj.optInt("s");
			if (state < 0)
			{ // 后台处理是否成功
				if (isLogin)// 如果是登录页不需要弹dialog
				{
					messageHandler.sendEmptyMessage(2004);
				}
				else
					handleOauthError(context, state, obj.optString("msg"));
			}
			else
			{
				boolean bindFlag = obj.optBoolean("bindFlag");
				BindFlagStore.save(context, bindFlag);
				LoginApi.loginWithJson(context, openId, "", obj, loginType);
				ViewUtils.clearLoginPages(context);
				if (context instanceof Activity)
				{
					((Activity) context).finish();
				}
				if (isLogin)
				{
					// 注册
					StatisticsUtils.sendRegData(context);
				}
			}

		}
		catch (JSONException e)
		{
			// A body that is not a JSON object is parsed as a bare number instead. "-1" gives
			// state -1 and leads to the third-party-info login, while any non-numeric text leaves
			// state at 0 and ends in the error dialog.
			if (isLogin)
				messageHandler.sendEmptyMessage(2004);
			else
			{
				long state = 0;
				try
				{
					state = Long.parseLong(json);
				}
				catch (NumberFormatException e1)
				{
				}
				handleOauthError(context, state, "");
			}
		}
	}

	private void loginWithOauth(boolean isLogin)
	{
		if (!isLogin)
		{
			loadingDialog = new LoadingDialog(context, "正在登录", false);
			loadingDialog.show();
		}
		LoginApi.requestOauthLogin(context, openId, loginType,
				new OauthLoginCallback(this, isLogin));
	}

	private void createHandler()
	{
		messageHandler = new WeakHandler<Activity>(context,
				new SendCodeCallback(this));
	}

	private void initView()
	{
		createHandler();
		oauthHelper = new OAuthHelper(context);
		oauthHelper.setCallback(new SubmitCallback(this));

		LayoutInflater inflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.login_reg_auth_layout, this);

		findViewById(R.id.btn_weixin).setOnClickListener(
				new WeixinClickListener(this));
		findViewById(R.id.btn_qq).setOnClickListener(
				new QqClickListener(this));
		findViewById(R.id.btn_weibo).setOnClickListener(
				new WeiboClickListener(this));
	}

	/**
	 * Picks the event label from loginType 11, 1 or 2. Any other type is still reported, with an
	 * empty label.
	 */
	final void reportOauthFinish()
	{
		String label = "";
		if (loginType == 11)
		{
			label = context
					.getString(R.string.statistics_reg_oauth_weixin_finish);
		}
		else if (loginType == 1)
		{
			label = context
					.getString(R.string.statistics_reg_oauth_weibo_finish);
		}
		else if (loginType == 2)
		{
			label = context
					.getString(R.string.statistics_reg_oauth_QQ_finish);
		}
		StatisticsUtils.onEventStatistics(context,
				context.getString(R.string.statistics_reg_oauth_finish),
				label, 1);
	}

	/**
	 * The field is cleared after dismissing, so a second call does nothing.
	 */
	public void dismissDialog()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	// 从本地获取头像性别姓名
	public void loginWithThirdInfo(Context context)
	{
		HashMap<String, String> map = OAuthHelper.getThirdInfo(context, openId,
				loginType);
		String logo = map.get("thirdLogo");
		String name = map.get("thirdName");
		String stringGender = map.get("thirdGender");
		LogToastUtils.log("login", "thirdLogo = " + logo
				+ ",thirdName=" + name + ",thirdGender=" + stringGender);
		// Any value other than exactly "女", including a missing one, gives gender 1.
		int gender = ("女".equals(stringGender) ? 2 : 1);

		LoginApi.requestThirdLogin(context, openId, loginType, logo, name,
				gender, new LoginThirdCallback(this));
	}

	public void handleOauthError(Context context, long state, String msg)
	{
		if (context == null)
		{
			return;
		}
		// For -1, the third-info login runs only when the context is an Activity that is not
		// finishing. A finishing Activity gets a cancel toast instead, and a non-Activity context
		// gets nothing.
		if (state == -1L)
		{
			if (context instanceof Activity)
			{
				if (!((Activity) context).isFinishing())
				{ // 尝试用第三方的信息登录
					loginWithThirdInfo(context);
				}
				else
				{
					LogToastUtils.logWarn("login", "cancel oauth login");
					LogToastUtils.toast(context, "取消授权");
				}
			}
		}
		else
		{
			// Unlike dismissDialog, this path leaves the field set after dismissing.
			if (loadingDialog != null)
			{
				loadingDialog.dismiss();
			}
			LoginDlg.showLoginError(context, openId, "", state, msg);
		}
	}
}
