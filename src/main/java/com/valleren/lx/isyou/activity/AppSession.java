/*
 * Holds one process-wide session with the app token, the app type and the current user. It is
 * created lazily on the first getInstance call and then shared by every caller, and each value
 * stays until its setter replaces it.
 */
package com.valleren.lx.isyou.activity;

import com.valleren.lx.isyou.model.User;

public class AppSession {
    private static AppSession instance;
    private String token;
    private long appType;
    private User user;

    public static AppSession getInstance() {
        if (instance == null) {
            instance = new AppSession();
        }
        return instance;
    }

    public void setAppType(long appType) {
        this.appType = appType;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setAppToken(String token) {
        this.token = token;
    }

    public String getAppToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public long getAppType() {
        return appType;
    }
}
