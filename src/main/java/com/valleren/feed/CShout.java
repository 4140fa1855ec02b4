/*
 * Models one feed post, either parsed from a JSON object or built empty and filled through
 * setters, and is Serializable and Cloneable so it can be stored and copied. The JSON constructor
 * reads the scalar fields with org.json opt getters, turns image paths into URLs with the server
 * base URL, then builds the id-to-name map, the two comment lists and the praise data, in that
 * order. Many fields, such as agree, white, black and the show flags, are never read from JSON and
 * change only through setters. The channel-type checks compare comma-wrapped strings, and clone
 * makes a shallow copy.
 */
package com.valleren.feed;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.valleren.lx.config.AppConstants;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.util.TextUtil;

@SuppressLint("DefaultLocale")
public class CShout implements Serializable, Cloneable {
    private static final long serialVersionUID = 3422138978549800577L;

    /**
     * Filled from the JSON key "shoutId", not "id".
     */
    private long id;
    private String source;
    private long senderAccid;
    private String content;
    private int fileType;
    private String extFile;
    private String extFileName;
    private long fileTime;
    private String appTypeDes;
    private String channelType;// shout信息类型
    /**
     * minChannelType and maxChannelType are never set by the JSON constructor; they stay 0 unless
     * their setters are called.
     */
    private long minChannelType;
    private long maxChannelType;
    private String sourceType;
    private String shoutImg;
    /**
     * Comes from the "date" key; getCreateTime, getLongDate and getDate all read this one value.
     */
    private long createTime;
    /**
     * Both counts are read with optInt and widened to long; a missing key gives 0.
     */
    private long commentCount;
    private long forwardCount;
    private String senderName;

    /**
     * message, agreeFlag and littleType are not read by the JSON constructor; only their setters
     * change them.
     */
    private long message;
    private int agreeFlag;
    private long littleType;
    // 同意人数

    private int agree;
    /**
     * white and black are only ever filled through their setters.
     */
    private String white;
    private String black;
    private int senderAge;
    private int senderGender;
    private String address;
    private long appId;

    // 1=可见，0=隐藏(地点)
    private int showAddressFlag;
    /**
     * organizationId is set only through setOrganizationId.
     */
    private long organizationId;

    // 1=可见,0=隐藏(距离)
    private int showDistanceFlag;
    // 是否允许评论
    private int canComment;
    private String subType;

    private long appType;
    private String type;
    private String contextType;

    // 是否允许别人查看
    private int allowFlag = 0;
    /**
     * Built the same way as shoutImg, but from the "smallShoutImg" key.
     */
    private String smallShoutImage;
    private String notiString;
    private long zan;
    private long cai;
    private long zhong;

    private String appJson;
    private String code;
    private String uri;
    /**
     * Filled by Praise.parsePraiseFromShout at the end of the JSON constructor; it stays null with
     * the no-argument constructor, which getPraise covers.
     */
    private Praise praise;

    private long isAttention;
    private String extJson;
    /**
     * Read from the short key "cc".
     */
    private long commentCC;
    private String newContent;
    private long newPraise;
    /**
     * Maps account ids to names; after the JSON constructor it is never null and holds the
     * sender's id and name.
     */
    private HashMap<Long, String> nameMap;
    private int senderGroupId;
    private int isConcern;
    private String senderLogo;
    private String contextTypeJson;
    private String relativeIds;
    private String topic;
    /**
     * distance falls back to 0 when its key is missing, while lat and lng give NaN because
     * optDouble is called for them without a fallback.
     */
    private double distance;
    private double lat;
    private double lng;
    private int toSeeType;
    private String toSeeIds;
    private boolean seeMore;

    /**
     * Both lists stay null, not empty, when their JSON arrays are missing or empty or when reading
     * an element fails.
     */
    private ArrayList<Comment> commentFirst;
    private ArrayList<Comment> commentList;
    /**
     * Never read from JSON; only setLocalPath fills it.
     */
    private String localPath;

    private long collectCount;

    public static final int APP_TYPE_CSHOUT = 3;
    public static final int APP_TYPE_OSHOUT = 65;
    public static final int APP_TYPE_MSHOUT = 80;

    // 发送状态
    public static final int CREATE_STATUS_SUCCESS = 0;
    public static final int CREATE_STATUS_PROCESS = 1;
    public static final int CREATE_STATUS_FAIL = 2;
    public static final int CREATE_STATUS_UPLOAD_PHOTO = 3;

    /**
     * Starts at 0, equal to CREATE_STATUS_SUCCESS; setCreateStatus accepts any int without
     * checking it against the constants above.
     */
    private int CreateStatus = 0;

    /**
     * Starts at 0 and, like isShare, changes only through its setter.
     */
    private int brotherCount = 0;
    private int isShare;

