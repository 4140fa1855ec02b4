/*
 * Opens the fans page with no level filter when the visit grid is tapped, through
 * QueenProfileHeader.openFansPage.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

class VisitGridClickListener implements View.OnClickListener {

    final QueenProfileHeader header;

    VisitGridClickListener(QueenProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        header.openFansPage(null);
    }
}
