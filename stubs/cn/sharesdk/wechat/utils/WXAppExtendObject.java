// Stand-in for ShareSDK's WXAppExtendObject: an app-extension payload from WeChat.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
	public String extInfo;
}
