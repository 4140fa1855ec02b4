/*
 * Holds the signed-in account's credentials and profile, built from a login response JSON object.
 * The JSON constructor also saves the XMPP host string and the media server domains, so building
 * it has lasting side effects beyond this object. It then derives two Contact profiles for the
 * same account: a direct one and a nearby one. The nearby profile takes its own status, gender,
 * background and description keys plus a ContactMask. The getters for the api code and both
 * contacts never return null.
 */
package com.valleren.model;

import android.content.Context;

import com.valleren.contact.ContactMask;
import com.valleren.lx.config.MediaDomainConfig;
import com.valleren.util.CommonHelper;
import com.valleren.xmpp.XmppConfig;

import java.io.Serializable;

import org.json.JSONObject;

public class AccountInfo implements Serializable {


	private static final long serialVersionUID = -6571554737638762957L;

	private String userName;
	private String passWord;
	private String apiCode;
	private String mMobile;
	private long accountId;

	private Contact directContact;
	private Contact nearbyContact;

	public AccountInfo() {
	}

	public AccountInfo(Context ctx, String userName, String password, JSONObject m) {
		this.userName = userName;
		this.passWord = password;
		// optString gives an empty string and optLong/optInt give 0 when a key is absent, so a
		// sparse response never throws; a missing accountId reads as 0.
		apiCode = m.optString("apiCode");
		accountId = m.optLong("accountId");
		mMobile = m.optString("mobile");
		// The XMPP host string is saved under accountId, which is why accountId is read first.
		String xmppUrls = m.optString("xmppServerUrl");
		//=================save xmpp url========================
		XmppConfig.saveHostInfo(ctx, accountId, xmppUrls);
		MediaDomainConfig.saveMediaDomains(m.optString("imageServerUrl"), m.optString("audioServerUrl"),
				                           m.optString("videoServerUrl"), m.optString("fileServerUrl"));

		// The direct profile uses onlineStatus, gender, background_1 and des, while sharing name,
		// logo, address, hometown, birthday and age with the nearby profile.
		directContact = new Contact();
		directContact.setcAccountId(m.optLong("accountId"));
		directContact.setOnlineState(m.optInt("onlineStatus"));
		directContact.setGender(m.optInt("gender"));
		directContact.setcName(m.optString("mtName"));
		directContact.setcLogo(CommonHelper.getImageFullUrl(m.optString("mtLogo")));
		directContact.setAddress(m.optString("address"));
		directContact.setBackground_main(m.optString("background_1"));
		directContact.setHometown(m.optString("hometown"));
		directContact.setBirthday(m.optString("birthday"));
		directContact.setCurStatus(m.optString("des"));
		directContact.setAge(m.optInt("age"));

		// The nearby profile differs from the direct one only in nearOnlineStatus, nearGender,
		// background_3, nearDes and the mask below; the logo goes through getImageFullUrl for
		// both.
		nearbyContact = new Contact();
		nearbyContact.setcAccountId(m.optLong("accountId"));
		nearbyContact.setOnlineState(m.optInt("nearOnlineStatus"));
		nearbyContact.setGender(m.optInt("nearGender"));
		nearbyContact.setcName(m.optString("mtName"));
		nearbyContact.setcLogo(CommonHelper.getImageFullUrl(m.optString("mtLogo")));
		nearbyContact.setAddress(m.optString("address"));
		nearbyContact.setBackground_main(m.optString("background_3"));
		nearbyContact.setHometown(m.optString("hometown"));
		nearbyContact.setBirthday(m.optString("birthday"));
		nearbyContact.setCurStatus(m.optString("nearDes"));
		nearbyContact.setAge(m.optInt("age"));
		// The mask carries the nearby-only display name and logo, with its age flag fixed at 1.
		ContactMask cm = new ContactMask();
		cm.setName(m.optString("nearName"));
		cm.setLogo(CommonHelper.getImageFullUrl(m.optString("nearLogo")));
		cm.setAgeFlag(1);
		nearbyContact.setContactMask(cm);
	}

	/**
	 * Only accountId is reset to 0; the user name, password, api code and both contacts stay as
	 * they were.
	 */
	public void clearLoginInfo() {
		this.accountId = 0;
	}

	/**
	 * @return the accountId
	 */
	public long getAccountId() {
		return accountId;
	}

	/**
	 * @return the apiCode
	 */
	public String getApiCode() {
		// apiCode is null when the no-arg constructor was used, so callers get an empty string
		// instead.
		return apiCode != null ? apiCode : "";
	}

	/**
	 * @return the directContact
	 */
	public Contact getDirectContact() {
		// The fallback Contact is new on each call and is not stored, so edits to it are lost
		// unless it is passed to setDirectContact.
		return directContact != null ? directContact : new Contact();
	}

	/**
	 * @return the nearbyContact
	 */
	public Contact getNearbyContact() {
		// Same rule as the direct contact: an unset nearby contact yields a fresh, unstored
		// Contact each time.
		return nearbyContact != null ? nearbyContact : new Contact();
	}

	/**
	 * @return the passWord
	 */
	public String getPassWord() {
		// Null after the no-arg constructor, since only the JSON constructor assigns credentials.
		return passWord;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @return the mMobile
	 */
	public String getmMobile() {
		return mMobile;
	}

	/**
	 * @param directContact
	 *            the directContact to set
	 */
	public void setDirectContact(Contact directContact) {
		this.directContact = directContact;
	}

	/**
	 * @param nearbyContact
	 *            the nearbyContact to set
	 */
	public void setNearbyContact(Contact nearbyContact) {
		this.nearbyContact = nearbyContact;
	}
}
