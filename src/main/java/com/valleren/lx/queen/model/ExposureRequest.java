package com.valleren.lx.queen.model;

import com.google.gson.annotations.Expose;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.servant.common.ServantUtils;

/**
 * 大家秀请求类
 * */
public class ExposureRequest extends LocationInfo {
    
    /**
     * Request for the exposure list; lat, lon, province and city are taken from the LocationInfo
     * superclass.
     */
    private static final long serialVersionUID = -2280181201421127631L;
    
    /**
     * Field initializers run once per instance, so uid and the api code reflect the account and
     * token at construction time.
     */
    @Expose
    private long uid = AppHelper.getCurrentAccountId();
    
    @Expose
    private int type = Exposure.EXPOSURE_TYPE_MANUALLY;
    
    @Expose
    private String apiCode = ServantUtils.getApiCode(String
            .valueOf(50));
    
    /**
     * @return the apiCode
     */
    public String getApiCode() {
        return apiCode;
    }
    
    /**
     * @return the type
     */
    public int getType() {
        return type;
    }
    
    /**
     * @return the uid
     */
    public long getUid() {
        return uid;
    }
    
    /**
     * @param apiCode the apiCode to set
     */
    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }
    
    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * @param uid the uid to set
     */
    public void setUid(long uid) {
        this.uid = uid;
    }
    
}
