/*
 * Signs in through Sina Weibo, QQ or WeChat with ShareSDK and reports the platform user ID to a
 * ThirdLoginCallback, which setCallback must set before login. A valid session reports at once;
 * otherwise ShareSDK authorizes, the info map is saved as a comma-joined string in
 * third_login_info, and a message posted to the Handler shows a toast and calls the callback.
 * loadThirdInfo reads that string back into logo, name and gender.
 */
package com.valleren.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** 第三方登录辅助类 */
public class ThirdLoginHelper extends FakeActivity implements Handler.Callback,	PlatformActionListener {
	private Context context;
	private ThirdLoginCallback callback;
	/**
	 * Built in onCreate, which the constructor calls, so ShareSDK callbacks post to the thread
	 * that created this helper.
	 */
	private Handler handler;
	private int platformType;// 用来标识当前第三方登录哪个平台
	private static String prefKey = "";
	private String userId;

	public ThirdLoginHelper(Context context) {
		this.context = context;
		onCreate();
		CommonHelper.initShareSdk(context);
	}

	/**
	 * Joins ID and type with an underscore, e.g. abc with type 2 gives abc_2; loadThirdInfo
	 * expects the type as the last segment.
	 */
	public static String buildKey(String userId, int type) {
		return userId + "_" + type;
	}

	/**
	 * Writes key=value pairs joined by commas in the map's iteration order, using each value's
	 * toString with no escaping; a null map gives null and an empty map gives an empty string.
	 */
	private String mapToString(HashMap<String, Object> map) {
		String result = null;
		if (map != null) {
			Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator();
			StringBuffer sb = new StringBuffer("");
			while (entries.hasNext()) {
				Map.Entry<String, Object> entry = entries.next();
				Object key = entry.getKey();
				Object value = entry.getValue();
				sb.append(key + "=" + value);
				sb.append(",");
			}
			result = sb.toString();
			if (TextUtil.isNotBlank(result)) {
				result = TextUtil.removeSuffix(result, ",");
			}
		}
		return result;
	}

