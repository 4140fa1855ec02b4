/*
 * Parses a first-page reply of the user's activities into PlotShout objects and sends them to
 * fragment.handler as 1001. A blank or unparsable reply sends 1002, and a network error sends
 * 1000.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PlotMyActivityLoadCallback implements RequestListener {
	
	final PlotMyActivityFragment fragment;
	
	PlotMyActivityLoadCallback(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(String response) {
		if (TextUtil.isNotBlank(response)) {
        	
			ArrayList<PlotShout> shouts = new ArrayList<PlotShout>();
        	try {
				JSONObject result = new JSONObject(response);
				// The list is read from a top-level "data" array; if that key is missing,
				// getJSONArray throws and the reply counts as unparsable.
				JSONArray array = result.getJSONArray("data");
				
				// An empty array still sends 1001 with an empty list, which the handler shows as
				// an empty page with load-more off.
				if(array!=null && array.length()>0){
					for(int i=0; i<array.length(); i++){
						JSONObject json = array.getJSONObject(i);
						PlotShout shout = new PlotShout(json);
						shouts.add(shout);
					}
				}
				
				Message msg = new Message();
				msg.obj = shouts;
				msg.what = 1001;
				fragment.handler.sendMessage(msg);
        	
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.handler.sendEmptyMessage(1002);
			}
        	
		} else {
			fragment.handler.sendEmptyMessage(1002);
		}
	}
	
	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(1000);
	}
}
