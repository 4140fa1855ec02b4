/*
 * Confirm callback for deleting one feed item, using the shout, position and context stored on the
 * DeleteClickListener. A shout with a positive id is deleted through owner.deleteShout. An id of 0
 * or below only plays the row animation.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.view.TwoButtonCallback;

class FeedItemButtonListener
implements TwoButtonCallback {


final DeleteClickListener item;

FeedItemButtonListener(DeleteClickListener item) {
    this.item = item;
}

public void onBtn1Click() {
    if (this.item.shout.getId() > 0l) {
        this.item.owner.deleteShout(this.item.context, this.item.accountId, this.item.handler, this.item.shout, this.item.position);
    } else {
        // Converts a data position to a visible child index: position 5 with one header and first
        // visible position 3 gives child 3; a row off screen yields null from getChildAt.
        View v = this.item.owner.listView.getChildAt(this.item.position + this.item.owner.listView.getHeaderViewsCount() - this.item.owner.listView.getFirstVisiblePosition());
        this.item.owner.playItemAnimation(v, this.item.position);
    }
}

public void onBtn2Click() {
}

}
