// Stand-in for ShareSDK's WXAppExtendObject: the extension data of a message that WeChat hands
// back to the app that sent it.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
	public String extInfo;

	public WXAppExtendObject() {
	}

	public WXAppExtendObject(String extInfo) {
		this.extInfo = extInfo;
	}
}
