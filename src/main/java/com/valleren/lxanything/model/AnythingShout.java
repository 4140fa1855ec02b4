/*
 * Builds one feed list item from a server JSON object. The constructor pushes most keys into
 * CShout through its setters and parses the "commentFirst" and "comment" arrays into Comment
 * lists. It keeps a few document fields of its own and turns each "posts" entry into a Deeds.
 * getOrganizationId and getSubType override CShout's accessors and answer from the fields parsed
 * here.
 */
package com.valleren.lxanything.model;

import android.util.Log;

import com.valleren.feed.CShout;
import com.valleren.feed.Comment;
import com.valleren.feed.Praise;
import com.valleren.lx.config.AppConstants;
import com.valleren.util.CommonHelper;
import com.valleren.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc：anything 付出的 listView的items的数据模型
 *
 */
public class AnythingShout extends CShout implements Serializable {
	private static final long serialVersionUID = 938474538810960962L;
	/**
	 * 我的乐活中一条微博的组织ID
	 */
	private long organizationId;
	/**
	 * 我的乐活中一条微博的状态
	 */
	private int status;

	/**
	 * 附件信息
	 */
	private int fileSize;

	/**
	 * 我的乐活中一条微博的发送者UID
	 */
	private long senderUid;

	/**
	 * 我的乐活中一条微博的下载次数
	 */
	private int downloadCount;

	/**
	 * 我的乐活中一条微博的头部附加信息
	 */
	private String pageJson;

	/**
	 * 我的乐活中一条微博的类型
	 */
	private long mType;

	/**
	 * 我的乐活文档中的类型
	 */
	private String subType;

	/**
	 * 付出系列数据
	 */
	private ArrayList<Deeds> listData = new ArrayList<Deeds>();

	

