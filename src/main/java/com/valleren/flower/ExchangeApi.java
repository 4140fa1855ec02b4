/*
 * Builds the server calls of the rose exchange. Each static method packs its arguments into a
 * fresh RequestParams and hands it, the fixed URL and the listener to NetRequest, which reports
 * back through that listener. Reads of kinds, records and addresses go through NetRequest.request,
 * while the exchange and every address change go through NetRequest.postWithParams. No state is
 * kept between calls, so they may be made in any order.
 */
package com.valleren.flower;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * Requests for exchanging received roses for goods: the exchange kinds, the exchange itself and
 * its records, and the user's receiving addresses.
 */
public class ExchangeApi {

	/**
	 * All URLs are formed once, when the class is initialised, from AppConstants.apiBaseUrl, so
	 * each stays fixed for the life of the class.
	 */
	public static final String EXCHANGE_TYPES_URL = AppConstants.apiBaseUrl + "mutual/flower/getExchangeTypes.jsp";
	public static final String EXCHANGE_URL = AppConstants.apiBaseUrl + "mutual/flower/exchange.jsp";
	public static final String EXCHANGE_RECORDS_URL = AppConstants.apiBaseUrl + "mutual/flower/getExchangeList.jsp";
	public static final String EXCHANGE_RECORD_URL = AppConstants.apiBaseUrl + "mutual/flower/getExchange.jsp";
	public static final String ADDRESS_LIST_URL = AppConstants.apiBaseUrl + "mutual/flower/getAddressList.jsp";
	public static final String ADD_ADDRESS_URL = AppConstants.apiBaseUrl + "mutual/flower/addAddress.jsp";
	public static final String UPDATE_ADDRESS_URL = AppConstants.apiBaseUrl + "mutual/flower/updateAddress.jsp";
	public static final String DELETE_ADDRESS_URL = AppConstants.apiBaseUrl + "mutual/flower/deleteAddress.jsp";
	public static final String DEFAULT_ADDRESS_URL = AppConstants.apiBaseUrl + "mutual/flower/setDefaultAddress.jsp";

	/**
	 * @param type 1 phone credit, 2 shopping cards
	 */
	public static void loadExchangeTypes(Context context, int type, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("type", type);
		NetRequest.request(context, EXCHANGE_TYPES_URL, params, listener);
	}

	/** Exchanges roses for the model's goods, sent to the model's receiver. */
	public static void exchangeRich(Context context, ExchangeModel model, RequestListener listener) {
		RequestParams params = new RequestParams();
		// getGoodsInfo must not be null here: its id is sent as the exchange kind and getGoodsNum
		// as the number of items.
		params.add("exchangeTypeId", model.getGoodsInfo().getId());
		params.add("num", model.getGoodsNum());
		ExchangePerson person = model.getExchangePersonInfo();
		// Without a receiver only the kind and number are sent. With one, its saved address id
		// goes along with the name, phone, full address and code it holds.
		if (person != null) {
			params.add("addressId", person.getId());
			params.add("name", person.getName());
			params.add("mobile", person.getMobile());
			params.add("address", person.getAddress());
			params.add("code", person.getCode());
		}
		NetRequest.postWithParams(context, EXCHANGE_URL, params, listener);
	}

	/** One page of exchange records; lastId 0 asks for the newest. */
	public static void loadExchangeRecords(Context context, long lastId, int pageSize, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("lastId", lastId);
		params.add("pageSize", pageSize);
		NetRequest.request(context, EXCHANGE_RECORDS_URL, params, listener);
	}

	public static void loadExchangeRecord(Context context, long id, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("id", id);
		NetRequest.request(context, EXCHANGE_RECORD_URL, params, listener);
	}

	public static void loadAddressList(Context context, RequestListener listener) {
		NetRequest.request(context, ADDRESS_LIST_URL, new RequestParams(), listener);
	}

	public static void addAddress(Context context, ExchangePerson person, RequestListener listener) {
		NetRequest.postWithParams(context, ADD_ADDRESS_URL, addressParams(person), listener);
	}

	public static void updateAddress(Context context, long id, ExchangePerson person, RequestListener listener) {
		// The body is the same as for a new address, plus the id of the address to replace.
		RequestParams params = addressParams(person);
		params.add("id", id);
		NetRequest.postWithParams(context, UPDATE_ADDRESS_URL, params, listener);
	}

	public static void deleteAddress(Context context, long id, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("id", id);
		NetRequest.postWithParams(context, DELETE_ADDRESS_URL, params, listener);
	}

	public static void setDefaultAddress(Context context, long id, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("id", id);
		NetRequest.postWithParams(context, DEFAULT_ADDRESS_URL, params, listener);
	}

	/**
	 * Sends both the parts (province, city, area, and the typed street part as detail) and the
	 * full address text. The person's fields are not checked here.
	 */
	private static RequestParams addressParams(ExchangePerson person) {
		RequestParams params = new RequestParams();
		params.add("name", person.getName());
		params.add("mobile", person.getMobile());
		params.add("province", person.getProvince());
		params.add("city", person.getCity());
		params.add("area", person.getArea());
		params.add("detail", person.getEditAddress());
		params.add("address", person.getAddress());
		params.add("code", person.getCode());
		return params;
	}
}
