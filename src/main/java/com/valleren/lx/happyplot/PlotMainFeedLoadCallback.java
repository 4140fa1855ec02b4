/*
 * Parses the main feed's list reply into PlotShout objects and reports the outcome to feed.handler
 * by message code, with loadMore choosing the code set. A first load sends 1001 on success, 1002
 * for a blank or unparsable reply and 1000 on a network error. A load-more sends 1003 on success
 * and 1008 for every failure.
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

class PlotMainFeedLoadCallback implements RequestListener {

	final PlotMainFeedFrag feed;
	final boolean loadMore;
	
	PlotMainFeedLoadCallback(PlotMainFeedFrag feed, boolean loadMore) {
		this.feed = feed;
		this.loadMore = loadMore;
	}
	
	@Override
	public void onComplete(String response) {
		if (TextUtil.isNotBlank(response)) {
        	
			ArrayList<PlotShout> moreShouts = new ArrayList<PlotShout>();
        	try {
        		
    			JSONObject result = new JSONObject(response);
    			// The list sits two levels deep, at data.data; if the outer "data" is missing,
    			// the reply is treated as bad data.
    			result = result.getJSONObject("data");
    			
    			JSONArray array = result.optJSONArray("data");
    			// An absent or empty array is not a failure: an empty list is still sent as a
    			// success message.
    			if(array!=null && array.length()>0){
    				for(int i=0; i<array.length(); i++){
    					JSONObject json = array.getJSONObject(i);
    					PlotShout shout = new PlotShout(json);
    					moreShouts.add(shout);
    				}
    			}
    			
    			Message msg = new Message();
    			msg.obj = moreShouts;
    			if (loadMore)
    				msg.what = 1003;
    			else
    				msg.what = 1001;
    			feed.handler.sendMessage(msg);
    		} catch (JSONException e) {
    			e.printStackTrace();
    			if (loadMore) 
    				feed.handler.sendEmptyMessage(1008);
    			else
    				feed.handler.sendEmptyMessage(1002);
    		}
		} else {
			if (loadMore)
				feed.handler.sendEmptyMessage(1008);
			else
				feed.handler.sendEmptyMessage(1002);
		}
	}
	
	@Override
	public void onError(
			LXHTTPException e) {
		if (loadMore) 
			feed.handler.sendEmptyMessage(1008);
		else
			feed.handler.sendEmptyMessage(1000);
	}
}
