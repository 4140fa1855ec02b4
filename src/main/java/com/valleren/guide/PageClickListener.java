/*
 * Moves to the next page when a page that is not the last is tapped, by calling showPage with the
 * stored index plus one.
 */
package com.valleren.guide;

import android.view.View;

class PageClickListener implements View.OnClickListener {
    final GuidePopup popup;
    final int pageIndex;

    PageClickListener(GuidePopup popup, int pageIndex) {
        this.popup = popup;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View v) {
        popup.showPage(pageIndex + 1);
    }
}
