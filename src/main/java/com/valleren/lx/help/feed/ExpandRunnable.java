package com.valleren.lx.help.feed;

import android.view.View;
import android.widget.TextView;

/**
 * Posted after layout, since getLineCount is only valid once the text is laid out.
 */
final class ExpandRunnable implements Runnable {
    final TextView content;
    final TextView toggle;

    ExpandRunnable(TextView content, TextView toggle) {
        this.content = content;
        this.toggle = toggle;
    }

    @Override
    public void run() {
        // Text over 10 lines is cut to 10 with a "show more" toggle; sFlag then means currently
        // collapsed.
        if (content.getLineCount() > 10) {
            ShoutFeedAdapter.sFlag = true;
            content.setMaxLines(10);
            toggle.setText("显示更多");
            toggle.setVisibility(View.VISIBLE);
        } else {
            toggle.setVisibility(View.GONE);
        }
    }
}
