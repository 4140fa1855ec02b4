/*
 * Group member with public fields, built either from a Contact or from a JSON object, and turned
 * back into a Contact by toContact.
 */
package com.valleren.model;

import com.valleren.util.CommonHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class GroupMember implements Serializable {
	private static final long serialVersionUID = 2551046899450307741L;
	public long accountId;
	public String name;// 成员名字
	public String logo;
	public int gender;

	public GroupMember(Contact contact) {
		this.accountId = contact.getcAccountId();
		this.name = contact.getName();
		this.logo = contact.getcLogo();
		this.gender = contact.getGender();
	}

	public GroupMember(JSONObject json) {
		// org.json opt getters give 0 or an empty string for missing keys, so a partial JSON
		// object still yields a member instead of throwing.
		this.accountId = json.optLong("memberAccid");
		this.name = json.optString("memberName");
		// The logo is stored after CommonHelper.getSmallThumbUrl, so toContact passes on this
		// converted value.
		this.logo = CommonHelper.getSmallThumbUrl(json.optString("memberLogo"));
		this.gender = json.optInt("memberGender");
	}

	public Contact toContact() {
		Contact contact = new Contact();
		contact.setcAccountId(accountId);
		contact.setcName(name);
		contact.setcLogo(logo);
		contact.setGender(gender);
		return contact;
	}

}
