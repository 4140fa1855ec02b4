/*
 * Holds tnotification column names that DatabaseHelper concatenates into its create and alter
 * statements, and builds the table's content URI from the authority string resource. These are
 * plain static fields, so whatever values they hold when DatabaseHelper runs are what ends up in
 * the SQL.
 */
package com.valleren.db;

import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;

import com.valleren.lx.res.StringIds;

public class NotificationTable implements BaseColumns {

	public static String originalContent = "originalContent";
	public static String originalCreateTime = "originalcreatetime";// ---原 创建时间
	public static String originalImg = "originalimg";// ---原 大图
	public static String originalSmallImg = "originalsmallimg";// ---原	小图
	public static String originalFileType = "originalfiletype";// ---原 文件类型
	public static String originalFile = "originalfile";// ---原 附件
	public static String originalFileName = "originalfilename";// ---原 文件名称

	/**
	 * Upgrade step 3 adds these three names to existing databases, together with originalAccId,
	 * originalName and originalLogo below.
	 */
	public static String targetAccId = "targetaccid";
	public static String targetName = "targetname";
	public static String targetLogo = "targetlogo";

	public static String originalAccId = "originalaccid";// ---原  ID
	public static String originalName = "originalname";
	public static String originalLogo = "originallogo";// ---原	 头像
	
	/**
	 * Upgrade step 7 adds these two names together with the six mShout names below.
	 */
	public static String sAccountGender = "saccountgender";
	public static String sAccountAge = "saccountage";
	
	public static String mShoutSenderName = "mshoutsendername";
	public static String mShoutSenderAid = "mshoutsenderaid";
	public static String mShoutSenderGender = "mshoutsendergender";
	public static String mShoutSenderAge = "mshoutsenderage";
	public static String mShoutContent = "mshoutcontent";
	public static String mShoutPicUrl = "mshoutpicurl";
	

	
	public static Uri getNotificationUri(Context context) {
		return Uri.parse("content://" + context.getResources().getString(StringIds.authorities) + "/tnotification");
		
	}
	
}
