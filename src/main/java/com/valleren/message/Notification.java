/*
 * Holds one notification record and converts it between three forms: a server JSON object, a
 * ContentValues row for the notification table, and a Cursor row read back from that table. The
 * JSON constructor fills in defaults (the current time, fallback content and a derived
 * organization id). insertNotifiTODB then marks the record unread, flattens it with toCV and
 * inserts it through the content resolver. The Cursor constructor rebuilds an instance by looking
 * up the same column names, so the names written in toCV and read there must stay in step.
 * Instances sort newest first by creation time.
 */
package com.valleren.message;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.valleren.db.NotificationTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable with a fixed version id. Comparable orders instances by createTime descending, as
 * implemented in compareTo.
 */
public class Notification implements Serializable, Comparable<Notification> {

    /**
     * Fixed so that serialized instances stay readable while the fields stay compatible. Changing
     * it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 6557908234783057869L;

    /**
     * Row key from the table's _id column. It stays 0 for instances built from JSON. toCV never
     * writes it, and insertNotifiTODB returns the new id without storing it here.
     */
    private int id;

    /**
     * The JSON constructor replaces a missing or zero value with System.currentTimeMillis. toCV
     * does the same at write time for any value of 0 or less.
     */
    private long createTime;

    private int status;

    /**
     * Read flag kept as an int. insertNotifiTODB sets it to 0 before every insert, whatever value
     * the source carried.
     */
    private int isRead;

    private long type;

    /**
     * The JSON constructor fills it from the key sysType, not from a key of its own name. It is
     * stored in the totleType column.
     */
    private long totleType;

    private long sAccountID;

    private String sAccountLogo;

    private String sAccountName;

    /**
     * Kept as an int. isCanResponse returns this raw value rather than a boolean, so callers
     * compare it themselves.
     */
    private int canResponse;

    private String content;

    private int expireTime;

    private String desc;

    /**
     * Stored in the column resstatus. The JSON constructor never sets it, so a freshly parsed
     * notification is saved with 0.
     */
    private int responstate;

    /**
     * Comes from the JSON key id. It is distinct from the local row key held in id.
     */
    private long messageId;

    private long senderId;

    /**
     * Owner of the row. The JSON constructor takes it from the application's current account, not
     * from the JSON.
     */
    private long accountId;

    private long uid;

    private long appId;

    private int appType;

    private long spaceId;

    /**
     * The JSON constructor fills it with the decimal text of sAccountGender. For example, gender 2
     * gives "2" and a missing key gives "0".
     */
    private String extend_1;

    /**
     * The JSON constructor fills it from the key banchVersion.
     */
    private String extend_2;

    /**
     * The JSON constructor fills it from the key resource_name.
     */
    private String extend_3;

    private long mType;

    /**
     * Never 0 after the JSON constructor. A missing or zero value becomes -mType when mType is
     * positive, and -1 otherwise. Negative values are therefore derived, not taken from the
     * server.
     */
    private long organizationId;

    private long inviteAid;

    private String originalContent;

    private long originalCreateTime;

    private String originalImg;

    private String originalSmallImg;

    private int originalFileType;

    private String originalFile;

    private String originalFileName;

    /**
     * Public, and also reachable through getJsonDesc and setJsonDesc. Direct writes and the setter
     * both change the same field.
     */
    public String jsonDesc;

    /**
     * Parsed from a text value by CommonHelper.parseFirstInt in the JSON constructor. subType is
     * handled the same way.
     */
    private int channelType;

    private int subType;

    private String pageJson;

    // 目标账号accid
    private long targetAccid;

    // 目标账号名称
    private String targetName;

    // 目标账号logo
    private String targetLogo;

    // 原创单元账号accid
    private long originalAccid;

    // 原创单元账号accname
    private String originalName;

    // 原创单元账号accLogo
    private String originalLogo;
    
    /**
     * Set only through setImAccountId. Neither constructor fills it.
     */
    private long imAccountId;
    
