/*
 * Success callback for the focus request made when the VIP-only switch turns on. A VIP count of
 * zero opens the owner's dialog. The reply is then cached in QueenFocusCache, where the error
 * listener looks when a later request fails.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class TrendPostFocusSuccessListener implements Response.Listener<BaseServerResponse<QueenFocus>>{
	final TrendPostPrivacyListener parent;
	TrendPostFocusSuccessListener(TrendPostPrivacyListener parent){
		this.parent=parent;
	}
	 public  void handleFocusResponse(BaseServerResponse<QueenFocus> response) {
	        if (response != null && response.isSuccess()) {
	            // A successful reply is expected to carry a non-null result; unsuccessful or null
	            // replies change neither the dialog nor the cache.
	            if (response.result.getVipCount() == 0) {
	            	parent.owner.showNoShiweiDialog();
	            }
	            ProcessorRegistry.getProcessor(parent.owner.getAppId(), QueenFocusCache.class).setFocus(response.result);
	        }
	    }

	@Override
	public void onResponse(BaseServerResponse<QueenFocus> response) {
		handleFocusResponse(response);
		
	}


}
