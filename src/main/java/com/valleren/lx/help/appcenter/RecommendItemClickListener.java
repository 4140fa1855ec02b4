/*
 * Opens AppDescription for the tapped recommended app, passing it under the LxApp extra with
 * request code 1000.
 */
package com.valleren.lx.help.appcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.config.LXApp;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final AppRecommendFrag fragment;

    RecommendItemClickListener(AppRecommendFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting the header count maps a list position to an adapter index. Taps on header
        // rows become negative and are skipped.
        position -= fragment.listView.getHeaderViewsCount();
        if (position >= 0) {
            LXApp lxapp = fragment.adapter.getApps().get(position);
            if (lxapp != null) {
                Intent intent = new Intent(fragment.activity, AppDescription.class);
                intent.putExtra("LxApp", lxapp);
                fragment.startActivityForResult(intent, 1000);
            }
        }
    }
}
