/*
 * Opens the app of a tapped row in AppCustomMyFrag's list, using the fragment's activity and the
 * current office id.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;

/**
 * A row of my apps opens its app.
 */
class MyAppItemClickListener implements AdapterView.OnItemClickListener {
    final AppCustomMyFrag fragment;

    MyAppItemClickListener(AppCustomMyFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted first, and an index outside the adapter, such as a tap on a
        // header or footer row, is ignored.
        int index = position - fragment.listView.getHeaderViewsCount();
        if (index >= 0 && index < fragment.adapter.getCount()) {
            AppConfig.openApp(fragment.activity, (LXApp) fragment.adapter.getItem(index),
                    LXApplication.getInstance().getCurrentOfficeId());
        }
    }
}
