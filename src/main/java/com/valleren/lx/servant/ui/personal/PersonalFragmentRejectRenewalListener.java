/*
 * Turns the reply to a reject-renewal request into a toast and, on success, into leaving the
 * screen. onResponse casts the raw reply and passes it to onRejectRenewalResponse. That method
 * reads the fragment's noticationId, backActivityUri and activity fields. A reply that is not
 * successful only shows a message and keeps the page open.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.network.UnreadMessageManager;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.StringIds;

/**
 * Handles the reply to rejecting a renewal from the personal page.
 */
class PersonalFragmentRejectRenewalListener implements Response.Listener<Object> {
	final PersonalFragment fragment;
	PersonalFragmentRejectRenewalListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * A null reply shows the failure text, a failed reply shows the server's errorMsg, and only
	 * success clears the notification and leaves the page.
	 */
	public void onRejectRenewalResponse(ApiResponse<Object> response) {
		String msg = null;
		if (response == null) {
			msg = ServantUtils.getApplication().getString(StringIds.agree_renewal_failed);
		} else if (response.isSuccess()) {
			// On success the shown text is the reject_renewal_success string, not an agree string.
			msg = ServantUtils.getApplication().getString(StringIds.reject_renewal_success);
			// The notification is deleted before the activity finishes, so the handled request is
			// not offered again.
			UnreadMessageManager.getInstance().deleteNotification(fragment.noticationId);
			// navigateBack gets the fragment's activity and backActivityUri. After that the host
			// activity is finished through the fragment's activity field.
			TopBar.navigateBack(fragment.getActivity(), fragment.backActivityUri);
			fragment.activity.finish();
		} else {
			// For a reply that is not successful, the server's own text is shown unchanged. If
			// errorMsg is unset, msg stays null.
			msg = response.errorMsg;
		}
		// Every branch ends here, so each reply shows exactly one toast.
		BaseFragmentActivity.showToast(msg);
	}

	@Override
	public void onResponse(Object response) {
		// Unchecked cast; the request must be parsed with an ApiResponse type token, or this
		// throws ClassCastException.
		onRejectRenewalResponse(( ApiResponse<Object> ) response);
	}

}
