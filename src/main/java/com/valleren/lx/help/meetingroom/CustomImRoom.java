/*
 * Models one chat room: its settings, capacity and live counters, owner and viewer details, member
 * list and gift tally, filled from server JSON by one of three constructors, each reading a
 * different set of keys. The single-argument constructor reads the fullest set, including gift
 * items. The (JSONObject, int) one reads list-card counters. The three-argument one builds either
 * a classify entry with drawable resources or a room entry tagged hot or normal. Members are
 * matched by account id, and the insert, delete and voice-flag methods lock on the room object;
 * receiveGift merges gifts by name, and both update methods merge only when the room ids match.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.flower.GiftModel;
import com.valleren.lx.help.R;
import com.valleren.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomImRoom implements Serializable {
	/**
	 * Kept fixed so that serialized rooms still read back while fields are added; changing it
	 * makes earlier serialized forms fail to load. The nested hotRoom, members and gifts are
	 * serialized along with the room.
	 */
	private static final long serialVersionUID = 743880134974684156L;

	private String roomName;// 群名称
	private String roomDesc;// 群简介

	private long roomId; // 群id
	private String logo; // 群标志
	private ArrayList<String> labels; // 标签
	private String bg; // 大图背景
	private ArrayList<CustomImMember> memberList; // 成员列表
	private boolean isBlockNewMessage; // 是否屏蔽群消息
	private boolean isPrivateRoom; // 是否群私有群
	private ArrayList<GiftModel> giftList;
	
	public final static int ROOM_TYPE_MEETING = 0; // 闲聊模式
	public final static int ROOM_TYPE_FREEDOM = 1; // 自由模式
	/**
	 * Only the no-argument and three-argument constructors keep this default; the other two
	 * overwrite it with optInt, which also yields 0 (meeting) when the key is absent.
	 */
	private int roomMode = ROOM_TYPE_MEETING;
	private String myNickName; // 群中的名称
	/**
	 * Starts true; the setter reports whether a call actually changed it.
	 */
	private boolean isShowMyRoomClassify = true;
	private double distance;

	private int labelType; // 标签类型0-一般标签，1-身份、职位标签
	private int classType; // 房间类型 0伙伴1商圈2情侣3单身派4职场5家庭房6其他7企业
	private int roomType; // 房间类型 1聊天2课程3视频4讨论室
	private long appType; // 1帮爱情等
	
	private int chatGift;// 进房是否送礼 0禁止 1允许
	private int chatGiftId; // 进房访问服务器拿（空获取全部礼物）
	private int chatGiftNum;// 赠送数量
	private int chatGiftValue;// 冒泡聊条数
	
	private int statusType;// 0开启 1屏蔽
	private int shutupType;// 0开启 1屏蔽
	private String subject;
	
	/**
	 * Capacity caps. They come from the keys of the same name in both of the first two JSON
	 * constructors, and update(JSONObject) may later replace them.
	 */
	private int listenerMaxNum;
	private int talkerMaxNum;
	private int talkerMaleMaxNum;
	private int talkerFemaleMaxNum;
	
	/**
	 * Current counts. listenerNum and waiterNum are read from the keys listenerCurrNum and
	 * waiterCurrNum, not from keys matching their own names.
	 */
	private int talkerCurrNum;
	private int talkerMaleCurrNum;
	private int talkerFemaleCurrNum;
	private int listenerNum;
	private int waiterNum;

	private int focusNum;//关注数
	private int giftNum;//受礼数
	
	private long masterId;
	private String masterName;
	private String masterDesc;
	private String masterLogo;
	private int masterGender;
	private long createTime;
	private long changeTime;
	
	private String extJson;
	private long memberId;
	private String memberName;
	private String memberDesc;
	private String memberLogo;
	private int memberType;
	private int memberScore;
	private boolean isFocused ;//是否聚焦
	
	private int voiceType;
	
	private boolean showName;//是否显示名字
	private boolean allowTrace;
	private boolean showInOrOutNotice;//进出提示开关
	
	private int templateId;//模板ID
	private String roomClassifyStr;//房间分类名字
	private String roomTypeStr;//房间分类名字
	
	/**
	 * onLineNum is filled by the (JSONObject, int) constructor and by the room branch of the
	 * three-argument one; chatNum and lookerNum are filled only by the (JSONObject, int)
	 * constructor, from talkerNum and listenerNum.
	 */
	private int onLineNum;//在线人数
	private int chatNum;//说话人数
	private int lookerNum;//围观人数
	
	/**
	 * Stays null unless the three-argument constructor or the setter assigns it.
	 */
	private NowRoomType nowRoomType;

	public enum NowRoomType {
		normalRoom,
		// 热门聊天室
		hotRoom,
		// 分类列表
		classify,
		// 公告室
		noticeRoom,
		tipsRoom,
		// 我的聊天室
		myRoom,
		myRoomTips
	}
	
	/**
	 * Set only in the classify branch of the three-argument constructor, from onlineNum and
	 * onlineDesc.
	 */
	private int classifyOnLineNum;//同分类人数
	private String classifyOnLineNumStr;//同分类人数说明
	
	/**
	 * Creates the three lists empty rather than null, so getLabels, getMemberList and getGiftList
	 * can be used at once without a null check.
	 */
	public CustomImRoom() {
		labels = new ArrayList<String>();
		memberList = new ArrayList<CustomImMember>();	
		giftList  = new ArrayList<GiftModel>();
	}
	
	/**
	 * Absent keys leave defaults: optString gives an empty string, optInt and optLong give 0, and
	 * optDouble gives NaN, so distance is NaN when the server omits it.
	 */
	public CustomImRoom(JSONObject json) {
		this.labels = new ArrayList<String>();
		this.memberList = new ArrayList<CustomImMember>();	
		giftList  = new ArrayList<GiftModel>();
		
		roomName = json.optString("name");
		roomDesc = json.optString("desc");
		
		bg = json.optString("bg");
		roomId = json.optLong("roomId");
		// The logo is stored only after passing through ViewUtils.formatLogoUrl, so getLogo
		// returns that formatted form, not the raw JSON value.
		logo = ViewUtils.formatLogoUrl(json.optString("logo"));
		distance = json.optDouble("distance");
		
		labelType = json.optInt("labelType");
		classType = json.optInt("classType");
		roomType = json.optInt("roomType");
		
		roomMode = json.optInt("roomMode");
		appType = json.optLong("appType");
		chatGift = json.optInt("chatGift");
		chatGiftId = json.optInt("chatGiftId");
		chatGiftNum = json.optInt("chatGiftNum");
		chatGiftValue = json.optInt("chatGiftValue");
		// joinGift and its value are declared further down the class, but the assignment is legal
		// because field declaration order does not matter inside a constructor.
		joinGift = json.optInt("joinGift");
		joinGiftValue = json.optInt("joinGiftValue");
		statusType = json.optInt("statusType");
		shutupType = json.optInt("shutupType");
		subject = json.optString("subject");
		
		listenerMaxNum = json.optInt("listenerMaxNum");
		talkerMaxNum = json.optInt("talkerMaxNum");
		talkerMaleMaxNum = json.optInt("talkerMaleMaxNum");
		talkerFemaleMaxNum = json.optInt("talkerFemaleMaxNum");
		
		talkerCurrNum = json.optInt("talkerCurrNum");
		talkerMaleCurrNum = json.optInt("talkerMaleCurrNum");
		talkerFemaleCurrNum = json.optInt("talkerFemaleCurrNum");
		listenerNum = json.optInt("listenerCurrNum");
		waiterNum = json.optInt("waiterCurrNum");
		
		focusNum = json.optInt("focusNum");
		giftNum = json.optInt("giftNum");
		
		masterId = json.optLong("masterId");
		masterName = json.optString("masterName");
		masterDesc = json.optString("masterDesc");
		masterLogo = json.optString("masterLogo");
		masterGender = json.optInt("masterGender");
		
		createTime = json.optLong("createTime");
		changeTime = json.optLong("changeTime");
		extJson = json.optString("extJson");
		
		memberId = json.optLong("memberId");
		memberName = json.optString("memberName");
		memberDesc = json.optString("memberDesc");
		memberLogo = json.optString("memberLogo");
		memberType = json.optInt("memberType");
		memberScore = json.optInt("memberScore");
		
		// Any nonzero focusType counts as focused; an absent key reads as 0 and so means not
		// focused.
		isFocused = json.optInt("focusType") == 0 ? false : true;
		
		voiceType = json.optInt("voiceType");
		
		// These three flags are inverted: 0 or an absent key gives true. For example, showName 1
		// gives false and showName 0 gives true.
		showName = json.optInt("showName") == 0 ? true : false;
		allowTrace = json.optInt("allowTrace") == 0 ? true : false;
		showInOrOutNotice = json.optInt("noticeType") == 0 ? true : false;
		
		// getJSONObject throws when an array element is not an object, and any such exception ends
		// the loop. Gifts added before that point stay, and the constructor goes on to the fields
		// below.
		try{
			giftList.clear();
			JSONArray list = json.optJSONArray("giftItems");
			if (list != null && list.length() > 0) {
				for (int i = 0; i < list.length(); i++) {
					JSONObject item = list.getJSONObject(i);
					// Each array element becomes its own GiftModel in server order; the items are
					// not merged by name, unlike in receiveGift.
					giftList.add(new GiftModel(item, true));
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		templateId = json.optInt("templateId");
		appType = json.optLong("appType");
		// The display strings come from templateName and appName, not from keys with these field
		// names.
		roomClassifyStr = json.optString("templateName");
		roomTypeStr = json.optString("appName");
		
		
	}

	/**
	 * Builds the lighter list-card form. roomMode is read from the modeType key here, while the
	 * single-argument constructor reads it from roomMode.
	 */
	public CustomImRoom(JSONObject json, int type) {
		labels = new ArrayList<String>();
		memberList = new ArrayList<CustomImMember>();
		giftList  = new ArrayList<GiftModel>();
		roomId = json.optLong("roomId");
		roomName = json.optString("name");
		roomDesc = json.optString("desc");
		
		roomMode = json.optInt("modeType");
		labelType = json.optInt("labelType");
		classType = json.optInt("classType");
		roomType = json.optInt("roomType");
		
		logo = ViewUtils.formatLogoUrl(json.optString("logo"));
		subject = json.optString("subject");
		
		onLineNum = json.optInt("onlineNum");
		chatNum = json.optInt("talkerNum");
		lookerNum= json.optInt("listenerNum");
		waiterNum =  json.optInt("waiterNum");
		distance = json.optDouble("distance");
		
		templateId = json.optInt("templateId");
		// appType is read with optInt and widened to long, so an id above the int range is not
		// kept as the long read in the single-argument constructor would keep it.
		appType = json.optInt("appType");
		roomClassifyStr = json.optString("templateName");
		roomTypeStr = json.optString("appName");
		
		listenerMaxNum = json.optInt("listenerMaxNum");
		talkerMaxNum = json.optInt("talkerMaxNum");
		talkerMaleMaxNum = json.optInt("talkerMaleMaxNum");
		talkerFemaleMaxNum = json.optInt("talkerFemaleMaxNum");
		
		talkerCurrNum = json.optInt("talkerCurrNum");
		talkerMaleCurrNum = json.optInt("talkerMaleCurrNum");
		talkerFemaleCurrNum = json.optInt("talkerFemaleCurrNum");
		listenerNum = json.optInt("listenerCurrNum");
		waiterNum = json.optInt("waiterCurrNum");
		
		focusNum = json.optInt("focusNum");
		giftNum = json.optInt("giftNum");
		
		joinGift = json.optInt("joinGift");
		joinGiftValue = json.optInt("joinGiftValue");
		voiceType = json.optInt("voiceType");
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public int getVoiceType() {
		return voiceType;
	}

	public void setVoiceType(int voiceType) {
		this.voiceType = voiceType;
	}

	public long getRoomId() {
		return roomId;
	}

	/**
	 * @return roomName
	 */
	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public String getRoomDesc() {
		return roomDesc;
	}

	public void setRoomDesc(String roomDesc) {
		this.roomDesc = roomDesc;
	}

	public String getBg() {
		return bg;
	}

	public void setBg(String bg) {
		this.bg = bg;
	}

	public void setRoomId(long roomId) {
		this.roomId = roomId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public ArrayList<String> getLabels() {
		return labels;
	}

	public void setLabels(ArrayList<String> labels) {
		this.labels = labels;
	}

	public ArrayList<CustomImMember> getMemberList() {
		return memberList;
	}

	public void setMemberList(ArrayList<CustomImMember> memList) {
		this.memberList = memList;
	}

	public boolean isBlockNewMessage() {
		return isBlockNewMessage;
	}

	public void setBlockNewMessage(boolean isBlockNewMessage) {
		this.isBlockNewMessage = isBlockNewMessage;
	}

	public boolean isPrivateRoom() {
		return isPrivateRoom;
	}

	public void setPrivateRoom(boolean isPrivateRoom) {
		this.isPrivateRoom = isPrivateRoom;
	}

	public String getMyNickName() {
		return myNickName;
	}

	public void setMyNickName(String myNickName) {
		this.myNickName = myNickName;
	}

	public boolean isShowMyRoomClassify() {
		return isShowMyRoomClassify;
	}

	/**
	 * Returns true only when the value really changes. For example, if the field is true and true
	 * is passed, nothing is stored and false is returned.
	 */
	public boolean setIsShowMyRoomClassify(boolean isShowMyRoomClassify) {
		if(isShowMyRoomClassify == this.isShowMyRoomClassify){
			return false;
		}else{
			this.isShowMyRoomClassify = isShowMyRoomClassify;
			return true;
		}
	
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getRoomMode() {
		return roomMode;
	}

	public void setRoomMode(int roomMode) {
		this.roomMode = roomMode;
	}

	public int getLabelType() {
		return labelType;
	}

	public int getClassType() {
		return classType;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setLabelType(int labelType) {
		this.labelType = labelType;
	}

	public void setClassType(int classType) {
		this.classType = classType;
	}

	public void setRoomType(int roomMode) {
		this.roomType = roomMode;
	}
	

	public long getAppType() {
		return appType;
	}

	public void setAppType(long appType) {
		this.appType = appType;
	}

	public int getChatGift() {
		return chatGift;
	}

	public void setChatGift(int chatGift) {
		this.chatGift = chatGift;
	}

	public int getChatGiftId() {
		return chatGiftId;
	}

	public void setChatGiftId(int chatGiftId) {
		this.chatGiftId = chatGiftId;
	}

	public int getChatGiftNum() {
		return chatGiftNum;
	}

	public void setChatGiftNum(int chatGiftNum) {
		this.chatGiftNum = chatGiftNum;
	}

	public int getChatGiftValue() {
		return chatGiftValue;
	}

	public void setChatGiftValue(int chatGiftValue) {
		this.chatGiftValue = chatGiftValue;
	}

	public int getStatusType() {
		return statusType;
	}

	public void setStatusType(int statusType) {
		this.statusType = statusType;
	}

	public int getShutupType() {
		return shutupType;
	}

	public void setShutupType(int shutupType) {
		this.shutupType = shutupType;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public int getListenerMaxNum() {
		return listenerMaxNum;
	}

	public void setListenerMaxNum(int listenerMaxNum) {
		this.listenerMaxNum = listenerMaxNum;
	}

	public int getTalkerMaxNum() {
		return talkerMaxNum;
	}

	public void setTalkerMaxNum(int talkerMaxNum) {
		this.talkerMaxNum = talkerMaxNum;
	}

	public int getTalkerMaleMaxNum() {
		return talkerMaleMaxNum;
	}

	public void setTalkerMaleMaxNum(int talkerMaleMaxNum) {
		this.talkerMaleMaxNum = talkerMaleMaxNum;
	}

	public int getTalkerFemaleMaxNum() {
		return talkerFemaleMaxNum;
	}

	public void setTalkerFemaleMaxNum(int talkerFemaleMaxNum) {
		this.talkerFemaleMaxNum = talkerFemaleMaxNum;
	}

	public int getTalkerCurrNum() {
		return talkerCurrNum;
	}

	public void setTalkerCurrNum(int talkerCurrNum) {
		this.talkerCurrNum = talkerCurrNum;
	}

	public int getTalkerMaleCurrNum() {
		return talkerMaleCurrNum;
	}

	public void setTalkerMaleCurrNum(int talkerMaleCurrNum) {
		this.talkerMaleCurrNum = talkerMaleCurrNum;
	}

	public int getTalkerFemaleCurrNum() {
		return talkerFemaleCurrNum;
	}

	public void setTalkerFemaleCurrNum(int talkerFemaleCurrNum) {
		this.talkerFemaleCurrNum = talkerFemaleCurrNum;
	}

	public int getListenerNum() {
		return listenerNum;
	}

	public void setListenerNum(int listenerNum) {
		this.listenerNum = listenerNum;
	}

	public int getWaiterNum() {
		return waiterNum;
	}

	public void setWaiterNum(int waiterNum) {
		this.waiterNum = waiterNum;
	}

	public int getFocusNum() {
		return focusNum;
	}

	public void setFocusNum(int focusNum) {
		this.focusNum = focusNum;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public long getMasterId() {
		return masterId;
	}

	public void setMasterId(long masterId) {
		this.masterId = masterId;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	public String getMasterDesc() {
		return masterDesc;
	}

	public void setMasterDesc(String masterDesc) {
		this.masterDesc = masterDesc;
	}

	public String getMasterLogo() {
		return masterLogo;
	}

	public void setMasterLogo(String masterLogo) {
		this.masterLogo = masterLogo;
	}

	public int getMasterGender() {
		return masterGender;
	}

	public void setMasterGender(int masterGender) {
		this.masterGender = masterGender;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getChangeTime() {
		return changeTime;
	}

	public void setChangeTime(long changeTime) {
		this.changeTime = changeTime;
	}

	public String getExtJson() {
		return extJson;
	}

	public void setExtJson(String extJson) {
		this.extJson = extJson;
	}

	public long getMemberId() {
		return memberId;
	}

	public void setMemberId(long memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberDesc() {
		return memberDesc;
	}

	public void setMemberDesc(String memberDesc) {
		this.memberDesc = memberDesc;
	}

	public String getMemberLogo() {
		return memberLogo;
	}

	public void setMemberLogo(String memberLogo) {
		this.memberLogo = memberLogo;
	}

	public int getMemberType() {
		return memberType;
	}

	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}

	public int getMemberScore() {
		return memberScore;
	}

	public void setMemberScore(int memberScore) {
		this.memberScore = memberScore;
	}
	
	public boolean isFocused() {
		return isFocused;
	}

	public void setFocused(boolean isFocused) {
		this.isFocused = isFocused;
	}

	/**
	 * Linear scan in which the first member with a matching account id decides the answer; an id
	 * not in the list gives false.
	 */
	public boolean isForbidSendingVoice(long cAccountIds){
		for (int i = 0; i < memberList.size(); i++) {
			CustomImMember member = memberList.get(i);
			if (member.getcAccountId() == cAccountIds) {
				// status 4 means the member may not send voice
				if(member.getMemberStatus() == 4){
					return true;
				}else{
					return false;
				}
			}
		}
		return false;
	}
	
	/**
	 * Unlike the lookup methods, this does not stop at the first match: every entry with the id is
	 * set to status 4 when forbidding, or to 0 when not. Setting 0 overwrites whatever other
	 * status the member had, and an unknown id changes nothing.
	 */
	private synchronized void handleSendVoiceFlagInternal(long cAccountId , boolean isForbid){
		for (int i = 0; i < memberList.size(); i++) {
			CustomImMember member = memberList.get(i);
			if (member.getcAccountId() == cAccountId) {
				member.setMemberStatus(isForbid ? 4 : 0);
			}
		}
	}
	
	/**
	 * Public entry point; the lock is taken on the room object by the private method it calls.
	 */
	public void handleSendVoiceFlag(long cAccountId , boolean isForbid){
		handleSendVoiceFlagInternal(cAccountId,isForbid);
	}
	
	/**
	 * The passed list itself becomes the member list, so later inserts and deletes on the room
	 * also change the caller's list.
	 */
	public void importForbidSendingVoicePeople(ArrayList<CustomImMember> forbidList){
		setMemberList(forbidList);
	}

	public boolean isShowName() {
		return showName;
	}

	public void setShowName(boolean showName) {
		this.showName = showName;
	}

	public boolean isAllowTrace() {
		return allowTrace;
	}

	public void setAllowTrace(boolean allowTrace) {
		this.allowTrace = allowTrace;
	}
	
	public boolean isShowInOrOutNotice() {
		return showInOrOutNotice;
	}

	public void setShowInOrOutNotice(boolean showInOrOutNotice) {
		this.showInOrOutNotice = showInOrOutNotice;
	}

	/**
	 * A null model is ignored. A gift whose name equals an existing entry adds its count to that
	 * entry; otherwise the model itself is appended. Either way giftNum grows by the model's
	 * count. Example: rose at 3 with giftNum 10; receiving rose ×2 gives rose 5 and giftNum 12; a
	 * new name ×1 is then appended and giftNum becomes 13.
	 */
	public void receiveGift(GiftModel model){
		if(model != null){
			boolean isContain = false;
			for(int i = 0;i < giftList.size();i++){
				GiftModel gift = giftList.get(i);
				if(gift.getName().equals(model.getName())){
					isContain = true;
					gift.setCount(gift.getCount() + model.getCount());
					this.giftNum = this.giftNum + model.getCount();
					break;
				}
			}
			if(!isContain){
				giftList.add(model);
				this.giftNum = this.giftNum + model.getCount();
			}
		}
	}

	public ArrayList<GiftModel> getGiftList() {
		return giftList;
	}
	
	public String getRoomClassifyStr() {
		return roomClassifyStr;
	}

	public void setRoomClassifyStr(String roomClassifyStr) {
		this.roomClassifyStr = roomClassifyStr;
	}

	public int getOnLineNum() {
		return onLineNum;
	}

	public void setOnLineNum(int onLineNum) {
		this.onLineNum = onLineNum;
	}

	public int getChatNum() {
		return chatNum;
	}

	public void setChatNum(int chatNum) {
		this.chatNum = chatNum;
	}

	public int getLookerNum() {
		return lookerNum;
	}

	public void setLookerNum(int lookerNum) {
		this.lookerNum = lookerNum;
	}
	
	public NowRoomType getNowRoomType() {
		return nowRoomType;
	}

	public void setNowRoomType(NowRoomType nowRoomType) {
		this.nowRoomType = nowRoomType;
	}
	

	public String getClassifyBkgPath() {
		return classifyBkgPath;
	}

	public void setClassifyBkgPath(String classifyBkgPath) {
		this.classifyBkgPath = classifyBkgPath;
	}
	

	public int getClassifyOnLineNum() {
		return classifyOnLineNum;
	}

	public void setClassifyOnLineNum(int classifyOnLineNum) {
		this.classifyOnLineNum = classifyOnLineNum;
	}

	public String getClassifyOnLineNumStr() {
		return classifyOnLineNumStr;
	}

	public void setClassifyOnLineNumStr(String classifyOnLineNumStr) {
		this.classifyOnLineNumStr = classifyOnLineNumStr;
	}

	private String classifyBkgPath;//分类信息资源
	private int classifyBkgRes;//分类信息背景图资源
	private int classifyImgRes;//分类信息图资源
	
	/**
	 * When isClassify is false, nothing is read and only the empty lists are set. Otherwise the
	 * nowRoomType argument only chooses the branch: the classify branch keeps it, while the room
	 * branch replaces it with hotRoom or normalRoom according to showType.
	 */
	public CustomImRoom(JSONObject json, boolean isClassify , NowRoomType nowRoomType) {
		this.labels = new ArrayList<String>();
		this.memberList = new ArrayList<CustomImMember>();
		giftList  = new ArrayList<GiftModel>();
		
		if (isClassify) {
			if (nowRoomType == NowRoomType.classify) {
				this.nowRoomType = NowRoomType.classify;
				templateId = json.optInt("templateId");
				classifyOnLineNum = json.optInt("onlineNum");
				classifyOnLineNumStr = json.optString("onlineDesc");
				// Must run after templateId is read, because the drawables are chosen from that
				// value.
				setRoomShowData(templateId);
			} else {
				roomId = json.optLong("roomId");
				roomName = json.optString("name");
				roomDesc = json.optString("desc");

				labelType = json.optInt("labelType");
				classType = json.optInt("classType");
				roomType = json.optInt("roomType");

				logo = ViewUtils.formatLogoUrl(json.optString("logo")) ;
				subject = json.optString("subject");
				noticeContent = json.optString("noticeContent");
				noticeTime = json.optLong("noticeTime");

				onLineNum = json.optInt("onlineNum");
				// Only a showType of exactly 1 marks the room as hot; 0, an absent key or any
				// other number gives normalRoom.
				this.nowRoomType = (json.optInt("showType") == 1 ? NowRoomType.hotRoom : NowRoomType.normalRoom);

				templateId = json.optInt("templateId");
				appType = json.optInt("appType");
				roomClassifyStr = json.optString("templateName");
				roomTypeStr = json.optString("appName");
			}
		}

	}
	
	/**
	 * Chooses a background and an icon drawable for three template ids. Any other id leaves both
	 * fields at 0, meaning no resource was picked.
	 */
	private void setRoomShowData(int templateId){
		switch (templateId) {
		case 63:
			this.classifyBkgRes = R.drawable.bg_room_doctor;
			this.classifyImgRes = R.drawable.icon_doctor;
			break;
		case 64:
			this.classifyBkgRes = R.drawable.bg_room_advince_ideal;
			this.classifyImgRes = R.drawable.icon_room_ideal;
			break;
		case 58:
			this.classifyBkgRes = R.drawable.bg_chat_meeting_room;
			this.classifyImgRes = R.drawable.icon_room_meeting_chat;
			break;
		default:
			break;
		}
	}

	public int getClassifyBkgRes() {
		return classifyBkgRes;
	}

	public void setClassifyBkgRes(int classifyBkgRes) {
		this.classifyBkgRes = classifyBkgRes;
	}

	public int getClassifyImgRes() {
		return classifyImgRes;
	}

	public void setClassifyImgRes(int classifyImgRes) {
		this.classifyImgRes = classifyImgRes;
	}
	
	public String getRoomTypeStr() {
		return roomTypeStr;
	}

	public void setRoomTypeStr(String roomTypeStr) {
		this.roomTypeStr = roomTypeStr;
	}

	/**
	 * A nested room object, serialized together with this one, and set only through its setter.
	 */
	private CustomImRoom hotRoom; // 热门房间
	
	public CustomImRoom getHotRoom() {
		return hotRoom;
	}

	public void setHotRoom(CustomImRoom hotRoom) {
		this.hotRoom = hotRoom;
	}

	private String noticeContent;
	private long noticeTime;
	
	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public long getNoticeTime() {
		return noticeTime;
	}

	public void setNoticeTime(long noticeTime) {
		this.noticeTime = noticeTime;
	}
	
	/**
	 * Not read from any JSON here; it changes only through its setter.
	 */
	private int unReadMsgNum; // 未读消息条数

	public int getUnReadMsgNum() {
		return unReadMsgNum;
	}

	public void setUnReadMsgNum(int unReadMsgNum) {
		this.unReadMsgNum = unReadMsgNum;
	}
	
	/**
	 * Static lookup from app type to a label background: two app types map to red, two to blue,
	 * and every other value, including 0, maps to green.
	 */
	public static int getRoomTypeBackgroundRes(long appType){
		if(appType == 100281l || appType == 100282l){
			return R.drawable.bg_text_room_type_red;
		}else if(appType == 100287l || appType == 100284l){
			return R.drawable.bg_text_room_type_blue;
		}else{
			return R.drawable.bg_text_room_type_green;
		}
	}

	/**
	 * Read by the first two constructors and by update(JSONObject); the three-argument constructor
	 * leaves both at 0.
	 */
	private int joinGiftValue; // 受礼价值 聊条数
	private int joinGift; // 是否设置进房送礼, 0-不送,1-要送

	/**
	 * These fields, like myClassType below, are set only through setters and are separate from
	 * subject and classType.
	 */
	private String roomTips; // 消息跟随相关
	private int roomTipsImgRes;
	private String roomSubject;
	
	private int myClassType;
	
	public String getRoomTips() {
		return roomTips;
	}

	public void setRoomTips(String roomTips) {
		this.roomTips = roomTips;
	}

	public int getRoomTipsImgRes() {
		return roomTipsImgRes;
	}

	public void setRoomTipsImgRes(int roomTipsImgRes) {
		this.roomTipsImgRes = roomTipsImgRes;
	}

	public String getRoomSubject() {
		return roomSubject;
	}

	public void setRoomSubject(String roomSubject) {
		this.roomSubject = roomSubject;
	}

	public int getJoinGiftValue() {
		return joinGiftValue;
	}

	public void setJoinGiftValue(int joinGiftValue) {
		this.joinGiftValue = joinGiftValue;
	}

	public int getJoinGift() {
		return joinGift;
	}

	public void setJoinGift(int joinGift) {
		this.joinGift = joinGift;
	}
	
	/**
	 * Removes only the first entry with a matching account id, then stops. Stopping right after
	 * the removal also keeps the loop from running over shifted indexes; an id that is not present
	 * changes nothing.
	 */
	public synchronized void deleteMember(CustomImMember member) {
		for (int i = 0; i < memberList.size(); i++) {
			if (memberList.get(i).getcAccountId() == member.getcAccountId()) {
				memberList.remove(i);
				break;
			}
		}
	}
	
	/**
	 * A match is replaced by the new object as a whole, not merged field by field. A new id is
	 * appended. Lists filled only through this method therefore hold one entry per account id.
	 */
	public synchronized void insertOrUpdateMember(CustomImMember member) {
		boolean isExit = false;
		for (int i = 0; i < memberList.size(); i++) {
			if (memberList.get(i).getcAccountId() == member.getcAccountId()) {
				memberList.set(i, member);
				isExit = true;
				break;
			}
		}
		if (!isExit) {
			memberList.add(member);
		}

	}

	/**
	 * Returns the first entry with the id, or null when none matches; callers must check for null.
	 */
	public CustomImMember findMember(long cAccount) {
		for (int i = 0; i < memberList.size(); i++) {
			CustomImMember member = memberList.get(i);
			if (member.getcAccountId() == cAccount) {
				return member;
			}
		}
		return null;
	}

	public int getMyClassType() {
		return myClassType;
	}

	public void setMyClassType(int myClassType) {
		this.myClassType = myClassType;
	}
	
	/**
	 * Copies only identity, appearance and membership fields; counters, gifts and capacity are
	 * left as they were. labels and memberList are cleared and refilled in place, so references
	 * others already hold to these lists see the new contents.
	 */
	public void update(CustomImRoom room){
		if(room.getRoomId() == roomId){
			roomName = room.getRoomName();
			roomDesc = room.getRoomDesc();
			logo = room.getLogo();
			labels.clear();
			labels.addAll(room.getLabels());
			
			bg = room.getBg();
			memberList.clear();
			memberList.addAll(room.getMemberList());
			myNickName = room.getMyNickName();
			isBlockNewMessage = room.isBlockNewMessage();
			isPrivateRoom = room.isPrivateRoom();
		}
	}
	
	/**
	 * Ignored when json is null or its roomId differs from this room's. Each field changes only
	 * when its key is present, so a partial message leaves the other fields as they were.
	 */
	public void update(JSONObject json){
		if(json != null && json.optLong("roomId") == roomId){
			
			if(json.has("name")){
				roomName = json.optString("name");
			}
			if(json.has("desc")){
				roomDesc = json.optString("desc");
			}
			if(json.has("logo")){
				logo = json.optString("logo");
			}
			if(json.has("bg")){
				bg = json.optString("bg");
			}
			
			if(json.has("chatGift")){
				chatGift = json.optInt("chatGift");
			}
			if(json.has("chatGiftValue")){
				chatGiftValue = json.optInt("chatGiftValue");
			}
			if(json.has("joinGift")){
				joinGift = json.optInt("joinGift");
			}
			if(json.has("joinGiftValue")){
				joinGiftValue = json.optInt("joinGiftValue");
			}
			
			if(json.has("maxNum")){
			}
			if(json.has("maleNum")){
				talkerMaleMaxNum = json.optInt("maleNum");
			}
			if(json.has("femaleNum")){
				talkerFemaleMaxNum = json.optInt("femaleNum");
			}
			
			// In this message talkerNum sets the talker cap, whereas the (JSONObject, int)
			// constructor reads the same key into chatNum.
			if(json.has("talkerNum")){
				talkerMaxNum = json.optInt("talkerNum");
			}
			if(json.has("voiceType")){
				voiceType = json.optInt("voiceType");
			}
			
			if(json.has("talkerCurrNum")){
				talkerCurrNum = json.optInt("talkerCurrNum");
			}
			if(json.has("listenerCurrNum")){
				listenerNum = json.optInt("listenerCurrNum");
			}
			if(json.has("waiterCurrNum")){
				waiterNum = json.optInt("waiterCurrNum");
			}
			
			// Both maleNum and talkerMaleNum write the male cap, and femaleNum and talkerFemaleNum
			// the female cap; when both keys of a pair are present, the talker-prefixed one is
			// applied last and wins.
			if(json.has("talkerMaleNum")){
				talkerMaleMaxNum = json.optInt("talkerMaleNum");
			}
			if(json.has("talkerFemaleNum")){
				talkerFemaleMaxNum = json.optInt("talkerFemaleNum");
			}
		}
	}
}
