/*
 * Request base that fills in the device's saved location when it is built: latitude and longitude,
 * plus a province and a city with administrative suffixes stripped. Values are read from
 * LocationPrefs through the application object, and only fields marked Expose take part in Gson
 * serialization. ExposureRequest extends it to add its own exposed fields. Calling
 * initLocationInfo again reloads everything from the saved values.
 */
package com.valleren.lx.queen.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.ExposedSubclass;

import java.io.Serializable;

/**
 * 获取地理位置信息,需要传递到服务器
 * 
 */
@ExposedSubclass
public class LocationInfo extends AbsServerRequest implements Serializable {

    private static final long serialVersionUID = 6562664666211774748L;

    /**
     * 省份
     */
    @Expose
    private String province;

    /**
     * 城市
     */
    @Expose
    private String city;

    /**
     * 纬度
     */
    @Expose
    private double lat;

    /**
     * 经度
     */
    @Expose
    private double lon;

    public LocationInfo() {

        // Runs inside the constructor, so every instance, subclasses included, starts out with the
        // saved location.
        initLocationInfo();
    }

    /**
     * @return the city
     */
    public String getCity() {
        return city;
    }

    /**
     * @return the lat
     */
    public double getLat() {
        return lat;
    }

    /**
     * @return the lon
     */
    public double getLon() {
        return lon;
    }

    /**
     * @return the province
     */
    public String getProvince() {
        return province;
    }

    /**
     * get location information from saved
     * */
    public void initLocationInfo() {

        setLat(LocationPrefs.getLat(ServantUtils.getApplication()));
        setLon(LocationPrefs.getLng(ServantUtils.getApplication()));

        String provinceStr = LocationPrefs.getProvince(ServantUtils
                .getApplication());
        if (!TextUtils.isEmpty(provinceStr)) {
            // Each suffix is removed wherever it appears, not only at the end; for example 广东省
            // becomes 广东, 北京市 becomes 北京 and 广西壮族自治区 becomes 广西壮族.
            setProvince(provinceStr.replaceAll("省", "").replaceAll("市", "")
                    .replaceAll("自治区", "").replaceAll("特别行政区", ""));
        } else {
            // A missing or empty saved province is stored as an empty string rather than null.
            setProvince("");
        }

        String cityStr = LocationPrefs
                .getCity(ServantUtils.getApplication());
        if (!TextUtils.isEmpty(cityStr)) {
            // Only 市 is stripped from the city, so 深圳市 becomes 深圳; an empty or missing city
            // becomes an empty string below.
            setCity(cityStr.replaceAll("市", ""));
        } else {
            setCity("");
        }

    }

    /**
     * @param city
     *            the city to set
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @param lat
     *            the lat to set
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * @param lon
     *            the lon to set
     */
    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * @param province
     *            the province to set
     */
    public void setProvince(String province) {
        this.province = province;
    }

}
