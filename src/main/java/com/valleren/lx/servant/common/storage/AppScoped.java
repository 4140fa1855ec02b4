/*
 * Base for objects bound to one app id, which stays 0 until setAppId is called.
 */
package com.valleren.lx.servant.common.storage;

import com.valleren.lianxi.HasAppId;

public abstract class AppScoped implements HasAppId {

    private int appId;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    @Override
	public int getAppId() {
        return appId;
    }
}
