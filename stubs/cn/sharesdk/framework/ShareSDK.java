// Stand-in for ShareSDK (third-party sign-in and sharing service), which no registry serves.
// It keeps the settings it is given and hands out platform objects by name; it signs nobody in.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

public class ShareSDK {
	private static String appKey;
	private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<String, HashMap<String, Object>>();

	public static void initSDK(Context context, String key) {
		appKey = key;
	}

	public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
		devInfos.put(name, info);
	}

	public static Platform getPlatform(String name) {
		if (SinaWeibo.NAME.equals(name))
			return new SinaWeibo();
		if (QQ.NAME.equals(name))
			return new QQ();
		if (Wechat.NAME.equals(name))
			return new Wechat();
		return null;
	}
}