    /**
     * Fields are filled in a fixed order: scalars first, then nameMap, which needs senderAccid and
     * senderName already set, then the two comment lists and finally praise.
     */
    public CShout(JSONObject object) {
        toSeeType = object.optInt("toSeeType");
        toSeeIds = object.optString("toSeeIds");
        isAttention = object.optLong("isAttention");
        commentCC = object.optLong("cc");
        newPraise = object.optLong("newPraise");
        cai = object.optLong("cai");
        zhong = object.optLong("zhong");
        zan = object.optLong("zan");

        senderName = object.optString("senderName");
        id = object.optLong("shoutId");
        createTime = object.optLong("date");
        fileTime = object.optLong("fileTime");
        senderAccid = object.optLong("senderAccid");
        address = object.optString("shoutAdd");
        channelType = object.optString("channelType");
        content = object.optString("content");
        appId = object.optLong("appId");
        appType = object.optLong("appType");
        type = object.optString("type");
        contextType = object.optString("contextType");
        // The raw "shoutImg" text and AppConstants.serverBaseUrl are passed to
        // TextUtil.buildImageUrls, and the field keeps whatever it returns.
        shoutImg = TextUtil.buildImageUrls(object.optString("shoutImg"),
                AppConstants.serverBaseUrl);
        smallShoutImage = TextUtil.buildImageUrls(
                object.optString("smallShoutImg"), AppConstants.serverBaseUrl);
        source = object.optString("source");
        sourceType = object.optString("sourceType");
        extJson = object.optString("extJson");
        senderGender = object.optInt("senderGender");
        senderGroupId = object.optInt("senderGroupId");
        isConcern = object.optInt("isConcern");
        // The logo goes through CommonHelper.getSmallThumbUrl, the same conversion AppearShout
        // applies to its icon.
        senderLogo = CommonHelper.getSmallThumbUrl(object
                .optString("senderLogo"));
        contextTypeJson = object.optString("contextTypeJson");
        relativeIds = object.optString("relativeIds");
        topic = object.optString("topic");
        fileType = object.optInt("extFileType");
        // String.replace removes every "/opt" in the path, not only a leading one; e.g.
        // "/opt/data/a.amr" becomes "/data/a.amr".
        extFile = object.optString("extFile").replace("/opt", "");
        extFileName = object.optString("extFileName");
        commentCount = object.optInt("commentCount");
        forwardCount = object.optInt("forwardCount");
        collectCount = object.optLong("collectCount");
        distance = object.optDouble("distance", 0);
        lat = object.optDouble("lat");
        lng = object.optDouble("lng");
        // initNameMap returns null for a missing or empty array, so an empty map is made here; the
        // sender is put in last, so its name replaces any entry the array gave for the same id.
        try {
            nameMap = initNameMap(object.optJSONArray("nameMap"));
            if (nameMap == null) {
                nameMap = new HashMap<Long, String>();
            }
            nameMap.put(senderAccid, senderName);
        } catch (Exception e) {

        }

        // The list is assigned only after every element has been read, so a JSONException from
        // getJSONObject on a non-object element leaves commentFirst null and only prints the stack
        // trace.
        if (object.optJSONArray("commentFirst") != null
                && object.optJSONArray("commentFirst").length() > 0) {
            try {
                ArrayList<Comment> commentArrayList = new ArrayList<Comment>();
                JSONArray array = object.optJSONArray("commentFirst");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        Comment comment = new Comment(array.getJSONObject(i));
                        commentArrayList.add(comment);
                    }
                }
                commentFirst = commentArrayList;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Same steps as for commentFirst, reading the "comment" key into commentList.
        if (object.optJSONArray("comment") != null
                && object.optJSONArray("comment").length() > 0) {
            try {
                ArrayList<Comment> commentArrayList = new ArrayList<Comment>();
                JSONArray array = object.optJSONArray("comment");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        Comment comment = new Comment(array.getJSONObject(i));
                        commentArrayList.add(comment);
                    }
                }
                commentList = commentArrayList;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        praise = Praise.parsePraiseFromShout(object);
    }

    public CShout() {
    }

