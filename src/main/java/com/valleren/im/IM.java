/*
 * Holds one chat message and converts it between its three sources and the local database. The
 * Cursor constructor reads a stored row and the Notification constructor turns a notice into a
 * message. The JSONObject constructors read a server message, filling in defaults such as the
 * group id from roomId and the organization id from mType. toDB writes the fields back as
 * ContentValues under mostly the same column names, rewriting file and image paths on the way.
 * Share links and gift data stay as JSON text and are parsed on each call to getShareList,
 * getGiftType or getGiftImg.
 */
package com.valleren.im;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.message.Notification;
import com.valleren.model.ShareUrl;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.util.imageViewPager.ImageUrlCache;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IM implements Serializable {
	/**
	 * Built once when the class loads, from the external storage directory plus a slash;
	 * formatFilePath leaves paths under it as they are.
	 */
	public static final String SDPATH = Environment.getExternalStorageDirectory() + "/";
	private static final long serialVersionUID = 2609115406622435480L;

	public static final int SOURCE_ORIGINAL = 0;
	public static final int SOURCE_SHARE = 1;
	
	/**
	 * toDB does not write this, nor the useOriginal, send, upload, edit-mode or clicked flags, so
	 * a message rebuilt from a Cursor has their defaults.
	 */
	private int sendSource = SOURCE_ORIGINAL;
	/**
	 * Local row id, read from the "_id" column; toDB does not write it.
	 */
	private long id;
	private String msg;
	/**所属账户的ID*/
	private long accountId;
	/**对方账户名称*/
	private String fromAccountName;
	/**对方账户头像*/
	private String fromAccountLogo;
	/**对方账户性别*/
	private int fromAccountGender;
	/**对方账户Id*/
	private long fromAccount;
	/**发信人Id*/
	private long fromUser;
	/**对方账户Id*/
	private long toAccount;
	/**收信人Id*/
	private long toUser;
	/**
	 * Set from System.currentTimeMillis when sending, from "createTime" in JSON and from the date
	 * column of a Cursor.
	 */
	private long date;
	/**
	 * Local thread id, column groupid; the JSON constructor sets it only when it derives imGroupId
	 * from roomId.
	 */
	private long groupId;
	/**组ID*/
	private long imGroupId;
	/**组名称*/
	private String imGroupName;
	private int isMy;
	private int fileSize;
	private int fileType;
	/**对方或自己的身份*/
	private int fromType;
	/**收信人身份*/
	private int toType;
	/**
	 * When organizationId arrives as 0, the JSON constructor derives it from this value.
	 */
	private long mType;
	private long organizationId;
	/** 1 for a meeting room's message (column roomType_new). */
	private int roomType;
	/** Extra JSON of a message: a meeting-room message's gift ("imWithGift": type, num, giftLogo). */
	private String extJson;
	/** Whether a meeting room's host picked the message for the main screen. */
	private boolean clicked;

	private long imGroupNum;// 成员数  

	// 发信状态
	private int status;

	private int type;

	/**
	 * Server id of the message, taken from the JSON "id" key.
	 */
	private long imId;

	/**
	 * Stored and loaded, but getFileName ignores it and derives a name from fileType.
	 */
	private String fileName;

	private String fileImagePath;

	private String filePath;
	
	/**原图的地址*/
	private String originalPath;
	/**原图的大小*/
	private int originalSize;

	private String tempFilePath;

	/**
	 * Holds seconds when the message is built from JSON; see parseFileTime.
	 */
	private long fileTime;

	private boolean useOriginal = false;

	private boolean isSendToNet = true;

	private boolean isSelectedInIMEditMode = false;

	// 存储分享链接
	private String shareUrls;

	private boolean isNeedToUpload = true;

	public void changeSelectedInIMEditMode() {
		this.isSelectedInIMEditMode = !this.isSelectedInIMEditMode;
	}

	public long getAccountId() {
		return accountId;
	}

	public long getDate() {
		
		return date;
	}

	public String getFileImagePath() {
		return fileImagePath;
	}

	/**
	 * Ignores the fileName field: fileType 1 to 4 give image.jpg, image.gif, voice.amr and
	 * video.mp4, and any other type gives an empty string. toDB therefore writes a filename only
	 * for those four types.
	 */
	public String getFileName() {
		String postfixName = "";
		switch (getFileType()) {
		case 1:
			postfixName = "image.jpg";
			break;
		case 2:
			postfixName = "image.gif";
			break;
		case 3:
			postfixName = "voice.amr";
			break;
		case 4:
			postfixName = "video.mp4";
			break;
		default:
			break;
		}
		return postfixName;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getFileSize() {
		return fileSize;
	}

	public long getFileTime() {
		return fileTime;

	}

	public int getFileType() {
		return fileType;
	}

	public long getFromAccount() {
		return fromAccount;
	}

	public int getFromAccountGender() {
		return fromAccountGender;
	}

	public String getFromAccountLogo() {
		return fromAccountLogo;
	}

	public String getFromAccountName() {
		return fromAccountName;
	}

	public int getFromType() {
		return fromType;
	}

	public long getFromUser() {
		return fromUser;
	}

	/**
	 * Returns the shareUrls text, the same value as getShareUrls.
	 */
	public String getGiftData() {
		return shareUrls;
	}

	public long getGroupId() {
		return groupId;
	}

	public long getId() {
		return id;
	}

	public long getImGroupId() {
		return imGroupId;
	}

	public String getImGroupName() {
		return imGroupName;
	}

	public long getImGroupNum() {
		return imGroupNum;
	}

	public long getImId() {
		return imId;
	}

	public int getIsMy() {
		return isMy;
	}

	public String getMsg() {
		return msg;
	}

	public long getOrganizationId() {
		return organizationId;
	}


	public int getSendSource() {
		return sendSource;
	}

	/**
	 * Parses shareUrls again on each call and skips entries that print as {}. Blank text, or text
	 * that is not a JSON array, gives null rather than an empty list, so callers must check.
	 */
	public ArrayList<ShareUrl> getShareList() {
		if (TextUtil.isNotBlank(shareUrls)) {
			JSONArray array;
			try {
				array = new JSONArray(shareUrls);
				ArrayList<ShareUrl> list = new ArrayList<ShareUrl>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);

					if( ! obj.toString().equals("{}"))
						list.add(new ShareUrl(obj));
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public String getShareUrls() {
		return shareUrls;
	}

	public int getStatus() {
		return status;
	}

	public String getTempFilePath() {
		return tempFilePath;
	}

	public long getToAccount() {
		return toAccount;
	}

	public int getToType() {
		return toType;
	}

	public long getToUser() {
		return toUser;
	}

	public int getType() {
		return type;
	}

	public long getmType() {
		return mType;
	}

	public boolean isNeedToUpload() {
		return isNeedToUpload;
	}

	/**
	 * True for any fromAccount of 0 or less; the Notification constructor sets -1 or -totleType
	 * there.
	 */
	public boolean isNotifiIM() {
		if (this.fromAccount <= 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isSelectedInIMEditMode() {
		return isSelectedInIMEditMode;
	}

	public boolean isSendToNet() {
		return isSendToNet;
	}

	public boolean isUseOriginal() {
		return useOriginal;
	}

	/**
	 * Looks up each column by name, and getColumnIndexOrThrow throws IllegalArgumentException for
	 * a missing one. accountId, sendSource and the flags are not read and keep their defaults.
	 */
	public IM(Cursor cursor) {
		this.fromAccount = cursor.getLong(cursor
				.getColumnIndexOrThrow("fromaccountid"));
		this.fromAccountName = cursor.getString(cursor
				.getColumnIndexOrThrow("fromAccountName"));

		this.fromAccountLogo = cursor.getString(cursor
				.getColumnIndexOrThrow("fromAccountLogo"));

		this.fromAccountGender = cursor.getInt(cursor
				.getColumnIndexOrThrow("fromAccountGender"));

		this.toAccount = cursor.getLong(cursor
				.getColumnIndexOrThrow("toacccountid"));
		this.fileType = (cursor.getInt(cursor
				.getColumnIndexOrThrow("filetype")));
		this.date = cursor.getLong(cursor
				.getColumnIndexOrThrow("date"));

		this.status = cursor.getInt(cursor
				.getColumnIndexOrThrow("status"));

		this.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));

		this.groupId = cursor.getLong(cursor
				.getColumnIndexOrThrow("groupid"));

		this.imGroupId = cursor.getLong(cursor
				.getColumnIndexOrThrow("imgroupid"));

		this.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));

		this.fileImagePath = cursor.getString(cursor
				.getColumnIndexOrThrow("fileimagepath"));

		this.filePath = cursor.getString(cursor
				.getColumnIndexOrThrow("filepath"));

		this.fileTime = cursor.getInt(cursor
				.getColumnIndexOrThrow("filetime"));

		this.msg = cursor.getString(cursor.getColumnIndexOrThrow("msg"));

		this.fileName = cursor.getString(cursor
				.getColumnIndexOrThrow("filename"));
		this.imId = cursor.getLong(cursor.getColumnIndexOrThrow("imid"));
		this.fileSize = cursor.getInt(cursor
				.getColumnIndexOrThrow("filesize"));
		this.shareUrls = cursor.getString(cursor
				.getColumnIndexOrThrow("shareurls"));

		// Overwrites the name, logo and gender read above with the ext_1 to ext_3 columns, so
		// those values win; toDB writes the same value to both columns of each pair.
		this.fromAccountName = cursor
				.getString(cursor.getColumnIndexOrThrow("ext_1"));

		this.fromAccountLogo = cursor
				.getString(cursor.getColumnIndexOrThrow("ext_2"));

		this.fromAccountGender = cursor.getInt(cursor
				.getColumnIndexOrThrow("ext_3"));

		this.organizationId = cursor
				.getLong(cursor
						.getColumnIndexOrThrow("organizationId"));

		this.mType = cursor
				.getLong(cursor
						.getColumnIndexOrThrow("mtype"));
		this.roomType = cursor.getInt(cursor.getColumnIndexOrThrow("roomType_new"));
		this.extJson = cursor.getString(cursor.getColumnIndexOrThrow("extjson"));
	}

	/**
	 * Empty message for callers that fill it through setters: sendSource starts as
	 * SOURCE_ORIGINAL, and isSendToNet and isNeedToUpload start as true.
	 */
	public IM() {

	}

	/**
	 * Builds a message with status -2 and fileType 99, addressed to the current account.
	 * fromAccount is -1 for totleType 0 and -totleType otherwise, e.g. -3 for totleType 3.
	 */
	public IM(Notification ntf) {
		this.accountId = ntf.getAccountId();
		this.fromUser = ntf.getSenderId();
		this.status = -2;
		this.date = ntf.getCreateTime();
		this.fileType = 99;
		this.fromAccount = ntf.getTotleType() == 0 ? -1 : -ntf.getTotleType();
		this.toAccount = LXApplication.getInstance().getAccountId();
		this.msg = ntf.getContent();
		this.mType = ntf.getmType();
		this.organizationId = ntf.getOrganizationId();
		this.fromAccountName = ntf.getsAccountName();
		this.fromAccountLogo = ntf.getsAccountLogo();
	}

	/**
	 * Same as the two-argument constructor with isQueen false.
	 */
	public IM(JSONObject object) {
		this(object, false);
	}

	/**
	 * Reads a server message for the current account. isQueen only matters in the last step, where
	 * it keeps the server status of incoming voice and video.
	 */
	public IM(JSONObject object, boolean isQueen) {
		this.accountId = LXApplication.getInstance().getAccountId();
		this.imId = object.optLong("id");
		this.fromUser = object.optLong("fromUser");
		this.fileImagePath = object.optString("fileImagePath");

		this.filePath = object.optString("filePath");
		this.fileSize = object.optInt("fileSize");
		this.status = object.optInt("status");
		this.date = object.optLong("createTime");
		this.toUser = object.optLong("toUser");
		this.toType = object.optInt("toType");

		this.fileType = object.optInt("fileType");
		this.fromType = object.optInt("fromType");
		this.fileName = object.optString("fileName");
		this.fromAccount = object.optLong("fromAccount");
		// The raw value is divided by 1000 in parseFileTime.
		this.fileTime = parseFileTime(object.optLong("fileTime"));
		this.toAccount = object.optLong("toAccount");
		this.imGroupId = object.optLong("groupId");

		// 没有 groupId 时由 roomId 换算出群ID
		long gId = object.optLong("roomId", -1);
		if (imGroupId == 0 && gId > 0) {
			imGroupId = GroupApi
					.offsetNegativeId(gId);
			groupId = imGroupId;
		}
		this.imGroupName = object.optString("groupName");
		this.fromAccountName = object.optString("fromAccountName");
		this.fromAccountLogo = CommonHelper.getSmallThumbUrl(object
				.optString("fromAccountLogo"));
		this.fromAccountGender = object.optInt("fromAccountGender");

		this.msg = object.optString("msg");
		// Runs after filePath and fileType are set, because parsePageJson reads both.
		if (object.has("pageJson")) {
			JSONArray jsonArray = object.optJSONArray("pageJson");
			parsePageJson(fileType, jsonArray);
		}

		this.organizationId = object.optLong("organizationId");
		this.mType = object.optLong("mType");
		// A missing extJson stays null rather than empty text.
		this.extJson = object.optString("extJson", null);
		this.roomType = object.optInt("roomType");
		// An organizationId of 0 becomes -mType when mType is positive, so mType 7 gives -7;
		// otherwise it becomes -1.
		if (organizationId == 0) {
			if (mType > 0) {
				organizationId = -this.mType;
			} else {
				organizationId = -1;
			}
		}

		// Incoming voice (3) and video (4) from another account get status -2 unless isQueen is
		// set; messages from this account keep the server status.
		if (fromAccount != accountId
				&& (fileType == 4 || fileType == 3)
				&& !isQueen) {

			this.status = -2;
		}

	}
	
	
/**
 * Integer division turns 4500 into 4, while any value whose quotient is 0, such as 800 or 0,
 * becomes 1, so a JSON message never has a fileTime of 0.
 */
private long parseFileTime(long fileTime){
	return fileTime / 1000 == 0 ? 1 :  fileTime/1000;
	
}

	/**
	 * 存储分享的jsonArray
	 * @param fileType
	 * @param jsonArray
	 */
	private void parsePageJson(int fileType, JSONArray jsonArray) {
		// Null or empty arrays change nothing. Types 5, 6 and 10 keep the whole array as shareUrls
		// text; any other type looks only at the first entry, and only when its originalFlag is 1.
		if (jsonArray != null && jsonArray.length() != 0) {
			switch (fileType) {
			case 5:
			case 6:
			case 10:
				this.shareUrls = jsonArray.toString();
				break;
			default:
				JSONObject jsonObj = jsonArray.optJSONObject(0);
				if(null != jsonObj && jsonObj.optInt("originalFlag") == 1){
					this.originalPath = jsonObj.optString("originalPath");
					this.originalSize = jsonObj.optInt("originalSize");
					//在视图上的：图片的thumb路径和原图的url路径
					ImageUrlCache.getInstance().put(CommonHelper.getImageFullUrl(this.filePath), CommonHelper.getImageFullUrl(this.originalPath),originalSize);
				}
				break;

			}

		}
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setFileImagePath(String fileImagePath) {
		this.fileImagePath = fileImagePath;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileTime(long fileTime) {
		this.fileTime = fileTime;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setFromAccount(long fromAccount) {
		this.fromAccount = fromAccount;
	}

	public void setFromAccountGender(int fromAccountGender) {
		this.fromAccountGender = fromAccountGender;
	}

	public void setFromAccountLogo(String fromAccountLogo) {
		this.fromAccountLogo = fromAccountLogo;
	}

	public void setFromAccountName(String fromAccountName) {
		this.fromAccountName = fromAccountName;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public void setFromUser(long fromUser) {
		this.fromUser = fromUser;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImGroupId(long imGroupId) {
		this.imGroupId = imGroupId;
	}

	public void setImGroupName(String imGroupName) {
		this.imGroupName = imGroupName;
	}

	public void setImGroupNum(long imGroupNum) {
		this.imGroupNum = imGroupNum;
	}

	public void setImId(long imId) {
		this.imId = imId;
	}

	public void setIsMy(int isMy) {
		this.isMy = isMy;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNeedToUpload(boolean isNeedToUpload) {
		this.isNeedToUpload = isNeedToUpload;
	}

	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}


	public void setSelectedInIMEditMode(boolean isSelectedInIMEditMode) {
		this.isSelectedInIMEditMode = isSelectedInIMEditMode;
	}

	public void setSendSource(int sendSource) {
		this.sendSource = sendSource;
	}

	public void setSendToNet(boolean isSendToNet) {
		this.isSendToNet = isSendToNet;
	}

	public void setShareUrls(String shareUrls) {
		this.shareUrls = shareUrls;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTempFilePath(String tempFilePath) {
		this.tempFilePath = tempFilePath;
	}

	public void setToAccount(long toAccount) {
		this.toAccount = toAccount;
	}

	public void setToType(int toType) {
		this.toType = toType;
	}

	public void setToUser(long toUser) {
		this.toUser = toUser;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUseOriginal(boolean useOriginal) {
		this.useOriginal = useOriginal;
	}

	public void setmType(long mType) {
		this.mType = mType;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public String getExtJson() {
		return extJson;
	}

	public void setExtJson(String extJson) {
		this.extJson = extJson;
	}

	/** The gift the message carries ("imWithGift" of extJson): its type, or -1 for none. */
	public int getGiftType() {
		JSONObject gift = extGift();
		return gift == null ? -1 : gift.optInt("type", -1);
	}

	/**
	 * Gives "" when there is no gift or the gift has no giftLogo.
	 */
	public String getGiftImg() {
		JSONObject gift = extGift();
		return gift == null ? "" : gift.optString("giftLogo");
	}

	/**
	 * Blank or malformed extJson, or extJson without an "imWithGift" object, gives null; the parse
	 * error is not reported.
	 */
	private JSONObject extGift() {
		try {
			return TextUtil.isBlank(extJson) ? null : new JSONObject(extJson).optJSONObject("imWithGift");
		} catch (JSONException e) {
			return null;
		}
	}

	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	/**
	 * Writes accountid, which the Cursor constructor does not read, and leaves out _id and imid.
	 * filepath, filename and fileimagepath are left out when blank.
	 */
	public ContentValues toDB() {
		ContentValues values = new ContentValues();
		values.put("accountid", accountId);
		values.put("msg", getMsg());
		values.put("groupid", getGroupId());
		values.put("imgroupid", getImGroupId());
		values.put("toacccountid", getToAccount());
		values.put("fromaccountid", getFromAccount());
		values.put("fromAccountName", getFromAccountName());
		values.put("fromAccountLogo", getFromAccountLogo());
		values.put("fromAccountGender", getFromAccountGender());
		values.put("filetype", getFileType());
		values.put("date", getDate());
		values.put("filesize", getFileSize());
		values.put("type", type);
		values.put("status", status);
		if (TextUtil.isNotBlank(getFilePath()))
			values.put("filepath", formatFilePath());
		if (TextUtil.isNotBlank(getFileName()))
			values.put("filename", getFileName());
		// Every branch strips "/opt"; only a path that is not an existing file and that
		// isLocalPath accepts also gets AppConstants.SERVER_URL in front.
		if (TextUtil.isNotBlank(getFileImagePath())) {
			File imageFile = new File(getFileImagePath());
			if (imageFile.exists()) {
				values.put("fileimagepath",
						getFileImagePath().replace("/opt", ""));
			} else if (CommonHelper.isLocalPath(getFileImagePath())) {
				values.put("fileimagepath", AppConstants.SERVER_URL
						+ getFileImagePath().replace("/opt", ""));
			} else {
				values.put("fileimagepath",
						getFileImagePath().replace("/opt", ""));
			}
		}
		values.put("filetime", getFileTime());
		values.put("shareurls", this.shareUrls);
		values.put("ext_1", this.fromAccountName);
		values.put("ext_2", this.fromAccountLogo);
		values.put("ext_3", this.fromAccountGender);
		values.put("organizationId", this.organizationId);
		values.put("mtype", this.mType);
		values.put("roomType_new", this.roomType);
		values.put("extjson", this.extJson);
		return values;
	}
	
	/**
	 * Types 5 and 6, blank paths, paths under SDPATH and URLs come back unchanged. Otherwise every
	 * "/opt" is removed and, if isLocalPath accepts the path, SERVER_URL is put before it, so
	 * "/opt/img/a.jpg" becomes SERVER_URL + "/img/a.jpg".
	 */
	private String formatFilePath() {

		if (getFileType() == 5
				|| getFileType() == 6
				|| !TextUtil.isNotBlank(getFilePath())) {
			return getFilePath();
		} else {
			if (getFilePath().startsWith(SDPATH)) {// 表示地址是sd卡地址
				return getFilePath();
			} else if (TextUtil.isUrl(getFilePath())) {
				return getFilePath();
			} else {
				if (CommonHelper.isLocalPath(getFilePath())) {
					return AppConstants.SERVER_URL
							+ getFilePath().replace("/opt", "");
				} else {
					return getFilePath().replace("/opt", "");
				}

			}
		}

	}
}
