/*
 * Holds one comment record parsed from a server JSON object: sender, receiver and a second
 * receiver identity, image URLs, location, a nested list of replies and an id-to-name map. The
 * JSON constructor fills every field in one pass. It runs logo fields through
 * CommonHelper.getSmallThumbUrl and image fields through TextUtil.buildImageUrls with the server
 * base URL. The no-argument constructor plus setters build a record by hand instead. compareTo
 * orders newer comments first, and getContent returns the text with line breaks removed.
 */
package com.valleren.feed;

import android.util.Log;

import com.valleren.lx.config.AppConstants;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title: Comment.java
 * </p>
 * 
 * <p>
 * Description: 评论实体
 * </p>
 */
public class Comment implements Serializable, Comparable<Comment> {

	/**
	 * Changing this value makes previously serialized Comment instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8852014677601522757L;

	private long id;
	private long appId;
	private long appType;
	private String content;
	private boolean isILike;
	private long createTime;
	private String senderLogo;
	private String senderName;
	private int senderGender;
	private long senderUid;
	private long senderAccid;

	private String receiverLogo;
	private String receiverName;
	private int receiverGender;
	private long receiverId;
	private long receiverAccid;

	private long tReceiveAccid;
	private String tReceiveName;
	private int tReceiveGender;
	private String tRceiverLogo;

	private String detailImg;
	private String detailBigImg;
	private double lat;
	private double lng;
	
	/**
	 * Stays null rather than empty when the JSON has no commentReply array or an empty one, so
	 * readers must null-check it.
	 */
	private ArrayList<CommentReply> commentReplyList;
	
	/**
	 * Null unless the JSON carries a nameMap key whose array is non-empty and parses without
	 * error.
	 */
	private HashMap<Long,String> nameMap;

	public Comment() {
	}

