/*
 * Adapts location results to two plain Runnables: a fix runs onSuccess and a locating error runs
 * onFailure, each skipped when null. The Location object and the error text are not passed on, and
 * the address callback runs no code.
 */
package com.valleren.lx.help.makefriendsplace;

import android.location.Location;

import com.valleren.util.LocationListener;

class LocationCallback implements LocationListener {
    final MakeFriendsPlaceActivity activity;
    final Runnable onSuccess;
    final Runnable onFailure;

    LocationCallback(MakeFriendsPlaceActivity activity, Runnable onSuccess, Runnable onFailure) {
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onLocation(Location location) {
        if (onSuccess != null) {
            onSuccess.run();
        }
    }

    @Override
    public void onLocationWithAddress(Location location, String address) {
    }

    @Override
    public void onLocateError(String error) {
        if (onFailure != null) {
            onFailure.run();
        }
    }
}
