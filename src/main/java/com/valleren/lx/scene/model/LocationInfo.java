/*
 * Base request body that stamps itself with the last stored location on construction. Latitude and
 * longitude are copied from LocationPrefs, and province and city names are stored with
 * administrative suffixes removed. Subclasses get these four Gson-exposed fields filled before
 * their own constructors run.
 */
package com.valleren.lx.scene.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.ExposedSubclass;
import com.valleren.lx.config.LocationPrefs;

import java.io.Serializable;

@ExposedSubclass
public class LocationInfo extends AbsServerRequest implements Serializable {

    private static final long serialVersionUID = 6562664666211774748L;
    @Expose
    private double lon;
    @Expose
    private double lat;
    @Expose
    private String province;
    @Expose
    private String city;


    public LocationInfo() {
        initLocationInfo();
    }

    public String getCity() {
        return city;
    }

    public double getLat() {
        return lat;
    }


    public double getLon() {
        return lon;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Public, so a caller can re-read the stored location later; each call overwrites all four
     * fields.
     */
    public void initLocationInfo() {
        setLat(LocationPrefs.getLat(ServantUtils.getContext()));
        setLon(LocationPrefs.getLng(ServantUtils.getContext()));

        String pv = LocationPrefs.getProvince(ServantUtils.getContext());
        // Null or empty names become "", so province and city are never null after this runs.
        // replaceAll removes every occurrence of each suffix, wherever it appears; for example
        // "广东省" becomes "广东".
        if (!TextUtils.isEmpty(pv)) {
            //排除省、市、自治区、特别行政区
            pv = pv.replaceAll("省", "");
            pv = pv.replaceAll("市", "");
            pv = pv.replaceAll("自治区", "");
            pv = pv.replaceAll("特别行政区", "");
            setProvince(pv);
        } else {
            setProvince("");
        }
        String ct = LocationPrefs.getCity(ServantUtils.getContext());
        if (!TextUtils.isEmpty(ct)) {
            // Only the "市" suffix is stripped from the city, so "深圳市" becomes "深圳".
            ct = ct.replaceAll("市", "");
            setCity(ct);
        } else {
            setCity("");
        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
