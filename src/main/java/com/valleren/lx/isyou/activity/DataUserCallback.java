/*
 * Handles the user-profile response for DataActivity, where type 0 is the initial profile load and
 * type 1 follows a save. A parsed response replaces the user on both the activity and the session.
 * For type 0 the handler then rebinds the screen. For type 1 the progress dialog is dismissed and
 * the activity finishes, opening ResultActivity first unless it is in edit mode.
 */
package com.valleren.lx.isyou.activity;

import android.content.Intent;

import com.valleren.lx.isyou.model.User;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class DataUserCallback implements RequestListener {

	final DataActivity activity;
	final int type;
	DataUserCallback(DataActivity a,int t){
		activity = a;
		type = t;
	}
	@Override
	public void onError(LXHTTPException e) {
		e.printStackTrace();
		// If the initial load fails, loadProfileFate(0) is called instead of rebinding.
		if(type==0)
			activity.loadProfileFate(0);
		else
			if(type==1){
				activity.handler.sendEmptyMessage(1);
				if(!activity.editMode){
					Intent intent = new Intent(activity.context,ResultActivity.class);
					activity.startActivity(intent);
				}
				activity.finish();
			}
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONObject json = new JSONObject(response);
			activity.user = new User(activity.context,json,AppSession.getInstance().getAppType());
			AppSession.getInstance().setUser(activity.user);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs even when parsing failed, so the screen is then bound with whatever user the
		// activity already held.
		if(type==0)
			activity.handler.sendEmptyMessage(3);
		else
			if(type==1){
				activity.handler.sendEmptyMessage(1);
				if(activity.editMode){
				}else{
					Intent intent=new Intent(activity.context,ResultActivity.class);
					activity.startActivity(intent);
				}
				activity.finish();
			}
	}

}
