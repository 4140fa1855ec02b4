/*
 * Holds one row of the conversation list, read from a database cursor or changed through setters,
 * and implements Serializable. The constructor copies each column it needs by name from the
 * cursor's current row. groupid and threadId are not read from the cursor and stay 0 until set.
 * getImgroupname is the only accessor with logic.
 */
package com.valleren.im;

import android.database.Cursor;

import com.valleren.util.TextUtil;

import java.io.Serializable;

public class IMConver implements Serializable {
    public static final String DEFAULT_GROUPNAME = "群聊";
    /**
     * Fixed so that serialized copies stay compatible across field changes; changing it makes
     * earlier serialized instances fail to load.
     */
    private static final long serialVersionUID = 1432255687934196596L;
    private long id;
    private String msg;
    /**
     * Filled from the latesttime column.
     */
    private long date;
    private String imgroupname;
    private long threadId;
    private int status;
    private long groupid;
    private long imgroupid;
    private int imgroupcount;
    private String imConverName;
    private String imConverLogo;
    private int imConverType;
    /**
     * Filled from the newmsgcount column.
     */
    private int unreadCount;
    private long rids;
    private int type;
    private long organizationId;
    /**
     * Filled from the mtype column as a long, matching the getLong call in the constructor.
     */
    private long mType;

    /**
     * Expects the cursor to be positioned on a row. getColumnIndexOrThrow throws
     * IllegalArgumentException for a missing column, so the query must select all fifteen names
     * used below.
     */
    public IMConver(Cursor cursor) {
        this.msg = cursor.getString(cursor.getColumnIndexOrThrow("msg"));
        this.date = cursor.getLong(cursor
                .getColumnIndexOrThrow("latesttime"));
        this.status = cursor.getInt(cursor
                .getColumnIndexOrThrow("status"));
        // The _id column supplies the value returned by getId.
        this.id =cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        this.rids = cursor.getLong(cursor.getColumnIndexOrThrow("rids"));
        this.unreadCount = cursor.getInt(cursor
                .getColumnIndexOrThrow("newmsgcount"));
        this.imgroupid = cursor.getLong(cursor
                .getColumnIndexOrThrow("imgroupid"));
        this.imgroupname = cursor.getString(cursor
                .getColumnIndexOrThrow("imgroupname"));
        // The imgroupnum column supplies the count returned by getImgroupcount.
        this.imgroupcount = cursor
                .getInt(cursor
                        .getColumnIndexOrThrow("imgroupnum"));
        // The generic ext columns hold the display name, the logo string and the conversation type
        // code, in that order.
        this.imConverName = cursor
                .getString(cursor
                        .getColumnIndexOrThrow("ext_1"));
        this.imConverLogo = cursor
                .getString(cursor
                        .getColumnIndexOrThrow("ext_2"));
        this.imConverType = cursor
                .getInt(cursor
                        .getColumnIndexOrThrow("ext_3"));
        this.type = cursor
                .getInt(cursor
                        .getColumnIndexOrThrow("type"));
        this.organizationId = cursor
                .getLong(cursor
                        .getColumnIndexOrThrow("organizationId"));
        this.mType = cursor
                .getLong(cursor
                        .getColumnIndexOrThrow("mtype"));
    }

    public long getDate() {
        return date;
    }

    /**
     * Always 0 for objects built from a cursor unless setGroupid was called.
     */
    public long getGroupid() {
        return groupid;
    }

    public long getId() {
        return id;
    }

    public String getImConverLogo() {
        return imConverLogo;
    }

    public String getImConverName() {
        return imConverName;
    }

    public int getImConverType() {
        return imConverType;
    }

    public int getImgroupcount() {
        return imgroupcount;
    }

    public long getImgroupid() {
        return imgroupid;
    }

    //群名称。 如果为空，则显示 "群聊"
    public String getImgroupname() {
        if(TextUtil.isNotBlank(imgroupname)){
            return imgroupname;
        }
        return DEFAULT_GROUPNAME;
    }

    public String getMsg() {
        return msg;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public long getRids() {
        return rids;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Like groupid, this is never read from the cursor, so it stays 0 until setThreadId is called.
     */
    public long getThreadId() {
        return threadId;
    }

    public int getType() {
        return type;
    }

    /**
     * Returned as stored, with no clamping.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    public long getmType() {
        return mType;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setGroupid(long groupid) {
        this.groupid = groupid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImConverLogo(String imConverLogo) {
        this.imConverLogo = imConverLogo;
    }

    public void setImConverName(String imConverName) {
        this.imConverName = imConverName;
    }

    public void setImConverType(int imConverType) {
        this.imConverType = imConverType;
    }

    public void setImgroupcount(int imgroupcount) {
        this.imgroupcount = imgroupcount;
    }

    public void setImgroupid(long imgroupid) {
        this.imgroupid = imgroupid;
    }

    /**
     * Storing null or a blank name still makes getImgroupname return the default group name.
     */
    public void setImgroupname(String imgroupname) {
        this.imgroupname = imgroupname;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setRids(long rids) {
        this.rids = rids;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setmType(long mType) {
        this.mType = mType;
    }
}
