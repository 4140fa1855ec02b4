/*
 * Parses one list response string into two paging flags and a list of PlotShout items built from
 * its "data" array.
 */
package com.valleren.lx.happyplot;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlotShoutListInfo implements Serializable { 
	private int  farther;  //刷新标识
	private int  older;  //加载老数据
	private ArrayList<PlotShout> actList;
	
	public PlotShoutListInfo(String result) {
		// Malformed JSON is caught here, leaving both flags at 0 and actList null.
		try {
			JSONObject jsonObject = new JSONObject(result);
			 farther = jsonObject.optInt("farther");
			 older = jsonObject.optInt("older");
			 JSONArray jsonArray = jsonObject.optJSONArray("data");
			 // A missing "data" array also leaves actList null, so callers must check for null
			 // before iterating.
			 if(jsonArray!=null){
					setActList(jsonArray);
			 }
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void setActList(JSONArray jsonArray) {
		actList = new ArrayList<PlotShout>();
		for (int i = 0; i < jsonArray.length(); i++) {
			// A non-object element is skipped by this per-item catch; a NumberFormatException from
			// PlotShout is not caught and escapes the constructor.
			try {
				JSONObject jb = jsonArray.getJSONObject(i);
				PlotShout activity = new PlotShout(jb);
				actList.add(activity);
			} catch (JSONException e) {
			   e.printStackTrace();
			}
		}
		
	}

	public ArrayList<PlotShout> getActList() {
		return actList;
	}

	public int getFarther() {
		return farther;
	}

	public int getOlder() {
		return older;
	}

}
