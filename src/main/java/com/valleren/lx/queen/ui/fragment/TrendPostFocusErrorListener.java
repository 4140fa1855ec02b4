/*
 * Error callback for the focus request made when the VIP-only switch turns on. It shows the
 * request error and falls back to the focus cached by the success listener. A cached VIP count of
 * zero still opens the owner's dialog; with no cached focus nothing more happens.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.queen.model.QueenFocus;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class TrendPostFocusErrorListener implements Response.ErrorListener{
	final TrendPostPrivacyListener parent;
	TrendPostFocusErrorListener(TrendPostPrivacyListener parent){
	this.parent=parent;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
        QueenFocus focus = ProcessorRegistry.getProcessor(parent.owner.getAppId(), QueenFocusCache.class).getFocus();
        if (focus != null && focus.getVipCount() == 0) {
        	parent.owner.showNoShiweiDialog();
        }
	}
}
