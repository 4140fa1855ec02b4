// Stand-in for ShareSDK's WechatHandlerActivity, the screen WeChat calls back (an app's
// <package>.wxapi.WXEntryActivity extends it). No WeChat service is reached: a sign-in answer
// (command 1) is refused (the screen closes and nobody is signed in); WeChat's requests to get
// (3) or show (4) a message of the app are handed to the subclass, the latter with the app's
// extension data ("_wxappextendobject_extInfo"). The extras carry WeChat's command type
// ("_wxapi_command_type").
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	public static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";
	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_GETMESSAGE_FROM_WX = 3;
	public static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handle(getIntent());
		finish();
	}

	private void handle(Intent intent) {
		if (intent == null) {
			return;
		}
		int command = intent.getIntExtra(EXTRA_COMMAND_TYPE, 0);
		if (command == COMMAND_GETMESSAGE_FROM_WX) {
			onGetMessageFromWXReq(new WXMediaMessage());
		} else if (command == COMMAND_SHOWMESSAGE_FROM_WX) {
			WXMediaMessage msg = new WXMediaMessage();
			String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
			if (extInfo != null) {
				msg.mediaObject = new WXAppExtendObject(extInfo);
			}
			onShowMessageFromWXReq(msg);
		}
	}

	/** WeChat asks the app for a message to share. */
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	/** WeChat shows a message that the app sent. */
	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
