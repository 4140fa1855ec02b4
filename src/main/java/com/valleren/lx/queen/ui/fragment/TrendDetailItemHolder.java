/*
 * Adapts the shared trend item holder to the header of TrendDetailFragment, reading and writing
 * that fragment's fields directly: commentBar, trendMsg, replyComment, comments, commentAdapter
 * and filterChecked. The comment list is filtered by clearing commentAdapter and re-adding
 * fragment.comments, either all of them or only those whose comment type is not 3. This happens
 * both from the checkbox callback and from the two filter buttons. Gift, praise and share or
 * unlock go through the base holder's trendController and are skipped when it is null.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.TrendComment;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.adapter.TrendItemHolder;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.ServantIds;

/**
 * Trend header holder for the detail page, adding filter buttons and routing comment, gift, praise
 * and filter clicks to the fragment.
 */
class TrendDetailItemHolder extends TrendItemHolder {

    final TrendDetailFragment fragment;

    TrendDetailItemHolder(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void initViews(int index, Context context, TrendMsgController trendController, View parent) {
        super.initViews(index, context, trendController, parent);
    }

    @Override
    public void bindTrend(TrendMsg trend, int index) {
        super.bindTrend(trend, index);
        // The filter row is always shown on the detail page, unlike list items.
        setFilterVisible(true);
    }

    @Override
    protected boolean isCommentEnabled() {
        // Comment entry is disabled here because the detail page has its own input view.
        return false;
    }

    @Override
    public void openComments() {
        // With the input showing, a reply is sent only by the owner or when the trend is not
        // invisible; otherwise share or unlock is requested.
        if (fragment.commentBar.getVisibility() == View.VISIBLE) {
            // The reply branch needs a loaded trend and either the viewer owning it or isInVisible
            // being false; with trendMsg null the click does nothing.
            if (fragment.trendMsg != null
                    && (fragment.trendMsg.getUid() == AppHelper.getCurrentAccountId() ||!fragment.trendMsg.isInVisible())) {
                // Empty text with no reply layout sends a top-level reply; a visible reply layout
                // sends to replyTarget.
                if (TextUtils.isEmpty(fragment.commentBar.getText()) && fragment.commentBar.getReplayLayout().getVisibility() != View.VISIBLE) {
                    // Empty text with the reply layout hidden aims the hint at the trend itself,
                    // and a showing reply layout aims it at replyComment whatever the text. Typed
                    // text with the layout hidden matches neither branch, so the hint is left as
                    // it was. In every case the keyboard toggle below is then called with 1.
                    fragment.updateReplyHint(null);
                } else if (fragment.commentBar.getReplayLayout().getVisibility() == View.VISIBLE) {
                    fragment.updateReplyHint(fragment.replyComment);
                }
                // After sending, input mode is set to 1.
                fragment.commentBar.toggleSoftKeyboard(1);
            }
        } else {
            // The controller is given the trend owner's uid, not the trend itself.
            if (trendController != null) {
                // fragment.trendMsg is not checked for null on this path.
                trendController.requestShareOrUnlock(fragment.trendMsg.getUid());
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The base holder sees the change first; then filterChecked on the fragment mirrors
        // isChecked.
        super.onCheckedChanged(button, isChecked);
        // Both branches rebuild commentList from allComments; type 3 comments are left out while
        // the filter is checked.
        fragment.filterChecked = isChecked;
        if (isChecked) {
            // When comments is null the adapter is left untouched rather than cleared.
            if (fragment.comments != null) {
                fragment.commentAdapter.clear();
                for (TrendComment comment : fragment.comments) {
                    // Example: comments of types 1, 3, 2 and 3 leave the two comments of types 1
                    // and 2, in their original order.
                    if (comment.getCommentType() != 3) {
                        fragment.commentAdapter.add(comment);
                    }
                }
            }
        } else {
            if (fragment.comments != null) {
                fragment.commentAdapter.clear();
                for (TrendComment comment : fragment.comments) {
                    fragment.commentAdapter.add(comment);
                }
            }
        }
    }


    /**
     * Ids are tested in turn: gift, praise, the two filter buttons, then anything else goes to the
     * base class, while the item's own id is dropped before any test.
     */
    @Override
    public void onClick(View v) {

        // Clicks on the item itself are ignored on the detail page.
        if (v.getId() != ServantIds.queen_trend_item) {
            // Gifting is skipped when the trend belongs to the current account.
            if (v.getId() == ServantIds.queen_btn_gift_group) {
                // gift
                if (fragment.trendMsg != null
                        && fragment.trendMsg.getUid() != AppHelper.getCurrentAccountId()) {
                    if (trendController != null) {
                        trendController.sendGiftForMsg(fragment.trendMsg, fragment);
                    }
                }
            } else if (v.getId() == ServantIds.queen_btn_praise_group) {
                if (trendController != null) {
                    // Praise has no ownership test and passes true as the second argument of
                    // requestAction.
                    trendController.requestAction(fragment.trendMsg, true);
                }
            } else if (v.getId() == ServantIds.rb_filter_all) {
                // Each filter button is disabled while its mode is active and the other is
                // enabled, so the active mode cannot be reselected.
                filterButton.setClickable(true);
                // The button that can still be tapped gets the filter colour, and the active one
                // gets normal black.
                filterButton.setTextColor(fragment.getResources().getColor(ColorResources.queen_rb_filter_bg));
                filterAllButton.setClickable(false);
                filterAllButton.setTextColor(fragment.getResources().getColor(ColorResources.normal_black));
                // These button paths rebuild the list as onCheckedChanged does but leave
                // filterChecked unchanged.
                if (fragment.comments != null) {
                    fragment.commentAdapter.clear();
                    for (TrendComment comment : fragment.comments) {
                        fragment.commentAdapter.add(comment);
                    }
                }

            } else if (v.getId() == ServantIds.rb_filter) {
                // Mirror of the all-button branch, with the roles of the two buttons swapped and
                // type 3 comments left out.
                filterAllButton.setClickable(true);
                filterAllButton.setTextColor(fragment.getResources().getColor(ColorResources.queen_rb_filter_bg));
                filterButton.setClickable(false);
                filterButton.setTextColor(fragment.getResources().getColor(ColorResources.normal_black));
                if (fragment.comments != null) {
                    fragment.commentAdapter.clear();
                    for (TrendComment comment : fragment.comments) {
                        if (comment.getCommentType() != 3) {
                            fragment.commentAdapter.add(comment);
                        }
                    }
                }
            } else {
                // Other ids go to the base holder's handling.
                super.onClick(v);
            }
        }
    }
}