    /**
     * The JSON constructor also copies this value as text into extend_1. The two live in separate
     * columns, and each setter changes only its own field.
     */
    private int sAccountGender;  //性别
    private int sAccountAge;
    
    
    /**
     * These six fields map one to one to JSON keys of the same names and to NotificationTable
     * columns. toString leaves them out.
     */
    private String mShoutSenderName;
    private long mShoutSenderAid;
    private int mShoutSenderGender;
    private int mShoutSenderAge;
    private String mShoutContent;
    private String mShoutPicUrl;
    

    public Notification() {
        super();
    }

    /**
     * Rebuilds an instance from the row the caller has positioned the cursor on. Each column is
     * looked up by name, so column order in the projection does not matter, but every name read
     * here must be present in the projection. imAccountId is not read, so it stays 0.
     */
    public Notification(Cursor cursor) {
        super();
        int index = 0;

        index = cursor.getColumnIndex("accountid");
        accountId = cursor.getLong(index);

        // _id is the database-assigned key. Apart from setId, this is the only place id gets a
        // nonzero value.
        index = cursor.getColumnIndex("_id");
        id = cursor.getInt(index);
        
        index = cursor.getColumnIndex("createtime");
        createTime = cursor.getLong(index);

        index = cursor.getColumnIndex("status");
        status = cursor.getInt(index);

        index = cursor.getColumnIndex("isRead");
        isRead = cursor.getInt(index);

        // The type and totleType values are read with getInt and widened into their long fields.
        index = cursor.getColumnIndex("type");
        type = cursor.getInt(index);

        index = cursor.getColumnIndex("totleType");
        totleType = cursor.getInt(index);

        index = cursor.getColumnIndex("saccountid");
        sAccountID = cursor.getLong(index);

        index = cursor.getColumnIndex("saccountname");
        sAccountName = cursor.getString(index);

        index = cursor.getColumnIndex("saccountlogo");
        sAccountLogo = cursor.getString(index);

        index = cursor.getColumnIndex("canresponse");
        canResponse = cursor.getInt(index);

        // The column is named cntent both here and in toCV. The two must change together, or
        // content comes back missing after a reload.
        index = cursor.getColumnIndex("cntent");
        content = cursor.getString(index);

        index = cursor.getColumnIndex("expiretime");
        expireTime = cursor.getInt(index);

        index = cursor.getColumnIndex("desc");
        desc = cursor.getString(index);

        // Read from resstatus, the same column toCV writes responstate to.
        index = cursor.getColumnIndex("resstatus");
        responstate = cursor.getInt(index);

        index = cursor.getColumnIndex("messageid");
        messageId = cursor.getLong(index);

        index = cursor.getColumnIndex("senderid");
        senderId = cursor.getLong(index);

        index = cursor.getColumnIndex("appid");
        appId = cursor.getLong(index);

        index = cursor.getColumnIndex("uid");
        uid = cursor.getLong(index);

        index = cursor.getColumnIndex("apptype");
        appType = cursor.getInt(index);

        index = cursor.getColumnIndex("spaceid");
        spaceId = cursor.getLong(index);

        index = cursor.getColumnIndex("extend1");
        extend_1 = cursor.getString(index);

        index = cursor.getColumnIndex("extend2");
        extend_2 = cursor.getString(index);

        index = cursor.getColumnIndex("extend3");
        extend_3 = cursor.getString(index);

        index = cursor.getColumnIndex("mtype");
        mType = cursor.getLong(index);

        index = cursor.getColumnIndex("organizationId");
        organizationId = cursor.getLong(index);

        index = cursor.getColumnIndex("inviteAid");
        inviteAid = cursor.getLong(index);

        // From here on, most column names come from NotificationTable constants instead of
        // literals. They must still match the keys used in toCV.
        index = cursor.getColumnIndex(NotificationTable.originalContent);
        originalContent = cursor.getString(index);

        index = cursor.getColumnIndex(NotificationTable.originalCreateTime);
        originalCreateTime = cursor.getLong(index);

        index = cursor.getColumnIndex(NotificationTable.originalImg);
        originalImg = cursor.getString(index);

        index = cursor.getColumnIndex(NotificationTable.originalSmallImg);
        originalSmallImg = cursor.getString(index);

        index = cursor.getColumnIndex(NotificationTable.originalFileType);
        originalFileType = cursor.getInt(index);

        index = cursor.getColumnIndex(NotificationTable.originalFile);
        originalFile = cursor.getString(index);

        index = cursor.getColumnIndex(NotificationTable.originalFileName);
        originalFileName = cursor.getString(index);

        index = cursor.getColumnIndex("jsondesc");
        jsonDesc = cursor.getString(index);

        index = cursor.getColumnIndex("channeltype");
        channelType = cursor.getInt(index);

        index = cursor.getColumnIndex("subtype");
        subType = cursor.getInt(index);

        index = cursor.getColumnIndex("pagejson");
        pageJson = cursor.getString(index);

        index = cursor.getColumnIndex(NotificationTable.originalAccId);
        originalAccid = cursor.getLong(index);

        index = cursor.getColumnIndex(NotificationTable.originalName);
        originalName = cursor.getString(index);

        index = cursor.getColumnIndex(NotificationTable.originalLogo);
        originalLogo = cursor.getString(index);

        index = cursor.getColumnIndex(NotificationTable.targetAccId);
        targetAccid = cursor.getLong(index);

        index = cursor.getColumnIndex(NotificationTable.targetName);
        targetName = cursor.getString(index);

        index = cursor.getColumnIndex(NotificationTable.targetLogo);
        targetLogo = cursor.getString(index);
        
        
        // Read back from its own column, separately from extend_1, which holds the same gender as
        // text for JSON-built rows.
        index = cursor.getColumnIndex(NotificationTable.sAccountGender);
        sAccountGender = cursor.getInt(index);

        index = cursor.getColumnIndex(NotificationTable.sAccountAge);
        sAccountAge = cursor.getInt(index);
        
        
        // The mShout fields close the list, matching the order at the end of toCV.
        index = cursor.getColumnIndex(NotificationTable.mShoutSenderName);
        mShoutSenderName = cursor.getString(index);
        
        index = cursor.getColumnIndex(NotificationTable.mShoutSenderAid);
        mShoutSenderAid = cursor.getLong(index);
        index = cursor.getColumnIndex(NotificationTable.mShoutSenderGender);
        mShoutSenderGender = cursor.getInt(index);
        index = cursor.getColumnIndex(NotificationTable.mShoutSenderAge);
        mShoutSenderAge = cursor.getInt(index);
        index = cursor.getColumnIndex(NotificationTable.mShoutContent);
        mShoutContent = cursor.getString(index);
        index = cursor.getColumnIndex(NotificationTable.mShoutPicUrl);
        mShoutPicUrl = cursor.getString(index);
    }

