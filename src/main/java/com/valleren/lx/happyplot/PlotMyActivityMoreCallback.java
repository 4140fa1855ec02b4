/*
 * Parses a load-more reply of the user's activities into PlotShout objects and sends them to
 * fragment.handler as 1003, for the handler to append. A blank reply, an unparsable reply and a
 * network error all send 1008.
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

class PlotMyActivityMoreCallback implements RequestListener {
	
	final PlotMyActivityFragment fragment;
	
	PlotMyActivityMoreCallback(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(String response) {
		if (TextUtil.isNotBlank(response)) {
        	
			ArrayList<PlotShout> moreShouts = new ArrayList<PlotShout>();
        	try {
				JSONObject result = new JSONObject(response);
				// A missing top-level "data" array throws here and is reported as 1008.
				JSONArray array = result.getJSONArray("data");
				
				if(array!=null && array.length()>0){
					for(int i=0; i<array.length(); i++){
						JSONObject json = array.getJSONObject(i);
						PlotShout shout = new PlotShout(json);
						moreShouts.add(shout);
					}
				}
				
				// An empty page is still sent as 1003; the handler then shows a "no more data"
				// toast and turns load-more off.
				Message msg = new Message();
				msg.obj = moreShouts;
				msg.what = 1003;
				fragment.handler.sendMessage(msg);
				
			} catch (JSONException e) {
				e.printStackTrace();
				fragment.handler.sendEmptyMessage(1008);
			}
        	
		} else {
			fragment.handler.sendEmptyMessage(1008);
		}
	}
	
	@Override
	public void onError(LXHTTPException e) {
		fragment.handler.sendEmptyMessage(1008);
	}
}
