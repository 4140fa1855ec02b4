/*
 * Builds the content Uris that callers pass to ServantProvider, all under the package name plus
 * ".servant". rawSqlUri is recognised by an equality check in query, not by the matcher.
 */
package com.valleren.lx.servant.provider;

import android.net.Uri;

import com.valleren.lx.servant.common.ServantUtils;

public class ServantUris {

    /**
     * Computed when the class is first loaded, so ServantUtils.getApplication must already return
     * the application at that point.
     */
    public static String authority = ServantUtils.getApplication().getPackageName() + ".servant";

    /**
     * 仅作为执行原始SQL的通道使用
     */
    public static final Uri rawSqlUri = Uri.parse("content://" + ServantUris.authority + "/raw/sql");

    /**
     * 主从关系表
     */
    public static final Uri msUri = Uri.parse("content://" + ServantUris.authority + "/ms");

    /**
     * 未读记录表
     */
    public static final Uri unReadRecordUri = Uri.parse("content://" + ServantUris.authority + "/ur");

    /**
     * 最新小q消息缓存
     */
    public static final Uri latestQueenMsgUri = Uri.parse("content://" + ServantUris.authority + "/queen/latestmsg");

    /**
     * 最新动态消息缓存
     */
    public static final Uri trendMsgUri = Uri.parse("content://" + ServantUris.authority + "/queen/trendmsg");

}
