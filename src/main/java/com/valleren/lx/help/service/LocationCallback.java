/*
 * Turns location results into saved preferences and, when an update was requested, a success or
 * failure broadcast. Both location callbacks run the same steps: check for a usable fix, save it
 * through LocationPrefs with the service's context, broadcast if the need-update flag is set, then
 * clear that flag.
 */
package com.valleren.lx.help.service;

import android.content.Intent;
import android.location.Location;

import com.baidu.location.BDLocation;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.util.BaiduLocationListener;

class LocationCallback implements BaiduLocationListener {

    /**
     * Only its context is used, for preferences and broadcasts.
     */
    final CoreService service;

    LocationCallback(CoreService service) {
        this.service = service;
    }

    @Override
    public void onLocationWithAddress(Location location, String locationName) {
        if (location != null) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            // A fix at exactly 0,0 counts as no fix and is reported as failure; a nonzero value in
            // either coordinate makes it valid.
            if (latitude != 0 || longitude != 0) {
                // Only the single name string is stored; the five finer address fields are saved
                // empty.
                LocationPrefs.saveLocation(service.context,
                        latitude, longitude, locationName, "", "", "", "", "");
                if (LocationPrefs.isNeedUpdate(service.context)) {
                    service.context.sendBroadcast(new Intent("com.valleren.help.location.updata.success"));
                }
            } else {
                if (LocationPrefs.isNeedUpdate(service.context)) {
                    service.context.sendBroadcast(new Intent("com.valleren.help.location.updata.fail"));
                }
            }
        } else {
            if (LocationPrefs.isNeedUpdate(service.context)) {
                service.context.sendBroadcast(new Intent("com.valleren.help.location.updata.fail"));
            }
        }
        // Clearing runs on every path, so at most one broadcast follows each update request.
        LocationPrefs.setNeedUpdate(service.context, false);
    }

    @Override
    public void onBaiduLocation(BDLocation location) {
        // Null and a 0,0 fix share one failure branch here.
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            String addr = location.getAddrStr();
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();
            String streetNumber = location.getStreetNumber();
            LocationPrefs.saveLocation(service.context,
                    latitude, longitude,
                    addr, province, city, district, street, streetNumber);

            if (LocationPrefs.isNeedUpdate(service.context)) {
                service.context.sendBroadcast(new Intent("com.valleren.help.location.updata.success"));
            }
        } else {
            if (LocationPrefs.isNeedUpdate(service.context)) {
                service.context.sendBroadcast(new Intent("com.valleren.help.location.updata.fail"));
            }
        }
        LocationPrefs.setNeedUpdate(service.context, false);
    }

    /**
     * No broadcast is sent and the need-update flag stays set, so the next result will still
     * broadcast.
     */
    @Override
    public void onLocateError(String errMsg) {
    }
}
