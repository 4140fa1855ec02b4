/*
 * Builds a feed item from one server JSON object. The constructor copies most keys into the
 * inherited CShout fields through their setters and keeps six extra values in its own fields.
 * Every key is read with an opt method, so a missing key gives a default instead of throwing: 0,
 * an empty string, or NaN for lat and lng. Image keys become URLs built against the configured
 * server base URL. The embedded comment array becomes Comment objects, and the nameMap array
 * becomes an id-to-name map through initNameMap.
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

public class OShout extends CShout implements Serializable {

    /**
     * A fixed id, so instances written to a stream still match this class when read back; changing
     * it makes old serialized instances unreadable.
     */
    private static final long serialVersionUID = 1558361425901817424L;
    private long organizationId;
    private int status;
    private int fileSize;
    private long senderUid;
    private int downloadCount;
    private String pageJson;

    /**
     * Expects a non-null object. Because every read has a default, a payload that lacks many keys
     * still yields an instance.
     */
    public OShout(JSONObject jsonObject) {
        super();
        super.setToSeeType(jsonObject.optInt("toSeeType"));
        super.setToSeeIds(jsonObject.optString("toSeeIds"));
        super.setIsAttention(jsonObject.optLong("isAttention"));
        super.setCommentCC(jsonObject.optLong("cc"));
        super.setNewPraise(jsonObject.optLong("newPraise"));
        super.setCai(jsonObject.optLong("cai"));
        super.setZhong(jsonObject.optLong("zhong"));
        super.setZan(jsonObject.optLong("zan"));
        super.setTopic(jsonObject.optString("topic"));
        super.setLat(jsonObject.optDouble("lat"));
        super.setCollectCount(jsonObject.optLong("collectCount"));
        super.setAppId(jsonObject.optLong("appId"));
        super.setCreateTime(jsonObject.optLong("date"));
        super.setSenderGroupId(jsonObject.optInt("senderGroupId"));
        super.setSenderGender(jsonObject.optInt("senderGender"));
        super.setCommentCount(jsonObject.optInt("commentCount"));
        super.setId(jsonObject.optLong("oShoutId"));
        super.setContextType(jsonObject.optString("contextType"));
        super.setChannelType(jsonObject.optString("channelType"));
        super.setSenderName(jsonObject.optString("senderName"));
        super.setFileTime(jsonObject.optLong("fileTime"));
        // Removes every occurrence of "/opt" from the file path, so "/opt/files/a.doc" is stored
        // as "/files/a.doc".
        super.setExtFile(jsonObject.optString("extFile").replace("/opt",""));
        // The stored sender logo is the small-thumbnail URL that CommonHelper derives, not the raw
        // value from the JSON.
        super.setSenderLogo(CommonHelper.getSmallThumbUrl(jsonObject.optString("senderLogo")));
        super.setFileType(jsonObject.optInt("extFileType"));
        super.setShoutImg(TextUtil.buildImageUrls(jsonObject.optString("oShoutImg"), AppConstants.serverBaseUrl));
        super.setType(jsonObject.optString("type"));
        super.setContent(jsonObject.optString("content"));
        super.setSenderAccid(jsonObject.optLong("senderAccid"));
        super.setForwardCount(jsonObject.optInt("forwardCount"));
        super.setSmallShoutImage(TextUtil.buildImageUrls(jsonObject.optString("smallOShoutImg"), AppConstants.serverBaseUrl));
        super.setAddress(jsonObject.optString("oShoutAdd"));
        super.setLng(jsonObject.optDouble("lng"));
        super.setAppType(jsonObject.optLong("appType"));
        super.setSource(jsonObject.optString("source"));
        super.setExtFileName(jsonObject.optString("extFileName"));
        super.setNameMap(initNameMap(jsonObject.optJSONArray("nameMap")));
        super.setExtJson(jsonObject.optString("extJson"));
        // Distance gets an explicit 0 default, whereas lat and lng above become NaN when the key
        // is missing.
        super.setDistance(jsonObject.optDouble("distance", 0d));
        super.setPraise(Praise.parsePraiseFromShout(jsonObject));
        // Comments are parsed only when the array exists and has at least one element; otherwise
        // the comment list is left as the parent constructor set it.
        if (jsonObject.optJSONArray("comment") != null && jsonObject.optJSONArray("comment").length() > 0) {
            ArrayList<Comment> list = null;
            try {
                list = new ArrayList<Comment>();
                JSONArray objects = jsonObject.optJSONArray("comment");
                for (int i = 0; i < objects.length(); i++) {
                    Comment comment = new Comment(objects.getJSONObject(i));
                    list.add(comment);
                }
                super.setCommentList(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        organizationId = jsonObject.optLong("organizationId");
        status = jsonObject.optInt("status");
        fileSize = jsonObject.optInt("fileSize");
        senderUid = jsonObject.optLong("senderUid");
        downloadCount = jsonObject.optInt("downloadCount");
        pageJson = jsonObject.optString("pageJson");
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public int getFileSize() {
        return fileSize;
    }

    /**
     * Overrides the parent accessor so that callers get the organizationId read from this item's
     * JSON.
     */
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
    public HashMap<Long, String> initNameMap(JSONArray objects) {
        HashMap<Long, String> hashMap = null;
        try {
            if (objects != null && objects.length() > 0) {
                hashMap = new HashMap<Long, String>();
                for (int i = 0; i < objects.length(); i++) {
                    JSONObject jsonObject = objects.optJSONObject(i);
                    if (jsonObject.has("id")) {
                        hashMap.put(jsonObject.optLong("id"), jsonObject.optString("name"));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("cShout", "parseShout error");
            hashMap = null;
        }
        return hashMap;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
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
}
