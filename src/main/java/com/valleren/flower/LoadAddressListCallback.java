/*
 * Parses the address-list reply, a JSON array, into ExchangePerson entries and hands the list to
 * the screen's handler as message 2. A parse failure sends 1 and a request error sends 0.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;

class LoadAddressListCallback implements RequestListener {
	final SelectAddressAct act;

	LoadAddressListCallback(SelectAddressAct act) {
		this.act = act;
	}

	@Override
	public void onComplete(String response) {
		try {
			ArrayList<ExchangePerson> exchanges = new ArrayList<ExchangePerson>();
			JSONArray arrays = new JSONArray(response);

			ExchangePerson exchange;
			for (int i = 0; i < arrays.length(); i++) {
				// An exception while building any entry aborts the whole list and reports code 1,
				// rather than skipping that entry.
				exchange = new ExchangePerson(arrays.optJSONObject(i));
				exchanges.add(exchange);
			}
			Message msg = act.handler.obtainMessage();
			msg.what = 2;
			msg.obj = exchanges;
			act.handler.sendMessage(msg);
		} catch (Exception e) {
			act.handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onError(LXHTTPException exception) {
		act.handler.sendEmptyMessage(0);
	}
}
