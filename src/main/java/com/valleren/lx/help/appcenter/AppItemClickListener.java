/*
 * Opens AppDescription for a tapped app row, passing the LXApp under the extra "LxApp" with
 * request code 1000 so the activity receives the result.
 */
package com.valleren.lx.help.appcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.config.LXApp;

class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppClassifyAct activity;

    AppItemClickListener(AppClassifyAct activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // ListView positions include header rows, so these are subtracted. With one header,
        // position 3 maps to adapter index 2, and a tap on the header gives -1, which is ignored.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index >= 0) {
            LXApp app = activity.adapter.getApps().get(index);
            if (app != null) {
                Intent intent = new Intent(activity.activity, AppDescription.class);
                intent.putExtra("LxApp", app);
                activity.startActivityForResult(intent, 1000);
            }

        }
    }
}
