/*
 * Handles the constellation save reply. On success it stores the choice in the app service, opens
 * QueenArriveGuideActivity and closes the current activity. Otherwise it shows the generic request
 * error.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.queen.ui.QueenArriveGuideActivity;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ConstellationSaveSuccessListener implements com.android.volley.Response.Listener<AbsServerResponse> {
	final ConstellationSelectFragment owner;
	ConstellationSaveSuccessListener(ConstellationSelectFragment owner){
		this.owner=owner;
	}
	public  void handleSaveResponse(AbsServerResponse response) {
	        if (response != null && response.isSuccess()) {
	        	AppHelper.getServiceById(owner.getAppId())
                        .setConstellation(owner.selectedIndex + 1);
                Intent intent = new Intent(owner.getActivity(), QueenArriveGuideActivity.class);
                owner.startActivity(intent);
                // The guide activity is started before finishing, so the user moves forward
                // instead of back to this screen.
                owner.finishActivity();
	        }

	        else {
	            // A null response and a reply that is not a success both land here, and no
	            // VolleyError exists for either of them.
	            BaseFragmentActivity.showRequestError(null);
	        }
	    }

	@Override
	public void onResponse(AbsServerResponse response) {
		handleSaveResponse(response);

	}

}
