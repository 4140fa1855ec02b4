/*
 * Shows the feed screen's bottom guide when it is posted. tabType is read when run executes, not
 * when the runnable is created, so the guide matches the tab current at that moment.
 */
package com.valleren.lx.help.feed;

import com.valleren.guide.GuidePopup;

class BottomGuideRunnable
implements Runnable {


final FeedMainAct activity;

BottomGuideRunnable(FeedMainAct activity) {
    this.activity = activity;
}

/**
 * Creates and shows the bottom guide popup for the current tab type, replacing any earlier one.
 */
public void run() {
    this.activity.bottomGuide = new GuidePopup(this.activity.activity, this.activity.tabType);
    this.activity.bottomGuide.show();
}

}
