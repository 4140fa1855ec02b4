/*
 * Holds one contact's editable settings in memory (remark, privacy string and two id lists), which
 * FriendSettingAct fills through FriendSettingManager.loadAllSettings and sends through
 * updateAllSettings. The add and remove methods each act only on the contact's own accountId. The
 * string methods join a list into comma-separated text.
 */
package com.valleren.friendsetting;

import com.valleren.util.TextUtil;

import java.util.ArrayList;

public class ContactSetting {
	private long accountId;
	private String remark;
	private ArrayList<Long> blackList;
	private ArrayList<Long> notSeeList;
	private String privacyStr = "";

	public String getPrivacy() {
		return privacyStr;
	}

	public void setPrivacy(String privacyStr) {
		this.privacyStr = privacyStr;
	}

	public ContactSetting(long accountId) {
		this.accountId = accountId;
		blackList = new ArrayList<Long>();
		notSeeList = new ArrayList<Long>();
	}

	/**
	 * Skips the add when the id is already present, so this method never puts it in twice; each
	 * Long is unboxed before comparing.
	 */
	public void addToBlackList() {
		for (int i = 0; i < blackList.size(); i++) {
			if (blackList.get(i) == accountId) {
				return;
			}
		}
		blackList.add(accountId);
	}

	public void setBlackList(ArrayList<Long> blackList) {
		this.blackList = blackList;
	}

	public void removeFromBlackList() {
		for (int i = 0; i < blackList.size(); i++) {
			if (blackList.get(i) == accountId) {
				blackList.remove(i);
				// Steps back after a removal so the element shifted into slot i is checked too,
				// which removes every copy of the id if a list passed to setBlackList holds
				// duplicates.
				i--;
			}
		}
	}

	public long getAccountId() {
		return accountId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public ArrayList<Long> getBlackList() {
		return blackList;
	}

	public void setNotSeeList(ArrayList<Long> notSeeList) {
		this.notSeeList = notSeeList;
	}

	public void addToNotSeeList() {
		for (int i = 0; i < notSeeList.size(); i++) {
			if (notSeeList.get(i) == accountId) {
				return;
			}
		}
		notSeeList.add(accountId);
	}

	public void removeFromNotSeeList() {
		for (int i = 0; i < notSeeList.size(); i++) {
			if (notSeeList.get(i) == accountId) {
				notSeeList.remove(i);
				i--;
			}
		}
	}

	public String blackListString() {
		// A null or empty list gives an empty string; otherwise ids 5 and 9 build "5,9," before
		// the text goes to TextUtil.removeTrailingComma.
		if (blackList == null || blackList.isEmpty()) return "";
		String reslt = "";
		for (int i = 0; i < blackList.size(); i++) {
			reslt += (blackList.get(i) + ",");
		}
		reslt = TextUtil.removeTrailingComma(reslt);
		return reslt;
	}

	public String notSeeListString() {
		// Same joining as blackListString, applied to the not-see list.
		if (notSeeList == null || notSeeList.isEmpty()) return "";
		String reslt = "";
		for (int i = 0; i < notSeeList.size(); i++) {
			reslt += (notSeeList.get(i) + ",");
		}
		reslt = TextUtil.removeTrailingComma(reslt);
		return reslt;
	}

	public ArrayList<Long> getNotSeeList() {
		return notSeeList;
	}

}
