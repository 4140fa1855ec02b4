/*
 * Reacts to the VIP-only privacy switch of the post screen. Turning it on sets onlyVip, updates
 * the visibility text and sends the focus request. The request is parsed with TrendPostFocusType
 * and answered by the focus success and error listeners in this package. Turning it off clears
 * onlyVip and restores the placeholder text, without any request.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.AbsServerRequest;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.view.SlideSwitchListener;

class TrendPostPrivacyListener implements SlideSwitchListener {
	final TrendPostFragment owner;
	TrendPostPrivacyListener(TrendPostFragment owner){
		this.owner=owner;
	}
	 @Override
	    public void onSwitchOn() {
	        owner.onlyVip = true;
	        // Two string ids are passed and AppHelper picks the one to show on beadleCanSee for
	        // this app.
	        AppHelper.setTitleText(owner.getAppId(), owner.beadleCanSee, StringIds.queen_privacy_hougong_tv, StringIds.king_privacy_hougong_tv);
	        TrendPostFocusType focusType = new TrendPostFocusType(this);
	        // The same listener object is passed to the token and both callbacks so they can reach
	        // the fragment through parent.owner.
	        RequestHelper.send(owner.getAppId(), ApiEndpoint.focusQueen, new AbsServerRequest(), focusType, new TrendPostFocusSuccessListener(this),
	        		new TrendPostFocusErrorListener(this));
	    }

	    @Override
	    public void onSwitchOff() {
	        owner.onlyVip = false;
	        owner.beadleCanSee.setText(owner.placeholderText);
	    }
}
