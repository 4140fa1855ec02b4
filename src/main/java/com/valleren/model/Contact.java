/*
 * Holds one contact that merges a phone-book record with a cloud account record. Fields with an m
 * prefix carry the local side and fields with a c prefix carry the cloud side. Getters such as
 * getPrimaryPhone, getSortKey, getFalph and getTopChar take the local value first and fall back to
 * the cloud one. A ContactMask, when set, overrides the cloud name, logo and status text and can
 * hide the age, while a non-empty remark overrides names. Most static factories turn a JSON shape
 * into a TYPE_CLOUD contact, and combolContact copies cloud fields onto another contact to mark it
 * as known on both sides.
 */
package com.valleren.model;

import android.text.TextUtils;

import com.valleren.contact.ContactMask;
import com.valleren.feed.SeeHistory;
import com.valleren.lianxi.LXApplication;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.PinyinUtil;
import com.valleren.util.TextUtil;
import com.valleren.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Contact implements Serializable, Cloneable{
    private static final long serialVersionUID = 1713247370131431460L;

    public static final int TYPE_CLOUD = 1;// 联系人来自云录


	/** 联系人类型：手机本地 */
	public static final int TYPE_LOCAL = 0;

	/*通知标识。*/
    public static final int TYPE_NOTIFI = 3;
    /** 陌生人 */
	public static final int TYPE_STRANGE = -1;

	/** 当前联系人在本地也有*/
	public static final int TYPE_DUPLI = 2;

	// 联系人在线状态：在线
	public static final int STATE_ONLINE = 1;

	// 联系人在线状态：离线
	public static final int STATE_OFFLINE = -1;

	// 联系人在线状态：忙碌
	public static final int STATE_BUSY = 2;

	// 联系人在线状态：隐身
	public static final int STATE_INVISIBLE = 3;
	
	// 联系人在线状态：离开
	public static final int STATE_AFK = 4;

    /**
     * Relies on Object.clone, so the copy is shallow. The phone and email lists, the mask, the
     * flowers and the visitor list stay shared with the original, so changing a list through
     * either object shows in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

	// 本地通讯录记录id
	private long mID = 0;
	/**
	 * Joins the local record id and the cloud account id, so mID 5 and account 42 give "5_42". A
	 * contact with no local record gives "0_42", because mID defaults to 0.
	 */
	public String getPid() {
	    return mID+"_"+cAccountId;
	}
	
	/**
	 * 账号类型
	 */
	private String appType;

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return this.id;
	}

	// 云录ID
	private long id = 0;

	// 手机联系人名
	private String mName;

	// 手机联系人拼音
	private String mSortKey = "";

	// 手机联系人拼音中文
	private String mFalph = "";

	private long mRawContactId;

	private String mPhotoId = "";

	private int mHasPhone;

	// 手机联系人电话
	private ArrayList<String> mPhones;

	// 手机联系人Email

	private ArrayList<String> mEmails;

	// 最后联系时间
	private long mLastTimeContacted;

	// 联系过的次数
	private int mContactedTimes;

	private String tagIds;
	private int status;

	private int type = 0;

	public String getTagIds() {
		return tagIds;
	}

	public void setTagIds(String tag) {
		tagIds = tag;
	}

	public long getmID() {
		return mID;
	}

	/**
	 * The local side wins here. getmPrimaryPhone yields the set primary or else the first local
	 * phone, and only when that is empty is the cloud primary (set value or first cloud phone)
	 * used. The result is never null, at worst "".
	 */
	public String getPrimaryPhone() {
		if (TextUtil.isNotEmpty(getmPrimaryPhone()))
			return getmPrimaryPhone();
		else if (TextUtil.isNotEmpty(getcPrimaryPhone()))
			return getcPrimaryPhone();
		else
			return "";
	}

	/**
	 * Same local-then-cloud fallback as getSortKey, ending in "" rather than null.
	 */
	public String getFalph() {
		if (TextUtil.isNotEmpty(mFalph))
			return mFalph;
		else if (TextUtil.isNotEmpty(cFalph))
			return cFalph;
		else
			return "";
	}

	/**
	 * Each phone is put in front of the text built so far, so ["111","222"] becomes "222,111,"
	 * before TextUtil.removeTrailingComma runs. The order is therefore the reverse of the list,
	 * and only local phones are included.
	 */
	public String getAllPhone() {
		String allmobile = "";
		if (mPhones != null && mPhones.size() > 0) {
			for (String m : mPhones)
				allmobile = m + "," + allmobile;

		}

		return TextUtil.removeTrailingComma(allmobile);
	}

	/**
	 * Prepends non-empty local phones and then non-empty cloud phones, so local ["111","222"] and
	 * cloud ["333"] give "333,222,111,". The trailing comma is kept, and the result is "" when
	 * both lists are null or hold only empty values.
	 */
	public String getMobiles() {
		String allmobile = "";
		if (mPhones != null && !mPhones.isEmpty()) {
			for (String m : mPhones)
				if (TextUtil.isNotEmpty(m))
					allmobile = m + "," + allmobile;
		}
		if (cPhones != null && !cPhones.isEmpty()) {
			for (String m : cPhones)
				if (TextUtil.isNotEmpty(m))
					allmobile = m + "," + allmobile;
		}	
		return allmobile;
	}
	
	
	/**
	 * Builds the text the same way as getMobiles: cloud emails end up first, local emails are
	 * reversed after them, and a trailing comma is kept.
	 */
	public String getEmails() {
		String allemail = "";
		if (mEmails != null && !mEmails.isEmpty()) {
			for (String email : mEmails)
				if (TextUtil.isNotEmpty(email))
					allemail = email + "," + allemail;
		}
		if (cEmails != null && !cEmails.isEmpty()) {
			for (String email : cEmails)
				if (TextUtil.isNotEmpty(email))
					allemail = email + "," + allemail;
		}
		return allemail;
	}

	public void setmID(long e) {
		mID = e;
	}

	/**
	 * The order is remark, then local name, then cloud name. By the third step the remark is known
	 * to be empty, so getcName yields getRealcName, which prefers the mask name over cName.
	 * Returns "" when none of them is set.
	 */
	public String getName() {
		if (TextUtil.isNotEmpty(remark))
			return remark;
		if (TextUtil.isNotEmpty(getmName()))
			return getmName();
		if (TextUtil.isNotEmpty(getRealcName()))
			return getcName();
		return "";
	}

	/**
	 * 
	 * 获取带手机联系人名字的昵称
	 */
	public String getNickName() {
		// For example, remark "Boss" with local name "Li" gives "Boss(Li)". When the local name is
		// empty or equals the remark, the remark is returned alone. Without a remark, the cloud
		// name (mask name first) plays the same role, and only after that does the bare local name
		// count.
		if (TextUtil.isNotEmpty(remark)) {
			if (TextUtil.isNotEmpty(getmName()) && !remark.equals(getmName())) {
				return remark + "(" + getmName() + ")";
			} else {
				return remark;
			}
		}
		if (TextUtil.isNotEmpty(getRealcName())) {
			if (TextUtil.isNotEmpty(getmName()) && !getRealcName().equals(getmName())) {
				return getRealcName() + "(" + getmName() + ")";
			} else {
				return getRealcName();
			}
		}
		if (TextUtil.isNotEmpty(getmName()))
			return getmName();
		return "";
	}
	
	/**
	 * A side's index char is accepted only if it is an upper-case A–Z letter or '#'. The unset
	 * char default of zero, lower-case letters and digits are all skipped. When neither side
	 * qualifies, the result is '#'.
	 */
	public char getTopChar() {
		char ret = '#';
		if ((mTopChar >= 'A' && mTopChar <= 'Z') || mTopChar == '#') {
			ret = mTopChar;
		} else if ((cTopChar >= 'A' && cTopChar <= 'Z') || cTopChar == '#') {
			ret = cTopChar;
		}
		return ret;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long t) {
		createTime = t;
	}

	private long createTime;

	/**
	 * The local sort key wins when non-empty; otherwise the cloud key is used, and "" when both
	 * are empty.
	 */
	public String getSortKey() {
		if (TextUtil.isNotEmpty(mSortKey))
			return mSortKey;
		else if (TextUtil.isNotEmpty(cSortKey))
			return cSortKey;
		else
			return "";
	}

	public void setmSortKey(String mSortKey) {
		this.mSortKey = mSortKey;
	}

	public void setmFalph(String mFalph) {
		this.mFalph = mFalph;
	}

	public String getmSortKey() {
		return mSortKey;
	}

	public void setmRawContactId(long mRawContactId) {
		this.mRawContactId = mRawContactId;
	}

	public long getmRawContactId() {
		return mRawContactId;
	}

	public String getmFalph() {
		return mFalph;
	}

	public void setmPhones(ArrayList<String> mNumber) {
		this.mPhones = mNumber;
	}

	/**
	 * Returns a fresh empty list when none is set, so items added to that returned list are not
	 * kept by the contact. phoneCount and hasPhone rely on this to avoid null.
	 */
	public ArrayList<String> getmPhones() {
		return mPhones == null ? new ArrayList<String>() : mPhones;
	}

	public ArrayList<String> getmEmails() {
		return mEmails;
	}

	public void setmEmails(ArrayList<String> mEmails) {
		this.mEmails = mEmails;
	}

	public String getmPhotoId() {
		return mPhotoId;
	}

	public void setmPhotoId(String mPhotoId) {
		this.mPhotoId = mPhotoId;
	}

	public int getmHasPhone() {
		return mHasPhone;
	}

	public void setmHasPhone(int mHasPhone) {
		this.mHasPhone = mHasPhone;
	}

	public void setmLastTimeContacted(long mLastTimeContacted) {
		this.mLastTimeContacted = mLastTimeContacted;
	}

	public long getmLastTimeContacted() {
		return mLastTimeContacted;
	}

	/**
	 * Negative stored counts read as 0; getmContactedTimes returns the raw value.
	 */
	public int getContactedTimes() {
		return mContactedTimes > 0 ? mContactedTimes : 0;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmContactedTimes(int timescontact) {
		this.mContactedTimes = timescontact;
	}

	/**
	 * Never returns null, so callers can compare the result with equals directly.
	 */
	public String getmName() {
		if (TextUtil.isNotEmpty(mName))
			return mName;
		else
			return "";
	}

	public int getmContactedTimes() {
		return mContactedTimes;
	}

	/**
	 * Counts local phones only; cloud phones in cPhones are not included.
	 */
	public int phoneCount() {
		return getmPhones().size();
	}

	/**
	 * A value of 0 means no cloud account; parseContactEntryToContact refuses any id at or below
	 * 0.
	 */
	private long cAccountId = 0;
	// 联系人头像
	private String cLogo = "";
	private String cName;

	private String cSortKey = "";

	private String cFalph = "";

	/**
	 * Filled from the JSON key "s" by the factories and copied over in combolContact.
	 */
	public int cStatus;

	private int cContactedTimes;
	private ArrayList<String> cPhones;

	private ArrayList<String> cEmails;

	public long getcAccountId() {
		return cAccountId;
	}

	public void setcAccountId(long cAccountId) {
		this.cAccountId = cAccountId;
	}

	/**
	 * The mask logo wins over cLogo; returns "" rather than null when neither is set.
	 */
	public String getcLogo() {

		if (contactMask != null && TextUtil.isNotEmpty(contactMask.getLogo())) {
			return contactMask.getLogo();
		}
		if (TextUtil.isNotEmpty(cLogo))
			return cLogo;

		return "";
	}

	public void setcLogo(String cLogo) {
		this.cLogo = cLogo;
	}

	/**
	 * Ignores the remark. The mask name wins over cName, and "" is returned rather than null.
	 */
	public String getRealcName() {
		if (contactMask != null && TextUtil.isNotEmpty(contactMask.getName())) {
			return contactMask.getName();
		}
		if (TextUtil.isNotEmpty(cName))
			return cName;
		else
			return "";
	}

	/**
	 * The remark wins, so this can return a value that was never stored in cName. combolContact
	 * copies this result into the other contact's cName.
	 */
	public String getcName() {
		if (TextUtil.isNotEmpty(remark))
			return remark;

		return getRealcName();
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public String getcSortKey() {
		return cSortKey;
	}

	public void setcSortKey(String cSortKey) {
		this.cSortKey = cSortKey;
	}

	public String getcFalph() {
		return cFalph;
	}

	public void setcFalph(String cFalph) {
		this.cFalph = cFalph;
	}

	public int getcStatus() {
		return cStatus;
	}

	public void setcStatus(int cStatus) {
		this.cStatus = cStatus;
	}

	public int getcContactedTimes() {
		return cContactedTimes;
	}

	public void setcContactedTimes(int cContactedTimes) {
		this.cContactedTimes = cContactedTimes;
	}

	public ArrayList<String> getcPhones() {
		return cPhones;
	}

	public void setcPhones(ArrayList<String> cPhones) {
		this.cPhones = cPhones;
	}

	public ArrayList<String> getcEmails() {
		return cEmails;
	}

	public void setcEmails(ArrayList<String> cEmails) {
		this.cEmails = cEmails;
	}

	/**
	 * Index letters for the local and cloud sides, filled from the first pinyin letter by the
	 * factories; getTopChar chooses between them.
	 */
	private char mTopChar;

	private char cTopChar;

	public char getmTopChar() {
		return mTopChar;
	}

	public void setmTopChar(char topChar) {
		this.mTopChar = topChar;
	}

	public char getcTopChar() {
		return cTopChar;
	}

	public void setcTopChar(char topChar) {
		this.cTopChar = topChar;
	}

	public String getmCurPhone() {
		return mCurPhone;
	}

	public void setmCurPhone(String mCurPhone) {
		this.mCurPhone = mCurPhone;
	}

	/**
	 * An explicitly set primary wins; otherwise the first entry of mPhones is used, and "" when
	 * the list is null or empty.
	 */
	public String getmPrimaryPhone() {
		if (TextUtil.isNotEmpty(mPrimaryPhone))
			return mPrimaryPhone;
		else if (mPhones != null && mPhones.size() > 0)
			return mPhones.get(0);
		else
			return "";
	}

	public void setmPrimaryPhone(String mPrimaryPhone) {
		this.mPrimaryPhone = mPrimaryPhone;
	}

	private String mPrimaryPhone;

	private String mCurPhone;
	// 聊天房间类型
	private int roomType;
	private String cCurPhone;

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public String getcCurPhone() {
		return cCurPhone;
	}

	public void setcCurPhone(String cCurPhone) {
		this.cCurPhone = cCurPhone;
	}

	/**
	 * Mirrors getmPrimaryPhone for the cloud side: the set value, then the first entry of cPhones,
	 * then "".
	 */
	public String getcPrimaryPhone() {
		if (TextUtil.isNotEmpty(cPrimaryPhone))
			return cPrimaryPhone;
		else if (cPhones != null && cPhones.size() > 0)
			return cPhones.get(0);
		else
			return "";
	}

	public void setcPrimaryPhone(String cPrimaryPhone) {
		this.cPrimaryPhone = cPrimaryPhone;
	}

	private String cPrimaryPhone;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Checks only the local list, using exact String equality, so a number that differs in spaces
	 * or prefix does not match.
	 */
	public boolean hasPhone(String phone) {
		return getmPhones().contains(phone);
	}

	/**
	 * The local side is judged by the mHasPhone count rather than by mPhones, while the cloud side
	 * is judged by the cPhones list itself.
	 */
	public boolean isHasPhone() {
		return mHasPhone > 0 || (cPhones != null && cPhones.size() > 0);
	}

	// 联系人当前状态
	private String curStatus;

	private String birthday = "";

	private String hometown;

	private String address;

	private String occupation;

	private String university;

	private String company;

	private int age = 0;

	private int gender = 0;

	private int constellation;

	/**
	 * Starts at STATE_OFFLINE, and factories that read a missing "onlineStatus" store 0. isOnline
	 * is false in both cases.
	 */
	private int onlineState = STATE_OFFLINE;
	/**
	 * Empty by default; a non-empty remark takes precedence in getName, getcName and getNickName.
	 */
	private String remark = "";
	private Flower selfFlower;
	private int icon;

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public Flower getShowFlower() {
		return showFlower;
	}

	public void setShowFlower(Flower showFlower) {
		this.showFlower = showFlower;
	}

	private Flower showFlower;

	public Flower getSelfFlower() {
		return selfFlower;
	}

	public void setSelfFlower(Flower flower) {
		this.selfFlower = flower;
	}

	public String getBackground_main() {
		return background_main;
	}

	public void setBackground_main(String background_main) {
		this.background_main = background_main;
	}

	/**
	 * A null or empty value falls back to BG_TEMPLATE_DEFAULT. A "" stored from a missing
	 * "background" key in parseContactEntryToContact therefore reads back as the default.
	 */
	public String getBackground_personal() {
		return TextUtils.isEmpty(background_personal)?BG_TEMPLATE_DEFAULT:background_personal;
	}

	public void setBackground_personal(String background_personal) {
		this.background_personal = background_personal;
	}

	// 背景图
	private String background_main;
	private String background_personal;
	public static final String BG_TEMPLATE_DEFAULT = "14";

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	private int count = 0;

	// 联系人已保存的名称
	private String savedName;

	// 联系人已保存的logo
	private String savedLogo;

	// 名称、logo是否已保存至临时变量
	private boolean isSaved;

	/**
	 * The mask setters overwrite the cloud name or logo and keep the value so that
	 * restoreSavedValue can put it back. restoreSavedValue writes back the name and logo that
	 * were there before the first mask setter call.
	 */
	public void setMaskName(String s) {
		// Both name and logo are captured here, so restoreSavedValue also resets the logo when
		// only the name was masked. Once isSaved is true, later calls skip this step and leave the
		// first snapshot in place.
		if (!isSaved) { savedName = cName; savedLogo = cLogo; }
		isSaved = true;
		setcName(s);
	}

	public void setMaskLogo(String s) {
		// Shares the snapshot with setMaskName, so masking the name and then the logo still
		// restores both to their values from before masking.
		if (!isSaved) { savedName = cName; savedLogo = cLogo; }
		isSaved = true;
		setcLogo(s);
	}

	/**
	 * 将联系人名称、logo从临时变量恢复成真实值
	 */
	public void restoreSavedValue() {
		// Both name and logo are restored together, to the values held before masking.
		if (isSaved) {
			// Cleared first so the next mask call takes a fresh snapshot; a second restore in a
			// row does nothing.
			isSaved = false;
			this.setcName(savedName);
			this.setcLogo(savedLogo);
		}
	}

	/**
	 * 
	 * 成为好友的时间
	 */
	private long timeBecomeFriend = 0;

	public long getTimeBecomeFriend() {
		return timeBecomeFriend;
	}

	public void setTimeBecomeFriend(long timeBecomeFriend) {
		this.timeBecomeFriend = timeBecomeFriend;
	}

	/**
	 * When set, this overrides the cloud name, logo and status text in their getters and may hide
	 * the age in getAge. setcName and setcLogo do not change it.
	 */
	private ContactMask contactMask;

	public ContactMask getContactMask() {
		return contactMask;
	}

	public void setContactMask(ContactMask contactMask) {
		this.contactMask = contactMask;
	}

	private int flowerCount;
	private int receiveFlower;

	public int getFlowerCount() {
		return flowerCount;
	}

	public void setFlowerCount(int flowerCount) {
		this.flowerCount = flowerCount;
	}

	public int getReceiveFlower() {
		return receiveFlower;
	}

	public void setReceiveFlower(int receiveFlower) {
		this.receiveFlower = receiveFlower;
	}

	private int version;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * The mask description wins when non-empty. Otherwise the stored text is returned, which may
	 * be null.
	 */
	public String getCurStatus() {
		if (contactMask != null && TextUtil.isNotEmpty(contactMask.getDes())) {
			return contactMask.getDes();
		}
		return curStatus;
	}

	public void setCurStatus(String curStatus) {
		this.curStatus = curStatus;
	}

	/**
	 * Returns the stored age regardless of office mode or mask.
	 */
	public int getAgeIgnoreMask() {
		return age;
	}

	public int getAge() {
		// Masking applies only in the app's default-office mode and only when a mask is present.
		// In that case the age reads as 0 if the mask reports isBlock(26), and as the stored value
		// otherwise. In every other case the stored age is returned.
		if (LXApplication.getInstance().isDefaultOffice() && contactMask != null) {
			return !contactMask.isBlock(26)?age:0;
		}
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getOnlineState() {
		return onlineState;
	}

	public void setOnlineState(int onlineState) {
		this.onlineState = onlineState;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getConstellation() {
		return constellation;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public String getHometown() {
		return hometown;
	}

	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getUniversity() {
		return university;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	public int getFriendFlag() {
		return friendFlag;
	}

	public void setFriendFlag(int friendFlag) {
		this.friendFlag = friendFlag;
	}

	public void setChecked(boolean b) {
		isChecked = b;

	}

	public boolean isChecked() {
		return isChecked;
	}

	private boolean isChecked;
	private int contactFlag;
	private int nearContactFlag;

	private int selfFlag;
	private int inOrgFlag;
	private int friendFlag;
	private int orgFriendFlag;

	private int chatRoomId;

	private int poiId;

	private int visitorNum;

	private ArrayList<SeeHistory> visitorList;

	private int visitorCN;
	private String chatRoomName;
	public int getOrgFriendFlag() {
		return orgFriendFlag;
	}

	public void setOrgFriendFlag(int orgFriendFlag) {
		this.orgFriendFlag = orgFriendFlag;
	}

	public String getChatRoomName() {
		return chatRoomName;
	}

	public void setChatRoomName(String chatRoomName) {
		this.chatRoomName = chatRoomName;
	}

	public int getPoiId() {
		return poiId;
	}

	public void setPoiId(int poiId) {
		this.poiId = poiId;
	}

	public int getChatRoomId() {
		return chatRoomId;
	}

	public void setChatRoomId(int chatRoomId) {
		this.chatRoomId = chatRoomId;
	}

	public int getInOrgFlag() {
		return inOrgFlag;
	}

	public void setInOrgFlag(int inOrgFlag) {
		this.inOrgFlag = inOrgFlag;
	}

	public int getSelfFlag() {
		return selfFlag;
	}

	public void setSelfFlag(int selfFlag) {
		this.selfFlag = selfFlag;
	}

	public int getNearContactFlag() {
		return nearContactFlag;
	}

	public void setNearContactFlag(int nearContactFlag) {
		this.nearContactFlag = nearContactFlag;
	}

	/**
	 * 在线显示
	 */
	public boolean isOnline() {

		// Any positive state counts except STATE_INVISIBLE and STATE_AFK. STATE_ONLINE and
		// STATE_BUSY show as online, while STATE_OFFLINE and an unset 0 do not.
		return onlineState != Contact.STATE_INVISIBLE && onlineState > 0 && onlineState != Contact.STATE_AFK;
	}

	public int getContactFlag() {
		return contactFlag;
	}

	public void setContactFlag(int contactFlag) {
		this.contactFlag = contactFlag;
	}

	public int getAuthType() {
		return authType;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public int getVisitorNum() {
		return visitorNum;
	}

	public void setVisitorNum(int visitorNum) {
		this.visitorNum = visitorNum;
	}

	public ArrayList<SeeHistory> getVisitorList() {
		return visitorList;
	}

	public void setVisitorList(ArrayList<SeeHistory> visitorList) {
		this.visitorList = visitorList;
	}

	public int getVisitorCN() {
		return visitorCN;
	}

	public void setVisitorCN(int visitorCN) {
		this.visitorCN = visitorCN;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	private int authType;

	/**
	 * Leaves type at TYPE_LOCAL and both ids at 0, so valid() is false until setmID is called.
	 */
	public Contact() {
	}

	/**
	 * Sets only the cloud account id; every other field keeps its default.
	 */
	public Contact(long accountId) {
		cAccountId = accountId;
	}

	public Contact(JSONObject json) {

		// Joins last name and first name with no separator, so "A" and "B" give "AB". The
		// constructor sets no sort key or index char, so getTopChar gives '#' and getSortKey gives
		// "".
		this.cName = json.optString("cLastname") + json.optString("cFirstname");
		this.cLogo = CommonHelper.getImageFullUrl(json.optString("cLogo"));

		this.type = TYPE_STRANGE;
		this.gender = json.optInt("gender");
	}

	// 解析个人详情条目
	public static Contact parseContactEntryToContact(long mID, long accountId, Contact toContact, JSONObject fromJson) {
		String name = "";
		JSONArray json;
		// Returns null before touching toContact, so a passed-in contact stays unchanged when the
		// id is invalid.
		if (accountId <= 0) {
			LogUtil.logError("contact", "parseContactEntryToContact accountId is invalid!!!" + accountId);
			return null;
		}
		// A new contact gets accountId. A passed-in contact keeps its own account id, because
		// accountId is only used for the new contact and for the mask.
		if (toContact == null) {
			toContact = new Contact();
			toContact.setcAccountId(accountId);
		}

		if (toContact.getType() == TYPE_LOCAL) {
			toContact.setType(TYPE_CLOUD);
		}

		toContact.setContactFlag(fromJson.optInt("contactFlag"));
		toContact.setNearContactFlag(fromJson.optInt("nearContactFlag"));

		// Last name and then first name form the cloud name, and its pinyin becomes the cloud sort
		// key.
		name = fromJson.optString("cLastname") + fromJson.optString("cFirstname");
		toContact.setcName(name);
		toContact.setcSortKey(PinyinUtil.toPinyin(name));

		toContact.setRoomType(fromJson.optInt("type"));
		toContact.setChatRoomId(fromJson.optInt("chatRoomId"));
		toContact.setPoiId(fromJson.optInt("poiId"));
		String chatRoomName = fromJson.optString("chatRoomName");
		// Falls back to "poiName" when "chatRoomName" is missing or empty.
		toContact.setChatRoomName(TextUtils.isEmpty(chatRoomName)?fromJson.optString("poiName"):chatRoomName);
		// If the pinyin text is empty, charAt(0) throws. The catch then leaves cTopChar and cFalph
		// as they were, and getTopChar falls back to the local char or '#'.
		try {
			toContact.setcTopChar(PinyinUtil.toPinyin(name).toUpperCase(Locale.getDefault()).charAt(0));
			toContact.setcFalph(PinyinUtil.getInitials(PinyinUtil.toPinyin(name).toUpperCase(Locale.getDefault())));
		} catch (Exception le) {
		}
		toContact.setcLogo(CommonHelper.getImageFullUrl(fromJson.optString("cLogo")));
		toContact.setcStatus(fromJson.optInt("s"));
		// Sets TYPE_CLOUD whatever type the passed contact had, including TYPE_DUPLI or
		// TYPE_STRANGE.
		toContact.setType(TYPE_CLOUD);
		toContact.setTimeBecomeFriend(0);
		try {
			// A missing "cloudDetail" key gives "" here, which JSONArray rejects. The
			// JSONException is caught below, and the phone and email lists keep whatever toContact
			// already held.
			json = new JSONArray(fromJson.optString("cloudDetail"));
			if (json != null && json.length() > 0) {
				ArrayList<String> phones = new ArrayList<String>();
				ArrayList<String> email = new ArrayList<String>();
				for (int i = 0; i < json.length(); i++) {
					JSONObject content = json.optJSONObject(i);
					int contactTypeId = content.optInt("t");
					int convenTypeId = content.optInt("k");
					String value = content.optString("v");
					if (TextUtil.isEmpty(value))
						continue;
					if (contactTypeId == 2 && (convenTypeId == 0 || convenTypeId == 1)) {
						LogUtil.logDebug("tag", "value   phone=" + value);
						// The phone list is attached on the first match, and later matches are
						// added to that same list.
						phones.add(value);
						toContact.setcPhones(phones);
						continue;
					}
					if (contactTypeId == 1 && convenTypeId == 0) {
						email.add(value);
						toContact.setcEmails(email);
					}
				}
			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
		// These setters run whether or not each key is present. A missing key writes "" or 0, so
		// an existing remark, company or status text on a passed-in contact is cleared.
		toContact.setCurStatus(fromJson.optString("cloudDes"));
		toContact.setBirthday(fromJson.optString("cloudBirthday"));
		toContact.setAge(fromJson.optInt("age"));
		toContact.setGender(fromJson.optInt("cloudGender"));
		toContact.setConstellation(fromJson.optInt("constellation"));
		toContact.setHometown(fromJson.optString("hometown"));
		toContact.setAddress(fromJson.optString("address"));
		toContact.setOccupation(fromJson.optString("occupation"));
		toContact.setCompany(fromJson.optString("cloudCompanyName"));
		toContact.setUniversity(fromJson.optString("university"));
		toContact.setOnlineState(fromJson.optInt("onlineStatus"));
		toContact.setBackground_personal(fromJson.optString("background"));
		toContact.setRemark(fromJson.optString("remark"));
		toContact.setVisitorNum(fromJson.optInt("visitorNum"));
		toContact.setVisitorCN(fromJson.optInt("visitorCN"));
		// The mask is built from the account id and local id passed in. When the key is absent,
		// any mask already on toContact is kept.
		if (fromJson.has("mask")) {
			JSONObject mask = fromJson.optJSONObject("mask");
			ContactMask contactMask = new ContactMask(accountId, mID, mask);
			toContact.setContactMask(contactMask);
		}
		if (fromJson.has("selfFlower")) {
			Flower contactFlower = new Flower(fromJson.optJSONObject("selfFlower"));
			toContact.setSelfFlower(contactFlower);
		}
		if (fromJson.has("showFlower")) {
			Flower showFlower = new Flower(fromJson.optJSONObject("showFlower"));
			toContact.setShowFlower(showFlower);
		}
		// The visitor list is replaced only when the array is non-empty; otherwise the previous
		// list stays.
		if (fromJson.has("visitor")) {
			JSONArray visitor = fromJson.optJSONArray("visitor");
			if (visitor != null && visitor.length() > 0) {
				ArrayList<SeeHistory> visitorHistory = new ArrayList<SeeHistory>();
				for (int i = 0; i < visitor.length(); i++) {
					SeeHistory seeHistory = new SeeHistory(visitor.optJSONObject(i));
					visitorHistory.add(seeHistory);
				}
				toContact.setVisitorList(visitorHistory);
			}
		}
		return toContact;
	}

	public boolean valid() {
		return mID > 0;
	}

	// 解析云录联系人条目
	public static Contact toCloudContact(JSONObject fromJson) {

		Contact toContact = new Contact();
		// The account id comes from the short key "a", unlike the "id" key used by the nearby and
		// office factories.
		toContact.setcAccountId(fromJson.optLong("a"));
		// Account 106801 always gets contactFlag 1 whatever the JSON says; every other account
		// takes "contactFlag" from the JSON.
		if (toContact.getcAccountId() == 106801L) {
			toContact.setContactFlag(1);
		} else {
			toContact.setContactFlag(fromJson.optInt("contactFlag"));
		}
		toContact.setSelfFlag(fromJson.optInt("selfFlag"));
		toContact.setInOrgFlag(fromJson.optInt("inOrgFlag"));
		toContact.setOrgFriendFlag(fromJson.optInt("orgFriendFlag"));
		toContact.setCount(fromJson.optInt("count"));
		String name = fromJson.optString("name");
		toContact.setcName(name);
		toContact.setcSortKey(PinyinUtil.toPinyin(name));
		try {
			toContact.setcTopChar(PinyinUtil.toPinyin(name).toUpperCase(Locale.getDefault()).charAt(0));
			toContact.setcFalph(PinyinUtil.getInitials(PinyinUtil.toPinyin(name).toUpperCase(Locale.getDefault())));
		} catch (Exception e) {
		}
		toContact.setcLogo(CommonHelper.getImageFullUrl(fromJson.optString("logo")));
		toContact.setcStatus(fromJson.optInt("s"));
		toContact.setType(TYPE_CLOUD);
		toContact.setTimeBecomeFriend(0);

		String mobile = fromJson.optString("mobile");
		if (TextUtil.isNotEmpty(mobile)) {
			ArrayList<String> phones = new ArrayList<String>();
			// Splits on commas, trims each piece and drops empty ones, so " 123, ,456" becomes
			// ["123","456"]. The list is set only when the field is non-empty, otherwise cPhones
			// stays null.
			for (int j = 0; j < mobile.split(",").length; j++) {
				String callString = mobile.split(",")[j].trim();
				if (TextUtil.isNotEmpty(callString)) {
					phones.add(callString);
				}
			}
			toContact.setcPhones(phones);
		}

		String email = fromJson.optString("email");
		if (TextUtil.isNotEmpty(email)) {
			ArrayList<String> emails = new ArrayList<String>();
			for (int j = 0; j < email.split(",").length; j++) {
				String emailString = email.split(",")[j].trim();
				if (TextUtil.isNotEmpty(emailString)) {
					emails.add(emailString);
				}
			}
			toContact.setcEmails(emails);

		}

		toContact.setCurStatus(fromJson.optString("cs"));
		toContact.setBirthday(fromJson.optString("bd"));
		// The age is derived from the birthday only when one is given; otherwise it stays at the
		// default 0.
		if (TextUtil.isNotEmpty(fromJson.optString("bd")))
			toContact.setAge(DateUtil.getAge(fromJson.optString("bd")));
		toContact.setGender(fromJson.optInt("gender"));
		toContact.setConstellation(fromJson.optInt("constellation"));
		toContact.setHometown(fromJson.optString("hometown"));
		toContact.setAddress(fromJson.optString("address"));
		toContact.setOccupation(fromJson.optString("occupation"));
		toContact.setCompany(fromJson.optString("company"));
		toContact.setUniversity(fromJson.optString("university"));
		toContact.setOnlineState(fromJson.optInt("onlineStatus"));
		toContact.setRemark(fromJson.optString("remark"));

		return toContact;
	}

	// 解析附近的人条目
	public static Contact nearbyToContact(JSONObject json) {

		// Unlike toCloudContact, no sort key is set here, so getSortKey returns "". The contact is
		// marked with nearContactFlag 1, and its logo comes from getThumbUrlSized(icon, 1) rather
		// than getImageFullUrl.
		Contact contact = new Contact();
		contact.setcAccountId(json.optLong("id"));
		String name = json.optString("name");
		contact.setcName(name);
		String icon = json.optString("icon");
		contact.setAge(json.optInt("age"));
		contact.setcLogo(CommonHelper.getThumbUrlSized(icon, 1));
		contact.setRoomType(json.optInt("type"));
		contact.setChatRoomId(json.optInt("chatRoomId"));
		contact.setPoiId(json.optInt("poiId"));
		contact.setReceiveFlower(json.optInt("receiveFlower"));
		String chatRoomName = json.optString("chatRoomName");
		contact.setChatRoomName(TextUtils.isEmpty(chatRoomName)?json.optString("poiName"):chatRoomName);
		try {
			contact.setcTopChar(PinyinUtil.toPinyin(name).toUpperCase(Locale.getDefault()).charAt(0));
			contact.setcFalph(PinyinUtil.getInitials(PinyinUtil.toPinyin(name).toUpperCase(Locale.getDefault())));
		} catch (Exception e) {
		}
		contact.setGender(json.optInt("gender"));
		contact.setType(TYPE_CLOUD);
		contact.setNearContactFlag(1);
		contact.setOnlineState(json.optInt("onlineStatus"));
		return contact;
	}
	
	public static Contact officeUnKnownToContact(JSONObject json) {

		// Fills only id, name, logo, type and age; no index char is set, so getTopChar gives '#'.
		Contact contact = new Contact();
		contact.setcAccountId(json.optLong("id"));
		contact.setcName(json.optString("name"));
		contact.setcLogo(CommonHelper.getImageFullUrl(json.optString("logo")));
		contact.setType(TYPE_CLOUD);
		contact.setAge(json.optInt("age"));
		return contact;
	}
	
    public static Contact getAgreeListToContact(JSONObject json) {

        // The logo is stored as given, without getImageFullUrl, and the type stays TYPE_LOCAL
        // because it is never set.
        Contact contact = new Contact();
        contact.setcAccountId(json.optLong("id"));
        contact.setAppType(json.optString("appType"));
        contact.setcName(json.optString("name"));
        contact.setcLogo(json.optString("logo"));
        return contact;
    }

    public static Contact ffOfficeToContact(JSONObject json) {
        // Reads the same keys as toCloudContact for id, flags, name, logo and status, and adds
        // "friendFlag". It parses no phones or emails and derives no age from "bd".
        Contact contact = new Contact();
        contact.setcAccountId(json.optLong("a"));
        contact.setcName(json.optString("name"));
        contact.setContactFlag(json.optInt("contactFlag"));
        contact.setSelfFlag(json.optInt("selfFlag"));
        contact.setInOrgFlag(json.optInt("inOrgFlag"));
        contact.setOrgFriendFlag(json.optInt("orgFriendFlag"));
        contact.setCount(json.optInt("count"));
        contact.setcSortKey(PinyinUtil.toPinyin(json.optString("name")));
        try {
            contact.setcTopChar(PinyinUtil.toPinyin(json.optString("name")).toUpperCase(Locale.getDefault()).charAt(0));
            contact.setcFalph(PinyinUtil.getInitials(PinyinUtil.toPinyin(json.optString("name")).toUpperCase(Locale.getDefault())));
        } catch (Exception e) {
        }
        contact.setcLogo(CommonHelper.getImageFullUrl(json.optString("logo")));
        contact.setcStatus(json.optInt("s"));
        contact.setType(TYPE_CLOUD);
        contact.setCurStatus(json.optString("cs"));
        contact.setGender(json.optInt("gender"));
        contact.setBirthday(json.optString("bd"));
        contact.setFriendFlag(json.optInt("friendFlag"));
        return contact;
    }

	public static Contact combolContact(Contact psrc, Contact pdest) {
		// Nothing is copied when either contact is null; pdest is returned as given, possibly
		// null.
		if (psrc == null || pdest == null) {
			return pdest;
		}
		pdest.setRemark(psrc.getRemark());
		pdest.setcAccountId(psrc.getcAccountId());
		// getcName, getcLogo and getAge are read through the remark, mask and office rules.
		// pdest's cName may therefore receive psrc's remark or mask name, its cLogo the mask logo,
		// and its age 0 when the mask hides it.
		pdest.setcName(psrc.getcName());
		// Both contacts now hold the same cPhones list object, so a later change through one shows
		// in the other.
		pdest.setcPhones(psrc.getcPhones());
		pdest.setcTopChar(psrc.getcTopChar());
		pdest.setcLogo(psrc.getcLogo());
		pdest.setcSortKey(psrc.getcSortKey());
		pdest.setcFalph(psrc.getcFalph());
		pdest.setcStatus(psrc.getcStatus());
		pdest.setCurStatus(psrc.getCurStatus());
		pdest.setBirthday(psrc.getBirthday());
		pdest.setAge(psrc.getAge());
		pdest.setGender(psrc.getGender());
		pdest.setcContactedTimes(psrc.getcContactedTimes());
		// Tags are copied only when pdest has none, so tags pdest already holds are kept.
		if (TextUtil.isEmpty(pdest.getTagIds()) && TextUtil.isNotEmpty(psrc.getTagIds())) {
			pdest.setTagIds(psrc.getTagIds());
		}
		pdest.setTimeBecomeFriend(psrc.getTimeBecomeFriend());
		// A source of type 11 passes that type on and sets contactFlag 4; any other source marks
		// pdest as TYPE_DUPLI.
		if (psrc.getType() == 11) {
			pdest.setType(11);
			pdest.setContactFlag(4);
		} else {
			pdest.setType(TYPE_DUPLI);
		}

		return pdest;
	}

}
