package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.View;

import com.valleren.feed.CShout;
import com.valleren.util.CommonHelper;

/**
 * Opens the map at the shout's address and coordinates.
 */
final class AddressClickListener implements View.OnClickListener {
    final Context context;
    final CShout shout;

    AddressClickListener(Context context, CShout shout) {
        this.context = context;
        this.shout = shout;
    }

    @Override
    public void onClick(View v) {
        CommonHelper.startLocationMap(context, shout.getAddress(),
                shout.getLat(), shout.getLng());
    }
}