	public AnythingShout(JSONObject obj) {
		super.setToSeeType(obj.optInt("toSeeType"));
		super.setToSeeIds(obj.optString("toSeeIds"));
		super.setTopic(obj.optString("topic"));
		// optDouble without a fallback returns NaN when "lat" or "lng" is absent. Only distance
		// gets an explicit default of 0.
		super.setLat(obj.optDouble("lat"));
		super.setCollectCount(obj.optLong("collectCount"));
		super.setAppId(obj.optLong("appId"));
		// Several keys are renamed on the way in: "date" becomes the create time, "mShoutId" the
		// id, "extFileType" the file type, "mShoutAdd" the address and "cc" the comment CC.
		super.setCreateTime(obj.optLong("date"));
		super.setSenderGroupId(obj.optInt("senderGroupId"));
		super.setCommentCount(obj.optInt("commentCount"));
		super.setId(obj.optLong("mShoutId"));
		super.setContextType(obj.optString("contextType"));
		super.setChannelType(obj.optString("channelType"));
		super.setSenderName(obj.optString("senderName"));
		super.setSenderGender(obj.optInt("senderGender"));
		super.setFileTime(obj.optLong("fileTime"));
		// String.replace removes every "/opt" occurrence in the path, not only a leading one.
		super.setExtFile(obj.optString("extFile").replace("/opt", ""));
		super.setSenderLogo(CommonHelper.getImageFullUrl(obj.optString("senderLogo")));
		super.setFileType(obj.optInt("extFileType"));
		// StringUtil.buildImageUrls expands both image fields with the server base URL. The sender
		// logo goes through CommonHelper.getImageFullUrl instead.
		super.setShoutImg(StringUtil.buildImageUrls(obj.optString("mShoutImg"),AppConstants.serverBaseUrl));
		super.setType(obj.optString("type"));
		super.setContent(obj.optString("content"));
		super.setSenderAccid(obj.optLong("senderAccid"));
		super.setForwardCount(obj.optInt("forwardCount"));
		super.setSmallShoutImage(StringUtil.buildImageUrls(obj.optString("smallMShoutImg"),AppConstants.serverBaseUrl));
		super.setAddress(obj.optString("mShoutAdd"));
		super.setLng(obj.optDouble("lng"));
		super.setAppType(obj.optLong("appType"));
		super.setSource(obj.optString("source"));
		super.setSourceType(obj.optString("sourceType"));
		super.setExtFileName(obj.optString("extFileName"));
		super.setNameMap(initNameMap(obj.optJSONArray("nameMap")));
		super.setExtJson(obj.optString("extJson"));
		super.setCommentCC(obj.optLong("cc"));
		super.setDistance(obj.optDouble("distance",0));
		super.setPraise(Praise.parsePraiseFromShout(obj));
		super.setAgreeFlag(obj.optInt("agreeFlag"));
		super.setAgree(obj.optInt("agree"));
		super.setSenderAge(obj.optInt("senderAge"));
		super.setNewContent(obj.optString("newContent"));
		super.setAppTypeDes(obj.optString("appTypeDes"));
		super.setCanComment(obj.optInt("canComment"));
		super.setUri(obj.optString("uri"));
		// The comment-list setters run only when the array is present and non-empty, so an absent
		// array leaves CShout's own value in place. If any element is not a JSON object,
		// getJSONObject throws and the stack trace is printed. No list is set in that case, even
		// for the elements already parsed.
		if (obj.optJSONArray("commentFirst") != null
				&& obj.optJSONArray("commentFirst").length() > 0) {

			try {
				ArrayList<Comment> commentFirst = new ArrayList<Comment>();
				JSONArray commentArray = obj.optJSONArray("commentFirst");
				if (null != commentArray && commentArray.length() > 0) {
					for (int j = 0; j < commentArray.length(); j++) {
						Comment comment = new Comment(commentArray
								.getJSONObject(j));
						commentFirst.add(comment);
					}
				}
				super.setCommentFirst(commentFirst);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (obj.optJSONArray("comment") != null && obj.optJSONArray("comment").length() > 0) {

			try {
				ArrayList<Comment> commentFirst = new ArrayList<Comment>();
				JSONArray commentArray = obj.optJSONArray("comment");
				if (null != commentArray && commentArray.length() > 0) {
					for (int j = 0; j < commentArray.length(); j++) {
						Comment comment = new Comment(commentArray
								.getJSONObject(j));
						commentFirst.add(comment);
					}
				}
				// The "comment" array becomes the full comment list, while "commentFirst" above
				// fills the first-comments list.
				super.setCommentList(commentFirst);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 我的乐活文档中的组织ID
		 */
		this.organizationId = obj.optLong("organizationId");
		/**
		 * 我的乐活文档中的状态
		 */
		this.status = obj.optInt("status");

		this.fileSize = obj.optInt("fileSize");
		/**
		 * 我的乐活文档的发送者UID
		 */
		this.senderUid = obj.optLong("senderUid");
		/**
		 * 我的乐活文档的下载次数
		 */
		this.downloadCount = obj.optInt("downloadCount");
		/**
		 * 我的乐活文档的头部附加信息
		 */
		this.pageJson = obj.optString("pageJson");
		/**
		 * 我的乐活文档的类型
		 */
		this.mType = obj.optLong("mType");
		/**
		 * 乐活文档中的类型
		 */
		this.subType = obj.optString("subType");
		/**
		 * 获取付出的series
		 */
		JSONArray listArray = obj.optJSONArray("posts");
		// Each entry must be a JSON object with an "extJson" object, or the Deeds constructor
		// throws and so does this constructor. Entries keep server order.
		if (null != listArray && listArray.length() > 0) {
			for (int index = 0; index < listArray.length(); index++) {
				Deeds deeds = new Deeds(listArray.optJSONObject(index));
				listData.add(deeds);
			}
		}
		setListData(listData);
	}

	public int getDownloadCount() {
		return downloadCount;
	}

	public int getFileSize() {
		return fileSize;
	}

	/**
	 * series data for cshout
	 */
	public ArrayList<Deeds> getListData() {
		return listData;
	}

	@Override
	public long getOrganizationId() {
		return organizationId;
	}

	public String getPageJson() {
		return pageJson;
	}

	public long getSenderUid() {
		return senderUid;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String getSubType() {
		return subType;
	}

	public long getmType() {
		return mType;
	}

	/**
	 * Returns null rather than an empty map when the array is null or empty. Entries without "id"
	 * are skipped, a repeated id keeps the last name, and a missing name maps to "". A non-object
	 * entry makes optJSONObject return null; the resulting exception is caught and logged, and the
	 * whole map becomes null.
	 */
	@Override
	public HashMap<Long, String> initNameMap(JSONArray nameMapArray) {
		HashMap<Long, String> map = null;
		try {
			if (null != nameMapArray && nameMapArray.length() > 0) {
				map = new HashMap<Long, String>();
				for (int j = 0; j < nameMapArray.length(); j++) {
					JSONObject nameObj = nameMapArray.optJSONObject(j);
					if (nameObj.has("id")) {
						map.put(nameObj.optLong("id"),
								nameObj.optString("name"));
					}
				}
			}
		} catch (Exception e) {
			Log.e("cShout", "parseShout error");
			map = null;
		}
		return map;

	}

	public void setDownloadCount(int downloadCount) {
		this.downloadCount = downloadCount;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	// 付出系列数据
	public void setListData(ArrayList<Deeds> listData) {
		this.listData = listData;
	}

	@Override
	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}

	public void setPageJson(String pageJson) {
		this.pageJson = pageJson;
	}

	public void setSenderUid(long senderUid) {
		this.senderUid = senderUid;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setmType(long mType) {
		this.mType = mType;
	}

}
