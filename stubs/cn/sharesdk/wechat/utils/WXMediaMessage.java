// Stand-in for ShareSDK's WXMediaMessage: a message that WeChat hands the app (see
// WechatHandlerActivity); only the media object is kept.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	/** What the message carries, e.g. a WXAppExtendObject; null for none. */
	public Object mediaObject;
}