	/**
	 * Missing keys fall back to org.json defaults: 0 for numbers, false for booleans and an empty
	 * string for strings. For lat and lng the default is NaN, so a missing coordinate is NaN
	 * rather than 0.
	 */
	public Comment(JSONObject json) {
		this.id = json.optLong("id");
		this.appId = json.optLong("appId");
		this.appType = json.optLong("appType");
		this.content = json.optString("content");
		this.isILike = json.optBoolean("isILike");
		this.createTime = json.optLong("createTime");

		this.senderLogo = CommonHelper.getSmallThumbUrl(json.optString("senderLogo"));
		this.senderName = json.optString("senderName");
		this.senderGender = json.optInt("senderGender");
		this.senderUid = json.optLong("senderUid");
		this.senderAccid = json.optLong("senderAccid");

		this.receiverLogo = CommonHelper.getSmallThumbUrl(json.optString("receiverLogo"));
		this.receiverName = json.optString("receiverName");
		this.receiverGender = json.optInt("receiverGender");
		this.receiverId = json.optLong("receiverId");
		this.receiverAccid = json.optLong("receiverAccid");

		this.tReceiveAccid = json.optLong("tReceiveAccid");
		this.tReceiveName = json.optString("tReceiveName");
		this.tReceiveGender = json.optInt("tReceiveGender");
		this.tRceiverLogo = CommonHelper.getSmallThumbUrl(json.optString("tRceiverLogo"));
		
		// The keys thumbnail_pic and bmiddle_pic feed the small and large image fields; both are
		// resolved against AppConstants.serverBaseUrl.
		this.detailImg = TextUtil.buildImageUrls(json.optString("thumbnail_pic"), AppConstants.serverBaseUrl);
		this.detailBigImg = TextUtil.buildImageUrls(json.optString("bmiddle_pic"), AppConstants.serverBaseUrl);
		this.lat = json.optDouble("lat");
		this.lng = json.optDouble("lng");
		if(json.has("nameMap")){
			this.nameMap = initNameMap(json.optJSONArray("nameMap"));
		}
		// Replies are collected in a local list that is assigned only after every element parses.
		// A JSONException from getJSONObject therefore leaves commentReplyList null instead of
		// half-filled.
		if(json.optJSONArray("commentReply") != null && json.optJSONArray("commentReply").length()>0){
			try{
				ArrayList<CommentReply> arrayList = new ArrayList<CommentReply>();
				JSONArray array = json.optJSONArray("commentReply");
				for(int i=0,len=array.length();i<len;i++){
					CommentReply comment = new CommentReply(array.getJSONObject(i));
					arrayList.add(comment);
				}
				this.commentReplyList = arrayList;
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 生成名字映射表，解析出错时返回null
	 */
	private HashMap<Long,String> initNameMap(JSONArray nameMapArray) {
		// Only objects that have an id key are stored, and a repeated id keeps the last name seen.
		// A null or empty array returns null. So does any exception while walking the array, such
		// as an element that is not an object; the partial map is then discarded.
		HashMap<Long, String> nameMap = null;
		try{
			if (nameMapArray != null && nameMapArray.length() > 0) {
				nameMap = new HashMap<Long, String>();
				for (int i = 0; i < nameMapArray.length(); i++) {
					JSONObject jsonObject = nameMapArray.optJSONObject(i);
					if (jsonObject.has("id")) {
						nameMap.put(jsonObject.optLong("id"), jsonObject.optString("name"));
					}
				}
			}
		}catch (Exception e) {
			Log.e("cShout","parseShout error");
			nameMap = null;
		}
		return nameMap;
	}

	/**
	 * Sorts newest first: a larger createTime compares lower. Example: this.createTime 200 against
	 * another's 100 gives -1, so this comes first. When either time is 0, ids are compared the
	 * same way, larger id first. A null argument sorts after this.
	 */
	@Override
	public int compareTo(Comment another) {
		if(another == null) return -1;
		if(this.createTime != 0 && another.getCreateTime() != 0)
			return another.getCreateTime() < this.createTime ? -1 : (another.getCreateTime() == this.createTime ? 0 : 1);
		else 
			return another.getId() < this.id ? -1 : (another.getId() == this.id ? 0 : 1);
	}

	public long getAppId() {
		return appId;
	}

	public long getAppType() {
		return appType;
	}

	public ArrayList<CommentReply> getCommentReplyList() {
		return commentReplyList;
	}

	/**
	 * Null content yields an empty string, and <br> tags and every CR/LF form are removed so the
	 * text renders on one line. For example, "a<br>b\r\nc" becomes "abc". The stored field keeps
	 * the original text.
	 */
	public String getContent() {
		return content == null ? ("") : (content
				.replaceAll("<br>", "").replaceAll("\r\n", "")
				.replaceAll("\r", "").replaceAll("\n", ""));
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getDetailBigImg() {
		return detailBigImg;
	}

	public String getDetailImg() {
		return detailImg;
	}

	public long getId() {
		return id;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public HashMap<Long, String> getNameMap() {
		return nameMap;
	}

	public long getReceiverAccid() {
		return receiverAccid;
	}

	public int getReceiverGender() {
		return receiverGender;
	}

	public long getReceiverId() {
		return receiverId;
	}

	public String getReceiverLogo() {
		return receiverLogo;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public long getSenderAccid() {
		return senderAccid;
	}

	public int getSenderGender() {
		return senderGender;
	}

	public String getSenderLogo() {
		return senderLogo;
	}

	public String getSenderName() {
		return senderName;
	}

	public long getSenderUid() {
		return senderUid;
	}

	public String gettRceiverLogo() {
		return tRceiverLogo;
	}

	public long gettReceiveAccid() {
		return tReceiveAccid;
	}

	public int gettReceiveGender() {
		return tReceiveGender;
	}

	public String gettReceiveName() {
		return tReceiveName;
	}

	public boolean isILike() {
		return isILike;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public void setAppType(long appType) {
		this.appType = appType;
	}

	public void setCommentReplyList(ArrayList<CommentReply> commentReplyList) {
		this.commentReplyList = commentReplyList;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDetailBigImg(String detailBigImg) {
		this.detailBigImg = detailBigImg;
	}

	public void setDetailImg(String detailImg) {
		this.detailImg = detailImg;
	}

	public void setILike(boolean isILike) {
		this.isILike = isILike;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setNameMap(HashMap<Long, String> nameMap) {
		this.nameMap = nameMap;
	}

	public void setReceiverAccid(long receiverAccid) {
		this.receiverAccid = receiverAccid;
	}

	public void setReceiverGender(int receiverGender) {
		this.receiverGender = receiverGender;
	}

	public void setReceiverId(long receiverId) {
		this.receiverId = receiverId;
	}

	public void setReceiverLogo(String receiverLogo) {
		this.receiverLogo = receiverLogo;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setSenderAccid(long senderAccid) {
		this.senderAccid = senderAccid;
	}

	public void setSenderGender(int senderGender) {
		this.senderGender = senderGender;
	}

	public void setSenderLogo(String senderLogo) {
		this.senderLogo = senderLogo;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSenderUid(long senderUid) {
		this.senderUid = senderUid;
	}

	public void settRceiverLogo(String tRceiverLogo) {
		this.tRceiverLogo = tRceiverLogo;
	}

	public void settReceiveAccid(long tReceiveAccid) {
		this.tReceiveAccid = tReceiveAccid;
	}

	public void settReceiveGender(int tReceiveGender) {
		this.tReceiveGender = tReceiveGender;
	}

	public void settReceiveName(String tReceiveName) {
		this.tReceiveName = tReceiveName;
	}
}
