/*
 * Listens for incoming-SMS broadcasts and rebuilds the message text from its PDUs. If
 * StringUtils.isValidCode accepts the combined text, it passes that text to the SmsCodeListener
 * given at construction.
 */
package com.valleren.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.valleren.util.LogUtil;
import com.valleren.util.StringUtils;

public class SMSReceiver extends BroadcastReceiver {
	private SmsCodeListener callback;
	private Context context;
	
	public SMSReceiver(Context context,SmsCodeListener callback) {
		super();
		this.context =context;
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (SMS_RECEIVED.equals(intent.getAction())) 
		{
			 // 接收由SMS传过来的数据
			 Bundle b = intent.getExtras();
			 //判断是否有数据
			 if (b != null)
			 {
				 // 通过pdus可以获取到短信的相关内容
				 Object[] objArray = (Object[]) b.get("pdus");
				  //监听到的数据放在message的数组当中
				 SmsMessage[] message = new SmsMessage[objArray.length];
				 // A long SMS arrives as several PDUs. Their bodies are appended in order so that
				 // the code check sees the whole text.
				 for (int i = 0; i < objArray.length; i++) 
				 {
					 message[i] = SmsMessage.createFromPdu((byte[]) objArray[i]);
				 }
				 StringBuffer buf = new StringBuffer();
				 for (SmsMessage currentMessage : message) {
					 buf.append(currentMessage.getDisplayMessageBody());
				 }
				 LogUtil.log("sms", "get code sms received");
				if (StringUtils.isValidCode(buf.toString()))
				{
					// A null callback is allowed, in which case the text is checked and then
					// dropped.
					if(callback != null)
					{
						callback.onCodeReceived(buf.toString());
					}
				}
			 }
		 }
	}
	private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

}
