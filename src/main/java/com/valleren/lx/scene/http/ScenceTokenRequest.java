/*
 * Builds a location-stamped request body that also carries the current account's uid and a mobile
 * number. The inherited LocationInfo constructor fills the location first, then this constructor
 * reads the other two values.
 */
package com.valleren.lx.scene.http;

import com.google.gson.annotations.Expose;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.ExposedSubclass;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.model.LocationInfo;

@ExposedSubclass
public class ScenceTokenRequest extends LocationInfo {

    private static final long serialVersionUID = -1616776837543977396L;

    @Expose
    private long uid;

    @Expose
    private String phone;

    /**
     * Uid and phone are captured once, at construction, so a later account change shows up only
     * through the setters.
     */
    public ScenceTokenRequest() {
        uid = AccountManager.getInstance().getCurrentUid();
        phone = ServantUtils.getMobile(String.valueOf(61));
    }

    public String getPhone() {
        return phone;
    }

    public long getUid() {
        return uid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
