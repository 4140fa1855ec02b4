/*
 * Converts the recommend request's JSON array into Contact objects and posts the list to
 * FriendRecommend's handler as code 1002, or sends 1001 on any failure.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class RecommendListCallback implements RequestListener {
	final FriendRecommend recommendAct;

	RecommendListCallback(FriendRecommend recommend) {
		this.recommendAct = recommend;
	}

	public void onComplete(String response) {
		ArrayList<Contact> tempList = new ArrayList<Contact>();
		try {
			JSONArray jsonarray = new JSONArray(response);
			// An empty array still posts an empty list as 1002, and the handler then keeps its old
			// contacts.
			if (jsonarray != null && jsonarray.length() > 0) {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonObject = jsonarray.getJSONObject(i);
					Contact temp = Contact.toCloudContact(jsonObject);
					tempList.add(temp);
				}
			}
			Message msg = new Message();
			msg.obj = tempList;
			msg.what = 1002;
			recommendAct.handler.sendMessage(msg);
		} catch (Exception e) {
			// A single bad element or a parse error drops the whole list and is reported with the
			// same code as a network error.
			recommendAct.handler.sendEmptyMessage(1001);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		recommendAct.handler.sendEmptyMessage(1001);
	}
}
