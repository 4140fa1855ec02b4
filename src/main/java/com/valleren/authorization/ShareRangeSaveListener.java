/*
 * Reads a save response as a number: a positive value is posted as code 10010 with that value
 * attached, while zero, a negative value or non-numeric text posts 10009; a failed request posts
 * 10015.
 */
package com.valleren.authorization;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class ShareRangeSaveListener implements RequestListener {
	final ShareRangeAct shareRangeAct;
	ShareRangeSaveListener(ShareRangeAct shareRangeAct){
		this.shareRangeAct = shareRangeAct;
	}
	@Override
	public void onComplete(String response) {
		try {
			if (Long.parseLong(response) > 0) {
				Message message = new Message();
				message.what = 10010;
				message.obj = Long.parseLong(response);
				shareRangeAct.handler.sendMessage(message);
			} else {
				shareRangeAct.handler.sendEmptyMessage(10009);
			}
		} catch (NumberFormatException e) {
			shareRangeAct.handler.sendEmptyMessage(10009);
			e.printStackTrace();
		}
	}

	@Override
	public void onError(LXHTTPException ex) {
		shareRangeAct.handler.sendEmptyMessage(10015);
	}

}
