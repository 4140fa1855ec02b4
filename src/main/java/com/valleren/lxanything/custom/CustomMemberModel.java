/*
 * Builds a contact entry for a scene member from a server JSON object, adding install, kicked and
 * create flags to the inherited contact fields. The pinyin of the name supplies the sort key, the
 * first letter and the initials used for ordering and indexing.
 */
package com.valleren.lxanything.custom;

import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

import java.util.Locale;

import org.json.JSONObject;

public class CustomMemberModel extends Contact {

	private static final long serialVersionUID = -2685375710054748710L;

	private int installFlag; // 是否安装应用
	private int kickedFlag;
	private int createFlag;

	public CustomMemberModel() {

	}

	public CustomMemberModel(JSONObject s) {
		installFlag = s.optInt("installFlag");
		kickedFlag = s.optInt("kickedFlag");
		createFlag = s.optInt("createFlag");
		// Relative logo paths are turned into full URLs.
		setcLogo(CommonHelper.getImageFullUrl(s.optString("logo")));

		setCurStatus(s.optString("desc"));
		setAge(s.optInt("age"));
		setGender(s.optInt("gender"));
		setcAccountId(s.optLong("aid"));
		String name = s.optString("name");
		setcName(name);
		setcSortKey(com.valleren.util.PinyinUtil.toPinyin(name));
		// Any exception while deriving the first letter or the initials is ignored and leaves
		// those fields unset; for example, an empty pinyin string has no character at index 0.
		try {
			setcTopChar(com.valleren.util.PinyinUtil.toPinyin(name).toUpperCase(
					Locale.getDefault()).charAt(0));
			setcFalph(com.valleren.util.PinyinUtil.getInitials(com.valleren.util.PinyinUtil.toPinyin(name)
					.toUpperCase(Locale.getDefault())));
		} catch (Exception e) {

		}
	}

	public int getCreateFlag() {
		return createFlag;
	}

	public int getInstallFlag() {
		return installFlag;
	}

	public int getKickedFlag() {
		return kickedFlag;
	}

	public void setCreateFlag(int createFlag) {
		this.createFlag = createFlag;
	}

	public void setInstallFlag(int installFlag) {
		this.installFlag = installFlag;
	}

	public void setKickedFlag(int kickedFlag) {
		this.kickedFlag = kickedFlag;
	}

}
