/*
 * When the male invite link request fails, shows a fixed toast through the click listener's
 * fragment activity; the error is not shown.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.util.LogUtil;

class MaleInviteErrorListener implements ErrorListener {

	final MaleInviteClickListener clickListener;

	MaleInviteErrorListener(MaleInviteClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.showToast(clickListener.fragment.getActivity(), "获取分享连接失败");
	}
}
