/*
 * Fields common to server replies: a message, a status code held as a string, a time, and users
 * mapped by id, plus a check of the code against the success value.
 */
package com.valleren.lx.queen.model;

import com.valleren.lx.servant.model.User;

import java.util.HashMap;

public class AbsServerResponse {

	/**
	 * response 错误码，resultCode 和 code 映射
	 **/
    public static final int DYNAMIC_NOT_EXIST = 10004;			// 动态不存在
    public static final int COMMENT_NOT_EXIST = 10005;			// 评论不存在
    public static final int LIMITS_OF_AUTHORITY = 10006;		// 权限限制，是否被屏蔽
    public static final int DYNAMIC_NOT_HOUGONG = 10013;

    /**
     * Success is compared as the string code, separately from the integer error codes above.
     */
    public static final String SUCCESS = "200";

    public String msg;
    public String code;
    public long time;
    public HashMap<Long, User> map;

    public boolean isSuccess() {
        // Calling equals on the constant means a null code reports failure instead of throwing.
        return SUCCESS.equals(code);
    }

}
