/*
 * Click handler that opens the SelectPosition activity for a result, with request code 8020. It
 * passes the currently picked location name as the defaultAddress extra.
 */
package com.valleren.feed;

import android.content.Intent;
import android.view.View;

import com.valleren.activity.SelectPosition;

class SelectPositionListener implements View.OnClickListener {

    final CreatNewView creatView;

    SelectPositionListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        Intent intent = new Intent(creatView.activity, SelectPosition.class);
        intent.putExtra("defaultAddress", creatView.pickedLocationName);
        creatView.activity.startActivityForResult(intent, 8020);
    }
}
