package com.valleren.lx.help.contact;

import android.content.Context;

import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;

/**
 * API about contacts
 */
public class ContactApi {
	public final static String searchAccountUrl = AppConstants.apiBaseUrl+"contact/searchAccount.jsp";
	private final static String getAccountFFUrl=AppConstants.apiBaseUrl+"contact/getAccountFF.jsp";
	
	public static void searchAccount(long accountId,long organizationId,Context context,String searchStr,RequestListener l){
		RequestParams rp=new RequestParams();
		rp.add("accountId",accountId+"");
		rp.add("organizationId",organizationId+"");
		// Digit-only input is treated as either a phone number or a numeric account id.
		if(searchStr.matches("\\d+")){//纯数字
			// Exactly 11 digits is treated as a phone number.
			if(searchStr.length()==11){//手机号
				rp.add("passport",""+searchStr);
			}else{//靓号
				// Other digit strings are offset by 1000000, so 1000123 is sent as 123. Digit
				// strings too long for a long are sent as a passport.
				try{
					rp.add("showAccountId",Long.parseLong(searchStr)-1000000L);
				}catch(NumberFormatException e){
					rp.add("passport",searchStr);
				}
			}
		}else{
			// Any input with a non-digit is sent as a passport.
			rp.add("passport",searchStr);
		}
		NetRequest.post(context, searchAccountUrl, rp, l);
	}
	
	/**
	 * num is passed through to the server as the requested count.
	 */
	public static void getFriendOfFriends(long accountId,Context context,int num,RequestListener l){
		RequestParams rp=new RequestParams();
		rp.add("accountId",accountId + "");
		rp.add("num",num+"");
		NetRequest.post(context, getAccountFFUrl, rp, l);
	}
}