	/**
	 * Picks fields by prefix: type 2 reads figureurl_qq_2, nickname and gender; type 11 reads
	 * headimgurl, nickname and sex; type 1 reads avatar_hd, name and gender. Results go under
	 * thirdLogo, thirdName and thirdGender; nothing saved or a parse error gives only what was
	 * found.
	 */
	public static HashMap<String, String> loadThirdInfo(Context context,
			String key, int accountType) {
		SharedPreferences sp = context.getSharedPreferences("third_login_info",
				Context.MODE_PRIVATE);
		String info = sp.getString(buildKey(key, accountType), null);
		HashMap<String, String> thirdInfo = new HashMap<String, String>();
		try {
			if (info != null) {
				String temp = buildKey(key, accountType);
				// Since buildKey put accountType last, the parsed type always equals the
				// accountType argument.
				String[] tempArr = temp.split("_");
				if (tempArr != null && tempArr.length >= 2) {
					// 类型总在最后一段，用户ID本身可能含有下划线
					int type = Integer.valueOf(tempArr[tempArr.length - 1]);
					String[] infoArr = info.split(",");
					if (type == 2) {
						int logo = 0;
						int name = 0;
						int sex = 0;
						for (String d : infoArr) {
							if (d.startsWith("figureurl_qq_2=")) {
								thirdInfo.put("thirdLogo",
										d.replace("figureurl_qq_2=", ""));
								logo = 1;
							}
							if (d.startsWith("nickname=")) {
								thirdInfo.put("thirdName",
										d.replace("nickname=", ""));
								name = 1;
							}
							if (d.startsWith("gender=")) {
								thirdInfo.put("thirdGender",
										d.replace("gender=", ""));
								sex = 1;
							}
							if (logo == 1 && name == 1 && sex == 1)
								break;
						}
					} else if (type == 11) {
						int logo = 0;
						int name = 0;
						int sex = 0;
						for (String d : infoArr) {
							// Keeps the URL up to its last slash and appends 132.jpg, e.g. a/b/0
							// becomes a/b/132.jpg; with no slash only the first character stays,
							// and an empty URL throws and is skipped.
							if (d.startsWith("headimgurl=")) {
								try {
									String ret = d.replace("headimgurl=", "");
									int index = 0;
									for (int i = 0; i < ret.length(); i++) {
										if (ret.charAt(i) == '/')
											index = i;
									}
									ret = ret.substring(0, index + 1);
									if (TextUtil.isNotBlank(ret)) {
										thirdInfo.put("thirdLogo", ret
												+ "132.jpg");
										logo = 1;
									}
								} catch (Exception e) {
								}
							}
							if (d.startsWith("nickname=")) {
								thirdInfo.put("thirdName",
										d.replace("nickname=", ""));
								name = 1;
							}
							if (d.startsWith("sex=")) {
								String ret = d.replace("sex=", "");
								if ("0".equals(ret))
									thirdInfo.put("thirdGender", "");
								else if ("1".equals(ret))
									thirdInfo.put("thirdGender", "男");
								else
									thirdInfo.put("thirdGender", "女");
								sex = 1;
							}
							if (logo == 1 && name == 1 && sex == 1)
								break;
						}
					} else if (type == 1) {
						int logo = 0;
						int name = 0;
						int sex = 0;
						for (String d : infoArr) {
							if (d.startsWith("avatar_hd=")) {
								thirdInfo.put("thirdLogo",
										d.replace("avatar_hd=", ""));
								logo = 1;
							}
							if (d.startsWith("name=")) {
								thirdInfo.put("thirdName",
										d.replace("name=", ""));
								name = 1;
							}
							if (d.startsWith("gender=")) {
								String ret = d.replace("gender=", "");
								// Only m means male; any other value, even empty, becomes female.
								if (ret.equals("m"))
									thirdInfo.put("thirdGender", "男");
								else
									thirdInfo.put("thirdGender", "女");
								sex = 1;
							}
							if (logo == 1 && name == 1 && sex == 1)
								break;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return thirdInfo;
	}

	/**
	 * A valid session with a stored user ID reports at once; otherwise the old account is removed,
	 * SSO turned off and showUser starts authorization, ending in onComplete, onError or onCancel.
	 * A null platform does nothing.
	 */
	private void authorizePlatform(Platform platform) {
		if (platform != null) {
			if (platform.isValid()) {
				String thirdId = platform.getDb().getUserId();
				if (!TextUtil.isBlank(thirdId)) {
					callback.onThirdLoginResult(thirdId, toAccountType(platformType));
					return;
				}
			}
			platform.setPlatformActionListener(this);
			platform.SSOSetting(false);
			platform.removeAccount();
			platform.showUser(null);// 开始授权 并获取用户信息
		}
	}

	/**
	 * 保存第三方登录信息。帐户类型：sina 1；qq 2；wechat 11。
	 */
	private void saveLoginInfo(Platform platform, String string) {
		SharedPreferences sp = context.getSharedPreferences("third_login_info",	Context.MODE_PRIVATE);
		// Nothing is saved without both a user ID and an info string; the key uses the account
		// type, e.g. user 42 on QQ is stored under 42_2.
		if (userId != null && string != null) {
			prefKey = buildKey(userId, toAccountType(platformType));
			sp.edit().putString(prefKey, string).commit();
		}
	}

	/**
	 * True only for a numeric auth type other than 0; blank or non-numeric values give false.
	 */
	public static boolean hasBoundAccount(Context context) {
		String authType = AccountLoginUtils.getJustLoginAuthType(context);
		boolean success = false;
		try {
			if (!TextUtil.isBlank(authType)
					&& Integer.valueOf(authType) != 0) {
				success = true;
			}
		} catch (Exception e) {
		}
		return success;
	}

	/**
	 * Codes 13, 11 and 12 select Sina Weibo, QQ and WeChat; any other code only stores
	 * platformType.
	 */
	public void login(int type) {
		Platform p = null;
		this.platformType = type;
		switch (type) {
		case 13:// 新浪微博
			p = ShareSDK.getPlatform(SinaWeibo.NAME);
			authorizePlatform(p);
			break;
		case 11:// QQ
			p = ShareSDK.getPlatform(QQ.NAME);
			authorizePlatform(p);
			break;
		case 12:// 微信
			p = ShareSDK.getPlatform(Wechat.NAME);
			authorizePlatform(p);
			break;
		}
	}

	public void setCallback(ThirdLoginCallback callback) {
		this.callback = callback;
	}

	public int toAccountType(int platformType) {
		int accountType = 0;
		switch (platformType) {
		case 13:
			accountType = 1;
			break;
		case 11:
			accountType = 2;
			break;
		case 12:
			accountType = 11;
			break;
		}
		return accountType;
	}

	/**
	 * Runs on the handler's thread for 2 cancel, 3 failure and 4 success; returning false lets the
	 * Handler's own handleMessage run as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			Toast.makeText(context, "取消授权", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT).show();
			int accountType = toAccountType(platformType);
			callback.onThirdLoginResult(this.userId, accountType);
			break;
		}
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			Message msg = new Message();
			msg.what = 4;
			msg.obj = new Object[] { platform.getName(), res };
			// userId is set and the info saved before posting, so handleMessage reads the new ID.
			userId = platform.getDb().getUserId();
			saveLoginInfo(platform, mapToString(res));
			handler.sendMessage(msg);
		}
	}

	public void onCreate() {
		handler = new Handler(this);
	}

	public void onDestroy() {
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			// Removing the account makes the next login authorize afresh instead of reusing the
			// session.
			platform.removeAccount();
			handler.sendEmptyMessage(3);
		}
		t.printStackTrace();
	}
}
