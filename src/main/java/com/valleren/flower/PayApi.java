/*
 * Builds the payment requests, each sent as a POST form to a fixed path under the app's base URL.
 * The four requests sign an order, create a union-pay order, fetch the gold list and fetch the
 * account. The given listener receives each response.
 */
package com.valleren.flower;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

public class PayApi {

	public static final String signOrderUrl = AppConstants.apiBaseUrl + "pay/signOrder.jsp";
	public static final String unionpayOrderUrl = AppConstants.apiBaseUrl+"pay/unionpayOrder.jsp";
	public static final String goldListUrl = AppConstants.apiBaseUrl+"pay/getGoldList.jsp";
	public static final String accountUrl = AppConstants.apiBaseUrl+"pay/getAccount.jsp";
	
	/**
	 * Sends the goods id, count and pay type to the signing path; the pay type comes from the
	 * caller.
	 */
	public static void placeOrder(Context context, int goodsid, int goodsnum, int paytype, RequestListener listener){
		 RequestParams params = new RequestParams();
		 params.add("goodsid", goodsid);
		 params.add("goodsnum", goodsnum);
		 params.add("paytype", paytype);
		 NetRequest.postWithParams(context, signOrderUrl, params, listener);
	}
	
	/**
	 * 银联商务支付
	 */
	public static void placeUnionPayOrder(Context context, int goodsid, int goodsnum, RequestListener listener){
		 RequestParams params = new RequestParams();
		 params.add("goodsid", goodsid);
		 params.add("goodsnum", goodsnum);
		 // The pay type is fixed here and does not depend on the caller.
		 params.add("paytype", 4);//银联支付
		 NetRequest.postWithParams(context, unionpayOrderUrl, params, listener);
	}
	
	public static void getGoldList(Context context, RequestListener listener){
		 RequestParams params = new RequestParams();
		 // Every request carries a fixed client type of 1 and a v of 2.
		 params.add("clientType", 1);
		 params.add("v", 2);
		 NetRequest.postWithParams(context, goldListUrl, params, listener);
	}
	
	public static void getAccount(Context context, RequestListener listener){
		 RequestParams params = new RequestParams();
		 // The form is sent empty.
		 NetRequest.postWithParams(context, accountUrl, params, listener);
	}
}
