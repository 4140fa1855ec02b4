/*
 * Holds one community post or activity parsed from a server JSON object, on top of the CShout
 * base. The JSON constructor reads top-level keys, pushes id, sender, praise, file type and image
 * URLs into the base class, builds comment lists, then reads an optional "extJson" object and a
 * "canyu" array. Overridden getters and setters mean calls through the base type read and write
 * the fields kept here. The class is Serializable so it can be put into an intent, as the
 * create-activity handler does with its broadcast.
 */
package com.valleren.lx.happyplot;

import com.valleren.feed.CShout;
import com.valleren.feed.Comment;
import com.valleren.feed.Praise;
import com.valleren.lx.config.AppConstants;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlotShout extends CShout implements Serializable{
	/**
	 * A fixed version id keeps earlier serialized instances readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 938474538810960962L;

	private double lat;// 纬度
	private double lng;// 经度
	/**
	 * Also becomes the base class id, and is returned by both getOShoutId and getoShoutId.
	 */
	private long oShoutId;//小区的公共活动Id
	private long mShoutId;//指向小区动态的Id
	private long senderAccId;// 发布人
	private String senderName;// 发布人名称
	private String senderLogo;// 头像
	private int siteStatus ; //已预定 或者未预订
	private int actType;// 活动类型
	private int  crowdsType;// 钉活动 等的分享
	private long createTime; // 创建时间
	private long startTime ; //活动的开始时间
	private long endTime ;//活动的结束时间 
	/**
	 * Filled from extJson "xiaoqu_didian", not from the top-level "address" key, which goes to
	 * searchAddress.
	 */
	private String address; // 预定活动 活动的地址
	private int joinNum; //参加预定的人数 
	private int maxNum; //预设的最大人数
	private String topic; // 广场的话题
	private int joined;
	private String content;// 内容
	private ArrayList<Crew> joinCrewList;// 加入过Crew
	private String source;// 客户端来源
	private int score;// 评分
	private String searchAddress;
	private int searchPlotId;
	/**
	 * Set from top-level "name" first, then overwritten from extJson "xiaoqu_name" whenever
	 * extJson exists.
	 */
	private String searchName;
	private double distance;
	private int actTime;//截止到发布时间
	private int senderGender;// 发布人性别
	private int commentNum;
	private int dafenFlag;
	private int xiaoqu_otype;//小区做动态分享的时候， 所使的小区 公共类型的id 
	private long xiaoqu_mshout_oshoutId;//小区做动态分享的时候， 所使的小区 公共类型的id 
	/**
	 * Null unless extJson holds a non-empty "list" array.
	 */
	private ArrayList<PlotCreateSpecial> extJsonList;
	private String mobilephone ;  //发布活动时填写的电话
	/**
	 * Read from extJson, separate from lat and lng, which come from the top-level keys.
	 */
	private double latitude;  //活动发布时的纬度 --- 不是现在位置的。 
	private double longitude;
	
	
	/**
	 * Leaves every field at its Java default, for callers that fill it through setters.
	 */
	public PlotShout() {
	}

	/**
	 * Missing keys leave the org.json opt defaults: 0 for ints and longs, "" for strings and NaN
	 * for doubles, so a post without "lat" makes getLat() return NaN, not 0.
	 */
	public PlotShout(JSONObject jsonObject) {
		super();
		lat = jsonObject.optDouble("lat");
		lng = jsonObject.optDouble("lng");
		oShoutId = jsonObject.optLong("oShoutId");
		mShoutId =  jsonObject.optLong("mShoutId");
		// The JSON key is spelled "senderAccid"; the same value is later copied into the base
		// class.
		senderAccId = jsonObject.optLong("senderAccid");
		// Only the thumbnail URL built by CommonHelper is stored, not the raw logo string.
		senderLogo = CommonHelper.getSmallThumbUrl(jsonObject
				.optString("senderLogo"));
		topic = jsonObject.optString("topic");
		createTime = jsonObject.optLong("date");
		joined = jsonObject.optInt("joined");
		content = jsonObject.optString("content");
		source = jsonObject.optString("source");
		senderName = jsonObject.optString("senderName");
		// An absent "pingfen" gives "" and leaves score at 0; a present but non-numeric value
		// makes parseInt throw NumberFormatException, which no catch here handles, so the whole
		// constructor fails.
		if (!jsonObject.optString("pingfen").equals("")) {
			score = Integer.parseInt(jsonObject.optString("pingfen"));
		}
		searchAddress = jsonObject.optString("address");
		searchPlotId = jsonObject.optInt("id");
		distance = jsonObject.optDouble("distance");
		actTime = jsonObject.optInt("juban"); 
		senderGender = jsonObject.optInt("senderGender");
		commentNum = jsonObject.optInt("pingjiaCount");
		dafenFlag = jsonObject.optInt("dafenFlag");
		
		// The base id equals oShoutId, so an id read through the base type matches getOShoutId.
		super.setId(oShoutId);
		super.setPraise(Praise.parsePraiseFromShout(jsonObject));
		super.setSenderAccid(senderAccId);
		super.setFileType(jsonObject.optInt("extFileType"));
		// Image strings are expanded against the server base URL by TextUtil; the full-size and
		// small variants come from separate keys.
		super.setShoutImg(TextUtil.buildImageUrls(
				jsonObject.optString("oShoutImg"), AppConstants.serverBaseUrl));
		super.setSmallShoutImage(TextUtil.buildImageUrls(
				jsonObject.optString("smallOShoutImg"), AppConstants.serverBaseUrl));
		searchName = jsonObject.optString("name"); 
		// A missing or empty "commentFirst" leaves the base first-comment list untouched instead
		// of setting an empty one.
		if(jsonObject.optJSONArray("commentFirst")!=null &&
				jsonObject.optJSONArray("commentFirst").length()>0){
			// If any element is not a JSON object, getJSONObject throws and setCommentFirst is
			// never called, so one bad entry drops the whole list.
			try {
				ArrayList<Comment> _commentList = new ArrayList<Comment>();
				JSONArray commentFirstArray = jsonObject.optJSONArray("commentFirst");
					 
				if (commentFirstArray != null && commentFirstArray.length() > 0) {
					for (int i = 0; i < commentFirstArray.length(); i++) { 
						_commentList.add(new Comment(commentFirstArray.getJSONObject(i)));
					} 
				}
				super.setCommentFirst(_commentList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Same pattern for the full "comment" array: nothing is set when it is missing or empty,
		// and one non-object element discards every comment.
		if(jsonObject.optJSONArray("comment")!=null&&jsonObject.optJSONArray("comment").length()>0){
				try {
					ArrayList<Comment> _commentList = new ArrayList<Comment>();
					JSONArray commentArray = jsonObject.optJSONArray("comment");

					if (commentArray != null && commentArray.length() > 0) {
						for ( int i = 0; i < commentArray.length(); i++) {
							_commentList.add(new Comment(commentArray.getJSONObject(i)));
						}
					}
					super.setCommentList(_commentList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}

		// One try covers both extJson and "canyu", so an exception while reading extJson's "list"
		// stops parsing there and the crew list is never built.
		try {
			JSONObject extJson = jsonObject.optJSONObject("extJson");
			// Without extJson every activity field below stays at its default and searchName keeps
			// the top-level "name" value.
			if(extJson!=null){

				siteStatus= extJson.optInt("xiaoqu_changdi");//已预定 或者未预订
				crowdsType = extJson.optInt("xiaoqu_huodongtype");  //钉活动的类型
				xiaoqu_otype = extJson.optInt("xiaoqu_otype");//小区做动态分享的时候， 所使的小区 公共类型的id 
				xiaoqu_mshout_oshoutId =  extJson.optLong("xiaoqu_mshout_oshoutId");//小区做动态分享的时候， 所使的小区 公共类型的id 
				actType = extJson.optInt("activity_type");//活动类型
				startTime = extJson.optLong("startTime"); //活动的开始时间
				endTime = extJson.optLong("endTime"); //活动的结束时间
				address = extJson.optString("xiaoqu_didian"); // 预定活动 活动的地址
				joinNum = extJson.optInt("xiaoqu_ren"); //参加预定的人数 
				maxNum = extJson.optInt("xiaoqu_maxren"); //预设的最大人数
				// optString yields "" when "xiaoqu_name" is absent, so this overwrite can blank a
				// name already read from the top level.
				searchName = extJson.optString("xiaoqu_name");
				mobilephone = extJson.optString("mobilephone");
				latitude = extJson.optDouble("latitude");
				longitude = extJson.optDouble("longitude");
				
				JSONArray array = extJson.optJSONArray("list");
				if(array!=null&&array.length()>0){
							// The list is assigned before the loop, so if the element at index 2
							// of 4 is not an object, extJsonList keeps only elements 0 and 1.
							extJsonList = new ArrayList<PlotCreateSpecial>();
							for (int i = 0; i < array.length(); i++) {
								JSONObject jb = array.getJSONObject(i);
								PlotCreateSpecial data = new PlotCreateSpecial(jb);
								extJsonList.add(data);
							}
				}

			}
			// A missing "canyu" leaves joinCrewList null; an empty array yields an empty list.
			JSONArray jsonArray = jsonObject.optJSONArray("canyu");
			if(jsonArray!=null){
				setCrewList(jsonArray);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unlike the comment lists, each element has its own try, so a non-object entry is skipped and
	 * the rest still load; for [object, 5, object] the list ends with two crews.
	 */
	private void setCrewList(JSONArray jsonArray) {
		joinCrewList = new ArrayList<Crew>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject jb = jsonArray.getJSONObject(i);
				Crew crew = new Crew(jb);
				joinCrewList.add(crew); 
			} catch (JSONException e) {
			   e.printStackTrace();
			}
		}
	}

	public int getActTime() {
		return actTime;
	}

	public int getActType() {
		return actType;
	}

	/**
	 * Overrides the base getter, so callers through the CShout type get the extJson
	 * "xiaoqu_didian" value.
	 */
	@Override
	public String getAddress() {
		return address;
	}

	public int getCommentNum() {
		return commentNum;
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public long getCreateTime() {
		return createTime;
	}

	public int getCrowdsType() {
		return crowdsType;
	}

	public int getDafenFlag() {
		return dafenFlag;
	}

	@Override
	public double getDistance() {
		return distance;
	}

	public long getEndTime() {
		return endTime;
	}
	public ArrayList<PlotCreateSpecial> getExtJsonList() {
		return extJsonList;
	}

	public ArrayList<Crew> getJoinCrewList() {
		return joinCrewList;
	}

	public int getJoinNum() {
		return joinNum;
	}

	public int getJoined() {
		return joined;
	}

	/**
	 * Returns the top-level "lat", which is NaN when the JSON lacked it.
	 */
	@Override
	public double getLat() {
		return lat;
	}
	
	/**
	 * Activity location from extJson: NaN when extJson lacked the key, 0 when there was no extJson
	 * at all.
	 */
	public double getLatitude() {
		return latitude;
	}

	@Override
	public double getLng() {
		return lng;
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	public int getMaxNum() {
		return maxNum;
	}
	public String getMobilephone() {
		return mobilephone;
	}

	/**
	 * Same value as getoShoutId; both read oShoutId.
	 */
	public long getOShoutId() {
		return oShoutId;
	}

	public int getScore() {
		return score;
	}

	public String getSearchAddress() {
		return searchAddress;
	}

	public String getSearchName() {
		return searchName;
	}

	public int getSearchPlotId() {
		return searchPlotId;
	}

	public long getSenderAccId() {
		return senderAccId;
	}

	@Override
	public int getSenderGender() {
		return senderGender;
	}
 
	@Override
	public String getSenderLogo() {
		return senderLogo;
	}

	@Override
	public String getSenderName() {
		return senderName;
	}

	public int getSiteStatus() {
		return siteStatus;
	}

	/**
	 * Only a siteStatus of exactly 1 maps to the booked label; 0, 2 or any other value gives the
	 * not-booked label.
	 */
	public String getSiteStatusStr() {
		return siteStatus ==1?"已预定":"未预定";
	}

	@Override
	public String getSource() {
		return source;
	}

	public long getStartTime() {
		return startTime;
	}

	@Override
	public String getTopic() {
		return topic;
	}

	public long getXiaoqu_mshout_oshoutId() {
		return xiaoqu_mshout_oshoutId;
	}

	public int getXiaoqu_otype() {
		return xiaoqu_otype;
	}

	/**
	 * Comes only from the top-level "mShoutId" key.
	 */
	public long getmShoutId() {
		return mShoutId;
	}

	public long getoShoutId() {
		return oShoutId;
	}

	public void setActTime(int actTime) {
		this.actTime = actTime;
	}

	public void setActType(int actType) {
		this.actType = actType;
	}

	/**
	 * Overrides the base setter, so writes through the CShout type land in this field.
	 */
	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCrowdsType(int crowdsType) {
		this.crowdsType = crowdsType;
	}

	public void setDafenFlag(int dafenFlag) {
		this.dafenFlag = dafenFlag;
	}

	@Override
	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public void setExtJsonList(ArrayList<PlotCreateSpecial> extJsonList) {
		this.extJsonList = extJsonList;
	}

	public void setJoinCrewList(ArrayList<Crew> joinCrewList) {
		this.joinCrewList = joinCrewList;
	}

	public void setJoinNum(int joinNum) {
		this.joinNum = joinNum;
	}

	public void setJoined(int joined) {
		this.joined = joined;
	}

	@Override
	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	@Override
	public void setLng(double lng) {
		this.lng = lng;
	}
	
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSearchAddress(String searchAddress) {
		this.searchAddress = searchAddress;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public void setSearchPlotId(int searchPlotId) {
		this.searchPlotId = searchPlotId;
	}

	public void setSenderAccId(long senderAccId) {
		this.senderAccId = senderAccId;
	}

	@Override
	public void setSenderGender(int senderGender) {
		this.senderGender = senderGender;
	}

	@Override
	public void setSenderLogo(String senderLogo) {
		this.senderLogo = senderLogo;
	}

	@Override
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	
	public void setSiteStatus(int siteStatus) {
		this.siteStatus = siteStatus;
	}
	
	@Override
	public void setSource(String source) {
		this.source = source;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@Override
	public void setTopic(String topic) {
		this.topic = topic;
	}
	
	public void setXiaoqu_mshout_oshoutId(long xiaoqu_mshout_oshoutId) {
		this.xiaoqu_mshout_oshoutId = xiaoqu_mshout_oshoutId;
	}

	public void setXiaoqu_otype(int xiaoqu_otype) {
		this.xiaoqu_otype = xiaoqu_otype;
	}

	public void setmShoutId(long mShoutId) {
		this.mShoutId = mShoutId;
	}

	/**
	 * Changes only this field; the base class id set by the JSON constructor is not updated along
	 * with it.
	 */
	public void setoShoutId(long oShoutId) {
		this.oShoutId = oShoutId;
	}

	/**
	 * Lists the fields from lat through senderGender only; mShoutId, comment count, the extJson
	 * list and the extJson location fields are not part of the text.
	 */
	@Override
	public String toString() {
		return "PlotShout [lat=" + lat + ", lng=" + lng + ", oShoutId="
				+ oShoutId + ", senderAccId=" + senderAccId + ", senderName="
				+ senderName + ", senderLogo=" + senderLogo + ", siteStatus="
				+ siteStatus + ", actType=" + actType + ", crowdsType="
				+ crowdsType + ", createTime=" + createTime + ", startTime="
				+ startTime + ", endTime=" + endTime + ", address=" + address
				+ ", joinNum=" + joinNum + ", maxNum=" + maxNum + ", topic="
				+ topic + ", joined=" + joined + ", content=" + content
				+ ", joinCrewList=" + joinCrewList + ", source=" + source
				+ ", score=" + score + ", searchAddress=" + searchAddress
				+ ", searchName=" + searchName + ", distance=" + distance
				+ ", actTime=" + actTime + ", senderGender=" + senderGender
				+ "]";
	}


}
