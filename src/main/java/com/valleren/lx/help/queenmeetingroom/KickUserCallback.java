/*
 * Maps the kick-user response onto a ResultCallback: a positive status goes to onResult, any other
 * status to onCode.
 */
package com.valleren.lx.help.queenmeetingroom;

import com.valleren.lx.help.chatroom.ResultCallback;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

final class KickUserCallback implements RequestListener {
	final ResultCallback listener;
	KickUserCallback(ResultCallback listener){
		this.listener = listener;
	}
	@Override
	public void onComplete(String response) {
		try {
			int result=0;
				JSONObject jsonObject = new JSONObject(response);
				result = jsonObject.optInt("s");
				if(result>0){
					listener.onResult(result);
				}else{
					listener.onCode(result);
				}
			
		} catch (Exception e) {
			// A body that is not JSON ends here as onCode(0), the same call a missing "s"
			// produces, so callers cannot tell the two apart.
			e.printStackTrace();
			listener.onCode(0);
		}
		
	}
	@Override
	public void onError(LXHTTPException e) {
		listener.onError(e);
	}
}
