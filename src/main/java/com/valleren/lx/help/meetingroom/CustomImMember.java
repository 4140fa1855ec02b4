/*
 * Holds one room member as a Contact with member-only flags such as manage type, join time,
 * install, kicked, creator and manager flags. The JSON constructor fills these flags and the
 * inherited contact fields, then derives pinyin sort keys from the name. Apart from that, the
 * class is plain getters and setters.
 */
package com.valleren.lx.help.meetingroom;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.valleren.model.Contact;
import com.valleren.util.PinyinUtil;
import com.valleren.util.ViewUtils;

import java.util.Locale;

import org.json.JSONObject;

public class CustomImMember extends Contact{

	/**
	 * serialVersionUID 类的序列化ID 
	 */
		 
	private static final long serialVersionUID = -6287489855577250607L;

	/**
	 * Values of manageType; setMemberInfo turns them into createFlag and managerFlag.
	 */
	public static final int MEMBER_TYPE_CREATOR = 2;
	public static final int MEMBER_TYPE_MANAGER = 1;
	public static final int MEMBER_TYPE_USER = 0;
	
	private int manageType;
	private long joinTime;
	private int installFlag;
	private int kickedFlag;
	private int memberStatus;
	private int createFlag;
	private int managerFlag;
	/**
	 * Not read from JSON; it changes only through setSelector.
	 */
	private boolean isSelector;
	
	public CustomImMember(){
		super();
	}
	
	public int getCreateFlag() {
		return createFlag;
	}

	public void setCreateFlag(int createFlag) {
		this.createFlag = createFlag;
	}

	@SuppressLint("DefaultLocale")
	public CustomImMember(JSONObject jsonObject) {
		// optInt and optLong return 0 for missing keys, so absent flags read as 0.
		installFlag = jsonObject.optInt("installFlag");
		kickedFlag = jsonObject.optInt("kickedFlag");
		createFlag = jsonObject.optInt("createFlag");
		memberStatus = jsonObject.optInt("status");
		manageType = jsonObject.optInt("manageType");
		// Runs after createFlag is read, so manageType can override it. 2 sets createFlag to 1,
		// and 0 sets it to 0 even if the JSON said 1. 1 sets managerFlag and keeps the JSON
		// createFlag. Other values change nothing.
		setMemberInfo(manageType);
		joinTime = jsonObject.optLong("joinTime");
		
		String cLogo = jsonObject.optString("icon");
		// Uses "icon" and falls back to "logo" when it is empty, then expands the result with
		// ViewUtils.toFullUrl.
		if(TextUtils.isEmpty(cLogo)){
			cLogo = jsonObject.optString("logo");
		}
		setcLogo(ViewUtils.toFullUrl(cLogo));
		setCurStatus(jsonObject.optString("desc"));
		setAge(jsonObject.optInt("age"));
		setGender(jsonObject.optInt("gender"));
		setcAccountId(jsonObject.optLong("id"));
		setConstellation(jsonObject.optInt("constellation"));
		setAddress(jsonObject.optString("address"));
		// The id comes from "id", with "accountId" used only when "id" gives 0.
		if(getcAccountId() == 0){
			setcAccountId(jsonObject.optLong("accountId"));
		}
		String name = jsonObject.optString("name");
		setcName(name);
		setcSortKey(PinyinUtil.toPinyin(name));
		// If the pinyin is empty, charAt(0) throws. The catch then leaves the top character and
		// the initials unset, while the name and sort key are already stored.
		try{
		setcTopChar(PinyinUtil.toPinyin(name).toUpperCase(Locale.getDefault()).charAt(0));
		setcFalph(PinyinUtil.getInitials(PinyinUtil.toPinyin(name).toUpperCase(Locale.getDefault())));
		}catch(Exception e){
			return;
		}
	}

	private void setMemberInfo(int type){
		switch (type) {
		case MEMBER_TYPE_CREATOR:
			createFlag=1;
			break;
		case MEMBER_TYPE_MANAGER:
			managerFlag=1;
			break;
		case MEMBER_TYPE_USER:
			createFlag=0;
			break;
		default:
			break;
		}
	}

	public int getInstallFlag() {
		return installFlag;
	}


	public long getJoinTime() {
		return joinTime;
	}

	public int getKickedFlag() {
		return kickedFlag;
	}

	public int getManageType() {
		return manageType;
	}

	public int getManagerFlag() {
		return managerFlag;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	public boolean isSelector() {
		return isSelector;
	}

	public void setInstallFlag(int installFlag) {
		this.installFlag = installFlag;
	}


	public void setJoinTime(long joinTime) {
		this.joinTime = joinTime;
	}

	public void setKickedFlag(int kickedFlag) {
		this.kickedFlag = kickedFlag;
	}

	public void setManageType(int manageType) {
		this.manageType = manageType;
	}

	public void setManagerFlag(int managerFlag) {
		this.managerFlag = managerFlag;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public void setSelector(boolean isSelector) {
		this.isSelector = isSelector;
	}
	
}