    /**
     * Wraps both values in commas and looks for one inside the other; since the int side holds one
     * number, this is true only when channel is exactly its decimal text. E.g. 5 and "5" find
     * ",5," in ",5,", true; 5 and "15" look for ",15," in ",5,", false; an empty channel looks for
     * ",," and is false.
     */
    public static boolean containChannelType(int tChannelType, String channel) {
        return ("," + tChannelType + ",").indexOf("," + channel + ",") > -1;

    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Object.clone copies field by field, so the clone shares nameMap, both comment lists and
     * praise with the original; a change to one of those objects shows in both.
     */
    @Override
    public CShout clone() throws CloneNotSupportedException {
        return (CShout) super.clone();
    }

    /**
     * Same test as the static form but with this shout's channelType; a null channelType becomes
     * the text "null", so the result is then false for every int.
     */
    public boolean containChannelType(int otherType) {
        if (("," + otherType + ",").indexOf("," + channelType + ",") > -1) {
            return true;
        } else {
            return false;
        }
    }

    public String getAddress() {
        return address;
    }

    public int getAgree() {
        return agree;
    }

    public int getAgreeFlag() {
        return agreeFlag;
    }

    public int getAllowFlag() {
        return allowFlag;
    }

    public long getAppId() {
        return appId;
    }

    public String getAppJson() {
        return appJson;
    }

    public long getAppType() {
        return appType;
    }

    public String getAppTypeDes() {
        return appTypeDes;
    }

    public String getBlack() {
        return black;
    }

    public int getBrotherCount() {
        return brotherCount;
    }

    public long getCai() {
        return cai;
    }

    public int getCanComment() {
        return canComment;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getCode() {
        return code;
    }

    public long getCollectCount() {
        return collectCount;
    }

    public long getCommentCC() {
        return commentCC;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public ArrayList<Comment> getCommentFirst() {
        return commentFirst;
    }

    public ArrayList<Comment> getCommentList() {
        return commentList;
    }

    public String getContent() {
        return content;
    }

    public String getContextType() {
        return contextType;
    }

    public String getContextTypeJson() {
        return contextTypeJson;
    }

    public int getCreateStatus() {
        return CreateStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * The text comes from DateUtil.formatRelativeTime applied to createTime; getLongDate returns
     * the same raw value as getCreateTime.
     */
    public String getDate() {
        return DateUtil.formatRelativeTime(createTime);
    }

    public double getDistance() {
        return distance;
    }

    public String getExtFile() {
        return extFile;
    }

    public String getExtFileName() {
        return extFileName;
    }

    public String getExtJson() {
        return extJson;
    }

    public long getFileTime() {
        return fileTime;
    }

    public int getFileType() {
        return fileType;
    }

    public long getForwardCount() {
        return forwardCount;
    }

    public long getId() {
        return id;
    }

    public long getIsAttention() {
        return isAttention;
    }

    public int getIsConcern() {
        return isConcern;
    }

    public int getIsShare() {
        return isShare;
    }

    public double getLat() {
        return lat;
    }

    public long getLittleType() {
        return littleType;
    }

    public double getLng() {
        return lng;
    }

    public String getLocalPath() {
        return localPath;
    }

    public long getLongDate() {
        return createTime;
    }

    public long getMaxChannelType() {
        return maxChannelType;
    }

    public long getMessage() {
        return message;
    }

    public long getMinChannelType() {
        return minChannelType;
    }

    /**
     * Returns the stored map itself, so a caller's changes alter this shout's map.
     */
    public HashMap<Long, String> getNameMap() {
        return nameMap;
    }

    public String getNewContent() {
        return newContent;
    }

    public long getNewPraise() {
        return newPraise;
    }

    public String getNotiString() {
        return notiString;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    /**
     * When praise is null a new Praise is built on every call and not stored, so changes made to
     * it are lost unless it is passed to setPraise.
     */
    public final Praise getPraise() {
        if (praise == null) {
            return new Praise();
        }
        return praise;

    }

    public String getRelativeIds() {
        return relativeIds;
    }

    public long getSenderAccid() {
        return senderAccid;
    }

    public int getSenderAge() {
        return senderAge;
    }

    public int getSenderGender() {
        return senderGender;
    }

    public int getSenderGroupId() {
        return senderGroupId;
    }

    public String getSenderLogo() {
        return senderLogo;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getShoutImg() {
        return shoutImg;
    }

    public int getShowAddressFlag() {
        return showAddressFlag;
    }

    public int getShowDistanceFlag() {
        return showDistanceFlag;
    }

    public String getSmallShoutImage() {
        return smallShoutImage;
    }

    public String getSource() {
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSubType() {
        return subType;
    }

    public String getToSeeIds() {
        return toSeeIds;
    }

    public int getToSeeType() {
        return toSeeType;
    }

    public String getTopic() {
        return topic;
    }

    public String getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public String getWhite() {
        return white;
    }

    public long getZan() {
        return zan;
    }

    public long getZhong() {
        return zhong;
    }

    /**
     * Returns null, not an empty map, for a null or empty array. Elements without an "id" key are
     * skipped, a repeated id keeps the last name, and a missing name gives an empty string. A
     * non-object element makes optJSONObject return null, the call on it throws, the catch logs
     * and the whole map becomes null.
     */
    public HashMap<Long, String> initNameMap(JSONArray arrayList) {
        HashMap<Long, String> map = null;

        try {
            if (arrayList != null && arrayList.length() > 0) {
                map = new HashMap<Long, String>();
                for (int i = 0; i < arrayList.length(); i++) {

                    JSONObject obj = arrayList.optJSONObject(i);
                    if (obj.has("id")) {
                        map.put(obj.optLong("id"), obj.optString("name"));
                    }

                }

            }
        } catch (Exception e) {
            Log.e("cShout", "parseShout error");
            map = null;
        }
        return map;
    }

    public boolean isSeeMore() {
        return seeMore;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public void setAgreeFlag(int agreeFlag) {
        this.agreeFlag = agreeFlag;
    }

    public void setAllowFlag(int allowFlag) {
        this.allowFlag = allowFlag;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppJson(String appJson) {
        this.appJson = appJson;
    }

    public void setAppType(long appType) {
        this.appType = appType;
    }

    public void setAppTypeDes(String appTypeDes) {
        this.appTypeDes = appTypeDes;
    }

    public void setBlack(String black) {
        this.black = black;
    }

    public void setBrotherCount(int brotherCount) {
        this.brotherCount = brotherCount;
    }

    public void setCai(long cai) {
        this.cai = cai;
    }

    public void setCanComment(int canComment) {
        this.canComment = canComment;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollectCount(long collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCC(long commentCC) {
        this.commentCC = commentCC;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Stores the list as given, null included; the JSON constructor's rule of leaving it null when
     * empty does not apply here.
     */
    public void setCommentFirst(ArrayList<Comment> commentFirst) {
        this.commentFirst = commentFirst;
    }

    public void setCommentList(ArrayList<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContextType(String contextType) {
        this.contextType = contextType;
    }

    public void setContextTypeJson(String contextTypeJson) {
        this.contextTypeJson = contextTypeJson;
    }

    public void setCreateStatus(int createStatus) {
        CreateStatus = createStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setExtFile(String extFile) {
        this.extFile = extFile;
    }

    public void setExtFileName(String extFileName) {
        this.extFileName = extFileName;
    }

    public void setExtJson(String extJson) {
        this.extJson = extJson;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setForwardCount(long forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsAttention(long isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsConcern(int isConcern) {
        this.isConcern = isConcern;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLittleType(long littleType) {
        this.littleType = littleType;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMaxChannelType(long maxChannelType) {
        this.maxChannelType = maxChannelType;
    }

    public void setMessage(long message) {
        this.message = message;
    }

    public void setMinChannelType(long minChannelType) {
        this.minChannelType = minChannelType;
    }

    public void setNameMap(HashMap<Long, String> nameMap) {
        this.nameMap = nameMap;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public void setNewPraise(long newPraise) {
        this.newPraise = newPraise;
    }

    public void setNotiString(String notiString) {
        this.notiString = notiString;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Declared final together with getPraise, so subclasses such as AppearShout cannot override
     * either.
     */
    public final void setPraise(Praise praise) {
        this.praise = praise;
    }

    public void setRelativeIds(String relativeIds) {
        this.relativeIds = relativeIds;
    }

    public void setSeeMore(boolean seeMore) {
        this.seeMore = seeMore;
    }

    /**
     * Changes only the id field; nameMap keeps the entry added for the sender read from JSON.
     */
    public void setSenderAccid(long myAccid) {
        this.senderAccid = myAccid;
    }

    public void setSenderAge(int senderAge) {
        this.senderAge = senderAge;
    }

    public void setSenderGender(int senderGender) {
        this.senderGender = senderGender;
    }

    public void setSenderGroupId(int senderGroupId) {
        this.senderGroupId = senderGroupId;
    }

    public void setSenderLogo(String senderLogo) {
        this.senderLogo = senderLogo;
    }

    /**
     * Like setSenderAccid, this leaves nameMap unchanged, so the map can hold an older name for
     * the sender.
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setShoutImg(String shoutImg) {
        this.shoutImg = shoutImg;
    }

    public void setShowAddressFlag(int showAddressFlag) {
        this.showAddressFlag = showAddressFlag;
    }

    public void setShowDistanceFlag(int showDistanceFlag) {
        this.showDistanceFlag = showDistanceFlag;
    }

    public void setSmallShoutImage(String smallShoutImage) {
        this.smallShoutImage = smallShoutImage;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setToSeeIds(String toSeeIds) {
        this.toSeeIds = toSeeIds;
    }

    public void setToSeeType(int toSeeType) {
        this.toSeeType = toSeeType;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setWhite(String white) {
        this.white = white;
    }

    public void setZan(long zan) {
        this.zan = zan;
    }

    public void setZhong(long zhong) {
        this.zhong = zhong;
    }
}
