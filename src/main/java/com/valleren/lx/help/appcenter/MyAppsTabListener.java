/*
 * Routes SlideTopBar events of AppCustomMyAct: the left button finishes the activity, a middle tab
 * passes its selected index to replaceFragment, and the right button does nothing.
 */
package com.valleren.lx.help.appcenter;

import com.valleren.view.SlideTopBar;

/**
 * The tabs of my apps: the left section goes back, the channels show my apps (1) and the apps
 * installed from the custom app (2).
 */
class MyAppsTabListener implements SlideTopBar.SlideTopBarListener {
    final AppCustomMyAct activity;

    MyAppsTabListener(AppCustomMyAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClicked(int menuId) {
        activity.finish();
    }

    @Override
    public void onMiddleClicked(int selectedIndex) {
        activity.replaceFragment(selectedIndex);
    }

    @Override
    public void onRightClicked(int menuId) {
    }
}
