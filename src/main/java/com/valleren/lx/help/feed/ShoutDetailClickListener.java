package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.View;

import com.valleren.feed.CShout;

/**
 * Opens the shout detail only for positive ids, so shouts without an id do nothing.
 */
final class ShoutDetailClickListener implements View.OnClickListener {
    final CShout shout;
    final Context context;

    ShoutDetailClickListener(CShout shout, Context context) {
        this.shout = shout;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (shout.getId() > 0) {
            ShoutFeedAdapter.openShout(context, shout, true);
        }
    }

}
