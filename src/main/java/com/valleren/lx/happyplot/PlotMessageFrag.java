/*
 * Shows the NotificationListFrag list for the current office, limited to notify type 9901 and with
 * its top bar visible.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lianxi.LXApplication;
import com.valleren.message.NotificationListFrag;

public class PlotMessageFrag extends NotificationListFrag {
    private Activity activity;
    private View rootView;

    private void initLoader() {
        LXApplication app = LXApplication.getInstance();
        setOrganizationId(app.getCurrentOfficeId());
        setNotifyType(9901L);
        setShowTopBar(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = getActivity();
        // The office, type and top-bar settings are applied before the base class builds the view.
        initLoader();
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
