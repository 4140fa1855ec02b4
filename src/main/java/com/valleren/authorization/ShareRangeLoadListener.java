/*
 * Parses the share range load response: it copies toSeeType into shareMode and ids into
 * selectedIds on the activity, turns the optional "data" array into Contact objects, and posts
 * them as code 10004. Malformed JSON posts 10003 and a failed request posts 10018.
 */
package com.valleren.authorization;

import android.os.Message;

import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareRangeLoadListener implements RequestListener {
	final ShareRangeAct shareRangeAct;
	ShareRangeLoadListener(ShareRangeAct shareRangeAct){
		this.shareRangeAct = shareRangeAct;
	}
	@Override
	public void onComplete(String response) {
		try {
			JSONObject jsonObject= new JSONObject(response);
			// These fields are set before the message is sent, so the handler finds them ready; a
			// missing key gives the default of optInt or optString.
			shareRangeAct.shareMode= jsonObject.optInt("toSeeType");
			shareRangeAct.selectedIds= jsonObject.optString("ids");
			JSONArray array= jsonObject.optJSONArray("data");
			ArrayList<Contact> contacts= new ArrayList<Contact>();
			if(array!= null && array.length()>0){
				for(int i=0; i<array.length(); i++){
					contacts.add(Contact.officeUnKnownToContact(array.optJSONObject(i)));
				}
			}		
			Message message= new Message();
			message.what= 10004;
			message.obj= contacts;
			shareRangeAct.handler.sendMessage(message);
		} catch (JSONException e) {
			shareRangeAct.handler.sendEmptyMessage(10003);
			e.printStackTrace();
		}
		
	}

	@Override
	public void onError(LXHTTPException ex) {
		shareRangeAct.handler.sendEmptyMessage(10018);
	}

}
