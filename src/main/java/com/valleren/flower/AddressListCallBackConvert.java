/*
 * Builds one ExchangePerson per array entry, orders the list with act.sortAddresses, and sends it
 * to the manager's handler as obj of message 2. Any failure in that path, such as a reply that is
 * not a JSON array, sends 1 instead.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Parses the address list, default address first, and posts it as 2; a bad reply posts 1 and a
 * network error 0.
 */
class AddressListCallBackConvert implements RequestListener {
	final AddressManangerAct act;

	AddressListCallBackConvert(AddressManangerAct act) {
		this.act = act;
	}

	@Override
	public void onComplete(String response) {
		try {
			JSONArray array = new JSONArray(response);
			ArrayList<ExchangePerson> persons = new ArrayList<ExchangePerson>();
			for (int i = 0; i < array.length(); i++) {
				// optJSONObject gives null for a non-object entry, and that null goes to the
				// constructor unchanged.
				persons.add(new ExchangePerson(array.optJSONObject(i)));
			}
			act.sortAddresses(persons);
			Message msg = act.handler.obtainMessage(2, persons);
			act.handler.sendMessage(msg);
		} catch (Exception e) {
			act.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		act.handler.sendEmptyMessage(0);
	}
}
