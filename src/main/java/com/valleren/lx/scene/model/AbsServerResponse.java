/*
 * Common response envelope whose success checks compare code with "200" or "1"; a null code makes
 * both checks false.
 */
package com.valleren.lx.scene.model;

import com.valleren.lx.servant.model.User;

import java.util.HashMap;

public class AbsServerResponse {

    public static final String SUCCESS = "200";
    public static final String UNLOCKTREND_SUCCESS = "1";
    public String code;
    public String msg;
    public long time;

    public HashMap<Long, User> map;//server返回的用户信息对象

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }

    public boolean isUnlockSuccess() {
        return UNLOCKTREND_SUCCESS.equals(code);
    }
}
