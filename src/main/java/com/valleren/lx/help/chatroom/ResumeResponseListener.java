/*
 * Parses the resume reply, a JSON object with a status "s" and an optional "roomDate" object. The
 * status reaches callback first: 1 goes to onResult, and anything else goes to onCode, including a
 * missing "s", which optInt reads as 0. A body that is not valid JSON gives a null result.
 */
package com.valleren.lx.help.chatroom;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class ResumeResponseListener implements Response.Listener {
	final ResultCallback callback;
	final ResultCallback detailCallback;

	ResumeResponseListener(ResultCallback callback, ResultCallback detailCallback) {
		this.callback = callback;
		this.detailCallback = detailCallback;
	}

	public void parseResumeResult(String str) {
		try {
			JSONObject jo = new JSONObject(str);
			int state = jo.optInt("s");
			if(callback != null){
				if (state == 1) {
					callback.onResult(state);
				} else{
					callback.onCode(state);
				}
			}
			
			try {
				// When "roomDate" is absent or not an object, the exception is swallowed and
				// detailCallback is not called. Otherwise the top-level "address" (empty if
				// missing) is copied into it before it is passed on as a string.
				JSONObject jsonObject = jo.getJSONObject("roomDate");
				jsonObject.put("address", jo.optString("address"));
				if(detailCallback != null){
					detailCallback.onResult(jsonObject.toString());
				}
				
			} catch (Exception e) {
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			if(callback != null){
				callback.onResult(null);
			}
		}
	}

	@Override
	public void onResponse(Object response) {
		parseResumeResult((String) response);
	}
}
