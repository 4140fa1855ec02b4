/*
 * Handles the focusPeople reply from QueenProfileHeader.loadFocus. It shows or hides the header's
 * constellation badge and text from the returned id, looking them up in the header's icon and name
 * tables.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

class ConstellationListener implements Listener {


    final QueenProfileHeader header;

    ConstellationListener(QueenProfileHeader header) {
        this.header = header;
    }

    public void handleConstellation(BaseServerResponse<QueenFocus> result) {
        if (result != null  && result.isSuccess()) {
            int constellationId = result.result.getConstellation();
            // A zero id means no constellation is set, so both views are hidden.
            if(constellationId == 0){
                header.constellationBadge.setVisibility(View.GONE);
                header.constellationText.setVisibility(View.GONE);
            }else{
                header.constellationBadge.setVisibility(View.VISIBLE);
                // Ids start at 1, so id 1 reads index 0 and id 12 reads index 11 of the
                // twelve-entry tables.
                header.constellationBadge.setBackgroundResource(header.constellationIcons[constellationId-1]);

                header.constellationText.setVisibility(View.VISIBLE);
                header.constellationText.setText(header.constellationNames[constellationId-1]);
            }

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object response) {
        // The cast relies on the request having been sent with a BaseServerResponse<QueenFocus>
        // type token.
        handleConstellation((BaseServerResponse<QueenFocus>) response);
    }

}
