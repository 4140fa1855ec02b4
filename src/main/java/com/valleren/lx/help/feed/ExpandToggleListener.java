package com.valleren.lx.help.feed;

import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

/**
 * Switches between 10 and 500 lines and sets the text again so the new limit is applied.
 */
final class ExpandToggleListener implements View.OnClickListener {
    final TextView content;
    final SpannableString text;
    final TextView toggle;

    ExpandToggleListener(TextView content, SpannableString text, TextView toggle) {
        this.content = content;
        this.text = text;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        // sFlag is static and shared by all rows, so expanding one item changes how the others
        // toggle.
        if (!ShoutFeedAdapter.sFlag) {
            content.setMaxLines(10);
            content.setText(text);
            toggle.setText("显示更多");
        } else {
            content.setMaxLines(500);
            content.setText(text);
            toggle.setText("收起");
        }
        ShoutFeedAdapter.sFlag = !ShoutFeedAdapter.sFlag;
    }
}