    /**
     * Builds an unsaved notification from a JSON object using opt getters. A missing key gives 0
     * for numbers and an empty string for text instead of throwing. The id field stays 0 until the
     * row is inserted and read back.
     */
    public Notification(JSONObject o, boolean isNetJson) {
        super();
        // The owner comes from the application singleton's signed-in account, so parsing depends
        // on that account already being set.
        accountId = LXApplication.getInstance().getAccountId();
        
        createTime = o.optLong("createTime");
        // A missing or zero server time becomes the parse time, so such a record sorts among the
        // newest.
        if (createTime == 0) {
            createTime = System.currentTimeMillis();
        }
        status = o.optInt("status");
        isRead = o.optInt("isRead");
        type = o.optInt("type");
        sAccountID = o.optLong("sAccountId");
        sAccountName = o.optString("sAccountName");
        // The sender logo passes through CommonHelper.getSmallThumbUrl before it is stored.
        // targetLogo and originalLogo are stored as received.
        sAccountLogo = CommonHelper.getSmallThumbUrl(o.optString("sAccountLogo"));
        canResponse = o.optInt("canResponse");
        content = o.optString("content");
        
        // If content is blank, the constructor falls back to the contentDes key. getContent
        // therefore covers both keys, and getContentDes needs no field of its own.
        if(TextUtil.isBlank(content)) {
            content = o.optString("contentDes");
        }

        expireTime = o.optInt("expireTime");
        desc = o.optString("desc");

        messageId = o.optLong("id");
        senderId = o.optLong("senderId");
        uid = o.optLong("uid");
        appId = o.optLong("appId");
        // The server key sysType feeds totleType.
        totleType = o.optInt("sysType");
        appType = o.optInt("appType");
        spaceId = o.optLong("spaceId");
        // Concatenating with an empty string turns the int into its decimal text.
        extend_1 = "" + o.optInt("sAccountGender");
        extend_2 = o.optString("banchVersion");
        extend_3 = o.optString("resource_name");

        mType = o.optLong("mType");
        organizationId = o.optLong("organizationId");
        // Example: with organizationId absent and mType 5, the result is -5. With mType 0 or
        // negative, it is -1.
        if (organizationId == 0) {
            if (mType > 0) {
                organizationId = -mType;
            } else {
                organizationId = -1;
            }
        }

        inviteAid = o.optLong("inviteAid");

        originalContent = o.optString("originalContent");
        originalCreateTime = o.optLong("originalCreateTime");
        // Both original image URLs pass through CommonHelper.getSmallThumbUrl, the same as the
        // sender logo.
        originalImg = CommonHelper.getSmallThumbUrl(o.optString("originalImg"));
        originalSmallImg = CommonHelper.getSmallThumbUrl(o.optString("originalSmallImg"));

        originalFileType = o.optInt("originalFileType");

        originalFile = o.optString("originalFile");
        originalFileName = o.optString("originalFileName");

        jsonDesc = o.optString("jsonDesc");

        // channelType and subType arrive as text and are reduced to an int by
        // CommonHelper.parseFirstInt.
        channelType = CommonHelper.parseFirstInt(o.optString("channelType"));
        subType = CommonHelper.parseFirstInt(o.optString("subType"));
        pageJson = o.optString("pageJson");

        targetAccid = o.optLong("targetAccid");
        targetName = o.optString("targetName");
        targetLogo = o.optString("targetLogo");

        originalAccid = o.optLong("originalAccid");
        originalName = o.optString("originalName");
        originalLogo = o.optString("originalLogo");
        
        sAccountGender = o.optInt("sAccountGender");
        sAccountAge = o.optInt("sAccountAge");
        
        
        // Each mShout value is read from the JSON key with its own field name.
        mShoutSenderName = o.optString("mShoutSenderName");
        mShoutSenderAid = o.optLong("mShoutSenderAid");
        mShoutSenderGender = o.optInt("mShoutSenderGender");
        mShoutSenderAge = o.optInt("mShoutSenderAge");
        mShoutContent = o.optString("mShoutContent");
        mShoutPicUrl = o.optString("mShoutPicUrl");
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Inserts a notification through the content resolver and returns the new row id parsed from
     * the Uri the provider returns. That Uri must end in the numeric id, or parseId throws. The
     * passed object is changed (isRead becomes 0), but its id field is not updated.
     */
    public static long insertNotifiTODB(Context context, Notification notification) {
        // Every inserted notification starts unread, so any read state set before this call is
        // lost.
        notification.setIsRead(0);
        ContentValues cv = notification.toCV();
        Uri uri = NotificationTable.getNotificationUri(context);
        Uri res = context.getContentResolver().insert(uri, cv);
        return ContentUris.parseId(res);
    }

    /**
     * Shortcut from raw JSON: the JSON constructor parses the object, then the other overload
     * inserts it.
     */
    public static long insertNotifiTODB(Context context, JSONObject object, boolean isNetJson) {
        return insertNotifiTODB(context, new Notification(object, isNetJson));
    }

    /**
     * Orders newest first: a smaller createTime than another's returns 1, so later items sort
     * ahead. Example: this 1000 against another 2000 gives 1, and this 3000 against 2000 gives -1.
     * When another is null or its createTime is 0 or less, the result is 0 whatever this
     * createTime is.
     */
    @Override
    public int compareTo(Notification another) {
        if (another != null && another.getCreateTime() > 0) {
            if (this.createTime < another.getCreateTime()) {
                return 1;
            } else if (this.createTime > another.getCreateTime()) {
                return -1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    public long getAccountId() {
        return accountId;
    }

    public long getAppId() {
        return appId;
    }

    public int getAppType() {
        return appType;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the same text as getContent, because the JSON constructor already folds contentDes
     * into content.
     */
    @Deprecated
    public String getContentDes() {
        return getContent();
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDesc() {
        return desc;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public String getExtend_1() {
        return extend_1;
    }

    public String getExtend_2() {
        return extend_2;
    }

    public String getExtend_3() {
        return extend_3;
    }

    /**
     * Row key from the database. It is 0 unless the instance came from a cursor or setId was
     * called.
     */
    public int getId() {
        return id;
    }

    public long getInviteAid() {
        return inviteAid;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getJsonDesc() {
        return jsonDesc;
    }

    public long getMessageId() {
        return messageId;
    }

    /**
     * May be negative when the JSON constructor derived it from mType or defaulted it to -1.
     */
    public long getOrganizationId() {
        return organizationId;
    }

    public long getOriginalAccid() {
        return originalAccid;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public long getOriginalCreateTime() {
        return originalCreateTime;
    }

    public String getOriginalFile() {
        return originalFile;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public int getOriginalFileType() {
        return originalFileType;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getOriginalLogo() {
        return originalLogo;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getOriginalSmallImg() {
        return originalSmallImg;
    }

    public String getPageJson() {
        return pageJson;
    }

    public int getResponstate() {
        return responstate;
    }

    public long getSenderId() {
        return senderId;
    }

    public long getSpaceId() {
        return spaceId;
    }

    public int getStatus() {
        return status;
    }

    public int getSubType() {
        return subType;
    }

    public long getTargetAccid() {
        return targetAccid;
    }

    public String getTargetLogo() {
        return targetLogo;
    }

    public String getTargetName() {
        return targetName;
    }

    public long getTotleType() {
        return totleType;
    }

    public long getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getmType() {
        return mType;
    }

    public long getsAccountID() {
        return sAccountID;
    }

    public String getsAccountLogo() {
        return sAccountLogo;
    }

    public String getsAccountName() {
        return sAccountName;
    }

    /**
     * Returns the raw int, not a boolean, despite its is prefix.
     */
    public int isCanResponse() {
        return canResponse;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCanResponse(int canResponse) {
        this.canResponse = canResponse;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A value of 0 or less is kept on the object, but toCV writes the current time in its place.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtend_1(String extend_1) {
        this.extend_1 = extend_1;
    }

    public void setExtend_2(String extend_2) {
        this.extend_2 = extend_2;
    }

    public void setExtend_3(String extend_3) {
        this.extend_3 = extend_3;
    }

    /**
     * toCV never writes id, so setting it only affects this in-memory object, for example to hold
     * the id insertNotifiTODB returned.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setInviteAid(long inviteAid) {
        this.inviteAid = inviteAid;
    }

    /**
     * insertNotifiTODB overwrites this with 0 before inserting, so a value set beforehand does not
     * reach the stored row.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setJsonDesc(String jsonDesc) {
        this.jsonDesc = jsonDesc;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setmType(long mType) {
        this.mType = mType;
    }

    /**
     * Stores the value as given. Unlike the JSON constructor, it does not turn 0 into a negative
     * fallback.
     */
    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setOriginalAccid(long originalAccid) {
        this.originalAccid = originalAccid;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    public void setOriginalCreateTime(long originalCreateTime) {
        this.originalCreateTime = originalCreateTime;
    }

    public void setOriginalFile(String originalFile) {
        this.originalFile = originalFile;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public void setOriginalFileType(int originalFileType) {
        this.originalFileType = originalFileType;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }

    public void setOriginalLogo(String originalLogo) {
        this.originalLogo = originalLogo;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setOriginalSmallImg(String originalSmallImg) {
        this.originalSmallImg = originalSmallImg;
    }

    public void setPageJson(String pageJson) {
        this.pageJson = pageJson;
    }

    public void setResponstate(int responstate) {
        this.responstate = responstate;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setSpaceId(long spaceId) {
        this.spaceId = spaceId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTargetAccid(long targetAccid) {
        this.targetAccid = targetAccid;
    }

    public void setTargetLogo(String targetLogo) {
        this.targetLogo = targetLogo;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTotleType(long totleType) {
        this.totleType = totleType;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setsAccountID(long sAccountID) {
        this.sAccountID = sAccountID;
    }

    public void setsAccountLogo(String sAccountLogo) {
        this.sAccountLogo = sAccountLogo;
    }

    public void setsAccountName(String sAccountName) {
        this.sAccountName = sAccountName;
    }

    /**
     * Maps every field to its column for insert or update. The _id column is not written, so the
     * database assigns it. imAccountId is also not written, so it does not survive a store and
     * reload.
     */
    public ContentValues toCV() {
        // Column keys mix literals and NotificationTable constants. Each must equal the name the
        // Cursor constructor looks up.
        ContentValues values = new ContentValues();

        values.put("accountid", accountId);
        
        // Example: with createTime 0, the row gets the current time while the field stays 0, so
        // this object and its stored row differ until reloaded.
        if (createTime <= 0) {
            values.put("createtime", System.currentTimeMillis());
        } else {
            values.put("createtime", createTime);
        }
        values.put("status", status);
        values.put("isRead", isRead);
        values.put("type", type);
        values.put("totleType", totleType);
        values.put("saccountid", sAccountID);
        values.put("saccountname", sAccountName);
        values.put("saccountlogo", sAccountLogo);
        values.put("canresponse", canResponse);
        // The content text goes under cntent, the same key the Cursor constructor reads.
        values.put("cntent", content);
        values.put("expiretime", expireTime);
        values.put("desc", desc);

        // responstate is written under resstatus, the name the Cursor constructor reads it from.
        values.put("resstatus", responstate);

        values.put("messageid", messageId);
        values.put("senderid", senderId);
        values.put("appid", appId);
        values.put("uid", uid);
        values.put("apptype", appType);
        values.put("spaceid", spaceId);
        values.put("extend1", extend_1);
        values.put("extend2", extend_2);
        values.put("extend3", extend_3);
        values.put("mtype", mType);

        values.put("organizationId", organizationId);

        values.put("inviteAid", inviteAid);

        values.put(NotificationTable.originalContent, originalContent);
        values.put(NotificationTable.originalCreateTime, originalCreateTime);
        values.put(NotificationTable.originalImg, originalImg);
        values.put(NotificationTable.originalSmallImg, originalSmallImg);

        values.put(NotificationTable.originalFileType, originalFileType);
        values.put(NotificationTable.originalFile, originalFile);
        values.put(NotificationTable.originalFileName, originalFileName);

        values.put("jsondesc", jsonDesc);

        values.put("channeltype", channelType);
        values.put("subtype", subType);
        values.put("pagejson", pageJson);

        values.put(NotificationTable.targetAccId, targetAccid);
        values.put(NotificationTable.targetName, targetName);
        values.put(NotificationTable.targetLogo, targetLogo);

        values.put(NotificationTable.originalAccId, originalAccid);
        values.put(NotificationTable.originalName, originalName);
        values.put(NotificationTable.originalLogo, originalLogo);
        
        
        // Gender and age get their own columns, independent of the text copy kept in extend1.
        values.put(NotificationTable.sAccountGender, sAccountGender);
        values.put(NotificationTable.sAccountAge, sAccountAge);
        
        
        values.put(NotificationTable.mShoutSenderName, mShoutSenderName);
        values.put(NotificationTable.mShoutSenderAid, mShoutSenderAid);
        values.put(NotificationTable.mShoutSenderGender, mShoutSenderGender);
        values.put(NotificationTable.mShoutSenderAge, mShoutSenderAge);
        values.put(NotificationTable.mShoutContent, mShoutContent);
        values.put(NotificationTable.mShoutPicUrl, mShoutPicUrl);
        
        return values;
    }

    /**
     * Builds a one-line summary of a subset of fields: sender, type codes, target, original
     * author, organization and jsonDesc. Null strings print as "null" through concatenation.
     */
    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("sAccountID" + sAccountID);
        builder.append(",sAccountLogo=" + sAccountLogo);
        builder.append(",sAccountName=" + sAccountName);
        builder.append(",totleType=" + totleType);
        builder.append(",appType=" + appType);
        builder.append(",appId=" + appId);
        builder.append(",type=" + type);
        builder.append(",subType=" + subType);

        builder.append(",targetAccid=" + targetAccid);
        builder.append(",targetLogo=" + targetLogo);
        builder.append(",targetName=" + targetName);

        builder.append(",originalContent=" + originalContent);
        builder.append(",originalAccid=" + originalAccid);
        builder.append(",originalName=" + originalName);
        builder.append(",organizationId=" + organizationId);

        builder.append(",jsonDesc=" + jsonDesc);

        return builder.toString();
    }

    public int getsAccountGender() {
        return sAccountGender;
    }

    public int getsAccountAge() {
        return sAccountAge;
    }

    /**
     * Changes only sAccountGender. extend_1 keeps whatever text the JSON constructor put there.
     */
    public void setsAccountGender(int sAccountGender) {
        this.sAccountGender = sAccountGender;
    }

    public void setsAccountAge(int sAccountAge) {
        this.sAccountAge = sAccountAge;
    }

    /**
     * Returns only what setImAccountId stored on this instance. The value is not persisted, so it
     * reads 0 after a reload from the cursor.
     */
    public long getImAccountId() {
        return imAccountId;
    }

    public void setImAccountId(long imAccountId) {
        this.imAccountId = imAccountId;
    }

    /**
     * The mShout accessors give plain field access. The values come from the JSON keys or
     * NotificationTable columns named after each field.
     */
    public String getmShoutSenderName() {
        return mShoutSenderName;
    }

    public long getmShoutSenderAid() {
        return mShoutSenderAid;
    }

    public int getmShoutSenderGender() {
        return mShoutSenderGender;
    }

    public int getmShoutSenderAge() {
        return mShoutSenderAge;
    }

    public String getmShoutContent() {
        return mShoutContent;
    }

    public String getmShoutPicUrl() {
        return mShoutPicUrl;
    }

    /**
     * Changes reach the stored row only if toCV runs again afterwards.
     */
    public void setmShoutSenderName(String mShoutSenderName) {
        this.mShoutSenderName = mShoutSenderName;
    }

    public void setmShoutSenderAid(long mShoutSenderAid) {
        this.mShoutSenderAid = mShoutSenderAid;
    }

    public void setmShoutSenderGender(int mShoutSenderGender) {
        this.mShoutSenderGender = mShoutSenderGender;
    }

    public void setmShoutSenderAge(int mShoutSenderAge) {
        this.mShoutSenderAge = mShoutSenderAge;
    }

    public void setmShoutContent(String mShoutContent) {
        this.mShoutContent = mShoutContent;
    }

    /**
     * Last of the mShout setters. Like the rest, it stores the value without checks.
     */
    public void setmShoutPicUrl(String mShoutPicUrl) {
        this.mShoutPicUrl = mShoutPicUrl;
    }

}
