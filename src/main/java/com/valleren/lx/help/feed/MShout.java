/*
 * Builds one feed post from a JSON object returned by the server. It extends CShout with
 * organization, status, sender uid, file size, download count, page JSON and type fields. The
 * constructor copies each key through the optXxx calls, so a missing key yields 0, an empty string
 * or, for doubles read without a default, NaN, instead of throwing. Image strings become full URLs
 * built on AppConstants.serverBaseUrl, and the nested comment arrays become Comment lists.
 * Serializable lets the list fragment put instances into Intent extras.
 */
package com.valleren.lx.help.feed;

import android.util.Log;

import com.valleren.feed.CShout;
import com.valleren.feed.Comment;
import com.valleren.feed.Praise;
import com.valleren.lx.config.AppConstants;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MShout extends CShout implements Serializable{

    /**
     * Fixed so that serialized copies stay compatible; changing it makes earlier serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1558361425901817424L;

    private int downloadCount;
    
    private int fileSize;
    
    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Reads this class's private field, which the constructor fills from "organizationId"; the
     * setter below writes the same field.
     */
    @Override
    public long getOrganizationId() {
        return organizationId;
    }

    @Override
    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    private long organizationId;
    
    private int status;
    
    private long senderUid;
    
    @Override
    public String getSubType() {
        return subType;
    }

    @Override
    public void setSubType(String subType) {
        this.subType = subType;
    }

    public long getmType() {
        return mType;
    }

    public void setmType(long mType) {
        this.mType = mType;
    }

    public String getPageJson() {
        return pageJson;
    }

    public void setPageJson(String pageJson) {
        this.pageJson = pageJson;
    }

    private long mType;
    
    private String subType;
    
    private String pageJson;
    
    /**
     * The JSON object must be non-null. The post id comes from "mShoutId" and the creation time
     * from "date".
     */
    public MShout(JSONObject json) {
        setToSeeType(json.optInt("toSeeType"));
        setToSeeIds(json.optString("toSeeIds"));

        setTopic(json.optString("topic"));
        // optDouble without a default gives NaN when "lat" or "lng" is absent, while distance
        // below falls back to 0.
        setLat(json.optDouble("lat"));
        
        setCollectCount(json.optLong("collectCount"));
        setAppId(json.optLong("appId"));
        
        setCreateTime(json.optLong("date"));
        setSenderGroupId(json.optInt("senderGroupId"));
        setCommentCount(json.optInt("commentCount"));
        setId(json.optLong("mShoutId"));
        setContextType(json.optString("contextType"));

        setChannelType(json.optString("channelType"));
        setSenderName(json.optString("senderName"));

        setSenderGender(json.optInt("senderGender"));
        setFileTime(json.optLong("fileTime"));

        setExtFile(json.optString("").replace("/opt", ""));
        // The sender logo is stored as its small-thumbnail URL, not the raw value.
        setSenderLogo(CommonHelper.getSmallThumbUrl(json.optString("senderLogo")));

        setFileType(json.optInt("extFileType"));
        // The image string is expanded into full URLs against the server base URL; the small image
        // list below is built the same way.
        setShoutImg(TextUtil.buildImageUrls(json.optString("mShoutImg"),AppConstants.serverBaseUrl));
        setType(json.optString("type"));

        setContent(json.optString("content"));
        setSenderAccid(json.optLong("senderAccid"));

        setForwardCount(json.optInt("forwardCount"));
        setSmallShoutImage(TextUtil.buildImageUrls(json.optString("smallMShoutImg"),AppConstants.serverBaseUrl));
        setAddress(json.optString("mShoutAdd"));

        setLng(json.optDouble("lng"));
        setAppType(json.optLong("appType"));

        setSource(json.optString("source"));
        setSourceType(json.optString("sourceType"));

        setExtFileName(json.optString("extFileName"));
        setNameMap(initNameMap(json.optJSONArray("nameMap")));

        setExtJson(json.optString(""));
        setCommentCC(json.optLong("cc"));
        setDistance(json.optDouble("distance", 0));

        // Praise is parsed from the whole post object, not from a single key.
        setPraise(Praise.parsePraiseFromShout(json));
        setAgreeFlag(json.optInt("agreeFlag"));
        setAgree(json.optInt("agree"));

        setSenderAge(json.optInt("senderAge"));
        setNewContent(json.optString("newContent"));
        setAppTypeDes(json.optString("appTypeDes"));

        setCanComment(json.optInt("canComment"));
        setUri(json.optString("uri"));

        // Each comment list is set only when its array is present and non-empty; otherwise the
        // inherited value is left untouched. An element that is not an object makes getJSONObject
        // throw, which skips setCommentFirst and drops the comments parsed so far.
        if (json.optJSONArray("commentFirst") != null && json.optJSONArray("commentFirst").length() > 0) {
            try {
                ArrayList<Comment> list = new ArrayList<Comment>();
                JSONArray ary = json.optJSONArray("commentFirst");
                if (ary != null && ary.length() > 0) {
                    for (int i = 0; i < ary.length(); i++) {
                        list.add(new Comment(ary.getJSONObject(i)));
                    }
                }
                setCommentFirst(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (json.optJSONArray("comment") != null && json.optJSONArray("comment").length() > 0) {
            try {
                ArrayList<Comment> list = new ArrayList<Comment>();
                JSONArray ary = json.optJSONArray("comment");
                if (ary != null && ary.length() > 0) {
                    for (int i = 0; i < ary.length(); i++) {
                        list.add(new Comment(ary.getJSONObject(i)));
                    }
                }
                setCommentList(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        // These subclass fields are assigned directly, after all inherited setters, and default to
        // 0 or an empty string when the key is missing.
        organizationId = json.optLong("organizationId");
        status = json.optInt("status");
        fileSize = json.optInt("fileSize");
        senderUid = json.optLong("senderUid");
        downloadCount = json.optInt("downloadCount");
        pageJson = json.optString("pageJson");
        mType = json.optLong("mType");
        subType = json.optString("subType");
       
    }
    
    /**
     * Used by the constructor for the "nameMap" array. Returns null for a null or empty array,
     * otherwise a map from a long id to "name". Any exception, including the one raised when
     * optJSONObject returns null for a non-object element, is logged, and null is returned in
     * place of the partial map.
     */
    @Override
    public HashMap<Long, String> initNameMap(JSONArray array) {
        HashMap<Long, String> map = null;
        try {
            if (array != null && array.length() > 0) {
                map = new HashMap<Long, String>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj.has("")) {
                        map.put(obj.optLong(""), obj.optString("name"));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("cShout", "parseShout error");
            map = null;
        }
        return map;
    }

}
