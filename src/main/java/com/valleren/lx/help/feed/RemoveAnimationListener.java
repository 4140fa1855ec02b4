package com.valleren.lx.help.feed;

import android.view.animation.Animation;

import com.valleren.feed.CShout;
import com.valleren.feed.ShoutApi;

/**
 * Removes the shout once its exit animation finishes, then saves the list and updates the footer.
 */
class RemoveAnimationListener implements Animation.AnimationListener {
    final ShoutFeedAdapter owner;
    final int position;

    RemoveAnimationListener(ShoutFeedAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bounds check skips the removal if the list shrank while the animation ran.
        if (position >= 0 && position < owner.shouts.size()) {
            CShout shout = owner.shouts.remove(position);
            // count is kept in step with the removal by hand, since the adapter reports count and
            // not the list size.
            owner.count = owner.count - 1;
            if (owner.count < 0) {
                owner.count = 0;
            }
            owner.notifyDataSetChanged();
            animation.cancel();

            ShoutApi.saveCShouts(owner.context, shout, owner.shouts);
            // With no shouts left, the footer state is reset.
            if (owner.shouts == null || owner.shouts.size() == 0) {
                owner.listView.setFooterState(
                        0, false);
            }
            owner.listView.updateFooter();

            owner.notifyDataSetChanged();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
